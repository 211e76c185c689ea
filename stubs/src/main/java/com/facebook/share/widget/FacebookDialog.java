// Stand-in base for the Facebook SDK's share dialogs: Facebook's services can't be reached here, so nothing is posted; while the stand-in account is signed in a dialog reports that it was sent, otherwise that nothing was.
package com.facebook.share.widget;

import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

/**
 * Showing content reports, on the main thread, to the registered callback: a success while an
 * account is signed in, a cancel otherwise.
 */
abstract class FacebookDialog<CONTENT, RESULT> {

    private FacebookCallback<RESULT> callback;

    static boolean signedIn() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    /** The result of content sent by the signed-in account. */
    abstract RESULT sent();

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        this.callback = callback;
    }

    public void show(CONTENT content) {
        final FacebookCallback<RESULT> registered = callback;
        if (registered != null) {
            final RESULT result = signedIn() ? sent() : null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (result != null) {
                        registered.onSuccess(result);
                    } else {
                        registered.onCancel();
                    }
                }
            });
        }
    }
}
