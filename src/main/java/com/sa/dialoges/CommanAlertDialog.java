/*
 * Shows a reusable modal alert built from six string arguments and reports the user's Ok or Cancel
 * choice back to the host activity. newInstance packs the strings into the fragment arguments,
 * onCreate reads them back with empty-string defaults, and onCreateView inflates the layout, fills
 * the title, message and button labels and hides views that are not needed. The activity saved in
 * onAttach is cast to the nested callback interface. onClick passes the dialog id to that
 * interface before dismissing, so one activity can tell several dialogs apart by id.
 */
package com.sa.dialoges;

import android.app.Activity;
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

public class CommanAlertDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set only in onCreateView and only when the id is not "network"; onClick calls it under the
     * same test, so it is never used while unset.
     */
    CommanAlertDialogMethod commanAlertDialogMethod;
    private Activity activity;

    private String DialogId, DialogMessage, DialogTitle, NumberOfButton, OkButtonTitle, CancelButtonTitle;
    private TextView tvTitle, tvMessage;
    private Button btnOk, btnCancel;
    private ImageView btnClose;

    /**
     * Values go into the arguments Bundle rather than fields so they survive the system recreating
     * the fragment; pass "1" as NumberOfButton for a single Ok button.
     */
    public static CommanAlertDialog newInstance(String DialogId, String DialogTitle, String DialogMessage, String NumberOfButton, String OkButtonTitle, String CancelButtonTitle) {
        CommanAlertDialog frag = new CommanAlertDialog();
        Bundle args = new Bundle();
        args.putString("DialogId", DialogId);
        args.putString("DialogMessage", DialogMessage);
        args.putString("DialogTitle", DialogTitle);
        args.putString("NumberOfButton", NumberOfButton);
        args.putString("OkButtonTitle", OkButtonTitle);
        args.putString("CancelButtonTitle", CancelButtonTitle);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Absent or null values become empty strings, so the equals checks in onCreateView and
        // onClick are never called on null.
        DialogId = getArguments().getString("DialogId", "");
        DialogMessage = getArguments().getString("DialogMessage", "");
        DialogTitle = getArguments().getString("DialogTitle", "");
        NumberOfButton = getArguments().getString("NumberOfButton", "");
        OkButtonTitle = getArguments().getString("OkButtonTitle", "");
        CancelButtonTitle = getArguments().getString("CancelButtonTitle", "");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.alert_dialog, null);

        // "network" dialogs report nothing back to the host activity
        if (!DialogId.equals("network"))
            commanAlertDialogMethod = (CommanAlertDialogMethod) activity;

        // The no-title request has to be made before the dialog's content is shown; the
        // transparent background leaves only the inflated layout drawn.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches and the back key are both ignored, so the dialog closes only through its
        // buttons or close icon.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        tvTitle = (TextView) view.findViewById(R.id.tvDialogTitle);
        tvMessage = (TextView) view.findViewById(R.id.tvDialogMessage);
        btnOk = (Button) view.findViewById(R.id.btnOk);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnClose = (ImageView) view.findViewById(R.id.img_close);

        btnCancel.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        btnOk.setText(OkButtonTitle);
        btnCancel.setText(CancelButtonTitle);
        tvTitle.setText(DialogTitle);
        tvMessage.setText(DialogMessage);


        // INVISIBLE rather than GONE keeps the message's space in the layout, so an empty message
        // leaves a gap instead of shrinking the dialog.
        if (DialogMessage.equals("")) {
            tvMessage.setVisibility(View.INVISIBLE);
        }

        // Any other value, including the empty default, keeps both buttons visible.
        if (NumberOfButton.equals("1")) {
            btnCancel.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the fields found in onCreateView; the close icon
        // dismisses without any callback, so the host hears neither Ok nor Cancel.
        if (v == btnOk) {
            if (!DialogId.equals("network"))
                commanAlertDialogMethod.DialogOk(DialogId);

            dismiss();
        } else if (v == btnCancel) {
            if (!DialogId.equals("network"))
                commanAlertDialogMethod.DialogCancel(DialogId);
            dismiss();
        } else if (v == btnClose) {
            dismiss();
        }
    }


    /**
     * Both callbacks receive the id that was given to newInstance, which lets one activity route
     * the results of several dialogs.
     */
    public interface CommanAlertDialogMethod {
        void DialogOk(String DialogId);

        void DialogCancel(String DialogId);
    }
}
