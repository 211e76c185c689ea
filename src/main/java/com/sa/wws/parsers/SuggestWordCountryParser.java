/*
 * Builds the list of countries to choose from when suggesting a word. With success 1, each entry
 * of all_countries becomes one AllCountryModel holding id, code, name and flag, in server order.
 * The list is attached only after every entry parses. JSON errors are swallowed, so an entry
 * missing a field yields a model with success true and no country list.
 */
package com.sa.wws.parsers;

import com.sa.wws.base.BaseParser;
import com.sa.wws.model.AllCountryModel;
import com.sa.wws.model.CountryListModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggestWordCountryParser extends BaseParser<CountryListModel> {
    private String responseString = "";
    private CountryListModel countryListModel;

    public void setResponseString(String response) {
        this.responseString = response;
    }


    public String getResponseString() {
        return this.responseString;
    }

    @Override
    public CountryListModel getParsedEntity() {
        return this.countryListModel;
    }


    @Override
    public CountryListModel getParsedEntity(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Created after the reply parses as JSON, so an unparsable reply returns this
            // instance's earlier result or null.
            countryListModel = new CountryListModel();
            boolean isSuccess = (json.getInt("success") == 1) ? true : false;
            countryListModel.setSuccess(isSuccess);
            if (isSuccess) {
                ArrayList<AllCountryModel> listCountryModel = new ArrayList<>();

                // getString also returns the text of an embedded array, so this works whether
                // all_countries arrives as an array or as a string holding one.
                String strJsonObject = json.getString("all_countries");

                JSONArray jsonarray = new JSONArray(strJsonObject);
                for (int index = 0; index < jsonarray.length(); index++) {

                    AllCountryModel allCountryModel = new AllCountryModel();
                    JSONObject jsonobject = jsonarray.getJSONObject(index);
                    String strCountryID = jsonobject.getString("country_id");
                    String strCountryCode = jsonobject.getString("country_code");
                    String strCountryName = jsonobject.getString("country_name");
                    String strCountryFlag = jsonobject.getString("country_flag");

                    allCountryModel.setCountryId(strCountryID);
                    allCountryModel.setCountryCode(strCountryCode);
                    allCountryModel.setCountryName(strCountryName);
                    allCountryModel.setCountryFlag(strCountryFlag);

                    listCountryModel.add(allCountryModel);
                }
                countryListModel.setAllCountries(listCountryModel);


            }

        } catch (JSONException e) {
        }

        return countryListModel;
    }

}
