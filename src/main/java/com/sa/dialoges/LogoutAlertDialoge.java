package com.sa.dialoges;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Asks before logging out and reports the answer to the target fragment as
 * DialogOk("Logout") / DialogCancel("Logout"); the close image only dismisses.
 */
public class LogoutAlertDialoge extends AlertDialoge {

    /**
     * title would be the window title, which these untitled dialogs do not show.
     */
    public static LogoutAlertDialoge newInstance(String title) {
        return new LogoutAlertDialoge();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAlert(inflater, container, "Log Out", "Are you sure you want to log out?", "Log Out", "Cancel");
    }

    @Override
    protected void onOk() {
        ((CommanAlertDialog.CommanAlertDialogMethod) getTargetFragment()).DialogOk("Logout");
    }

    @Override
    protected void onCancelClick() {
        ((CommanAlertDialog.CommanAlertDialogMethod) getTargetFragment()).DialogCancel("Logout");
    }
}
