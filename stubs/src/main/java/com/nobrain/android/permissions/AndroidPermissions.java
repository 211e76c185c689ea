// Replacement for the com.nobrain.android.permissions library (not served by Maven Central): entry point of the permission check and result helpers.
package com.nobrain.android.permissions;

import android.app.Activity;

/**
 * {@link #check} runs a callback for granted or missing permissions; {@link #result} sorts a
 * permission request's outcome into callbacks by request code.
 */
public final class AndroidPermissions {

    private AndroidPermissions() {
    }

    public static Checker check(Activity activity) {
        return new Checker(activity);
    }

    public static Result result(Activity activity) {
        return new Result(activity);
    }
}
