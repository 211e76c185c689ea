// Stand-in for the Facebook SDK's AppInviteDialog: Facebook's services can't be reached here, so it can't be shown and reports that nothing was sent.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.share.model.AppInviteContent;

/**
 * An invite dialog that is never available.
 */
public class AppInviteDialog extends UnavailableDialog<AppInviteContent, AppInviteDialog.Result> {

    public AppInviteDialog(Activity activity) {
    }

    public static boolean canShow() {
        return false;
    }

    public static void show(Activity activity, AppInviteContent content) {
    }

    /**
     * The result of a sent invite; never made.
     */
    public static final class Result {

        private Result() {
        }

        public Bundle getData() {
            return null;
        }
    }
}
