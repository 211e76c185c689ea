/*
 * Parses the list of slang category names from a JSON response into a GameCategoryModel. Each
 * parse replaces the stored model. getParsedEntity() returns that model afterwards and returns
 * null before the first call.
 */
package com.sa.wws.parsers;

import com.sa.wws.base.BaseParser;
import com.sa.wws.model.GameCategoryModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameCategoryParser extends BaseParser<GameCategoryModel> {

    private GameCategoryModel gameCategoryModel;

    private String responseString = "";

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    public String getResponseString() {
        return responseString;
    }

    @Override
    public GameCategoryModel getParsedEntity() {
        return gameCategoryModel;
    }

    @Override
    public GameCategoryModel getParsedEntity(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // The model is created only after the JSON parses. Invalid text returns a new
            // model marked as unsuccessful.
            gameCategoryModel = new GameCategoryModel();
            boolean success = (json.getInt("success") == 1);
            gameCategoryModel.setSuccess(success);
            // When success is not 1, the model keeps success false and no category list is set.
            // For example, {"success":1,"all_slang_categories":["a","b"]} yields a list of two
            // names in array order.
            if (success) {
                ArrayList<String> listCategory = new ArrayList<String>();
                // If any read fails, a new model marked as unsuccessful is returned.
                JSONArray jsonArray = json.getJSONArray("all_slang_categories");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String item = jsonArray.getString(i);
                    listCategory.add(item);
                }
                gameCategoryModel.setAllSlangCategories(listCategory);
            }
        } catch (JSONException e) {
            gameCategoryModel = new GameCategoryModel();
            gameCategoryModel.setSuccess(false);
        }
        return gameCategoryModel;
    }
}
