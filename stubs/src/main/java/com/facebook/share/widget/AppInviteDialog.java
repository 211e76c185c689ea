// Stand-in for the Facebook SDK's AppInviteDialog: Facebook's services can't be reached here, so no invite is sent anywhere; it can be shown while the stand-in account is signed in.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.share.model.AppInviteContent;

/**
 * An invite dialog, available while an account is signed in.
 */
public class AppInviteDialog extends FacebookDialog<AppInviteContent, AppInviteDialog.Result> {

    public AppInviteDialog(Activity activity) {
    }

    public static boolean canShow() {
        return signedIn();
    }

    /**
     * Shown without a callback: nothing reports its outcome.
     */
    public static void show(Activity activity, AppInviteContent content) {
    }

    @Override
    Result sent() {
        return new Result(new Bundle());
    }

    /**
     * The result of a sent invite.
     */
    public static final class Result {

        private final Bundle data;

        private Result(Bundle data) {
            this.data = data;
        }

        public Bundle getData() {
            return data;
        }
    }
}
