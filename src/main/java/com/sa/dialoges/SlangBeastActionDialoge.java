package com.sa.dialoges;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Announces a feat on the board (seven-letter move, beast mode, level reached, slang action):
 * title, message and one OK button.
 */
public class SlangBeastActionDialoge extends AlertDialoge {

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
        return inflateAlert(inflater, container, getArguments().getString("title", ""),
                getArguments().getString("message", ""), "OK", null);
    }
}
