package com.sa.wws.utility;

import android.util.Log;

/**
 * Debug logging for the whole app; messages without a tag go under "WWS".
 */
public class LogUtils {

    private static final String TAG = "WWS";

    public static void trace(String message) {
        trace(TAG, message);
    }

    public static void trace(String tag, String message) {
        Log.d(tag, "" + message);
    }
}
