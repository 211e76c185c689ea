// Stand-in for the Facebook SDK's SharePhotoContent: Facebook's services can't be reached here, so the photos are never sent and not kept.
package com.facebook.share.model;

import java.util.List;

/**
 * Photos to share.
 */
public final class SharePhotoContent extends ShareContent {

    private SharePhotoContent() {
    }

    public static class Builder {

        public Builder setPhotos(List<SharePhoto> photos) {
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent();
        }
    }
}
