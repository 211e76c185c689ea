// Stand-in for Fabric: the crash-reporting service isn't reachable here, so starting its kits does nothing.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Starts nothing.
 */
public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
    }
}
