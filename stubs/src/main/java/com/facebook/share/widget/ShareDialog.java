// Stand-in for the Facebook SDK's ShareDialog: Facebook's services can't be reached here, so nothing is posted; it can be shown while the stand-in account is signed in.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

/**
 * A share dialog, available while an account is signed in.
 */
public class ShareDialog extends FacebookDialog<ShareContent, Sharer.Result> {

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return signedIn();
    }

    @Override
    Sharer.Result sent() {
        return Sharer.Result.ofSignedInAccount();
    }
}
