// Stand-in for the ad-request client's AdController (missing from the project): the ad service isn't part of this build; its hidden strings stay hidden.
package com.tornelin;

import org.json.JSONObject;

/**
 * Receives the results of an ad request and does nothing with them.
 */
public class AdController {

    /**
     * Decodes nothing: the argument comes back unchanged.
     */
    public static String decode(String s) {
        return s;
    }

    public void setResults(JSONObject results) {
    }

    public void adInitialized() {
    }

    public void reEngagementInitialized() {
    }
}
