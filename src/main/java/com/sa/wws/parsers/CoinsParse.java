/*
 * Reads a store reply into a new StoreCoinModel holding the success flag, the slang coin balance,
 * and the purchase state and coin price of three store items. Those item fields are filled only
 * when success is 1.
 */
package com.sa.wws.parsers;

import android.util.Log;

import com.sa.wws.base.BaseParser;
import com.sa.wws.model.StoreCoinModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinsParse extends BaseParser<StoreCoinModel> {

    /**
     * Replaced with a new model on each parse once the reply is valid JSON. If the reply is not
     * valid JSON the previous model, or null on the first call, is returned.
     */
    StoreCoinModel storeCoinModel;
    private String responseString = "";

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    public String getResponseString() {
        return responseString;
    }

    @Override
    public StoreCoinModel getParsedEntity() {
        // Always returns null; the parsed model is only available from getParsedEntity(String).
        return null;
    }

    @Override
    public StoreCoinModel getParsedEntity(String response) {

        try {
            boolean success = true;
            Log.i("test", "testjson PassMoves Try fist " + response);
            JSONObject json = new JSONObject(response);
            Log.i("test", "testjson PassMoves" + json);

            storeCoinModel = new StoreCoinModel();

            // Only the value 1 counts as success; a missing success key throws before the flag is
            // set.
            if (json.getInt("success") == 1) {

                success = true;
            } else {
                success = false;
            }

            storeCoinModel.setSuccess(success);

            if (success) {

                // slang_coins and store_details with its three nested objects are all required; a
                // missing key stops parsing with the fields set so far.
                String slang_coins = json.getString("slang_coins");
                storeCoinModel.setSlangCoins(slang_coins);
                JSONObject storeDetails = json.getJSONObject("store_details");
                JSONObject JORemainingTiles = storeDetails
                        .getJSONObject("remaining_tiles");
                storeCoinModel.setRemainingTilesPurchase(JORemainingTiles.getBoolean("is_purchase"));
                storeCoinModel.setRemainingTilesAmount(JORemainingTiles.getInt("coin_amount"));
                JSONObject JORemoveAds = storeDetails
                        .getJSONObject("remove_ads");
                storeCoinModel.setRemoveAdsPurches(JORemoveAds.getBoolean("is_purchase"));
                storeCoinModel.setRemoveAdsAmount(JORemoveAds.getInt("coin_amount"));
                JSONObject JODeepStats = storeDetails
                        .getJSONObject("deep_stats");
                storeCoinModel.setDeepStatsPurches(JODeepStats.getBoolean("is_purchase"));
                storeCoinModel.setDeepStatsAmout(JODeepStats.getInt("coin_amount"));

            } else {
                Log.i("test", "fail");

            }

        } catch (JSONException e) {
            Log.i("test", "EXecption");
            e.printStackTrace();
        }
        // Returned after a JSONException as well, possibly with only some fields filled.
        return storeCoinModel;
    }
}
