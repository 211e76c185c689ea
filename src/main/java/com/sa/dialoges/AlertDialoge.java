package com.sa.dialoges;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.sa.wws.R;

/**
 * A dialog on layout alert_dialog: untitled, transparent and not cancelable, with a title, a
 * message, an OK button and an optional Cancel button. OK calls onOk and Cancel onCancelClick;
 * every button, the close image included, then dismisses.
 */
public abstract class AlertDialoge extends DialogFragment implements View.OnClickListener {

    /** Inflates alert_dialog with these texts; a null cancel hides the Cancel button. */
    protected View inflateAlert(LayoutInflater inflater, ViewGroup container, String title, String message, String ok, String cancel) {
        View view = inflater.inflate(R.layout.alert_dialog, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        ((TextView) view.findViewById(R.id.tvDialogTitle)).setText(title);
        ((TextView) view.findViewById(R.id.tvDialogMessage)).setText(message);
        Button btnOk = (Button) view.findViewById(R.id.btnOk);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnOk.setText(ok);
        if (cancel == null) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setText(cancel);
        }

        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        view.findViewById(R.id.img_close).setOnClickListener(this);
        return view;
    }

    protected void onOk() {
    }

    protected void onCancelClick() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnOk) {
            onOk();
        } else if (v.getId() == R.id.btnCancel) {
            onCancelClick();
        }
        dismiss();
    }
}
