// Stand-in for the Facebook SDK's ShareApi: Facebook's Graph API can't be reached here, so nothing is posted; a share while the stand-in account is signed in reports success, any other an error.
package com.facebook.share;

import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

/**
 * Reports the share to the callback, on the main thread.
 */
public final class ShareApi {

    private ShareApi() {
    }

    public static void share(ShareContent content, final FacebookCallback<Sharer.Result> callback) {
        final Sharer.Result result = AccessToken.getCurrentAccessToken() == null ? null : Sharer.Result.ofSignedInAccount();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(new FacebookException("Not signed in to Facebook"));
                }
            }
        });
    }
}
