package com.sa.wws.fragment.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sa.wws.R;
import com.sa.wws.base.BaseFragment;

/**
 * A page of the board's intro pager: one tutorial text. The page number and label that
 * newInstance is given are not shown.
 */
public abstract class IntroScreen extends BaseFragment {

    /** The tutorial text of this page. */
    protected abstract int getTextId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.intro_screen, container, false);
        ((TextView) view.findViewById(R.id.txtIntroText)).setText(getTextId());
        return view;
    }
}
