/*
 * Reports whether a word suggestion was accepted: with success 1 it sets success and copies the
 * server's message into a new SuggestSuccesModel, which is also kept for the no-argument getter.
 */
package com.sa.wws.parsers;

import com.sa.wws.base.BaseParser;
import com.sa.wws.model.SuggestSuccesModel;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestSendParser extends BaseParser<SuggestSuccesModel> {
    private String responseString = "";
    private SuggestSuccesModel suggestSuccesModel;

    public void setResponseString(String response) {
        this.responseString = response;
    }


    public String getResponseString() {
        return this.responseString;
    }

    @Override
    public SuggestSuccesModel getParsedEntity() {
        return this.suggestSuccesModel;
    }


    @Override
    public SuggestSuccesModel getParsedEntity(String response) {
        try {
            JSONObject json = new JSONObject(response);
            boolean isSuccess = (json.getInt("success") == 1) ? true : false;
            // Created only after the reply parses and success is read, so an invalid reply leaves
            // the earlier result, or null, in place; a failure reply leaves success unset and no
            // message.
            suggestSuccesModel = new SuggestSuccesModel();
            if (isSuccess) {
                suggestSuccesModel.setSuccess(true);


                String strJsonObject = json.getString("message");
                suggestSuccesModel.setMessage(strJsonObject);
            }

        } catch (JSONException e) {
        }

        return suggestSuccesModel;
    }

}
