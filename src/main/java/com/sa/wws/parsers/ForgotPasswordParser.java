/*
 * Reads a forgot-password response into a UserModel: the "msg" text on success, otherwise the
 * "err" text, with the success flag set either way.
 */
package com.sa.wws.parsers;

import com.sa.wws.base.BaseParser;
import com.sa.wws.model.UserModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordParser extends BaseParser<UserModel> {

    private UserModel userModel;

    private String responseString = "";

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
    public UserModel getParsedEntity(String response) {
        // A fresh model for each call, which the two-argument form then fills.
        userModel = new UserModel();
        return getParsedEntity(response, userModel);
    }

    @Override
    public UserModel getParsedEntity(String response, UserModel model) {
        // The caller's model becomes the stored result, so getParsedEntity() afterwards returns
        // that same object.
        userModel = model;
        try {
            JSONObject json = new JSONObject(response);
            boolean success = (json.getInt("success") == 1);
            if (success) {
                this.userModel.setSuccess(true);
                // "msg" is required on success. If it is missing, the model is marked as failed
                // with the parse error as its error message.
                model.setMessage(json.getString("msg"));
            } else {
                this.userModel.setSuccess(false);
                this.userModel.setErrorMessage(json.getString("err"));
            }
        } catch (JSONException e) {
            // A failed response missing "err" also ends here, and the exception's message becomes
            // the error text.
            e.printStackTrace();
            this.userModel.setSuccess(false);
            this.userModel.setErrorMessage(e.getMessage());
        }

        return this.userModel;
    }
}
