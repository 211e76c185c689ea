/*
 * Describes one letter left to play: the letter, how many copies remain and its score, plus
 * success and error fields.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

/**
 * One letter still unplayed: the letter, how many are left and its score.
 */
public class UnPlayedArray extends BaseModel {

    private boolean success;
    private String errorMessage;
    private String unplaychar;
    /**
     * The count is an int, so an unset value reads 0.
     */
    private int unplaycount;
    /**
     * The score is a String while the count is an int, so a score must be parsed before scores are
     * added.
     */
    private String uplayscore;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getUnplaychar() {
        return unplaychar;
    }

    public void setUnplaychar(String unplaychar) {
        this.unplaychar = unplaychar;
    }

    public int getUnplaycount() {
        return unplaycount;
    }

    public void setUnplaycount(int unplaycount) {
        this.unplaycount = unplaycount;
    }

    public String getUplayscore() {
        return uplayscore;
    }

    public void setUplayscore(String uplayscore) {
        this.uplayscore = uplayscore;
    }
}
