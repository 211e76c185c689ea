/*
 * Builds a confirmation for unlocking a store feature with coins. Its title, message and id travel
 * in the fragment arguments, so they survive re-creation. Unlock passes that id back to the target
 * fragment, which can tell apart the offers it shows by it.
 */
package com.sa.dialoges;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Offers to unlock a store feature with coins; "Unlock" reports DialogOk(dialogId) to the target
 * fragment, Cancel and close only dismiss.
 */
public class StoreCoinBuyDialog extends AlertDialoge {

    public static StoreCoinBuyDialog newInstance(String dialogId, String title, String message) {
        StoreCoinBuyDialog frag = new StoreCoinBuyDialog();
        Bundle args = new Bundle();
        args.putString("DialogId", dialogId);
        args.putString("DialogTitle", title);
        args.putString("DialogMessage", message);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAlert(inflater, container, getArguments().getString("DialogTitle", ""),
                getArguments().getString("DialogMessage", ""), "Unlock", "Cancel");
    }

    /**
     * The target fragment must implement the nested interface, or the cast throws; a missing id is
     * reported as the empty string.
     */
    @Override
    protected void onOk() {
        ((CommanAlertDialogMethod) getTargetFragment()).DialogOk(getArguments().getString("DialogId", ""));
    }

    public interface CommanAlertDialogMethod {
        void DialogOk(String DialogId);
    }
}
