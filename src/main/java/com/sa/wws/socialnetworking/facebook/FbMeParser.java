/*
 * Builds a UserModel from a Facebook profile JSON object. Each field is read in its own try block,
 * so a missing or mistyped field is logged and skipped while the rest are still filled.
 */
package com.sa.wws.socialnetworking.facebook;

import android.util.Log;

import com.sa.wws.model.UserModel;

import org.json.JSONException;
import org.json.JSONObject;

public class FbMeParser {
	private static FbMeParser ourInstance = new FbMeParser();

	public static FbMeParser getInstance() {
		return ourInstance;
	}

	private FbMeParser() {
	}

	/**
	 * jObj must not be null, since the log call uses it before any try block.
	 */
	public UserModel getFacebookModel(JSONObject jObj) {
		Log.i("test", "jObj getFacebookModel" + jObj.toString());
		UserModel model = new UserModel();
		// picture
		JSONObject jPicutre = null;
		try {
			jPicutre = jObj.getJSONObject("picture");
		} catch (Exception e) {
			Log.e("test", "Execption " + e);
		}
		// picture data
		JSONObject jData = null;
		try {
			jData = jPicutre.getJSONObject("data");
		} catch (Exception e) {
			Log.e("test", "Execption " + e);
		}

		// is_silhouette
		try {
			boolean issilhoute = jData.getBoolean("is_silhouette");
			model.setIs_silhouette(issilhoute);
		} catch (Exception e) {
			Log.e("test", "Execption " + e);
		}
		// email
		try {
			String email = jObj.getString("email");
			model.setEmail(email);
		} catch (JSONException e) {
			Log.e("test", "Execption " + e);
		}
		// id
		try {
			long id = jObj.getLong("id");
			model.setFbId(id);
		} catch (JSONException e) {
			Log.e("test", "Execption " + e);
		}
		// profilePicUrl
		try {
			// The url value is read only to check that it exists. The stored picture address is a
			// fixed large-picture URL built from the id, so this step must stay after the id is
			// parsed.
			jData.getString("url");

			model.setProfilePic("http://graph.facebook.com/" + model.getFbId() + "/picture?type=large");

		} catch (Exception e) {
			Log.e("test", "Execption " + e);
		}
		// name
		try {
			String name = jObj.getString("name");
			model.setDisplayName(name);
		} catch (JSONException e) {
			Log.e("test", "Execption " + e);
		}
		// first_name
		try {
			String firstname = jObj.getString("first_name");
			model.setFirstName(firstname);
		} catch (JSONException e) {
			Log.e("test", "Execption " + e);
		}
		// last_name
		try {
			String lastname = jObj.getString("last_name");
			model.setLastName(lastname);
		} catch (JSONException e) {
			Log.e("test", "Execption " + e);
		}
		// locale
		try {
			String locale = jObj.getString("locale");
			model.setLocale(locale);
		} catch (JSONException e) {
			Log.e("test", "Execption " + e);
		}
		// link
		try {
			String link = jObj.getString("link");
			model.setLink(link);
		} catch (JSONException e) {
			Log.e("test", "Execption " + e);
		}

		// updated_time
		try {
			String updated_time = jObj.getString("updated_time");
			model.setUpdated_time(updated_time);
		} catch (JSONException e) {
			Log.e("test", "Execption " + e);
		}

		return model;

	}
}
