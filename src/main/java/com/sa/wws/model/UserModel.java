/*
 * Holds one player's data in a single shape for several uses: names, email, picture, country and
 * state, score, Facebook fields, result fields (success, message, error message) and contact and
 * token fields. Each field has a plain accessor, and a few fields have only setters here; no
 * method derives one field from another.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

/**
 * A player: the logged-in user (kept as Gson JSON in the preference
 * "pref_loggedin_user_data"), an opponent, a search result or a phone contact.
 */
public class UserModel extends BaseModel {

    /**
     * A boxed Long, so an unset id is null, unlike score and fbId, which default to 0; unboxing a
     * null id into a long throws NullPointerException.
     */
    private Long id;
    private String firstName;
    private String lastName;
    private String displayName;
    private String email;
    private String profilePic;
    private String countryName;
    private String countryFlag;
    private String stateName;
    private String stateFlag;
    /**
     * Score is a long, so large totals fit without int overflow.
     */
    private long score;
    /**
     * A primitive long, so it reads 0 when no Facebook id was set.
     */
    private long fbId;
    /**
     * Read through isFB and written through setFB, not the usual isFb naming.
     */
    private boolean fb;
    /**
     * success, message and errorMessage let the same object also serve as a server reply; success
     * is false until set.
     */
    private boolean success;
    private String message;
    private String errorMessage;
    /**
     * firstLetter is stored as given; nothing here derives it from a name.
     */
    private String firstLetter;
    /**
     * contactId is a String id and stays null until set.
     */
    private String contactId;
    private String deviceToken;
    private String accessToken;
    private String link;
    private String locale;
    /**
     * updated_time and is_silhouette keep the underscore names used by their setters.
     */
    private String updated_time;
    private boolean is_silhouette;

    /**
     * The empty constructor leaves every object field null and every primitive 0 or false.
     */
    public UserModel() {
    }

    /**
     * Sets only the two names and the email; the id stays null, and the display name, picture and
     * all other fields stay unset.
     */
    public UserModel(String firstName, String lastName, String email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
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

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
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

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public long getFbId() {
        return fbId;
    }

    public void setFbId(long fbId) {
        this.fbId = fbId;
    }

    public boolean isFB() {
        return fb;
    }

    public void setFB(boolean fb) {
        this.fb = fb;
    }

    public boolean isSuccess() {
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

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public void setIs_silhouette(boolean is_silhouette) {
        this.is_silhouette = is_silhouette;
    }
}
