/*
 * Fragment arguments carry the starting word into onCreateView, which builds the form. onClick
 * checks the word and starts SendSuggestion, an AsyncTask that posts to the server off the main
 * thread. Back on the main thread, the task shows the reply and dismisses the dialog. The two view
 * fields are set in onCreateView and read later by onClick, so taps only ever come after the view
 * exists.
 */
package com.sa.dialoges;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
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
import com.sa.wws.model.SuggestSuccesModel;
import com.sa.wws.parsers.SuggestSendParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.CommonMessageDialog;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.Utility;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Suggests a slang word for the dictionary: shows the word (editable, empty from the game menu)
 * and lets the user pick one of the slang categories. "Suggest" sends the word, its category and
 * the logged-in user's id to the game server and shows its answer; an empty word is refused.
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

        // The window feature must be requested before the dialog's content is set, which has not
        // yet happened inside onCreateView; the dialog can then be left only through its buttons.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        edtSuggestWord = (EditText) view.findViewById(R.id.edtSuggestWord);
        actvSuggestCategory = (AutoCompleteTextView) view.findViewById(R.id.actvSuggestCategory);
        // A missing or null word argument falls back to empty text.
        edtSuggestWord.setText(getArguments().getString("word", ""));

        // The five categories are fixed; the adapter offers them as suggestions in the
        // auto-complete field.
        ArrayList<String> categories = new ArrayList<String>(Arrays.asList(WordCategoryType.CAT_CURSE,
                WordCategoryType.CAT_HATE_WORDS, WordCategoryType.CAT_LUDA, WordCategoryType.CAT_NASTY,
                WordCategoryType.CAT_SHAKESPEARE));
        actvSuggestCategory.setAdapter(new CategoriesAdapter(getActivity(), R.layout.inflator_country, R.id.tv_country, categories));
        // Tapping the category field opens the whole list at once instead of waiting for typed
        // letters.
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
                // Trimming first means a word of only spaces, e.g. "   ", becomes "" and is
                // refused like an empty one; the category is not checked and may be sent empty.
                String word = edtSuggestWord.getText().toString().trim();
                if (word.length() == 0) {
                    Utility.showAlertDialog(getActivity(), "Invalid Input", "Required Fields Cannot be Blank !!");
                } else {
                    new SendSuggestion(word, actvSuggestCategory.getText().toString().trim()).execute();
                }
                break;
            // The only other registered view is the cancel button, which closes the dialog without
            // sending.
            default:
                dismiss();
                break;
        }
    }

    /**
     * Sends the suggestion, then shows the server's answer (or the connection alert) and closes.
     */
    private class SendSuggestion extends AsyncTask<Void, Void, SuggestSuccesModel> {

        private final String word, category;
        /**
         * Read when the task is constructed, on the main thread while the dialog is attached, so
         * doInBackground needs no activity to build the request.
         */
        private final long playerId = ApplicationSharedPreference.getInstance(getActivity()).getLoggedInUserID("pref_logged_user_id");

        SendSuggestion(String word, String category) {
            this.word = word;
            this.category = category;
        }

        @Override
        protected SuggestSuccesModel doInBackground(Void... params) {
            return new SuggestSendParser().getParsedEntity(new WebServiceHelper("https://api.wordgame.example/v2/suggest_word.php",
                    WSNameValueListGenerator.getSuggestWordNameValuePair(playerId, word, category)).executePost());
        }

        @Override
        protected void onPostExecute(SuggestSuccesModel result) {
            // The dialog may have been closed while the request ran; without this check
            // getFragmentManager and dismiss would act on a detached fragment.
            if (!isAdded()) {
                return;
            }
            // A null reply and one without success both show the connection alert instead of a
            // server message.
            if (result != null && result.getSuccess()) {
                new CommonMessageDialog(result.getMessage()).show(getFragmentManager(), "suggest_thanks");
            } else {
                NetworkUtils.showInternetAlertDialog(getActivity());
            }
            // Dismissing comes last because getFragmentManager and getActivity above need the
            // fragment still attached.
            dismiss();
        }
    }
}
