/*
 * Reduces a reminder response to one Boolean, true when success is 1, and keeps it in a field that
 * the no-argument getter returns.
 */
package com.sa.wws.parsers;

import com.sa.wws.base.BaseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class SendReminderParser extends BaseParser<Boolean> {

    private String responseString = "";
    /**
     * Starts false and becomes true when a reply has success equal to 1.
     */
    Boolean isSuccess = false;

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
    public Boolean getParsedEntity() {
        return this.isSuccess;
    }

    @Override
    public Boolean getParsedEntity(String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            if (json.getInt("success") == 1) {
                isSuccess = true;
            }

        } catch (JSONException e) {
            // Invalid JSON or a missing success key is printed here, and the current value is
            // returned.
            e.printStackTrace();
        }
        return this.isSuccess;

    }
}
