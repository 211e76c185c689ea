package com.sa.wws.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sa.dialoges.AlertDialoge;
import com.sa.wws.interfaces.DeleteConfirm;

/**
 * Asks before deleting the selected games; confirming passes ids unchanged to
 * listener.deleteSelectedData. Cancel and close only dismiss. dialogType names the action
 * ("delete" is the only one).
 */
public class DeleteMessageDialog extends AlertDialoge {

    private DeleteConfirm listener;
    private String ids;

    public DeleteMessageDialog() {
    }

    public DeleteMessageDialog(String dialogType, DeleteConfirm listener, String ids) {
        this.listener = listener;
        this.ids = ids;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAlert(inflater, container, "Delete Games", "Delete the selected games?", "Delete", "Cancel");
    }

    @Override
    protected void onOk() {
        if (listener != null) {
            listener.deleteSelectedData(ids);
        }
    }
}
