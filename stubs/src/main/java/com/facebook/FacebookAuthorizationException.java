// Stand-in for the Facebook SDK's FacebookAuthorizationException: Facebook's sign-in service can't be reached here, so a login attempt without the device's Facebook account fails with it.
package com.facebook;

/**
 * The error a login attempt reports.
 */
public class FacebookAuthorizationException extends FacebookException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
