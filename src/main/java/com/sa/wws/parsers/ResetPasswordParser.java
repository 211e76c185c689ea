/*
 * Reads a password-reset response into a UserModel: success 1 sets success with the msg text, and
 * anything else sets failure with the text found under board.
 */
package com.sa.wws.parsers;

import com.sa.wws.base.BaseParser;
import com.sa.wws.model.UserModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordParser extends BaseParser<UserModel> {

    private String responseString = "";
    private UserModel userModel;

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    public String getResponseString() {
        return responseString;
    }

    @Override
    public UserModel getParsedEntity() {
        return userModel;
    }

    @Override
    public UserModel getParsedEntity(String responseString) {
        // A fresh model on each call, so results from an earlier reset do not carry over.
        userModel = new UserModel();
        return getParsedEntity(responseString, userModel);
    }

    @Override
    public UserModel getParsedEntity(String responseString, UserModel userModel) {
        // Stored before parsing, so on invalid JSON the caller's model is returned unchanged and
        // is also kept for the no-argument getter.
        this.userModel = userModel;
        try {
            JSONObject json = new JSONObject(responseString);
            if (json.getInt("success") == 1) {
                this.userModel.setSuccess(true);
                userModel.setMessage(json.getString("msg"));
            } else {
                this.userModel.setSuccess(false);
                this.userModel.setErrorMessage(json.getString("board"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.userModel;
    }

}
