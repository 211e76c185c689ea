package com.sa.dialoges;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.sa.wws.R;
import com.sa.wws.helper.Addphoto_actionsheet_helper;

/**
 * Action sheet at the bottom of the screen for the profile picture: take a photo, pick one from
 * the gallery or (when asked for) remove it. Each choice goes to the callback, then the sheet closes.
 */
public class BottomSheetDialog extends DialogFragment implements View.OnClickListener {

    private Addphoto_actionsheet_helper callback;
    private boolean showRemove;

    public void setCallback(Addphoto_actionsheet_helper callback, boolean showRemove) {
        this.callback = callback;
        this.showRemove = showRemove;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_sheet, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        view.findViewById(R.id.btnTakePhoto).setOnClickListener(this);
        view.findViewById(R.id.btnChooseGallery).setOnClickListener(this);
        view.findViewById(R.id.btnRemovePhoto).setOnClickListener(this);
        view.findViewById(R.id.btnCancelSheet).setOnClickListener(this);
        view.findViewById(R.id.btnRemovePhoto).setVisibility(showRemove ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // a floating window is sized only once its content is set
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTakePhoto:
                callback.opencamera();
                break;
            case R.id.btnChooseGallery:
                callback.opengallery();
                break;
            case R.id.btnRemovePhoto:
                callback.removepic();
                break;
            default:
                break;
        }
        dismiss();
    }
}
