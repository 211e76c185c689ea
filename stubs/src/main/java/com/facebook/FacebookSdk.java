// Stand-in for the Facebook SDK's FacebookSdk: Facebook's services can't be reached here; it only keeps the application context.
package com.facebook;

import android.content.Context;

/**
 * Holds the application context given at start-up.
 */
public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
