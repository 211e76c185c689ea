/*
 * Turns a server reply to a background or tile-set selection into a GetSlanTileBackModel. The
 * reply's success flag is copied first, and only when it equals 1 is img_details read. Whether
 * img_details holds pair_id decides if it describes a tile pair or a plain background image.
 * Either way the result carries a one-element list and the coin total from slang_coins. The model
 * is kept in a field, so the no-argument getParsedEntity returns the result of the latest parse on
 * this instance.
 */
package com.sa.wws.parsers;

import android.content.Context;
import android.util.Log;

import com.sa.wws.base.BaseParser;
import com.sa.wws.model.DefaultBgImageModel;
import com.sa.wws.model.GetSlanTileBackModel;
import com.sa.wws.model.SlangTilesImageModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetBackGroundTileParser extends BaseParser<GetSlanTileBackModel> {
    private String responseString = "";
    private GetSlanTileBackModel getSlanTileBackModel;
    private Context mcontext;

    public void setResponseString(String response) {
        this.responseString = response;

    }

    public String getResponseString() {
        return this.responseString;
    }

    @Override
    public GetSlanTileBackModel getParsedEntity() {
        return this.getSlanTileBackModel;
    }

    @Override
    public GetSlanTileBackModel getParsedEntity(String response, GetSlanTileBackModel model) {
        try {
            JSONObject json = new JSONObject(response);
            Log.i("test", "SETBG>>>>>>>" + json);
            // A new model is made only after the reply parses as JSON, so an unparsable reply
            // returns whatever an earlier call stored, or null.
            getSlanTileBackModel = new GetSlanTileBackModel();
            // Any value other than 1, such as 0, gives false and skips the image fields, so the
            // model carries only its success flag.
            boolean isSuccess = (json.getInt("success") == 1) ? true : false;
            getSlanTileBackModel.setSuccess(isSuccess);
            if (isSuccess) {
                List<SlangTilesImageModel> slangTilesImages = new ArrayList<>();
                List<DefaultBgImageModel> defaultBgImages = new ArrayList<>();
                // Both keys are required: if img_details or slang_coins is missing, the catch runs
                // and the model comes back with success true but no image list or coin total.
                JSONObject jsonObject = json.getJSONObject("img_details");
                String totalSlangCoins = json.getString("slang_coins");
                // pair_id marks a tile pair; without it the same object is read as a default
                // background with default_bg_id, background_name and background_image instead.
                if (jsonObject.has("pair_id")) {
                    SlangTilesImageModel slangTilesImage = new SlangTilesImageModel();
                    slangTilesImage.setPairId(jsonObject.getString("pair_id"));
                    slangTilesImage.setPairName(jsonObject.getString("pair_name"));
                    slangTilesImage.setNormalTileImg(jsonObject.getString("normal_tile_img"));
                    slangTilesImage.setSlangTileImg(jsonObject.getString("slang_tile_img"));
                    slangTilesImage.setNormalTileFontColor(jsonObject.getString("normal_tile_font_color"));
                    slangTilesImage.setNormalTileScoreColor(jsonObject.getString("normal_tile_score_color"));
                    slangTilesImage.setSlangTileFontColor(jsonObject.getString("slang_tile_font_color"));
                    slangTilesImage.setSlangTileScoreColor(jsonObject.getString("slang_tile_score_color"));
                    slangTilesImage.setContent_type(jsonObject.getString("content_type"));
                    slangTilesImage.setIsPurchase(jsonObject.getString("is_purchase"));
                    // Each getString here requires its key, so one missing color or coin field
                    // throws before the list is attached and the model has no slang tile images.
                    slangTilesImage.setSlangcointamount(jsonObject.getString("coins_amount"));

                    getSlanTileBackModel.setTotalSlangCoin(totalSlangCoins);
                    slangTilesImages.add(slangTilesImage);
                    getSlanTileBackModel.setSlangTilesImages(slangTilesImages);
                } else {
                    DefaultBgImageModel defaultBgImageModel = new DefaultBgImageModel();
                    defaultBgImageModel.setDefaultBgId(jsonObject.getString("default_bg_id"));
                    defaultBgImageModel.setBackgroundName(jsonObject.getString("background_name"));
                    defaultBgImageModel.setBackgroundImage(jsonObject.getString("background_image"));
                    defaultBgImageModel.setContent_type(jsonObject.getString("content_type"));
                    defaultBgImageModel.setIsPurchase(jsonObject.getString("is_purchase"));
                    defaultBgImageModel.setSlangcointamount(jsonObject.getString("coins_amount"));
                    defaultBgImages.add(defaultBgImageModel);
                    getSlanTileBackModel.setTotalSlangCoin(totalSlangCoins);
                    getSlanTileBackModel.setDefaultBgImages(defaultBgImages);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getSlanTileBackModel;
    }
}
