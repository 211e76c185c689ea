/*
 * Parses a purchase response into a PurchaseItemModel. On success it records the coin balance
 * string and the message; otherwise it stores the message as error text. The result is kept in a
 * field for the no-argument getParsedEntity.
 */
package com.sa.wws.parsers;

import com.sa.wws.base.BaseParser;
import com.sa.wws.model.PurchaseItemModel;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseItemParser extends BaseParser<PurchaseItemModel> {
	private PurchaseItemModel purchaseItemModel;
	private String responseString = "";
	private String slangcoins;

	public void setResponseString(String responseString) {
		this.responseString = responseString;
	}

	public String getResponseString() {
		return responseString;
	}

	@Override
	public PurchaseItemModel getParsedEntity() {
		return purchaseItemModel;
	}

	@SuppressWarnings("unused")
	@Override
	public PurchaseItemModel getParsedEntity(String data) {

		try {
			String strJsonObject = null;
			JSONObject json = new JSONObject(data);
			// Only the integer 1 counts as success.
			boolean success = json.getInt("success") == 1 ? true : false;
			purchaseItemModel = new PurchaseItemModel();
			if (success) {
				purchaseItemModel.setSuccess(true);
				String slang_coins = json.getString("slang_coins");
				purchaseItemModel.setSlangCoins(slang_coins);
				strJsonObject = json.getString("message");
				purchaseItemModel.setMessage(strJsonObject);
			} else {
				// This path never calls setSuccess, so success keeps PurchaseItemModel's default.
				// "message" is required on both paths.
				strJsonObject = json.getString("message");
				purchaseItemModel.setErrorMessage(strJsonObject);
			}
		} catch (JSONException e) {

		}
		// JSONException is swallowed. If parsing failed before the model was created, the previous
		// call's model, or null, is returned; otherwise the partly filled one is returned.
		return purchaseItemModel;
	}
}
