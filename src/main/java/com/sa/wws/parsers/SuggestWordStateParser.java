/*
 * Builds the list of states for a country from a reply. It works like the country parser but goes
 * one level deeper: all_states is an object whose country_states array gives one AllStateModel per
 * entry with id, name and flag. Success is recorded before the list is read, and the list is
 * attached only when every entry parses. JSON errors are dropped silently.
 */
package com.sa.wws.parsers;

import com.sa.wws.base.BaseParser;
import com.sa.wws.model.AllStateModel;
import com.sa.wws.model.StateListModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggestWordStateParser extends BaseParser<StateListModel> {
    private String responseString = "";
    private StateListModel stateListModel;

    public void setResponseString(String response) {
        this.responseString = response;
    }


    public String getResponseString() {
        return this.responseString;
    }

    @Override
    public StateListModel getParsedEntity() {
        return this.stateListModel;
    }


    @Override
    public StateListModel getParsedEntity(String response) {
        try {
            JSONObject json = new JSONObject(response);
            stateListModel = new StateListModel();
            boolean isSuccess = (json.getInt("success") == 1) ? true : false;
            stateListModel.setSuccess(isSuccess);
            if (isSuccess) {
                ArrayList<AllStateModel> listStateModel = new ArrayList<>();

                // Read as text and parsed again, so all_states may be a nested object or a string
                // containing one; a missing country_states key throws and leaves the list unset.
                String strJsonObject = json.getString("all_states");

                JSONObject jsonresponse = new JSONObject(strJsonObject);
                JSONArray jsonarray = jsonresponse.getJSONArray("country_states");

                for (int index = 0; index < jsonarray.length(); index++) {
                    AllStateModel allstateModel = new AllStateModel();
                    JSONObject jsonobject = jsonarray.getJSONObject(index);
                    String strStateID = jsonobject.getString("state_id");
                    String strStateFlag = jsonobject.getString("state_flag");
                    String strStateName = jsonobject.getString("state_name");

                    allstateModel.setStateFlag(strStateFlag);
                    allstateModel.setStateId(strStateID);
                    allstateModel.setStateName(strStateName);
                    listStateModel.add(allstateModel);
                }
                // An empty country_states array still sets an empty list rather than leaving it
                // unset.
                stateListModel.setAllstates(listStateModel);


            }

        } catch (JSONException e) {
        }

        return stateListModel;
    }

}
