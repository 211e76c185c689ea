// Stand-in for the Facebook SDK's ProfilePictureView: Facebook's services can't be reached here, and the code uses only its log tag.
package com.facebook.login.widget;

/**
 * Holds the log tag; the view itself is never shown.
 */
public class ProfilePictureView {

    public static final String TAG = "ProfilePictureView";
}
