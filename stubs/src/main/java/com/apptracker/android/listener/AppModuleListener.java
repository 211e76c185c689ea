// Stand-in for the AppTracker ad SDK's AppModuleListener: the ad service isn't reachable here; the stand-in only ever reports that no ad loaded.
package com.apptracker.android.listener;

/**
 * Events of an ad module at a location.
 */
public interface AppModuleListener {

    void onModuleCached(String location);

    void onModuleClicked(String location);

    void onModuleClosed(String location);

    void onModuleFailed(String location, String error, boolean isException);

    void onModuleLoaded(String location);

    void onMediaFinished(boolean watchComplete);
}
