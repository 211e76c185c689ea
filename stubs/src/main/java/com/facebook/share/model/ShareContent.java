// Stand-in for the Facebook SDK's ShareContent: Facebook's services can't be reached here; the common type of what the code shares.
package com.facebook.share.model;

/**
 * Content the code hands to a share dialog or the share API; never sent anywhere.
 */
public abstract class ShareContent {
}
