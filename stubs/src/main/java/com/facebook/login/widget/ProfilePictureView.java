// Stand-in for the Facebook SDK's ProfilePictureView: Facebook's services can't be reached here, so it is a plain ImageView.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A plain image view; the code only uses its log tag.
 */
public class ProfilePictureView extends ImageView {

    public static final String TAG = "ProfilePictureView";

    public ProfilePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
