/*
 * Tells the user that a word is not in the dictionaries and offers to suggest it. newInstance
 * stores the word under the "invalid" argument key, and onCreate reads it back with an empty
 * default. onCreateView inflates the layout, makes the dialog modal and inserts the word into the
 * explanatory text. In onClick, Ok and the close icon dismiss, while the suggest button opens
 * SuggestWordDialoge for the same word and then dismisses this one.
 */
package com.sa.dialoges;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.sa.wws.R;
import com.sa.wws.activities.SharingOptionsOnWordPlayActivity;
import com.sa.wws.customfont.CustomTextView;

public class InvalidWordDialoge extends DialogFragment implements View.OnClickListener {

    private String titleBundle;
    private String wordName;

    /**
     * The empty public constructor lets the system recreate the fragment; the word comes back from
     * the arguments, not from a constructor parameter.
     */
    public InvalidWordDialoge() {
    }

    /**
     * Creates the dialog for the given invalid word.
     */
    public static InvalidWordDialoge newInstance(String wordName) {
        InvalidWordDialoge frag = new InvalidWordDialoge();
        Bundle args = new Bundle();
        args.putString("invalid", wordName);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wordName = getArguments().getString("invalid", "");
    }


    /**
     * view for creating the alert dialoge.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing container with attachToRoot false gives the layout its parameters without adding
        // it to a parent, since the dialog adds the view itself.
        View viewWord = inflater.inflate(R.layout.dialoge_invalid_word, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither an outside touch nor the back key cancels it, so one of the three clickable
        // views must be used to close it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        CustomTextView txtinvalidWord = (CustomTextView) viewWord.findViewById(R.id.tvInvalidText);
        ImageView ivCloseClick = (ImageView) viewWord.findViewById(R.id.img_close_suggest);
        Button btnOk = (Button) viewWord.findViewById(R.id.btnOk);
        Button btnSuggesWord = (Button) viewWord.findViewById(R.id.btnSuggesWord);

        ivCloseClick.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnSuggesWord.setOnClickListener(this);

        // With wordName "brb" the text begins "brb isn’t in our dictionaries."; an empty argument
        // makes it begin with a space.
        txtinvalidWord.setText(String.format("%s isn’t in our dictionaries. If it’s a slang word we haven’t heard of, you can suggest we add it to the Slang N’ Friendz dictionary.", wordName));
        return viewWord;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                dismiss();
            case R.id.img_close_suggest:
                dismiss();
                break;

            case R.id.btnSuggesWord:
                // The suggestion dialog is shown on the same fragment manager before this one is
                // dismissed, so the user moves straight from one dialog to the other.
                FragmentManager fm = getFragmentManager();
                SuggestWordDialoge.newInstance(wordName).show(fm, "fragInvalid");
                dismiss();
            default:
                break;
        }
    }

    private void showSharingOptions(String msg, String title) {
        Intent sharingOptionsIntent = new Intent(getActivity(), SharingOptionsOnWordPlayActivity.class);
        sharingOptionsIntent.putExtra("word_of_day", true);
        sharingOptionsIntent.putExtra("sharingText", titleBundle);
        startActivity(sharingOptionsIntent);
    }
}
