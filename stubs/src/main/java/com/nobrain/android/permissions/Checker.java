// Replacement for the com.nobrain.android.permissions library's Checker (not served by Maven Central): checks permissions with ContextCompat.
package com.nobrain.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link #check()} calls the hasPermissions action with all permissions when every one is granted,
 * otherwise the noPermissions action with the missing ones.
 */
public class Checker {

    private final Context context;
    private String[] permissions = new String[0];
    private Action0 hasAction;
    private Action1 noAction;

    public interface Action0 {
        void call(String[] permissions);
    }

    public interface Action1 {
        void call(String[] permissions);
    }

    Checker(Context context) {
        this.context = context;
    }

    public Checker permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Checker hasPermissions(Action0 action) {
        hasAction = action;
        return this;
    }

    public Checker noPermissions(Action1 action) {
        noAction = action;
        return this;
    }

    public void check() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            hasAction.call(permissions);
        } else {
            noAction.call(missing.toArray(new String[0]));
        }
    }
}
