// Stand-in for the Facebook SDK's Sharer: Facebook's services can't be reached here, so nothing is ever posted; a share by the signed-in stand-in account reports this result.
package com.facebook.share;

import com.facebook.AccessToken;

/**
 * Holds the result type of a share.
 */
public interface Sharer {

    /**
     * The result of a share: a post id made from the signed-in account's id.
     */
    final class Result {

        private final String postId;

        private Result(String postId) {
            this.postId = postId;
        }

        /** The result of a share by the signed-in account (there must be one). */
        public static Result ofSignedInAccount() {
            return new Result(AccessToken.getCurrentAccessToken().getUserId() + "_" + System.currentTimeMillis());
        }

        public String getPostId() {
            return postId;
        }
    }
}
