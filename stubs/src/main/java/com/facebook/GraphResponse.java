// Stand-in for the Facebook SDK's GraphResponse: Facebook's Graph API can't be reached here, so every response carries an error.
package com.facebook;

/**
 * An error response; callers only print it.
 */
public class GraphResponse {

    private final String error;

    GraphResponse(String error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "{GraphResponse: error: " + error + "}";
    }
}
