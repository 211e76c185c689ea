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
 * Announces a feat on the board (seven-letter move, beast mode, level reached, slang action):
 * title, message and one OK button.
 */
public class SlangBeastActionDialoge extends DialogFragment implements View.OnClickListener {

    public static SlangBeastActionDialoge newInstance(String message, String title) {
        SlangBeastActionDialoge frag = new SlangBeastActionDialoge();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alert_dialog, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        ((TextView) view.findViewById(R.id.tvDialogTitle)).setText(getArguments().getString("title", ""));
        ((TextView) view.findViewById(R.id.tvDialogMessage)).setText(getArguments().getString("message", ""));
        Button btnOk = (Button) view.findViewById(R.id.btnOk);
        ImageView btnClose = (ImageView) view.findViewById(R.id.img_close);
        view.findViewById(R.id.btnCancel).setVisibility(View.GONE);
        btnOk.setText("OK");

        btnOk.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
