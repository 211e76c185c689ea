/*
 * Parses the reply to a background or tile-pair selection into a GetSlanTileBackModel holding the
 * success flag, the slang coin count, and either one tile-pair entry or one default-background
 * entry. Which kind is built depends on whether img_details contains pair_id. A failed reply
 * carries only an optional message. A new model is made on each parse and kept for the no-argument
 * getter.
 */
package com.sa.wws.parsers;

import android.util.Log;

import com.sa.wws.base.BaseParser;
import com.sa.wws.helper.WebServiceConstants;
import com.sa.wws.model.DefaultBgImageModel;
import com.sa.wws.model.GetSlanTileBackModel;
import com.sa.wws.model.SlangTilesImageModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetBG extends BaseParser<GetSlanTileBackModel> {

	private String responseString = "";
	/**
	 * Replaced with a new model each time the response text parses as JSON.
	 */
	GetSlanTileBackModel lstSearchedUnPlayTiles;

	/**
	 * @param responseString
	 *            the responseString to set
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
	public GetSlanTileBackModel getParsedEntity() {
		return lstSearchedUnPlayTiles;
	}

	@Override
	public GetSlanTileBackModel getParsedEntity(String responseString) {
		try {
			Log.i("test", "SetBG >>>>" + responseString);
			JSONObject json = new JSONObject(responseString);
			Log.i("test", "testjson PassMoves" + json);
			// Created only after the text parses, so invalid JSON returns the model from the
			// previous call, or null on the first.
			lstSearchedUnPlayTiles = new GetSlanTileBackModel();

			if (json.getInt("success") == 1)
				lstSearchedUnPlayTiles.setSuccess(true);
			else
				lstSearchedUnPlayTiles.setSuccess(false);

			if (json.getInt("success") == 1) {

				// The coin count is read under the key held in WebServiceConstants.SLANGCOINS and
				// is required on success.
				int slangCoin = json.getInt(WebServiceConstants.SLANGCOINS);
				lstSearchedUnPlayTiles.setSlangCoin(slangCoin);

				List<SlangTilesImageModel> slangTilesImages = new ArrayList<SlangTilesImageModel>();
				List<DefaultBgImageModel> defaultBgImageModels = new ArrayList<DefaultBgImageModel>();

				JSONObject jsonObject = json.getJSONObject("img_details");

				// pair_id marks a tile-pair entry; without it the same object is read as a default
				// background, and every key in the chosen branch is required.
				if (jsonObject.has("pair_id")) {
					SlangTilesImageModel slangTilesImageModel = new SlangTilesImageModel();
					slangTilesImageModel.setPairId(jsonObject.getString("pair_id"));
					slangTilesImageModel.setPairName(jsonObject.getString("pair_name"));
					slangTilesImageModel.setNormalTileImg(jsonObject.getString("normal_tile_img"));
					slangTilesImageModel.setSlangTileImg(jsonObject.getString("slang_tile_img"));
					slangTilesImageModel.setNormalTileFontColor(jsonObject.getString("normal_tile_font_color"));
					slangTilesImageModel.setNormalTileScoreColor(jsonObject.getString("normal_tile_score_color"));
					slangTilesImageModel.setSlangTileFontColor(jsonObject.getString("slang_tile_font_color"));
					slangTilesImageModel.setSlangTileScoreColor(jsonObject.getString("slang_tile_score_color"));
					slangTilesImageModel.setContent_type(jsonObject.getString("content_type"));

					slangTilesImages.add(slangTilesImageModel);

					lstSearchedUnPlayTiles.setSlangTilesImages(slangTilesImages);
				} else {
					DefaultBgImageModel defaultBgImageModel = new DefaultBgImageModel();
					defaultBgImageModel.setDefaultBgId(jsonObject.getString("default_bg_id"));
					defaultBgImageModel.setBackgroundName(jsonObject.getString("background_name"));
					defaultBgImageModel.setBackgroundImage(jsonObject.getString("background_image"));
					defaultBgImageModel.setContent_type(jsonObject.getString("content_type"));
					defaultBgImageModel.setGameTiltleColor(jsonObject.getString("game_tiltle_color"));
					defaultBgImageModel.setGameTiltleOpacity(jsonObject.getString("game_tiltle_opacity"));
					defaultBgImageModel.setGameActionOpacity(jsonObject.getString("game_playaction_opacity"));

					defaultBgImageModels.add(defaultBgImageModel);

					lstSearchedUnPlayTiles.setDefaultBgImages(defaultBgImageModels);
				}

				// Both lists are stored whichever branch ran, so the unfilled one is an empty list
				// rather than null; for example, a tile-pair reply gives one tile entry and no
				// background entries.
				lstSearchedUnPlayTiles.setDefaultBgImages(defaultBgImageModels);
				lstSearchedUnPlayTiles.setSlangTilesImages(slangTilesImages);

			} else {
				// The failure message is optional; without it the model carries only success
				// false.
				if (json.has("message")) {
					lstSearchedUnPlayTiles.setMessage(json.getString("message"));
				}

				Log.i("test", "fail");

			}
		} catch (JSONException e) {
			Log.i("test", "EXecption");
			e.printStackTrace();
		}
		return lstSearchedUnPlayTiles;
	}

}
