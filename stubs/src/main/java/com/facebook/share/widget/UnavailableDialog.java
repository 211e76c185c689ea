// Stand-in base for the Facebook SDK's share dialogs: Facebook's services can't be reached here, so a dialog reports that nothing was shared.
package com.facebook.share.widget;

import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

/**
 * Showing content reports a cancel, on the main thread, to the registered callback.
 */
abstract class UnavailableDialog<CONTENT, RESULT> {

    private FacebookCallback<RESULT> callback;

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        this.callback = callback;
    }

    public void show(CONTENT content) {
        final FacebookCallback<RESULT> registered = callback;
        if (registered != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    registered.onCancel();
                }
            });
        }
    }
}
