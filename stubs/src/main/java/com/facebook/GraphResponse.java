// Stand-in for the Facebook SDK's GraphResponse: Facebook's Graph API can't be reached here; the stand-in GraphRequest answers with it.
package com.facebook;

/**
 * A response, with an error when the request got no object; callers only print it.
 */
public class GraphResponse {

    private final String error;

    GraphResponse(String error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return error == null ? "{GraphResponse: ok}" : "{GraphResponse: error: " + error + "}";
    }
}
