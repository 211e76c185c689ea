/*
 * Turns an add-chat response into a ChatModel holding a success flag and, on success, the new chat
 * id.
 */
package com.sa.wws.parsers;

import com.sa.wws.base.BaseParser;
import com.sa.wws.model.ChatModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AddChatParser extends BaseParser<ChatModel> {
	private String responseString = "";
	private ChatModel chatModel;

	public void setResponseString(String responseString) {
		this.responseString = responseString;
	}

	public String getResponseString() {
		return responseString;
	}

	@Override
	public ChatModel getParsedEntity() {
		return chatModel;
	}

	@Override
	public ChatModel getParsedEntity(String response) {
		try {
			// Created before parsing, so even when the text is malformed a non-null model with
			// default fields is returned.
			chatModel = new ChatModel();
			JSONObject json = new JSONObject(response);
			// getInt throws if success is missing or not numeric, leaving the new model with its
			// defaults.
			if(json.getInt("success")==1){
				chatModel.setSuccess(true);
				// Read only when success is 1; if chat_id is missing the exception comes after
				// setSuccess(true), so the result reads as successful with a default chat id.
				chatModel.setChatId(json.getLong("chat_id"));
			}
			else{
				chatModel.setSuccess(false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return chatModel;
	}
}
