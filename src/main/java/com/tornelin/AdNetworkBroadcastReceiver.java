/*
 * Passes one broadcast action, matched against a decoded name, to the controller's
 * onConnectionChanged; other actions are ignored.
 */
package com.tornelin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdNetworkBroadcastReceiver extends BroadcastReceiver {



    private AdNetworkController controller;

    /**
     * The controller is kept for the receiver's lifetime.
     */
    public AdNetworkBroadcastReceiver(AdNetworkController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(AdController.decode(""))) {
            controller.onConnectionChanged();
        }
    }
}
