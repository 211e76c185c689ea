// Stand-in for the Facebook SDK's AppInviteContent: Facebook's services can't be reached here, so the invite is never sent and its parts are not kept.
package com.facebook.share.model;

/**
 * An app invite.
 */
public final class AppInviteContent {

    private AppInviteContent() {
    }

    public static class Builder {

        public Builder setApplinkUrl(String applinkUrl) {
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent();
        }
    }
}
