/*
 * Wraps the server's country answer: a success flag that can only be set, and the country list,
 * which stays null until setAllCountries is called.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

import java.util.ArrayList;

/**
 * The country list answered by the server.
 */
public class CountryListModel extends BaseModel {

    private boolean success;
    private ArrayList<AllCountryModel> allCountries;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ArrayList<AllCountryModel> getAllCountries() {
        return allCountries;
    }

    public void setAllCountries(ArrayList<AllCountryModel> allCountries) {
        this.allCountries = allCountries;
    }
}
