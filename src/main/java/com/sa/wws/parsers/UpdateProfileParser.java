/*
 * Reads a user's profile from a reply into an UpdateProfileModel. The boolean argument selects
 * whether the fields are read from user_profile or from user_details. When success is 1, each
 * known field is copied only if its key is present, so absent fields keep the model's defaults. A
 * new model is made on every call and kept for the no-argument getter.
 */
package com.sa.wws.parsers;

import com.sa.wws.base.BaseParser;
import com.sa.wws.model.UpdateProfileModel;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateProfileParser extends BaseParser<UpdateProfileModel> {
    private String responseString = "";
    private UpdateProfileModel chatModel;

    public void setResponseString(String response) {
        this.responseString = response;
    }


    public String getResponseString() {
        return this.responseString;
    }

    @Override
    public UpdateProfileModel getParsedEntity() {
        return this.chatModel;
    }


    @Override
    public UpdateProfileModel getParsedEntity(String response, boolean user) {
        try {
            chatModel = new UpdateProfileModel();

            JSONObject jsondetail = new JSONObject(response);
            JSONObject json;
            // The nested object is fetched before success is checked, so a reply lacking the
            // chosen key throws here and returns a model on which setSuccess was never called.
            if (user) {
                json = jsondetail.getJSONObject("user_profile");
            } else {
                json = jsondetail.getJSONObject("user_details");
            }
            boolean success = (jsondetail.getInt("success") == 1) ? true : false;
            if (success) {
                chatModel.setSuccess(true);
                // Each field is optional, and a present value is stored as a string even when the
                // server sends a number.
                if (json.has("email")) {
                    chatModel.setEmail(json.getString("email"));
                }
                if (json.has("display_name")) {
                    chatModel.setDisplayName(json.getString("display_name"));
                }
                if (json.has("mobile_no")) {
                    chatModel.setMobNo(json.getString("mobile_no"));
                }
                if (json.has("gender")) {
                    chatModel.setGender(json.getString("gender"));
                }
                if (json.has("country_code")) {
                    chatModel.setCountryCode(json.getString("country_code"));
                }
                if (json.has("profile_pic")) {
                    chatModel.setProfilePic(json.getString("profile_pic"));
                }
                if (json.has("state_id")) {
                    chatModel.setStateId(json.getString("state_id"));
                }
                if (json.has("password")) {
                    chatModel.setPassword(json.getString("password"));
                }
                if (json.has("country_flag")) {
                    chatModel.setCountryFlag(json.getString("country_flag"));
                }
                if (json.has("country_name")) {
                    chatModel.setCountryName(json.getString("country_name"));
                }
                if (json.has("state_flag")) {
                    chatModel.setStateFlag(json.getString("state_flag"));
                }
                if (json.has("state_name")) {
                    chatModel.setStateName(json.getString("state_name"));
                }

            } else {
                // A failure reply copies no fields and carries no error text.
                chatModel.setSuccess(false);

            }
        } catch (JSONException e) {
            // JSON errors are printed only; the returned model holds whatever was set before the
            // error.
            e.printStackTrace();
        }


        return chatModel;
    }
}
