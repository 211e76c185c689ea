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
 * Offers to unlock a store feature with coins; "Unlock" reports DialogOk(dialogId) to the target
 * fragment, Cancel and close only dismiss.
 */
public class StoreCoinBuyDialog extends DialogFragment implements View.OnClickListener {

    private String dialogId;
    private Button btnOk;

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
        View view = inflater.inflate(R.layout.alert_dialog, container, false);
        dialogId = getArguments().getString("DialogId", "");

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        ((TextView) view.findViewById(R.id.tvDialogTitle)).setText(getArguments().getString("DialogTitle", ""));
        ((TextView) view.findViewById(R.id.tvDialogMessage)).setText(getArguments().getString("DialogMessage", ""));
        btnOk = (Button) view.findViewById(R.id.btnOk);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        ImageView btnClose = (ImageView) view.findViewById(R.id.img_close);
        btnOk.setText("Unlock");
        btnCancel.setText("Cancel");

        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == btnOk) {
            ((CommanAlertDialogMethod) getTargetFragment()).DialogOk(dialogId);
        }
        dismiss();
    }

    public interface CommanAlertDialogMethod {
        void DialogOk(String DialogId);
    }
}
