/*
 * Parses a response listing tile image pairs and default background images into a
 * GetSlanTileBackModel. For a successful response, getParsedEntity(String) reads every tile pair
 * and every background. It copies the required fields, and the optional purchase, coin and
 * large-image fields only when present. It then attaches both lists to the model. A JSONException
 * anywhere discards the partial lists and yields a model with success false. The latest model
 * stays in a field for getParsedEntity().
 */
package com.sa.wws.parsers;

import android.util.Log;

import com.sa.wws.base.BaseParser;
import com.sa.wws.model.DefaultBgImageModel;
import com.sa.wws.model.GetSlanTileBackModel;
import com.sa.wws.model.SlangTilesImageModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBG extends BaseParser<GetSlanTileBackModel> {

    /**
     * Latest parsed model, null until the first parse; it is not private, so classes in the same
     * package can reach it.
     */
    GetSlanTileBackModel lstSearchedUnPlayTiles;

    private String responseString = "";

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    /**
     * Appends exactly two placeholder entries flagged as dummy to the given list, after any items
     * it already holds.
     */
    private void setDummyValueItems(List<SlangTilesImageModel> list) {
        for (int i = 0; i < 2; i++) {
            SlangTilesImageModel dummyModel = new SlangTilesImageModel();
            dummyModel.setDummy(true);
            list.add(dummyModel);
        }
    }

    public String getResponseString() {
        return responseString;
    }

    @Override
    public GetSlanTileBackModel getParsedEntity() {
        return lstSearchedUnPlayTiles;
    }

    @Override
    public GetSlanTileBackModel getParsedEntity(String response) {
        try {
            Log.i("test", "testjson PassMoves Try fist " + response);
            JSONObject json = new JSONObject(response);
            Log.i("test", "testjson PassMoves" + json);
            // A new model is made for each call after the JSON parses. If the response is not
            // JSON, a model with success false and both lists unset is returned.
            lstSearchedUnPlayTiles = new GetSlanTileBackModel();
            // Only a success value of 1 counts as success; any other number leaves the model with
            // success false and neither list set.
            boolean success = json.getInt("success") == 1 ? true : false;
            lstSearchedUnPlayTiles.setSuccess(success);
            if (success) {
                List<SlangTilesImageModel> slangTilesImages = new ArrayList<SlangTilesImageModel>();
                List<DefaultBgImageModel> defaultBgImages = new ArrayList<DefaultBgImageModel>();
                // Both arrays are required. If either is missing, parsing throws before any item
                // is built, and a model with success false and both lists unset is returned.
                JSONArray jsonArraySlangTiles = json.getJSONArray("slang_tiles_images");
                JSONArray jsonArrayDefaultBack = json.getJSONArray("default_bg_images");
                Log.i("test", "slang_tiles_images" + jsonArraySlangTiles.length());
                Log.i("test", "jsonArrayDefaultBack" + jsonArrayDefaultBack.length());
                for (int iCount = 0; iCount < jsonArraySlangTiles.length(); iCount++) {
                    SlangTilesImageModel slangTilesImage = new SlangTilesImageModel();
                    JSONObject jsonObject = jsonArraySlangTiles.getJSONObject(iCount);
                    // Every tile pair needs these nine fields; one missing throws and fails the
                    // whole parse.
                    slangTilesImage.setPairId(jsonObject.getString("pair_id"));
                    slangTilesImage.setPairName(jsonObject.getString("pair_name"));
                    slangTilesImage.setNormalTileImg(jsonObject.getString("normal_tile_img"));
                    slangTilesImage.setSlangTileImg(jsonObject.getString("slang_tile_img"));
                    slangTilesImage.setNormalTileFontColor(jsonObject.getString("normal_tile_font_color"));
                    slangTilesImage.setNormalTileScoreColor(jsonObject.getString("normal_tile_score_color"));
                    slangTilesImage.setSlangTileFontColor(jsonObject.getString("slang_tile_font_color"));
                    slangTilesImage.setSlangTileScoreColor(jsonObject.getString("slang_tile_score_color"));
                    slangTilesImage.setCreatedDateTime(jsonObject.getString("created_date_time"));
                    // Optional fields are read only when present, so an absent key leaves that
                    // model field at its default instead of failing.
                    if(jsonObject.has("is_purchase"))
                    slangTilesImage.setIsPurchase(jsonObject.getString("is_purchase"));
                    if(jsonObject.has("coins_amount"))
                        slangTilesImage.setSlangcointamount(jsonObject.getString("coins_amount"));
                    if(jsonObject.has("slang_tile_img_big"))
                        slangTilesImage.setSlangTileImgbig(jsonObject.getString("slang_tile_img_big"));
                    if(jsonObject.has("normal_tile_img_big"))
                        slangTilesImage.setNormalTileImgbig(jsonObject.getString("normal_tile_img_big"));
                    slangTilesImages.add(slangTilesImage);
                }
                for (int iCount = 0; iCount < jsonArrayDefaultBack.length(); iCount++) {
                    DefaultBgImageModel defaultBgImageModel = new DefaultBgImageModel();
                    JSONObject jsonObject = jsonArrayDefaultBack.getJSONObject(iCount);
                    // Each background needs these six fields; its purchase, coin and large-image
                    // values are optional, as for tile pairs.
                    defaultBgImageModel.setDefaultBgId(jsonObject.getString("default_bg_id"));
                    defaultBgImageModel.setGameTiltleColor(jsonObject.getString("game_tiltle_color"));
                    defaultBgImageModel.setGameTiltleOpacity(jsonObject.getString("game_tiltle_opacity"));
                    defaultBgImageModel.setBackgroundName(jsonObject.getString("background_name"));
                    defaultBgImageModel.setBackgroundImage(jsonObject.getString("background_image"));
                    defaultBgImageModel.setCreatedDateTime(jsonObject.getString("created_date_time"));
                    if(jsonObject.has("is_purchase"))
                        defaultBgImageModel.setIsPurchase(jsonObject.getString("is_purchase"));
                    if(jsonObject.has("coins_amount"))
                        defaultBgImageModel.setSlangcointamount(jsonObject.getString("coins_amount"));
                    if(jsonObject.has("background_image_big"))
                        defaultBgImageModel.setBackgroundImagebigc(jsonObject.getString("background_image_big"));
                    defaultBgImages.add(defaultBgImageModel);
                }
                Log.i("test","defaultBgImages"+defaultBgImages.size());
                Log.i("test","slangTilesImages"+slangTilesImages.size());
                // Both lists are attached only after both loops finish, so a failure part-way
                // never leaves a half-filled list on the model.
                lstSearchedUnPlayTiles.setDefaultBgImages(defaultBgImages);
                lstSearchedUnPlayTiles.setSlangTilesImages(slangTilesImages);
            } else {
                Log.i("test", "fail");
            }
        } catch (JSONException e) {
            Log.i("test", "EXecption");
            e.printStackTrace();
            lstSearchedUnPlayTiles = new GetSlanTileBackModel();
            lstSearchedUnPlayTiles.setSuccess(false);
        }
        return lstSearchedUnPlayTiles;
    }
}
