/*
 * Converts a user search response into a list of UserModel entries, one per element of results,
 * with each id read as text and turned into a long. The list is rebuilt on each call and kept for
 * the no-argument getter. A failed reply writes the server's err text to the static
 * WebServiceConstants.WS_SUCCESS_FALSE.
 */
package com.sa.wws.parsers;

import com.sa.wws.base.BaseParser;
import com.sa.wws.helper.WebServiceConstants;
import com.sa.wws.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchUserParser extends BaseParser<List<UserModel>> {

    private String responseString = "";
    private List<UserModel> lstSearchedUserModels;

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
        // The cast holds because this class only ever assigns an ArrayList to the field; before
        // the first parse the field is null and null is returned.
        return (ArrayList<UserModel>) this.lstSearchedUserModels;
    }

    @Override
    public ArrayList<UserModel> getParsedEntity(String responseString) {
        lstSearchedUserModels = new ArrayList<UserModel>();
        try {
            JSONObject json = new JSONObject(responseString);
            if (json.getInt("success") == 1) {

                // results must be a JSON array; any other type makes the cast throw
                // ClassCastException, which the JSONException handler does not catch.
                JSONArray searchedUserArray = (JSONArray) json.get("results");
                for (int i = 0; i < searchedUserArray.length(); i++) {
                    JSONObject jsonUserObj = (JSONObject) searchedUserArray.get(i);
                    UserModel model = new UserModel();
                    model.setSuccess(true);
                    model.setFirstLetter(jsonUserObj.getString("first_letter"));
                    model.setDisplayName(jsonUserObj.getString("full_name"));
                    // The id is read as text, so both "42" and 42 in the reply become 42L through
                    // Long.valueOf.
                    model.setId(Long.valueOf(jsonUserObj.getString("id")));
                    model.setProfilePic(jsonUserObj.getString("profile_pic"));
                    lstSearchedUserModels.add(model);

                }
            } else {

                WebServiceConstants.WS_SUCCESS_FALSE = json.getString("err");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return (ArrayList<UserModel>) this.lstSearchedUserModels;
    }
}
