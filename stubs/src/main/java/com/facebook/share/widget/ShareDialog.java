// Stand-in for the Facebook SDK's ShareDialog: Facebook's services can't be reached here, so it can't be shown and reports that nothing was shared.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

/**
 * A share dialog that is never available.
 */
public class ShareDialog extends UnavailableDialog<ShareContent, Sharer.Result> {

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return false;
    }
}
