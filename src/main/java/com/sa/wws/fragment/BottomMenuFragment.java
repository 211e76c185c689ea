/*
 * Bottom-sheet menu with five game actions (suggestion, swap tiles, pass turn, give up, back to
 * game) that forwards each tap to a listener the host sets through setOnItemClickListener.
 * Creating the fragment plays the overlay enter sound, and once the view exists the layout rows
 * are bound to onClick. onClick maps the tapped row's id to one listener method. Only the
 * back-to-game row also plays the overlay exit sound. While no listener is set, taps do nothing
 * apart from that sound.
 */
package com.sa.wws.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flipboard.bottomsheet.commons.BottomSheetFragment;
import com.sa.wws.R;
import com.sa.wws.mediacontrol.SoundUtility;

public class BottomMenuFragment extends BottomSheetFragment implements View.OnClickListener
{
    private ImageView img_swaptiles, img_n_w_pass_turn_icon,img_n_w_give_up_icon;
    private RelativeLayout rel_swaptiles, rel_passturn, rel_giveup, rel_suggestion,rel_backtogam;
    /**
     * Stays null until setOnItemClickListener runs; every click branch checks it before calling.
     */
    private BottomSheetOnItemClickListener clickListener;
    SoundUtility soundUtility;

    /**
     * Implemented by the host, with one method for each clickable row in the menu layout.
     */
    public interface BottomSheetOnItemClickListener {
        void onItemClickSuggestion();

        void onItemClickSwaptiles();

        void onItemClickPassturn();

        void onItemClickGiveup();

        void onItemClickBacktogam();
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Kept in a field so the same instance can play the exit sound later in onClick.
        soundUtility = new SoundUtility();
        soundUtility.soundOverlayCommon(getActivity(), "overlaySoundEnter");
    }
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frg_bottom_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        rel_swaptiles = (RelativeLayout) view.findViewById(R.id.rel_swaptiles);
        rel_passturn = (RelativeLayout) view.findViewById(R.id.rel_passturn);
        rel_giveup = (RelativeLayout) view.findViewById(R.id.rel_giveup);
        rel_suggestion = (RelativeLayout) view.findViewById(R.id.rel_suggestion);
        img_swaptiles = (ImageView) view.findViewById(R.id.img_swaptiles);
        img_n_w_pass_turn_icon = (ImageView) view.findViewById(R.id.img_n_w_pass_turn_icon);
        img_n_w_give_up_icon = (ImageView)view.findViewById(R.id.img_n_w_give_up_icon);
        rel_backtogam = (RelativeLayout)view.findViewById(R.id.rel_backtogam);
        // Each row uses this fragment as its click listener, so onClick must handle every id
        // registered here.
        rel_backtogam.setOnClickListener(this);
        rel_giveup.setOnClickListener(this);
        rel_swaptiles.setOnClickListener(this);
        rel_passturn.setOnClickListener(this);
        rel_suggestion.setOnClickListener(this);
        // getArguments() must return a Bundle by this point, or these calls throw a
        // NullPointerException, so the host has to supply arguments.
        getArguments().getBoolean("b_swaptiles");
        getArguments().getBoolean("b_passturn");
        getArguments().getBoolean("b_giveup");
    }

    @Override
    public void onClick(View view)
    {
        // Dispatches on the row ids registered in onViewCreated.
        switch (view.getId()) {
            case R.id.rel_suggestion:
                if (clickListener != null) {
                    clickListener.onItemClickSuggestion();
                }
                break;
            case R.id.rel_swaptiles:
                if (clickListener != null) {
                    clickListener.onItemClickSwaptiles();
                }
                break;
            case R.id.rel_passturn:
                if (clickListener != null) {
                     clickListener.onItemClickPassturn();
                }
                break;
            case R.id.rel_giveup:
                if (clickListener != null) {
                    clickListener.onItemClickGiveup();
                }
                break;
            case R.id.rel_backtogam:
                // The exit sound plays before the listener is checked, so it sounds even when no
                // listener is set.
                soundUtility.soundOverlayCommon(getActivity(), "overlaySoundExit");
                if(clickListener!=null){
                    clickListener.onItemClickBacktogam();
                }
            default:
                break;
        }
    }

    /**
     * Can be called before or after the view exists, because the field is read only when a click
     * happens; passing null turns every row into a no-op.
     */
    public void setOnItemClickListener(BottomSheetOnItemClickListener itemClickListener)
    {
        this.clickListener = itemClickListener;
    }

}
