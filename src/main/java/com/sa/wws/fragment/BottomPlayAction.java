/*
 * Bottom-sheet prompt that shows a word from its arguments as "Play <word>" and reports a yes or
 * no tap to a listener. The host supplies the word under the "words" key and sets the listener
 * with setOnItemClickListener; taps made before that are ignored.
 */
package com.sa.wws.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flipboard.bottomsheet.commons.BottomSheetFragment;
import com.sa.wws.R;
import com.sa.wws.customfont.CustomTextView;

public class BottomPlayAction extends BottomSheetFragment implements View.OnClickListener {
    private RelativeLayout rlNope, rlYes;
    private CustomTextView txtWordName;
    private String strWordsItems;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_play_action, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rlNope = (RelativeLayout) view.findViewById(R.id.rlNope);
        rlYes = (RelativeLayout) view.findViewById(R.id.rlYes);
        rlNope.setOnClickListener(this);
        rlYes.setOnClickListener(this);
        txtWordName = (CustomTextView) view.findViewById(R.id.txtWordName);
        // The arguments Bundle must exist. A missing key gives null, and null or empty leaves the
        // layout's own text in place; for example, "CAT" shows "Play CAT".
        strWordsItems = getArguments().getString("words");
        if (strWordsItems != null && !strWordsItems.equalsIgnoreCase("")) {
            txtWordName.setText("Play " + strWordsItems);
        }
    }

    @Override
    public void onClick(View v) {
        // Any other view id takes no action.
        switch (v.getId()) {
            case R.id.rlNope:
                if (clickListener != null) {
                    clickListener.onItemClicNope();
                }
                break;
            case R.id.rlYes:
                if (clickListener != null) {
                    clickListener.onItemClickYes();
                }
                break;
        }
    }

    public interface BottomSheetPlayOnItemClickListener {
        void onItemClicNope();

        void onItemClickYes();
    }

    /**
     * Null until setOnItemClickListener runs; onClick checks it before each call.
     */
    private BottomSheetPlayOnItemClickListener clickListener;

    public void setOnItemClickListener(BottomSheetPlayOnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
