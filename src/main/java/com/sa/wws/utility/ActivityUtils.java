package com.sa.wws.utility;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.sa.wws.R;

/**
 * Screen facts used to size store and setting items.
 */
public class ActivityUtils {

    public static int getDeviceWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * True on sw600dp screens (resource bool isTablet).
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }
}
