// Replacement for the com.nobrain.android.permissions library's Result (not served by Maven Central): dispatches onRequestPermissionsResult by request code.
package com.nobrain.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * For a request code added here, {@link #result} calls the granted action when every permission
 * added for that code is granted, otherwise the denied action; other codes are ignored. A
 * permission missing from the result keeps its current state.
 */
public class Result {

    private final Context context;
    private final Map<Integer, String[]> permissions = new HashMap<>();
    private final Map<Integer, Action0> grantedActions = new HashMap<>();
    private final Map<Integer, Action1> deniedActions = new HashMap<>();

    public interface Action0 {
        void call();
    }

    public interface Action1 {
        void call(String[] hasPermissions, String[] noPermissions);
    }

    Result(Context context) {
        this.context = context;
    }

    public Result addPermissions(int requestCode, String... permissions) {
        this.permissions.put(requestCode, permissions);
        return this;
    }

    public Result putActions(int requestCode, Action0 granted, Action1 denied) {
        grantedActions.put(requestCode, granted);
        deniedActions.put(requestCode, denied);
        return this;
    }

    public void result(int requestCode, String[] permissions, int[] grantResults) {
        String[] wanted = this.permissions.get(requestCode);
        if (wanted == null) {
            return;
        }
        List<String> asked = Arrays.asList(permissions);
        List<String> has = new ArrayList<>();
        List<String> no = new ArrayList<>();
        for (String permission : wanted) {
            int i = asked.indexOf(permission);
            int state = i >= 0 && i < grantResults.length ? grantResults[i]
                    : ContextCompat.checkSelfPermission(context, permission);
            (state == PackageManager.PERMISSION_GRANTED ? has : no).add(permission);
        }
        if (no.isEmpty()) {
            grantedActions.get(requestCode).call();
        } else {
            deniedActions.get(requestCode).call(has.toArray(new String[0]), no.toArray(new String[0]));
        }
    }
}
