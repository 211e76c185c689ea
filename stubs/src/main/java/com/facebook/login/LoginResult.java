// Stand-in for the Facebook SDK's LoginResult: Facebook's sign-in service can't be reached here; the stand-in LoginManager reports the device's Facebook account with it.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * The result of a successful login: the new token.
 */
public final class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
