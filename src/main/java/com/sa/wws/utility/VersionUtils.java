package com.sa.wws.utility;

import android.os.Build;

/**
 * Platform version checks for ApiCompat.
 */
public class VersionUtils {

    /**
     * Guards Resources.getDrawable(int, Theme), which needs API 21, so it checks Lollipop despite
     * its name.
     */
    public static boolean isFroyo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
