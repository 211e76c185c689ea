// Stand-in for the Facebook SDK's FacebookException: Facebook's services can't be reached here; this is the error the stand-ins report.
package com.facebook;

/**
 * An error reported to a {@link FacebookCallback}.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
