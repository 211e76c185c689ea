// Stand-in for the Facebook SDK's Profile: Facebook's sign-in service can't be reached here, so there is never a current profile.
package com.facebook;

/**
 * No user is ever logged in, so no instance is ever made.
 */
public final class Profile {

    private Profile() {
    }

    public static Profile getCurrentProfile() {
        return null;
    }
}
