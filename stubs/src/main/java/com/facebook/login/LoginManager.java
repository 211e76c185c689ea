// Stand-in for the Facebook SDK's LoginManager: Facebook's sign-in service can't be reached here, so every login attempt fails.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;

import java.util.Collection;

/**
 * A login attempt reports an authorization error, on the main thread, to the callback registered
 * for it (also when registered right after the attempt starts). The report uses up the callback,
 * so a later attempt without a new registration reports to nobody.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        failLogin();
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        failLogin();
    }

    public void logOut() {
    }

    private void failLogin() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FacebookCallback<LoginResult> registered = callback;
                callback = null;
                if (registered != null) {
                    registered.onError(new FacebookAuthorizationException("Facebook sign-in is not available"));
                }
            }
        });
    }
}
