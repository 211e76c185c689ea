package com.sa.wws.parsers;

import com.sa.wws.base.BaseModel;

/**
 * Result of delete_games.php (filled by model.DeletModel): success is 1 when the games were
 * deleted.
 */
public class DeleteParser extends BaseModel {

    private int success;
    private String message;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
