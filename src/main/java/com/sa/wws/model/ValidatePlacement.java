/*
 * Result of checking a tile placement: a validity flag and an error message, defaulting to false
 * and null, so an unfilled result reads as invalid with no message. Neither setter checks that a
 * message is given only when the result is invalid.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

public class ValidatePlacement extends BaseModel {

    private static final long serialVersionUID = 1L;
 
    private boolean isValid;
    private String sErrorMsg;

    public String getsErrorMsg() {
        return sErrorMsg;
    }

    public void setsErrorMsg(String sErrorMsg) {
        this.sErrorMsg = sErrorMsg;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }

    /**
     * Static accessor that returns the class's serialVersionUID constant, 1L.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
