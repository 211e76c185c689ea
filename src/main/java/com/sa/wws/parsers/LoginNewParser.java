/*
 * Turns a login response into the caller's UserModel and, on success, copies the user's tile,
 * background and purchase settings into the application's shared preferences.
 * getParsedEntity(String, UserModel) fills the model it is given, keeps it in a field and returns
 * it, and the no-argument getParsedEntity returns that same object afterwards. Tile settings fall
 * back to fixed defaults through isValidString, either value by value or all at once via
 * setDefaultTilesSet. Preferences are written one key at a time, so a parse error midway leaves
 * the keys written before it in place.
 */
package com.sa.wws.parsers;

import android.util.Log;

import com.sa.wws.activities.WWSApplication;
import com.sa.wws.base.BaseParser;
import com.sa.wws.model.UserModel;
import com.sa.wws.setting.ApplicationSharedPreference;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginNewParser extends BaseParser<UserModel> {

    /**
     * Held only for callers through the getter and setter; neither parse method reads or writes
     * it.
     */
    private String responseString = "";
    /**
     * Last model handed to the two-argument getParsedEntity; stays null until that method has run
     * once.
     */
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
    public UserModel getParsedEntity(String response, UserModel usermodel) {
        // Stored before parsing starts so that the catch block and the no-argument getter work on
        // the caller's object.
        userModel = usermodel;

        try {
            Log.i("test", "response Login Response" + response);
            final JSONObject json = new JSONObject(response);
            // Any value other than 1 takes the failure branch; a missing "success" key throws
            // JSONException and ends in the catch.
            if (json.getInt("success") == 1) {
                final String playerId = json.getString("player_id");
                userModel.setSuccess(true);
                // A player_id that is not a whole number raises NumberFormatException, which the
                // JSONException handler below does not catch, so it reaches the caller.
                userModel.setId(Long.valueOf(playerId));
                userModel.setDisplayName(json.getString("display_name"));
                userModel.setEmail(json.getString("email"));


                // Without user_settings the tile defaults are written, and the background and
                // store keys keep whatever values they already held.
                if (json.has("user_settings")) {
                    JSONObject jsonuserdetails = json.getJSONObject("user_settings");

                    if (jsonuserdetails.has("pref_user_tile")) {
                        JSONObject jsonuserdetails_tile = jsonuserdetails.getJSONObject("pref_user_tile");

                        // Each tile value is read and then written before the next one is read, so
                        // a missing key such as slang_tile_img stops parsing after normal_tile_img
                        // has already been stored.
                        String normalTilesImages = isValidString(jsonuserdetails_tile.getString("normal_tile_img"), "http://api.tilegame.example/resize.php?path=images/slang_tiles_pairs/1/normal_tile_pair_1.png&w=170");
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_image_normalTile", normalTilesImages);

                        // SlangTiles Image
                        String slangTilesImages = isValidString(jsonuserdetails_tile.getString("slang_tile_img"), "http://api.tilegame.example/resize.php?path=images/slang_tiles_pairs/1/slang_tile_pair_1.png&w=170");
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_image_slangTile", slangTilesImages);

                        // SlangTiles FontColor
                        String slangTilesFontColor = isValidString(jsonuserdetails_tile.getString("slang_tile_font_color"), "#000000");
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_font_color_slangTile", slangTilesFontColor);

                        //NormalTiles FontColor
                        String normalTilesFontColor = isValidString(jsonuserdetails_tile.getString("normal_tile_font_color"), "#000000");
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_font_color_normalTile", normalTilesFontColor);

                        // Slang Tile Score color
                        String slangTilesScoreColor = isValidString(jsonuserdetails_tile.getString("slang_tile_score_color"), "#000000");
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_score_slangTile", slangTilesScoreColor);

                        // Normal Tile Score color
                        String normalTilesScoreColor = isValidString(jsonuserdetails_tile.getString("normal_tile_score_color"), "#000000");
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_score_normalTile", normalTilesScoreColor);


                        // Pair Id
                        String defaultPairId = isValidString(jsonuserdetails_tile.getString("pair_id"), "1");
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("tile_pair_id", defaultPairId);

                        // Pair Name
                        String defaultPairName = isValidString(jsonuserdetails_tile.getString("pair_name"), "Slang Gold");
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("tile_pair_name", defaultPairName);
                    } else {
                        // Same eight keys as the branch above, all filled with their fallback
                        // values.
                        setDefaultTilesSet();
                    }

                    // Background values are stored as given, with no fallback, and an absent block
                    // leaves the previous background keys unchanged.
                    if (jsonuserdetails.has("pref_user_background")) {
                        JSONObject jsonuserdetails_bg = jsonuserdetails.getJSONObject("pref_user_background");

                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_backgroundUrl", jsonuserdetails_bg.getString("background_image"));
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_background_id", jsonuserdetails_bg.getString("default_bg_id"));
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_background_name", jsonuserdetails_bg.getString("background_name"));
                    }

                    // Store details are read from the top-level object, but only when
                    // user_settings is present.
                    if (json.has("store_details")) {
                        JSONObject jsonStoreDetail=json.getJSONObject("store_details");
                        // All three flags are read before any is stored, so a missing flag throws
                        // before any of the three preferences changes.
                        boolean remaining_tiles =jsonStoreDetail.getBoolean("remaining_tiles");
                        boolean remove_ads =jsonStoreDetail.getBoolean("remove_ads");
                        boolean deep_stats =jsonStoreDetail.getBoolean("deep_stats");
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setBooleanValue("remaining_tiles", remaining_tiles);
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setBooleanValue("remove_ads", remove_ads);
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setBooleanValue("deep_stats", deep_stats);

                    }
                } else {
                    setDefaultTilesSet();
                }
            } else {
                // Only the success flag and the server's "err" text are set here; if "err" is
                // missing, the catch sets success to false and leaves the error message unset.
                userModel.setSuccess(false);
                userModel.setErrorMessage(json.getString("err"));
            }

        } catch (JSONException e) {
            // The exception is swallowed and the model comes back partly filled, with success
            // set to false.
            userModel.setSuccess(false);
            e.printStackTrace();
        }
        // The same object the caller passed in, now filled either fully or up to the point of
        // failure.
        return userModel;
    }

    /**
     * Passing "" to isValidString always yields the second argument, so each key gets its
     * fallback: for example, tile_pair_id becomes "1" and every colour becomes "#000000".
     */
    private void setDefaultTilesSet() {


        // NormalTiles Image SharedPreference
        String normalTilesImages = isValidString("", "http://api.tilegame.example/resize.php?path=images/slang_tiles_pairs/1/normal_tile_pair_1.png&w=170");
        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_image_normalTile", normalTilesImages);

        // SlangTiles Image
        String slangTilesImages = isValidString("", "http://api.tilegame.example/resize.php?path=images/slang_tiles_pairs/1/slang_tile_pair_1.png&w=170");
        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_image_slangTile", slangTilesImages);

        // SlangTiles FontColor
        String slangTilesFontColor = isValidString("", "#000000");
        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_font_color_slangTile", slangTilesFontColor);

        //NormalTiles FontColor
        String normalTilesFontColor = isValidString("", "#000000");
        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_font_color_normalTile", normalTilesFontColor);

        // Slang Tile Score color
        String slangTilesScoreColor = isValidString("", "#000000");
        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_score_slangTile", slangTilesScoreColor);

        // Normal Tile Score color
        String normalTilesScoreColor = isValidString("", "#000000");
        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_score_normalTile", normalTilesScoreColor);


        // Pair Id
        String defaultPairId = isValidString("", "1");
        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("tile_pair_id", defaultPairId);

        // Pair Name
        String defaultPairName = isValidString("", "Slang Gold");
        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("tile_pair_name", defaultPairName);

    }

    /**
     * Returns refString only when value is null or exactly empty: ("", "#000000") gives "#000000",
     * (null, "1") gives "1", and (" ", "1") gives " ", because a blank string is not treated as
     * empty.
     */
    public String isValidString(String value, String refString) {

        if (value==null || value.equalsIgnoreCase("")){
            return refString;
        } else {
            return value;
        }
    }
}
