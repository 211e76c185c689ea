// Stand-in for the Facebook SDK's LoginManager: Facebook's sign-in service can't be reached here, so it signs in only the device's Facebook account, given by the system property facebook.account (id,first name,last name,e-mail), and refuses every login without it.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;

import java.util.Collection;

/**
 * A login attempt makes the account's token current, with the asked permissions, and reports it
 * as a success, on the main thread, to the callback registered for it (also when registered right
 * after the attempt starts); without the account it reports an authorization error. The report
 * uses up the callback, so a later attempt without a new registration reports to nobody.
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
        logIn(permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void logIn(Collection<String> permissions) {
        String account = System.getProperty("facebook.account");
        String id = account == null ? null : account.split(",")[0].trim();
        final AccessToken token = id == null ? null : new AccessToken("stand-in-token-" + id, id, permissions);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FacebookCallback<LoginResult> registered = callback;
                callback = null;
                if (token != null) {
                    AccessToken.setCurrentAccessToken(token);
                    if (registered != null) {
                        registered.onSuccess(new LoginResult(token));
                    }
                } else if (registered != null) {
                    registered.onError(new FacebookAuthorizationException("Facebook sign-in is not available"));
                }
            }
        });
    }
}
