/*
 * Callback contract for three login outcomes: success with a LoginResult, cancellation, or a
 * FacebookException.
 */
package com.sa.wws.facebook.base;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public interface IfaceBookLogin {
    void onSuccess(LoginResult loginResult);
    void onCancel();
    void onError(FacebookException e);
}
