/*
 * Holds the unplayed tile answer: a success flag, an error message and a list with one
 * UnPlayedArray per letter.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

import java.util.List;

/**
 * The tiles not played yet in a game, as answered by the server.
 */
public class UnPlayTile extends BaseModel {

    private boolean success;
    private String errorMessage;
    private List<UnPlayedArray> unPlayedArray;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so iterating it needs a null
     * check.
     */
    public List<UnPlayedArray> getUnPlayedArray() {
        return unPlayedArray;
    }

    public void setUnPlayedArray(List<UnPlayedArray> unPlayedArray) {
        this.unPlayedArray = unPlayedArray;
    }
}
