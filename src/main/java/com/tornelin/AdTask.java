/*
 * Runs one ad request off the main thread. doInBackground checks for an active network, builds an
 * AdRequest from the zone, type, subId and tokens, and stores its JSON result. onPostExecute then
 * passes the result to the controller and signals it according to the type. setSubId and setTokens
 * must be called before execute, because the background step reads them.
 */
package com.tornelin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class AdTask extends AsyncTask<String, Void, String> {
	
	private List<NameValuePair> tokens;
	private AdController controller;
	private Context context;
    private String subId;
    private String type;
    private String zoneId;
    /**
     * Written on the background thread and read in onPostExecute; it stays null when there is no
     * active network, and setResults then receives null.
     */
    private JSONObject results;

	public AdTask(AdController controller,Context context, String zoneId, String type) {

        this.context = context;
		this.controller = controller;
        this.zoneId = zoneId;
        this.type = type;

        AdLog.d("", AdEncryption.decode("")+type);
	}
	
	
	@Override
	protected String doInBackground(String... params) {
		
		ConnectivityManager connectivityManager = 
			    (ConnectivityManager) context.getSystemService(AdEncryption.decode(""));

		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		
		if(activeNetInfo != null) {
			
			AdRequest request = new AdRequest(context,zoneId,type);
			request.setSubId(subId);
			request.setTokens(tokens);
			results = request.makeLBRequest();
		}
		// The return value is unused; the result travels through the results field.
		return null;
	}

	
	@Override
	protected void onPostExecute(String result) {
		if(controller != null) {
			controller.setResults(results);
			// Four decoded type names count as ad initialization and two others as re-engagement;
			// any other type only stores the results.
			if(type.equals(AdController.decode("")) || type.equals(AdEncryption.decode("")) || type.equals(AdController.decode("")) || type.equals(AdEncryption.decode(""))) {
				controller.adInitialized();
			}
			else if(type.equals(AdController.decode("")) || type.equals(AdEncryption.decode(""))) {
				controller.reEngagementInitialized();
			}
		}
	}

	@Override
     protected void onCancelled() {
			AdLog.d("", AdController.decode(""));
			super.onCancelled();
	}

	@Override
	 protected void onPreExecute() {
			super.onPreExecute();
	}

	public void setSubId(String subId) {
		this.subId = subId;
	}

	public void setTokens(List<NameValuePair> tokens) {
		this.tokens = tokens;
	}
}
