// Stand-in for the Facebook SDK's FacebookCallback: Facebook's services can't be reached here; the stand-ins report each outcome through it.
package com.facebook;

/**
 * The outcome of a login or share attempt.
 */
public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
