// Stand-in for the Facebook SDK's AccessToken: Facebook's sign-in service can't be reached here, so no user is ever logged in.
package com.facebook;

import java.util.Collections;
import java.util.Set;

/**
 * There is never a current token, so no instance is ever made.
 */
public final class AccessToken {

    private AccessToken() {
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public Set<String> getPermissions() {
        return Collections.emptySet();
    }

    public boolean isExpired() {
        return true;
    }
}
