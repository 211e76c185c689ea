// Stand-in for the Facebook SDK's CallbackManager: Facebook's sign-in service can't be reached here, so no Facebook screen ever returns a result to forward.
package com.facebook;

import android.content.Intent;

/**
 * Callers forward their activity results here; none of them comes from Facebook, so all are ignored.
 */
public class CallbackManager {

    private CallbackManager() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
