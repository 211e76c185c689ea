// Stand-in for the Facebook SDK's GraphRequest: Facebook's Graph API can't be reached here, so a "me" request answers the profile of the device's Facebook account (setting facebook.account: id,first name,last name,e-mail) from this machine.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A "me" request whose callback gets, on the main thread, the token's account (id, name,
 * first_name, last_name, email), or no object and an error response when the token is not that
 * account's.
 */
public class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
    }

    public static void executeBatchAsync(GraphRequest... requests) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (final GraphRequest request : requests) {
            final JSONObject me = request.me();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    request.callback.onCompleted(me, new GraphResponse(me == null ? "Not signed in to Facebook" : null));
                }
            });
        }
    }

    private JSONObject me() {
        String account = System.getProperty("facebook.account");
        String[] fields = account == null ? new String[0] : account.split(",", -1);
        if (accessToken == null || fields.length < 4 || !fields[0].trim().equals(accessToken.getUserId())) {
            return null;
        }
        Map<String, String> me = new LinkedHashMap<String, String>();
        me.put("id", fields[0].trim());
        me.put("name", (fields[1].trim() + " " + fields[2].trim()).trim());
        me.put("first_name", fields[1].trim());
        me.put("last_name", fields[2].trim());
        me.put("email", fields[3].trim());
        return new JSONObject(me);
    }
}
