// Stand-in for the AppTracker ad SDK: the ad service isn't reachable here, so no ad is ever ready or shown.
package com.apptracker.android.track;

import android.content.Context;

import com.apptracker.android.listener.AppModuleListener;

/**
 * Every load or cache request tells the listener, if one is set, that it failed for lack of an ad.
 */
public final class AppTracker {

    public static final boolean ENABLE_AUTO_CACHE = true;
    private static AppModuleListener listener;

    private AppTracker() {
    }

    public static void setModuleListener(AppModuleListener moduleListener) {
        listener = moduleListener;
    }

    public static void startSession(Context context, String appKey, boolean autoCache) {
    }

    public static boolean isAdReady(String location) {
        return false;
    }

    public static void loadModule(Context context, String location) {
        noAd(location);
    }

    public static void loadModuleToCache(Context context, String location) {
        noAd(location);
    }

    public static void destroyModule() {
    }

    public static void pause(Context context) {
    }

    public static void closeSession(Context context, boolean closeAll) {
    }

    private static void noAd(String location) {
        if (listener != null) {
            listener.onModuleFailed(location, "no ad", false);
        }
    }
}
