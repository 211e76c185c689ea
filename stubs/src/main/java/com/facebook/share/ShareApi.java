// Stand-in for the Facebook SDK's ShareApi: Facebook's Graph API can't be reached here, so every share answers an error.
package com.facebook.share;

import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

/**
 * Reports an error to the callback, on the main thread.
 */
public final class ShareApi {

    private ShareApi() {
    }

    public static void share(ShareContent content, final FacebookCallback<Sharer.Result> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new FacebookException("Facebook can't be reached"));
            }
        });
    }
}
