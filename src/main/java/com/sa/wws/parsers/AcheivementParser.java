/*
 * Maps an achievement response into a GetAchievmentModel with Gson and keeps that model so the
 * no-argument getParsedEntity can return it again.
 */
package com.sa.wws.parsers;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sa.wws.base.BaseParser;
import com.sa.wws.model.GetAchievmentModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AcheivementParser extends BaseParser<GetAchievmentModel>{
	
	private String responseString = "";
	private GetAchievmentModel gameModel;
	private Context mContext;

	
	public void setResponseString(String responseString) {
		this.responseString = responseString;
	}
	
	public String getResponseString() {
		return responseString;
	}
	
	@Override
	public GetAchievmentModel getParsedEntity() {
		// Null until a parse has succeeded.
		return gameModel;
	}
	
	@Override
	public GetAchievmentModel getParsedEntity(String response) {
		try {
			// Parsing into a JSONObject first means malformed text fails here with a
			// JSONException, which is caught; the object is then written back to a string for
			// Gson.
			JSONObject json = new JSONObject(response);
			GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			// Gson maps JSON keys to same-named fields, and keys with no matching field are
			// ignored; Gson's mapping errors are unchecked and are not caught here.
			gameModel = gson.fromJson(json.toString(), GetAchievmentModel.class);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gameModel;
	}
}
