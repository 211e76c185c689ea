/*
 * Parses a friends list from a JSON response into UserModel entries, each marked successful and
 * carrying id, full name as display name and profile picture. The list is replaced at the start of
 * every parse, so unparseable text returns an empty list. On a failed response the server's "err"
 * text is written to the static WebServiceConstants.WS_SUCCESS_FALSE, where other code can read
 * it.
 */
package com.sa.wws.parsers;

import android.util.Log;

import com.sa.wws.base.BaseParser;
import com.sa.wws.helper.WebServiceConstants;
import com.sa.wws.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FBFriendsParser extends BaseParser<List<UserModel>> {

    private List<UserModel> lstUserModels;

    private String responseString = "";

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    public String getResponseString() {
        return responseString;
    }

    /**
     * Returns null if no parse has run yet.
     */
    @Override
    public ArrayList<UserModel> getParsedEntity() {
        return (ArrayList<UserModel>) lstUserModels;
    }

    @Override
    public ArrayList<UserModel> getParsedEntity(String response) {
        lstUserModels = new ArrayList<UserModel>();

        try {
            JSONObject json = new JSONObject(response);
            Log.i("test", "jsonfb" + json.toString());
            boolean success = json.getInt("success") == 1 ? true : false;
            if (success) {
                JSONArray jsonUserModelsArray = json.getJSONArray("fb_users");
                if (jsonUserModelsArray.length() > 0) {
                    // An entry missing a field throws and stops the loop; the entries read before
                    // it stay in the returned list.
                    for (int iCount = 0; iCount < jsonUserModelsArray.length(); iCount++) {
                        JSONObject jsonUserModelObject = (JSONObject) jsonUserModelsArray.getJSONObject(iCount);
                        UserModel userModel = new UserModel();
                        userModel.setSuccess(true);
                        userModel.setId(jsonUserModelObject.getLong("id"));
                        userModel.setDisplayName(jsonUserModelObject.getString("full_name"));
                        userModel.setProfilePic(jsonUserModelObject.getString("profile_pic"));

                        lstUserModels.add(userModel);
                    }
                }
            } else {
                // A failed response without "err" throws here and leaves the shared message
                // unchanged.
                WebServiceConstants.WS_SUCCESS_FALSE = json.getString("err");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return (ArrayList<UserModel>) lstUserModels;
    }
}
