/*
 * Turns a registration response into the caller's UserModel and, on success, copies any tile and
 * background settings from the reply into application shared preferences. The two-argument
 * getParsedEntity fills the passed model and keeps it in a field that the no-argument
 * getParsedEntity returns. A success value of 1 fills id, display name, Facebook id and an
 * optional message. Any other value fills only an error message.
 */
package com.sa.wws.parsers;

import android.util.Log;

import com.sa.wws.activities.WWSApplication;
import com.sa.wws.base.BaseParser;
import com.sa.wws.model.UserModel;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.utility.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterUserParser extends BaseParser<UserModel> {

    /**
     * Held only for the setter and getter; parsing uses the method argument, not this field.
     */
    private String responseString = "";
    /**
     * Null until the two-argument getParsedEntity runs, then the same object the caller passed in.
     */
    private UserModel userModel;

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
    public UserModel getParsedEntity() {
        return userModel;
    }

    @Override
    public UserModel getParsedEntity(String responseString, UserModel userModel) {

        try {
            JSONObject json = new JSONObject(responseString);
            Log.i("test", "test Response " + json);
            LogUtils.trace(responseString);
            // This assignment happens only after the text parses as JSON. On invalid JSON, the
            // catch block assigns the caller's model instead.
            this.userModel = userModel;
            if (json.getInt("success") == 1) {
                String playerId = json.getString("player_id");
                this.userModel.setSuccess(true);
                // player_id arrives as a string; a non-numeric value throws NumberFormatException,
                // which the JSONException handler does not catch.
                this.userModel.setId(Long.valueOf(playerId));
                this.userModel.setDisplayName(json.getString("display_name"));
                // An empty fb_id maps to 0, while a digit string such as 1234 is read as 1234L;
                // the key must still be present, because getString throws when it is absent.
                this.userModel.setFbId(StringUtils.isEmpty(json.getString("fb_id")) ? 0L : json.getLong("fb_id"));
                if (json.has("msg"))
                    userModel.setMessage(json.getString("msg"));

                // Settings are optional, but inside each block every key is required; values are
                // written to shared preferences one key at a time, so a missing inner key throws
                // after the earlier keys were already stored.
                if (json.has("user_settings")) {
                    JSONObject jsonuserdetails = json.getJSONObject("user_settings");
                    if (jsonuserdetails.has("pref_user_tile")) {
                        JSONObject jsonuserdetails_tile = jsonuserdetails.getJSONObject("pref_user_tile");

                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_image_normalTile", jsonuserdetails_tile.getString("normal_tile_img"));
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_image_slangTile", jsonuserdetails_tile.getString("slang_tile_img"));
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_font_color_slangTile", jsonuserdetails_tile.getString("slang_tile_font_color"));
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_font_color_normalTile", jsonuserdetails_tile.getString("normal_tile_font_color"));
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_score_slangTile", jsonuserdetails_tile.getString("slang_tile_score_color"));
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_score_normalTile", jsonuserdetails_tile.getString("normal_tile_score_color"));
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("tile_pair_id", jsonuserdetails_tile.getString("pair_id"));
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("tile_pair_name", jsonuserdetails_tile.getString("pair_name"));

                    }

                    if (jsonuserdetails.has("pref_user_background")) {
                        JSONObject jsonuserdetails_bg = jsonuserdetails.getJSONObject("pref_user_background");
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_backgroundUrl", jsonuserdetails_bg.getString("background_image"));
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_background_id", jsonuserdetails_bg.getString("default_bg_id"));
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_background_name", jsonuserdetails_bg.getString("background_name"));
                    }

                }

            } else {
                this.userModel.setSuccess(false);
                // The error text comes from err; if that key is missing, the model keeps success
                // false and gets no error message.
                this.userModel.setErrorMessage(json.getString("err"));
            }
        } catch (JSONException e) {
            // Reached when the text is not valid JSON or a required key is missing; the caller's
            // model is returned as is, possibly partly filled.
            this.userModel = userModel;
            e.printStackTrace();
        }

        return this.userModel;
    }
}
