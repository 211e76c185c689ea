/*
 * Carries a purchase result: a success flag, the resulting slang coin balance, and a message or
 * error message to show.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

/**
 * The answer to a store item purchase paid with slang coins.
 */
public class PurchaseItemModel extends BaseModel {

    /**
     * Defaults to false, so an answer that never sets it reads as a failed purchase.
     */
    private boolean success;
    /**
     * The balance is kept as a String, so any arithmetic on it needs parsing first.
     */
    private String slangCoins;
    private String message;
    private String errorMessage;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getSlangCoins() {
        return slangCoins;
    }

    public void setSlangCoins(String slangCoins) {
        this.slangCoins = slangCoins;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
