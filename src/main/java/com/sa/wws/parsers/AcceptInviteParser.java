/*
 * Reads an accept-invite response and reports whether its success field equals 1.
 */
package com.sa.wws.parsers;

import com.sa.wws.base.BaseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class AcceptInviteParser extends BaseParser<Boolean>{
	private String responseString = "";
	Boolean isSuccess=false;
	
	public void setResponseString(String responseString) {
		this.responseString = responseString;
	}
	
	public String getResponseString() {
		return responseString;
	}
	
	@Override
	public Boolean getParsedEntity() {
		// Returns the last value set by the parse method, false before any parse.
		return isSuccess;
	}
	
	@Override
	public Boolean getParsedEntity(String response) {
		try {
			JSONObject json = new JSONObject(response);
			// getInt throws JSONException if success is missing or not numeric; that is caught and
			// printed, and the current value is returned.
			if(json.getInt("success") == 1)
				isSuccess=true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}


}
