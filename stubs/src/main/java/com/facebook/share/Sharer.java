// Stand-in for the Facebook SDK's Sharer: Facebook's services can't be reached here, so nothing is ever shared and no result is made.
package com.facebook.share;

/**
 * Holds the result type of a share.
 */
public interface Sharer {

    /**
     * The result of a successful share; never made.
     */
    final class Result {

        private Result() {
        }

        public String getPostId() {
            return null;
        }
    }
}
