package com.sa.dialoges;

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

/**
 * Asks before logging out and reports the answer to the target fragment as
 * DialogOk("Logout") / DialogCancel("Logout"); the close image only dismisses.
 */
public class LogoutAlertDialoge extends DialogFragment implements View.OnClickListener {

    private Button btnOk, btnCancel;

    /**
     * title would be the window title, which these untitled dialogs do not show.
     */
    public static LogoutAlertDialoge newInstance(String title) {
        return new LogoutAlertDialoge();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alert_dialog, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        ((TextView) view.findViewById(R.id.tvDialogTitle)).setText("Log Out");
        ((TextView) view.findViewById(R.id.tvDialogMessage)).setText("Are you sure you want to log out?");
        btnOk = (Button) view.findViewById(R.id.btnOk);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        ImageView btnClose = (ImageView) view.findViewById(R.id.img_close);
        btnOk.setText("Log Out");
        btnCancel.setText("Cancel");

        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        CommanAlertDialog.CommanAlertDialogMethod listener = (CommanAlertDialog.CommanAlertDialogMethod) getTargetFragment();
        if (v == btnOk) {
            listener.DialogOk("Logout");
        } else if (v == btnCancel) {
            listener.DialogCancel("Logout");
        }
        dismiss();
    }
}
