// Stand-in for the ad-request client's AdNetworkController (missing from the project): the callback AdNetworkBroadcastReceiver calls.
package com.tornelin;

/**
 * Told when the network connection changes.
 */
public interface AdNetworkController {

    void onConnectionChanged();
}
