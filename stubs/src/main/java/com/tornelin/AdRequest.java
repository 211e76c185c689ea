// Stand-in for the ad-request client's AdRequest (missing from the project): the ad service isn't part of this build, so no request is made.
package com.tornelin;

import android.content.Context;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.util.List;

/**
 * Makes no network call; the answer is always empty.
 */
public class AdRequest {

    public AdRequest(Context context, String zoneId, String type) {
    }

    public void setSubId(String subId) {
    }

    public void setTokens(List<NameValuePair> tokens) {
    }

    public JSONObject makeLBRequest() {
        return new JSONObject();
    }
}
