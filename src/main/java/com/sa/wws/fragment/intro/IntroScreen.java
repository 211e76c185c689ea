package com.sa.wws.fragment.intro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sa.wws.R;
import com.sa.wws.base.BaseFragment;
import com.sa.wws.interfaces.OnFragmentInteractionListener;

/**
 * A page of the board's intro pager: one tutorial text. The host activity must implement
 * OnFragmentInteractionListener.
 */
public abstract class IntroScreen extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private OnFragmentInteractionListener mListener;

    /** The tutorial text of this page. */
    protected abstract int getTextId();

    /**
     * @param param1 the page index as text
     * @param param2 the page label
     */
    static <T extends IntroScreen> T withArguments(T fragment, String param1, String param2) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.intro_screen, container, false);
        ((TextView) view.findViewById(R.id.txtIntroText)).setText(getTextId());
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
