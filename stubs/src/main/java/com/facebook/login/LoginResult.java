// Stand-in for the Facebook SDK's LoginResult: Facebook's sign-in service can't be reached here, so no login ever succeeds and no result is made.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * The result of a successful login; never made.
 */
public final class LoginResult {

    private LoginResult() {
    }

    public AccessToken getAccessToken() {
        return null;
    }
}
