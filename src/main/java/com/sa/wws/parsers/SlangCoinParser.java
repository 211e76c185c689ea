/*
 * Reads the user's coin balance from a reply: with success 1 it stores slang_coins in a field and
 * returns it, otherwise it writes err into the shared static WebServiceConstants.WS_SUCCESS_FALSE
 * for other code to read.
 */
package com.sa.wws.parsers;

import com.sa.wws.helper.WebServiceConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class SlangCoinParser {
    private String responseString = "";
    private String slangcoins;

    public void setResponseString(String response) {
        this.responseString = response;

    }

    public String getResponseString() {
        return this.responseString;
    }

    public String getParsedEntity(String response) {

        try {
            JSONObject json = new JSONObject(response);
            boolean isSuccess = (json.getInt("success") == 1) ? true : false;
            if (isSuccess) {
                slangcoins = json.getString("slang_coins");
            } else {
                WebServiceConstants.WS_SUCCESS_FALSE = json.getString("err");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a successful parse writes slangcoins, so any other outcome returns the value from
        // an earlier call on this instance, or null.
        return slangcoins;
    }
}
