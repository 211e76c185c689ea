/*
 * Parses a response carrying a "words" array into NewAmericanSlangWordsModel entries. The raw
 * response and the resulting list are both kept in fields, so getResponseString and the
 * no-argument getParsedEntity return the latest call's values.
 */
package com.sa.wws.parsers;

import com.sa.wws.base.BaseParser;
import com.sa.wws.model.NewAmericanSlangWordsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNewAmericanSlangWordParser extends
		BaseParser<List<NewAmericanSlangWordsModel>> {
	private List<NewAmericanSlangWordsModel> listNewWordsModels;
	private String responseString = "";

	public void setResponseString(String responseString) {
		this.responseString = responseString;
	}

	public String getResponseString() {
		return responseString;
	}

	@Override
	public List<NewAmericanSlangWordsModel> getParsedEntity() {
		return listNewWordsModels;
	}

	@SuppressWarnings("unused")
	@Override
	public List<NewAmericanSlangWordsModel> getParsedEntity(String response) {
		try {
			// Stored before parsing, so this field holds the response even when it is not valid
			// JSON.
			this.responseString = response;
			JSONObject json = new JSONObject(response);
			// Created before the success check, so an unsuccessful response returns an empty list
			// rather than null. Invalid JSON throws before this line, and the field then keeps the
			// previous call's list.
			listNewWordsModels = new ArrayList<NewAmericanSlangWordsModel>();
			if (json.getInt("success") == 1) {
				JSONArray wordsArray = json.getJSONArray("words");
				for (int i = 0; i < wordsArray.length(); i++) {
					NewAmericanSlangWordsModel wordsModel = new NewAmericanSlangWordsModel();
					JSONObject jsonObject = wordsArray.getJSONObject(i);
					wordsModel.setId(jsonObject.getLong("id"));
					wordsModel.setWord(jsonObject.getString("word"));
					// The definition is read from the key "defination", spelled as it stands.
					wordsModel.setDefinition(jsonObject.getString("defination"));
					wordsModel.setDateTime(jsonObject.getLong("date_time"));
					wordsModel.setDictionaryType(jsonObject.getInt("dic_type"));
					wordsModel.setIsDeleted(jsonObject.getInt("is_deleted"));
					wordsModel.setCategory(jsonObject.getString("category"));
					listNewWordsModels.add(wordsModel);
				}
			}

		} catch (JSONException e) {
			// Entries added before the failing element stay in the returned list.
			e.printStackTrace();
		}
		return listNewWordsModels;
	}
}
