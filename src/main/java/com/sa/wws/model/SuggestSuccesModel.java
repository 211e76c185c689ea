/*
 * Holds a success flag and a message from a server answer.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

/**
 * A plain success/message answer (word suggestion, logout).
 */
public class SuggestSuccesModel extends BaseModel {

    private boolean success;
    private String message;

    /**
     * Named getSuccess rather than isSuccess; it returns false until setSuccess is called.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
