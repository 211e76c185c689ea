/*
 * Lists the tiles not yet played in a game. With success 1, each entry of unplayed_tiles becomes
 * one UnPlayedArray holding its letter, count and score. Any other value marks the model failed
 * with the reply's message and stores err in the shared WebServiceConstants.WS_SUCCESS_FALSE. Both
 * the model and the list are rebuilt on each call.
 */
package com.sa.wws.parsers;

import com.sa.wws.base.BaseParser;
import com.sa.wws.helper.WebServiceConstants;
import com.sa.wws.model.UnPlayTile;
import com.sa.wws.model.UnPlayedArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnPlayedTileParser extends BaseParser<UnPlayTile> {

    private String responseString = "";
    private UnPlayTile unPlayedModel;

    private List<UnPlayedArray> lstSearchedUnPlayTiles;

    public void setResponseString(String response) {
        this.responseString = response;
    }


    public String getResponseString() {
        return this.responseString;
    }

    @Override
    public UnPlayTile getParsedEntity() {
        return this.unPlayedModel;
    }


    @Override
    public UnPlayTile getParsedEntity(String response) {
        lstSearchedUnPlayTiles = new ArrayList<>();
        unPlayedModel = new UnPlayTile();
        try {
            JSONObject json = new JSONObject(response);
            // Success starts true and is switched to false on a failure reply or a JSON error.
            unPlayedModel.setSuccess(true);
            if (json.getInt("success") == 1) {

                UnPlayedArray unPlayedArray;
                JSONArray searchedUserArray = (JSONArray) json.get("unplayed_tiles");

                unPlayedModel.setSuccess(true);
                for (int i = 0; i < searchedUserArray.length(); i++) {

                    JSONObject jsonUserObj = (JSONObject) searchedUserArray.get(i);
                    unPlayedArray = new UnPlayedArray();
                    unPlayedArray.setSuccess(true);
                    unPlayedArray.setUnplaychar(jsonUserObj.getString("char"));
                    // count arrives as text and becomes an int, so
                    // {"char":"E","count":"3","score":"1"} gives letter E, count 3 and score "1",
                    // the score staying a string.
                    unPlayedArray.setUnplaycount(Integer.parseInt(jsonUserObj.getString("count")));
                    unPlayedArray.setUplayscore(jsonUserObj.getString("score"));
                    lstSearchedUnPlayTiles.add(unPlayedArray);

                }
                unPlayedModel.setUnPlayedArray(lstSearchedUnPlayTiles);
            } else {

                // message is read before err, so if message is missing the catch stores the
                // exception text instead and WS_SUCCESS_FALSE is not written.
                unPlayedModel.setSuccess(false);
                unPlayedModel.setErrorMessage(json.getString("message"));
                WebServiceConstants.WS_SUCCESS_FALSE = json.getString("err");
            }
        } catch (JSONException e) {
            // A JSON error turns the result into a failure carrying the exception text, so the
            // caller gets a model rather than null.
            e.printStackTrace();
            unPlayedModel.setSuccess(false);
            unPlayedModel.setErrorMessage(e.getMessage());
        }
        return unPlayedModel;
    }
}
