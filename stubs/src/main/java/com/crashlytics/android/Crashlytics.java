// Stand-in for Crashlytics: the crash-reporting service isn't reachable here, so it reports nothing.
package com.crashlytics.android;

/**
 * The crash-reporting kit handed to {@link io.fabric.sdk.android.Fabric#with}; does nothing.
 */
public class Crashlytics {
}
