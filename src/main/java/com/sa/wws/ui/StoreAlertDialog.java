/*
 * Shows a message in a dialog with no title and a transparent window background. The user can
 * close it only through its button or its close image. The message comes from the constructor and
 * is kept in saved state under "strmsg", so a recreated fragment shows the same text.
 */
package com.sa.wws.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class StoreAlertDialog extends DialogFragment {

    String strmsg;

    /**
     * The framework recreates fragments through this constructor; strmsg is then restored
     * from the saved state in onCreate.
     */
    public StoreAlertDialog() {
    }

    /**
     * The message lives only in this field, so onSaveInstanceState is what carries it across
     * recreation.
     */
    public StoreAlertDialog(String msg) {

        strmsg = msg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check is needed because a first creation has no saved state, and the field then
        // keeps the constructor value.
        if (savedInstanceState != null && savedInstanceState.containsKey("strmsg")) {
            strmsg = savedInstanceState.getString("strmsg");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("strmsg", strmsg);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requesting the feature here works because the dialog's content is set after
        // onCreateDialog returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches no longer close the dialog.
        setCancelable(false);
        // Colour 0 is fully transparent, so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_storealert, container, false);
        TextView txtHelp = (TextView) rootView.findViewById(R.id.txtvwmsg);
        ImageView imgvwclose = (ImageView) rootView.findViewById(R.id.imgvwclose);
        txtHelp.setText(strmsg);
        Button btndismiss = (Button) rootView.findViewById(R.id.btndismiss);

        // Both controls only dismiss; no result is reported.
        btndismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imgvwclose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return rootView;
    }
}
