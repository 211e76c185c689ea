// Stand-in for the Facebook SDK's SharePhoto: Facebook's services can't be reached here, so the photo is never sent and its bitmap is not kept.
package com.facebook.share.model;

import android.graphics.Bitmap;

/**
 * A photo to share.
 */
public final class SharePhoto {

    private SharePhoto() {
    }

    public static class Builder {

        public Builder setBitmap(Bitmap bitmap) {
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto();
        }
    }
}
