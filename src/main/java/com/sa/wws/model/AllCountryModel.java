/*
 * Holds one country's id, code, name and flag as strings, set through setters with no checks, so
 * any field not set stays null.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

/**
 * One country of the profile's country list.
 */
public class AllCountryModel extends BaseModel {

    /**
     * Can be set but not read back: this class has no getter for the id.
     */
    private String countryId;
    private String countryCode;
    private String countryName;
    private String countryFlag;

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }
}
