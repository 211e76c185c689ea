package com.sa.wws.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sa.wws.R;
import com.sa.wws.interfaces.DeleteConfirm;

/**
 * Asks before deleting the selected games; confirming passes ids unchanged to
 * listener.deleteSelectedData. Cancel and close only dismiss. dialogType names the action
 * ("delete" is the only one).
 */
public class DeleteMessageDialog extends DialogFragment implements View.OnClickListener {

    private DeleteConfirm listener;
    private String ids;
    private Button btnOk;

    public DeleteMessageDialog() {
    }

    public DeleteMessageDialog(String dialogType, DeleteConfirm listener, String ids) {
        this.listener = listener;
        this.ids = ids;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alert_dialog, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        ((TextView) view.findViewById(R.id.tvDialogTitle)).setText("Delete Games");
        ((TextView) view.findViewById(R.id.tvDialogMessage)).setText("Delete the selected games?");
        btnOk = (Button) view.findViewById(R.id.btnOk);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        ImageView btnClose = (ImageView) view.findViewById(R.id.img_close);
        btnOk.setText("Delete");
        btnCancel.setText("Cancel");

        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == btnOk) {
            listener.deleteSelectedData(ids);
        }
        dismiss();
    }
}
