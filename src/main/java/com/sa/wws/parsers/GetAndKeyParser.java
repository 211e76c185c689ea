/*
 * Extracts the "andkey" string from a JSON response and keeps it for later calls to
 * getParsedEntity().
 */
package com.sa.wws.parsers;

import com.sa.wws.base.BaseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAndKeyParser extends BaseParser<String> {

    private String responseString = "";
    private String baseKey = "";

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    public String getResponseString() {
        return responseString;
    }

    @Override
    public String getParsedEntity() {
        return baseKey;
    }

    @Override
    public String getParsedEntity(String response) {
        // Cleared first so a failed parse does not return the key from an earlier call.
        baseKey = "";
        try {
            JSONObject json = new JSONObject(response);
            // If the response is invalid or has no "andkey", an empty key is returned.
            baseKey = json.getString("andkey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return baseKey;
    }
}
