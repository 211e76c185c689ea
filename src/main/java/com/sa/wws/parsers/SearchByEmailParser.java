/*
 * Builds a list of UserModel entries from an email search response, one per element of the users
 * array. Each call starts a new list, which the no-argument getParsedEntity then returns. On
 * failure the server's err text goes into the static WebServiceConstants.WS_SUCCESS_FALSE, not
 * into the list.
 */
package com.sa.wws.parsers;

import com.sa.wws.base.BaseParser;
import com.sa.wws.helper.WebServiceConstants;
import com.sa.wws.model.UserModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchByEmailParser extends BaseParser<ArrayList<UserModel>> {
    private String responseString = "";
    private ArrayList<UserModel> lstUserModels;

    /**
     * @param responseString the responseString to set
     */
    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    /**
     * @return the responseString
     */
    public String getResponseString() {
        return responseString;
    }

    @Override
    public ArrayList<UserModel> getParsedEntity() {
        return this.lstUserModels;
    }

    @Override
    public ArrayList<UserModel> getParsedEntity(String responseString) {
        // Replaced on every call before parsing starts, so a failed or unparsable response yields
        // an empty list, never null.
        lstUserModels = new ArrayList<UserModel>();
        try {
            JSONObject json = new JSONObject(responseString);
            if (json.getInt("success") == 1) {
                JSONArray jsonUserModelsArray = json.getJSONArray("users");
                // An empty users array gives an empty list; every element needs all four keys, or
                // the loop stops and the entries added so far are returned.
                if (jsonUserModelsArray.length() > 0) {
                    for (int i = 0; i < jsonUserModelsArray.length(); i++) {
                        UserModel userModel = new UserModel();
                        userModel.setSuccess(true);
                        JSONObject userObject = jsonUserModelsArray.getJSONObject(i);
                        userModel.setProfilePic(userObject.getString("profile_pic"));
                        userModel.setFirstLetter(userObject.getString("first_letter"));
                        userModel.setDisplayName(userObject.getString("full_name"));
                        userModel.setId(userObject.getLong("id"));
                        lstUserModels.add(userModel);
                    }
                }
            } else {
                // The field is static and SearchUserParser writes it too, so the latest failure
                // overwrites any earlier text.
                WebServiceConstants.WS_SUCCESS_FALSE = json.getString("err");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.lstUserModels;
    }
}
