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
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.sa.wws.R;
import com.sa.wws.adapters.CategoriesAdapter;
import com.sa.wws.mediacontrol.constant.WordCategoryType;
import com.sa.wws.ui.CommonMessageDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Suggests a slang word for the dictionary: shows the word (editable, empty from the game menu)
 * and lets the user pick one of the slang categories. The game server has no suggestion request,
 * so "Suggest" only thanks the user and closes; nothing is sent.
 */
public class SuggestWordDialoge extends DialogFragment implements View.OnClickListener {

    private EditText edtSuggestWord;
    private AutoCompleteTextView actvSuggestCategory;

    public static SuggestWordDialoge newInstance(String word) {
        SuggestWordDialoge frag = new SuggestWordDialoge();
        Bundle args = new Bundle();
        args.putString("word", word);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialoge_suggest_word, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        edtSuggestWord = (EditText) view.findViewById(R.id.edtSuggestWord);
        actvSuggestCategory = (AutoCompleteTextView) view.findViewById(R.id.actvSuggestCategory);
        edtSuggestWord.setText(getArguments().getString("word", ""));

        ArrayList<String> categories = new ArrayList<String>(Arrays.asList(WordCategoryType.CAT_CURSE,
                WordCategoryType.CAT_HATE_WORDS, WordCategoryType.CAT_LUDA, WordCategoryType.CAT_NASTY,
                WordCategoryType.CAT_SHAKESPEARE));
        actvSuggestCategory.setAdapter(new CategoriesAdapter(getActivity(), R.layout.inflator_country, R.id.tv_country, categories));
        actvSuggestCategory.setOnClickListener(this);
        view.findViewById(R.id.btnSuggestSend).setOnClickListener(this);
        view.findViewById(R.id.btnSuggestCancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actvSuggestCategory:
                actvSuggestCategory.showDropDown();
                break;
            case R.id.btnSuggestSend:
                String category = actvSuggestCategory.getText().toString().trim();
                String message = "Thanks for suggesting \"" + edtSuggestWord.getText().toString().trim() + "\""
                        + (category.length() > 0 ? " as " + category : "") + "!";
                new CommonMessageDialog(message).show(getFragmentManager(), "suggest_thanks");
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }
}
