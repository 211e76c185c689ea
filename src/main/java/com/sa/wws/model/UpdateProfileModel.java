/*
 * Holds a user's profile: name, email, gender, phone number, password, picture and the chosen
 * country and state, each as a String field with simple accessors. The country carries an id,
 * code, name and flag, and the state an id, name and flag, so the names and flags for display sit
 * beside the ids.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

/**
 * The profile shown and edited on the profile screen, with its country and state.
 */
public class UpdateProfileModel extends BaseModel {

    /**
     * False until set, so a profile built locally reads as unsuccessful.
     */
    private boolean success;
    private String displayName;
    private String email;
    /**
     * Gender is a free String; no values are checked here.
     */
    private String gender;
    /**
     * The phone number is kept as a String, so leading zeros or a plus sign survive unchanged.
     */
    private String mobNo;
    private String password;
    private String profilePic;
    private String countryId;
    private String countryCode;
    private String countryName;
    private String countryFlag;
    /**
     * The state fields mirror the country fields; all stay null until set, so a profile with no
     * state chosen reads null here.
     */
    private String stateId;
    private String stateName;
    private String stateFlag;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobNo() {
        return mobNo;
    }

    public void setMobNo(String mobNo) {
        this.mobNo = mobNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getCountryId() {
        return countryId;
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

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getStateFlag() {
        return stateFlag;
    }

    public void setStateFlag(String stateFlag) {
        this.stateFlag = stateFlag;
    }
}
