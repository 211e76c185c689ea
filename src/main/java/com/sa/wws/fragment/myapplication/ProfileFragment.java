/*
 * Shows and edits the signed-in player's profile (display name, phone, gender, country, state,
 * password and avatar) and handles logout, all through background requests to a web service. Each
 * time the page becomes visible, setUserVisibleHint resets the form and loadAPiData starts
 * MyprofileAsyntaskState, whose result fills the fields and then starts the country list load.
 * Picking a country with the US code fetches the state list, and its arrival reveals the state
 * row. Only one field is editable at a time: viewEnable holds it, setEnableProperties opens it and
 * setDisableProperties closes it and restores placeholder text. Saving copies the form into fields
 * that UpdateprofileAsyntaskState reads on its worker thread, and confirming the logout dialog
 * runs LogoutAsyntaskState.
 */
package com.sa.wws.fragment.myapplication;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nobrain.android.permissions.AndroidPermissions;
import com.nobrain.android.permissions.Checker;
import com.nobrain.android.permissions.Result;
import com.sa.dialoges.BottomSheetDialog;
import com.sa.dialoges.CommanAlertDialog;
import com.sa.dialoges.LogoutAlertDialoge;
import com.sa.wws.R;
import com.sa.wws.activities.StartUpActivity;
import com.sa.wws.activities.WWSApplication;
import com.sa.wws.adapters.CountryAdapter;
import com.sa.wws.adapters.StateAdapter;
import com.sa.wws.base.BaseFragment;
import com.sa.wws.helper.Addphoto_actionsheet_helper;
import com.sa.wws.helper.BitmapBorderTransformation;
import com.sa.wws.model.AllCountryModel;
import com.sa.wws.model.AllStateModel;
import com.sa.wws.model.CountryListModel;
import com.sa.wws.model.StateListModel;
import com.sa.wws.model.SuggestSuccesModel;
import com.sa.wws.model.UpdateProfileModel;
import com.sa.wws.parsers.SuggestSendParser;
import com.sa.wws.parsers.SuggestWordCountryParser;
import com.sa.wws.parsers.SuggestWordStateParser;
import com.sa.wws.parsers.UpdateProfileParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.socialnetworking.facebook.FbUtils;
import com.sa.wws.ui.CommonMessageDialog;
import com.sa.wws.ui.ProfileUpdateDialoge;
import com.sa.wws.utility.BitmapUtils;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.Utility;
import com.sa.wws.view.CustomAutoCompleteTextView;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;

/**
 * Hosted as a page whose visibility drives reloading, and registered as the callback for the
 * avatar action sheet (opencamera, opengallery, removepic) and for the confirmation dialog
 * (DialogOk, DialogCancel).
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener, Addphoto_actionsheet_helper,
    CommanAlertDialog.CommanAlertDialogMethod {
  private static final String TAG = ProfileFragment.class.getName();
  public static final String KEY_POSITION = "key_position";
  private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
  private int DEFAULTBITMAPSIZE = 250;

  //TextView
  private TextView txtvwemail;
  private TextView txtvwlogin;
  private TextView txtvwsaved;
  private TextView txtvwaddpic;

  private TextView tvCountryLableShade;
  private TextView tvStateLableShade;
  private EditText edtVvwpass;
  private CustomAutoCompleteTextView autovwstate;
  private CustomAutoCompleteTextView autovwcountry;
  private LinearLayout linlvwlogin, linllpassword;
  private LinearLayout linlvwsave;
  //EditText
  private EditText edtvwusername;

  private EditText edtvwsex;
  private EditText edtvwnewpass;
  private EditText edtvwnewconfirmpass;

  private EditText edtvwphone;
  private EditText edtvwemail;

  private RelativeLayout relstate;
  /**
   * Permission request codes: onRequestPermissionsResult opens the camera for REQUEST_CODE and the
   * gallery for REQUEST_CODE_GAL, and opengallery asks for storage access under REQUEST_CODE_GAL.
   */
  public static final int REQUEST_CODE = 102;
  public static final int REQUEST_CODE_GAL = 103;
  private ImageView imgvwuseravtar;
  //ImageView
  private ImageView imgvwcountryflag;
  private ImageView imgvwstateflag;

  private View view;
  /**
   * Country and state codes sent by a save: updateUserData copies countryCode and stateId here and
   * blanks each one whose autocomplete box is empty, then UpdateprofileAsyntaskState reads them on
   * its worker thread.
   */
  String scountrycode = "";
  String sstatecode = "";
  /**
   * Code of the country committed through setCountryNameModel, with stateId as the state
   * counterpart set by setStateModel; clearing a box does not reset these, so updateUserData
   * checks the box text before sending them.
   */
  private String countryCode = "";
  private String stateId = "";
  private Uri picUri;
  /**
   * File path of the last cropped avatar, set in onActivityResult; it stays empty until an image
   * is cropped and is passed as the image argument of each profile save.
   */
  private String path = "";
  private String coutryFlag = "";
  private String stateFlag = "";
  //Selection class
  private Selection level;

  /**
   * Copy of the form taken by updateUserData just before the save task starts; placeholder texts
   * become empty strings here and eMail is always sent empty.
   */
  private String userName = "";
  private String eMail = "";
  private String phone = "";
  private String gender = "";
  private String password = "";

  /**
   * Last loaded or saved country and state names and flag URLs; MyprofileAsyntaskState sets them
   * from the server and UpdateprofileAsyntaskState refreshes them after a successful save.
   */
  private String strglblcountry;
  private String strglblstate;
  private String strglblcountryflag;
  private String strglblstateflag;

  //int value show position
  private int position = 0;

  /**
   * Position stored by setTags and returned by getTags; it is separate from the KEY_POSITION
   * argument written by newInstance.
   */
  private int tempposition = 0;

  //Constant for choose option
  static final int SELECT_FILE = 2;

  /**
   * State and country lists from the last list requests; the autocomplete adapters are built over
   * these same lists, and the focus and item-click handlers index into them by position.
   */
  private StateListModel stateListModel;
  private StateAdapter stateAdapter;
  private ArrayList<AllStateModel> listStates;

  private CountryListModel countryListModel;

  private CountryAdapter countryAdapter;
  private ArrayList<AllCountryModel> listCountries;
  private boolean iscountryclick = false;
  private boolean isstateclick = false;
  private RelativeLayout inc_view_bottom_sheet;
  private BottomSheetDialog bottomSheetDialogFragment;
  private TextView tvCountryName;
  private TextView tvStateName;
  private RelativeLayout rlCountryFlag;
  private UpdateProfileModel updateProfileModel;
  private SuggestSuccesModel suggestSuccesModel;
  /**
   * The committed country and state, taken either from a list pick (setCountryNameModel,
   * setStateModel) or from the profile response, where MyprofileAsyntaskState builds new models.
   * Focus-loss validation falls back to them when typed text matches no list entry; null means
   * nothing is committed.
   */
  private AllCountryModel itemCountryListSync = null;
  private AllStateModel itemStateModel = null;

  public void setTags(int position) {
    this.tempposition = position;
  }

  private String playerid = "";

  public int getTags() {
    return tempposition;
  }

  /**
   * Builds the fragment with its page position stored under KEY_POSITION in the arguments bundle,
   * so the framework can recreate it with the same arguments.
   */
  public static ProfileFragment newInstance(int position) {
    ProfileFragment myFragment = new ProfileFragment();

    Bundle args = new Bundle();
    args.putInt(KEY_POSITION, position);

    myFragment.setArguments(args);

    Log.e("Instance created", "Instance created");
    return myFragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The root view is kept in a field because initview looks up every child through it and
    // closeKeyboard uses its window token.
    view = inflater.inflate(R.layout.profile_fragment, container, false);
    // getLoggedInUser must return a user here; its id is turned into the playerid string that
    // every request sends.
    playerid = "" + getLoggedInUser().getId();
    // Hint strings are loaded before initview because the field listeners, resetDefaultItems and
    // updateUserData compare field text with them and show them as placeholder text.
    strHintProfileUserName =
        WWSApplication.getInstance().getResources().getString(R.string.profile_username_text);
    strHintPhoneText =
        WWSApplication.getInstance().getResources().getString(R.string.profile_phone_text);
    strHintCountryText =
        WWSApplication.getInstance().getResources().getString(R.string.profile_country_text);
    strHintPasswordText =
        WWSApplication.getInstance().getResources().getString(R.string.profile_passowrd_text);
    strHintStateText =
        WWSApplication.getInstance().getResources().getString(R.string.profile_state_text);
    initview();
    // Users flagged isFB get no password row, so they cannot reach the new-password fields.
    if (getLoggedInUser().isFB()) {
      linllpassword.setVisibility(View.GONE);
    } else {
      linllpassword.setVisibility(View.VISIBLE);
    }
    seticlicklistiners();
    return view;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    Log.e("Activity Attach", "Attach");
  }

  @Override public void onResume() {
    super.onResume();
    Log.e("test", "Resume Profile ");
  }

  /**
   * Sends taps on the email text, gender field, avatar, logout row and save row to onClick; the
   * other fields get their own listeners in initview.
   */
  private void seticlicklistiners() {
    txtvwemail.setOnClickListener(this);
    edtvwsex.setOnClickListener(this);
    imgvwuseravtar.setOnClickListener(this);
    linlvwlogin.setOnClickListener(this);
    linlvwsave.setOnClickListener(this);
  }

  /**
   * Binds every view and installs the editing listeners. Most fields follow one pattern: a tap
   * collapses the password pair, closes whichever other field viewEnable holds using its current
   * text, then opens the tapped field, puts the cursor at the end and records it in viewEnable;
   * the keyboard's Done action closes the field and clears viewEnable.
   */
  private void initview() {

    txtvwemail = (TextView) view.findViewById(R.id.profile_email_textvw);
    edtvwsex = (EditText) view.findViewById(R.id.profile_gender_textvw);
    txtvwlogin = (TextView) view.findViewById(R.id.profole_login_txtvw);
    txtvwsaved = (TextView) view.findViewById(R.id.profile_newpass_txtvw);
    edtVvwpass = (EditText) view.findViewById(R.id.profile_confirmpass_txtvw);
    txtvwaddpic = (TextView) view.findViewById(R.id.profile_addpic_textvw);
    tvCountryLableShade = (TextView) view.findViewById(R.id.tvCountryLableShade);
    tvStateLableShade = (TextView) view.findViewById(R.id.tvStateLableShade);
    edtvwusername = (EditText) view.findViewById(R.id.profile_username_edtvw);
    edtvwphone = (EditText) view.findViewById(R.id.profile_phone_edtvw);
    edtvwemail = (EditText) view.findViewById(R.id.profile_email_edtvw);
    edtvwnewpass = (EditText) view.findViewById(R.id.profile_newpass_edtvw);
    edtvwnewconfirmpass = (EditText) view.findViewById(R.id.profile_confirmpass_edtvw);
    tvCountryName = (TextView) view.findViewById(R.id.tvCountryName);
    tvStateName = (TextView) view.findViewById(R.id.tvStateName);
    autovwcountry = (CustomAutoCompleteTextView) view.findViewById(R.id.profile_country_autovw);
    autovwstate = (CustomAutoCompleteTextView) view.findViewById(R.id.profile_state_autovw);

    imgvwuseravtar = (ImageView) view.findViewById(R.id.profile_user_imgvw);

    imgvwcountryflag = (ImageView) view.findViewById(R.id.profile_countryflag_imgvw);
    imgvwstateflag = (ImageView) view.findViewById(R.id.profile_stateflag_imgvw);

    linlvwlogin = (LinearLayout) view.findViewById(R.id.profole_login_linlvw);
    linlvwsave = (LinearLayout) view.findViewById(R.id.profole_save_linlvw);
    linllpassword = (LinearLayout) view.findViewById(R.id.linllpassword);

    relstate = (RelativeLayout) view.findViewById(R.id.profile_state_rel);
    rlCountryFlag = (RelativeLayout) view.findViewById(R.id.rlCountryFlag);
    // The state row stays hidden until a state list arrives in GetBackgroundAsyntaskState or the
    // loaded profile names United States.
    relstate.setOnClickListener(this);
    relstate.setVisibility(View.GONE);
    // Gender starts unchosen, so the field shows the placeholder text until a tap or the loaded
    // profile changes it.
    level = Selection.ADD;
    if (level == Selection.ADD) {
      edtvwsex.setText(
          WWSApplication.getInstance().getResources().getString(R.string.profile_sex_text));
    }
    // Logout stays disabled until MyprofileAsyntaskState finishes, which enables the row while the
    // page is visible whether or not the load succeeded.
    linlvwlogin.setEnabled(false);
    edtvwusername.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        setPasswordSetGone();
        // Closing the previous field first keeps at most one field in edit mode; comparing with
        // edtvwusername avoids closing the field that is already active.
        if (viewEnable != null && viewEnable != edtvwusername) {
          setDisableProperties(viewEnable, ((EditText) viewEnable).getText().toString());
        }
        // When the username field is already active a second tap changes nothing, so the text
        // being typed stays as it is.
        if (viewEnable == null || viewEnable != edtvwusername) {
          setEnableProperties(v, strHintProfileUserName);
          edtvwusername.requestFocus();
          edtvwusername.setFocusableInTouchMode(true);
          edtvwusername.setSelection(edtvwusername.getText().length());
          viewEnable = v;
        }
      }
    });
    // Keyboard visibility follows focus: gaining it opens the soft keyboard for this field and
    // losing it hides the keyboard.
    edtvwusername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          Utility.showSoftKeyboard(edtvwusername, getActivity());
        } else {
          closeKeyboard();
        }
      }
    });

    edtvwusername.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Done closes the field: viewEnable is pointed at the field itself so setDisableProperties
        // recolours it or restores the placeholder, then cleared so the next tap opens a fresh
        // field. Returning true marks the action as consumed.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          setPasswordSetGone();
          viewEnable = v;
          if (viewEnable != null) {
            setDisableProperties(viewEnable, ((EditText) viewEnable).getText().toString());
            viewEnable = null;
          }
          handled = true;
        }
        return handled;
      }
    });

    // Same open-one-field pattern as the username, using the phone hint as the placeholder that
    // setEnableProperties clears when it is still showing.
    edtvwphone.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        setPasswordSetGone();
        if (viewEnable != null && viewEnable != edtvwphone) {
          setDisableProperties(viewEnable, ((EditText) viewEnable).getText().toString());
        }
        if (viewEnable == null || viewEnable != edtvwphone) {
          setEnableProperties(v, strHintPhoneText);
          edtvwphone.requestFocus();
          edtvwphone.setFocusableInTouchMode(true);
          edtvwphone.setSelection(edtvwphone.getText().length());
          viewEnable = v;
        }
      }
    });

    edtvwphone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          Utility.showSoftKeyboard(edtvwphone, getActivity());
        } else {
          closeKeyboard();
        }
      }
    });

    edtvwphone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          viewEnable = v;
          setPasswordSetGone();
          if (viewEnable != null) {
            setDisableProperties(viewEnable, ((EditText) viewEnable).getText().toString());
            viewEnable = null;
          }
          handled = true;
        }
        return handled;
      }
    });

    // Tapping the flag swaps the country label for the autocomplete box. The box, not the tapped
    // layout, is opened and recorded in viewEnable, so later taps see the country box as the
    // active field.
    rlCountryFlag.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        setPasswordSetGone();
        tvCountryName.setVisibility(View.GONE);
        if (viewEnable != null && viewEnable != autovwcountry) {
          setDisableProperties(viewEnable, ((EditText) viewEnable).getText().toString());
        }
        if (viewEnable == null || viewEnable != autovwcountry) {
          setEnableProperties(autovwcountry, strHintCountryText);
          autovwcountry.setVisibility(View.VISIBLE);
          autovwcountry.requestFocus();
          autovwcountry.setFocusableInTouchMode(true);
          // Setting the same text again fires the country TextWatcher, which reloads the flag when
          // the text still matches the committed country.
          autovwcountry.setText(autovwcountry.getText());
          // The selection is moved only for non-empty text, placing the cursor after the last
          // character.
          if (autovwcountry.getText().length() > 0) {
            autovwcountry.setSelection(autovwcountry.getText().length());
          }
          viewEnable = autovwcountry;
        }
      }
    });

    // Same as tapping the flag, but also opens the suggestion drop-down so the user can pick from
    // the loaded countries straight away.
    tvCountryLableShade.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        setPasswordSetGone();
        tvCountryName.setVisibility(View.GONE);
        if (viewEnable != null && viewEnable != autovwcountry) {
          setDisableProperties(viewEnable, ((EditText) viewEnable).getText().toString());
        }
        if (viewEnable != null || viewEnable != autovwcountry) {
          setEnableProperties(autovwcountry, strHintCountryText);
          autovwcountry.setVisibility(View.VISIBLE);
          autovwcountry.requestFocus();
          autovwcountry.setFocusableInTouchMode(true);
          autovwcountry.setText(autovwcountry.getText());
          if (autovwcountry.getText().length() > 0) {
            autovwcountry.setSelection(autovwcountry.getText().length());
          }
          // The drop-down lists the adapter's current suggestions; each focus-loss clear resets
          // the adapter filter with an empty string before this is shown again.
          autovwcountry.showDropDown();

          viewEnable = autovwcountry;
        }
      }
    });

    // Done on the country box closes it through setDisableProperties; turning off focusability
    // makes the box lose focus, which runs the validation in its focus listener.
    autovwcountry.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          viewEnable = v;
          setPasswordSetGone();
          if (viewEnable != null) {
            setDisableProperties(viewEnable, ((EditText) viewEnable).getText().toString());
            viewEnable = null;
          }
          handled = true;
        }
        return handled;
      }
    });

    // Opens the state box like the country label does, hiding the state label and showing the
    // state suggestions.
    tvStateLableShade.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        setPasswordSetGone();
        tvStateName.setVisibility(View.GONE);
        if (viewEnable != null && viewEnable != autovwstate) {
          setDisableProperties(viewEnable, ((EditText) viewEnable).getText().toString());
        }
        if (viewEnable == null || viewEnable != autovwstate) {
          setEnableProperties(autovwstate, strHintStateText);
          autovwstate.setVisibility(View.VISIBLE);
          autovwstate.requestFocus();
          autovwstate.setFocusableInTouchMode(true);
          autovwstate.setText(autovwstate.getText());
          if (autovwstate.getText().length() > 0) {
            autovwstate.setSelection(autovwstate.getText().length());
          }
          autovwstate.showDropDown();

          viewEnable = autovwstate;
        }
      }
    });

    autovwstate.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          viewEnable = v;
          setPasswordSetGone();
          if (viewEnable != null) {
            setDisableProperties(viewEnable, ((EditText) viewEnable).getText().toString());
            viewEnable = null;
          }
          handled = true;
        }
        return handled;
      }
    });

    // Tapping the state row opens the state box; unlike the label tap, the state label is hidden
    // only when a different field was active before.
    relstate.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        setPasswordSetGone();
        if (viewEnable != null && viewEnable != autovwstate) {
          tvStateName.setVisibility(View.GONE);
          setDisableProperties(viewEnable, ((EditText) viewEnable).getText().toString());
        }
        if (viewEnable == null || viewEnable != autovwstate) {
          setEnableProperties(autovwstate, strHintStateText);
          autovwstate.setVisibility(View.VISIBLE);
          autovwstate.requestFocus();
          autovwstate.setFocusableInTouchMode(true);
          autovwstate.setText(autovwstate.getText());
          if (autovwstate.getText().length() > 0) {
            autovwstate.setSelection(autovwstate.getText().length());
          }
          autovwstate.showDropDown();

          viewEnable = autovwstate;
        }
      }
    });

    // On focus loss the typed state is checked against listStates, ignoring case. Example: with
    // Texas committed, typing Tex and leaving puts Texas back; with nothing committed the box is
    // emptied, the hint label returns and removeState resets the flag.
    autovwstate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          Utility.showSoftKeyboard(v, getActivity());
        } else {
          closeKeyboard();

          if (autovwstate.getText().length() > 0) {
            boolean isMatched = false;
            if (autovwstate.getText().length() > 0) {
              String strStatename = autovwstate.getText().toString();
              if (listStates != null) {
                // Every matching entry is applied in turn, so with duplicate names the last one
                // stays committed.
                for (int i = 0; i < listStates.size(); i++) {
                  if (listStates.get(i).getStateName().equalsIgnoreCase(strStatename)) {
                    itemStateModel = null;
                    isMatched = true;
                    setStateModel(i);
                  }
                }
              }
            }

            if (!isMatched && itemStateModel != null) {
              autovwstate.setText(itemStateModel.getStateName());
              autovwstate.setVisibility(View.GONE);
            } else if (!isMatched && itemStateModel == null) {
              autovwstate.setText("");
              autovwstate.setVisibility(View.GONE);
              tvStateName.setTextColor(
                  ContextCompat.getColor(getActivity(), R.color.dark_grey));
              tvStateName.setText(strHintStateText);
              tvStateName.setVisibility(View.VISIBLE);
              if (stateAdapter != null) {
                stateAdapter.getFilter().filter("");
              }
              removeState();
              itemStateModel = null;

            }
          } else {
            // Leaving the state box empty drops the committed state, so the next save sends an
            // empty state code.
            autovwstate.setVisibility(View.GONE);
            autovwstate.setText("");
            tvStateName.setVisibility(View.VISIBLE);
            tvStateName.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.dark_grey));
            tvStateName.setText(strHintStateText);
            if (stateAdapter != null) {
              stateAdapter.getFilter().filter("");
            }
            removeState();
            itemStateModel = null;
          }
        }
      }
    });

    // Same validation for countries against listCountries. A match runs setCountryNameModel, which
    // also clears the state and, for the US code, reloads the state list; with no match the box
    // reverts to the committed country name or, with none, is emptied and removeCountry hides the
    // state row.
    autovwcountry.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          Utility.showSoftKeyboard(v, getActivity());
        } else {
          closeKeyboard();
          if (autovwcountry.getText().length() > 0) {
            boolean isMatched = false;
            if (autovwcountry.getText().length() > 0) {
              String strCountryName = autovwcountry.getText().toString();
              if (listCountries != null) {
                for (int i = 0; i < listCountries.size(); i++) {
                  if (listCountries.get(i)
                      .getCountryName()
                      .equalsIgnoreCase(strCountryName)) {
                    itemCountryListSync = null;
                    isMatched = true;
                    setCountryNameModel(i);
                  }
                }
              }
            }

            if (!isMatched && itemCountryListSync != null) {
              autovwcountry.setText(itemCountryListSync.getCountryName());
              autovwcountry.setVisibility(View.GONE);
            } else if (!isMatched && itemCountryListSync == null) {
              autovwcountry.setText("");
              autovwcountry.setVisibility(View.GONE);
              tvCountryName.setVisibility(View.VISIBLE);
              tvCountryName.setTextColor(
                  ContextCompat.getColor(getActivity(), R.color.dark_grey));
              tvCountryName.setText(strHintCountryText);

              if (countryAdapter != null) {
                countryAdapter.getFilter().filter("");
              }
              removeCountry();
              itemCountryListSync = null;
            }
          } else {
            tvCountryName.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.dark_grey));
            tvCountryName.setText(strHintCountryText);
            tvCountryName.setVisibility(View.VISIBLE);
            if (countryAdapter != null) {
              countryAdapter.getFilter().filter("");
            }
            autovwcountry.setText("");
            autovwcountry.setVisibility(View.GONE);
            removeCountry();
            itemCountryListSync = null;
          }

        }
      }
    });

    // Done on the confirm field collapses the password pair back to its placeholder row and closes
    // the active field, but leaves viewEnable set; the keyboard is hidden explicitly.
    edtvwnewconfirmpass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          setPasswordSetGone();
          if (viewEnable != null) {
            setDisableProperties(viewEnable, ((EditText) viewEnable).getText().toString());
          }
          closeKeyboard();
          handled = true;
        }
        return handled;
      }
    });

    // Tapping the password placeholder hides the saved marker, swaps in the new and confirm fields
    // and opens the new-password field with the password hint. viewEnable records the placeholder
    // itself, so the next field switch closes the placeholder rather than the new-password field.
    edtVvwpass.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        txtvwsaved.setVisibility(View.GONE);
        setPasswordFiledVisible();
        if (viewEnable != null) {
          setDisableProperties(viewEnable, ((EditText) viewEnable).getText().toString());
        }
        setEnableProperties(edtvwnewpass, strHintPasswordText);
        viewEnable = v;
      }
    });

    // A suggestion pick commits the country at the clicked position through setCountryNameModel,
    // which indexes listCountries with that position.
    autovwcountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        iscountryclick = true;
        setCountryNameModel(position);
      }
    });
    // Same for states, with the keyboard hidden first since the pick ends typing.
    autovwstate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        closeKeyboard();
        isstateclick = true;
        setStateModel(position);
      }
    });
    // When the country text equals the committed country's name, ignoring case, the watcher loads
    // that country's flag; any other text leaves the current flag in place. The before and during
    // callbacks only log.
    autovwcountry.addTextChangedListener(new TextWatcher() {
      private boolean isSuccess = false;

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.d("Text check before", s.toString());
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("Text changed before", s.toString());
        Log.d("Text check after", s.toString());
      }

      @Override public void afterTextChanged(Editable s) {
        if (itemCountryListSync != null && s.toString()
            .equalsIgnoreCase(itemCountryListSync.getCountryName().toString())) {
          boolean isFlagempty = itemCountryListSync.getCountryFlag().isEmpty();
          isSuccess = true;
          if (!isFlagempty) {

            Picasso.with(getActivity())
                .load(itemCountryListSync.getCountryFlag())
                .placeholder(R.drawable.flag_default)
                .error(R.drawable.flag_default)
                .into(imgvwcountryflag);
          }
        }
      }
    });
    // Mirrors the country watcher: text equal to the committed state's name loads that state's
    // flag when its URL is not empty.
    autovwstate.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.d("Text check before", s.toString());
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("Text changed before", s.toString());
        Log.d("Text check after", s.toString());
      }

      @Override public void afterTextChanged(Editable s) {
        if (itemStateModel != null && s.toString()
            .equalsIgnoreCase(itemStateModel.getStateName().toString())) {
          boolean empty = itemStateModel.getStateFlag().isEmpty();
          if (!empty) {
            Picasso.with(getActivity())
                .load(itemStateModel.getStateFlag())
                .placeholder(R.drawable.flag_default)
                .error(R.drawable.flag_default)
                .into(imgvwstateflag);
          }
        }
      }
    });
  }

  /**
   * Commits listStates at position: records its id and flag for saving, hides the box behind the
   * state label showing its name, and loads its flag. Does nothing while no state list has loaded.
   * An active field is closed by recolouring the state label using that field's text, then
   * viewEnable is cleared.
   */
  private void setStateModel(int position) {
    if (listStates != null) {
      AllStateModel itemStateListModel = listStates.get(position);
      itemStateModel = itemStateListModel;
      itemStateListModel.getStateName();
      stateId = itemStateModel.getStateId();
      stateFlag = itemStateModel.getStateFlag();
      autovwstate.setText(itemStateModel.getStateName());
      autovwstate.setVisibility(View.GONE);
      autovwstate.setText(itemStateModel.getStateName());
      tvStateName.setVisibility(View.VISIBLE);
      tvStateName.setText(itemStateModel.getStateName());
      // A null or empty flag URL keeps whatever the flag view already shows.
      boolean isFlag = itemStateListModel.getStateFlag() != null && !itemStateListModel
          .getStateFlag()
          .equals("");
      if (isFlag) {
        Picasso.with(getActivity())
            .load(itemStateListModel.getStateFlag())
            .placeholder(R.drawable.flag_default)
            .error(R.drawable.flag_default)
            .into(imgvwstateflag);
      }

      if (viewEnable != null) {
        setDisableProperties(tvStateName, ((EditText) viewEnable).getText().toString());
        viewEnable = null;
      }
    }
  }

  /**
   * Commits listCountries at position: records its code and flag for saving, drops the committed
   * state since it belonged to the old country, shows the name on the label and loads the flag.
   * Does nothing while no country list has loaded.
   */
  private void setCountryNameModel(int position) {
    if (listCountries != null) {
      AllCountryModel itemCountryListModel = listCountries.get(position);
      itemCountryListSync = itemCountryListModel;
      itemStateModel = null;
      itemCountryListModel.getCountryName();
      countryCode = itemCountryListModel.getCountryCode();
      coutryFlag = itemCountryListModel.getCountryFlag();
      autovwcountry.setVisibility(View.GONE);
      autovwcountry.setText(itemCountryListSync.getCountryName());
      tvCountryName.setText(itemCountryListSync.getCountryName());
      tvCountryName.setVisibility(View.VISIBLE);

      if (itemCountryListModel.getCountryFlag() != null && !itemCountryListModel.getCountryFlag()
          .equals("")) {
        Picasso.with(getActivity())
            .load(itemCountryListModel.getCountryFlag())
            .placeholder(R.drawable.flag_default)
            .error(R.drawable.flag_default)
            .into(imgvwcountryflag);
      }
      if (viewEnable != null) {
        setDisableProperties(tvCountryName, ((EditText) viewEnable).getText().toString());
        viewEnable = null;
      }

      // Only the US code has states: choosing it clears the state box, resets the state flag and
      // label to the hint and fetches states, whose arrival shows the state row. Any other code
      // empties the state box and hides the row, so the state code is sent empty on save.
      if (itemCountryListModel.getCountryCode().equals("US")) {
        autovwstate.setText("");
        imgvwstateflag.setBackgroundResource(R.drawable.flag_default);
        imgvwstateflag.setImageBitmap(null);
        tvStateName.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_grey));
        tvStateName.setText(strHintStateText);
        tvStateName.setVisibility(View.VISIBLE);
        getStateList(itemCountryListModel.getCountryCode());
      } else {
        autovwstate.setText("");
        if (relstate.getVisibility() == View.VISIBLE) {
          relstate.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Swaps the single password placeholder row for the new and confirm fields.
   */
  private void setPasswordFiledVisible() {
    edtvwnewpass.setVisibility(View.VISIBLE);
    edtvwnewconfirmpass.setVisibility(View.VISIBLE);
    edtVvwpass.setVisibility(View.GONE);
  }

  /**
   * Reverses setPasswordFiledVisible only while the placeholder is hidden, so calling it from
   * every field tap changes nothing when the pair is already collapsed.
   */
  private void setPasswordSetGone() {
    if (edtVvwpass.getVisibility() == View.GONE) {
      edtvwnewpass.setVisibility(View.GONE);
      edtvwnewconfirmpass.setVisibility(View.GONE);
      edtVvwpass.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Puts a view in edit mode: focusable, textfield background and black text. If the view still
   * shows its placeholder (text equal to str, ignoring case) the text is cleared so typing starts
   * empty. str is kept in strSyncText so setDisableProperties can show it again when the field is
   * left empty.
   */
  private void setEnableProperties(View v, String str) {
    v.setFocusable(true);
    v.setFocusableInTouchMode(true);
    // setBackground exists from API 16 (JELLY_BEAN); older versions use setBackgroundDrawable for
    // the same effect.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
      v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.textfield));
    } else {
      v.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.textfield));
    }
    ((TextView) v).setTextColor(ContextCompat.getColor(getActivity(), R.color.black));

    if (((TextView) v).getText().toString().equalsIgnoreCase(str)) {
      ((TextView) v).setText("");
    }
    strSyncText = str;
  }

  /**
   * The one view currently in edit mode, or null; handlers cast it to EditText to read its text
   * before closing it.
   */
  private View viewEnable = null;
  /**
   * Hint of the field most recently opened by setEnableProperties; setDisableProperties shows it
   * as a grey hint when the view it closes is empty.
   */
  private String strSyncText = "";

  /**
   * Takes the view out of edit mode and restores its display colours or hint text.
   *
   * @param v the view that was being edited
   * @param str the text to restore when no hint applies
   */
  private void setDisableProperties(View v, String str) {
    // Turning off focusability also takes focus away from the view, which fires its focus listener
    // if it had focus.
    v.setFocusableInTouchMode(false);
    v.setFocusable(false);
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
      v.setBackground(null);
    } else {
      v.setBackgroundDrawable(null);
    }

    // As focusability was just switched off, the branches depend on whether the view has text and
    // whether a country is committed. Non-empty text turns dark blue; with a United States country
    // and a committed state the country and state boxes are hidden behind their labels, and the
    // country label is shown whenever a country is committed.
    if (!v.isFocusable()
        && ((TextView) v).getText().toString().toString().length() > 0
        && itemCountryListSync != null) {
      if (itemStateModel != null && itemCountryListSync.getCountryName()
          .equalsIgnoreCase("United States")) {
        ((TextView) v).setTextColor(
            ContextCompat.getColor(getActivity(), R.color.dark_blue));
        autovwcountry.setVisibility(View.GONE);
        tvStateName.setVisibility(View.VISIBLE);
        autovwstate.setVisibility(View.GONE);
      } else {
        ((TextView) v).setTextColor(
            ContextCompat.getColor(getActivity(), R.color.dark_blue));
      }

      tvCountryName.setVisibility(View.VISIBLE);
    } else if (!v.isFocusable()
        && ((TextView) v).getText().toString().toString().length() > 0
        && itemCountryListSync == null) {
      ((TextView) v).setTextColor(
          ContextCompat.getColor(getActivity(), R.color.dark_blue));
    } else {
      // An empty view gets the last opened field's hint in grey; with no hint recorded yet the
      // passed text is written back.
      if (!strSyncText.equalsIgnoreCase("")) {
        ((TextView) v).setTextColor(
            ContextCompat.getColor(getActivity(), R.color.dark_grey));
        ((TextView) v).setHint(strSyncText);
      } else {
        ((TextView) v).setText(str);
      }
    }

    // While no gender is chosen, every close also puts back the gender placeholder hint in grey.
    if (level == Selection.ADD) {
      edtvwsex.setHint(
          WWSApplication.getInstance().getResources().getString(R.string.profile_sex_text));
      edtvwsex.setTextColor(
          (WWSApplication.getInstance().getResources().getColor(R.color.dark_grey)));
    }
  }

  /**
   * Acts only when the country box is empty: resets the flag through Picasso with flag_default as
   * both placeholder and error image, and hides the state row since states go with the US choice.
   */
  public void removeCountry() {
    if (autovwcountry.getText().toString().length() == 0) {
      Picasso.with(getActivity())
          .load("abc")
          .placeholder(R.drawable.flag_default)
          .error(R.drawable.flag_default)
          .into(imgvwcountryflag);
      relstate.setVisibility(View.GONE);
    }
  }

  /**
   * Acts only when the state box is empty, resetting the state flag the same way as removeCountry.
   */
  public void removeState() {
    if (autovwstate.getText().toString().length() == 0) {
      autovwstate.setText("");

      Picasso.with(getActivity())
          .load("abc")
          .placeholder(R.drawable.flag_default)
          .error(R.drawable.flag_default)
          .into(imgvwstateflag);
    }
  }

  /**
   * Closes any open field, then starts the profile download; with no connection nothing happens
   * and the reset form stays as it is, unlike the list loads, which show a no-connection dialog.
   */
  public void loadAPiData() {

    if (NetworkUtils.haveNetworkConnection(getActivity())) {
      if (viewEnable != null) {
        setDisableProperties(viewEnable, ((EditText) viewEnable).getText().toString());
      }
      new MyprofileAsyntaskState().execute();
    }
  }

  /**
   * Handles the clicks registered in seticlicklistiners, choosing by view id.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      // The avatar tap closes any open field and starts the crop flow; the picture comes back
      // through onActivityResult.
      case R.id.profile_user_imgvw:
        if (viewEnable != null) {
          setDisableProperties(viewEnable, ((EditText) viewEnable).getText().toString());
        }
        opencamera();
        break;
      // Tapping the email text only tidies up: removeState and removeCountry reset a flag only
      // when their box is empty.
      case R.id.profile_email_textvw:
        closeKeyboard();
        removeState();
        removeCountry();
        break;

      // Each gender tap closes the keyboard and any open field and moves the gender cycle on;
      // chosen values show in dark blue, the placeholder in grey. Example: from the placeholder,
      // one tap shows the male text, two taps the female text, a third the placeholder again. The
      // gender field is then recorded as viewEnable.
      case R.id.profile_gender_textvw:

        getActivity().runOnUiThread(new Runnable() {
          @Override public void run() {
            closeKeyboard();
            setPasswordSetGone();
            if (viewEnable != null) {
              setDisableProperties(viewEnable, ((EditText) viewEnable).getText().toString());
            }

            if (level == Selection.ADD) {
              level = Selection.MALE;
              edtvwsex.setText(WWSApplication.getInstance()
                  .getResources()
                  .getString(R.string.profile_sex_male_text));
              edtvwsex.setTextColor((WWSApplication.getInstance()
                  .getResources()
                  .getColor(R.color.dark_blue)));
            } else if (level == Selection.MALE) {
              level = Selection.FEMALE;
              edtvwsex.setText(getResources()
                  .getString(R.string.profile_sex_female_text));
              edtvwsex.setTextColor((WWSApplication.getInstance()
                  .getResources()
                  .getColor(R.color.dark_blue)));
            } else if (level == Selection.FEMALE) {
              level = Selection.ADD;
              edtvwsex.setText(WWSApplication.getInstance()
                  .getResources()
                  .getString(R.string.profile_sex_text));
              edtvwsex.setTextColor((WWSApplication.getInstance()
                  .getResources()
                  .getColor(R.color.dark_grey)));
            } else {
              level = Selection.ADD;
              edtvwsex.setText(WWSApplication.getInstance()
                  .getResources()
                  .getString(R.string.profile_sex_text));
              edtvwsex.setTextColor(
                  (WWSApplication.getInstance().getResources().getColor(R.color.dark_grey)));
            }

            viewEnable = v;
          }
        });
        break;

      case R.id.profole_login_linlvw:
        appLogout();
        break;
      case R.id.profole_save_linlvw:
        updateUserData();
        break;
    }
  }

  /**
   * Shows the logout confirmation dialog with this fragment as its target fragment under request
   * code 300.
   */
  private void appLogout() {
    FragmentManager fm = getFragmentManager();
    LogoutAlertDialoge logoutDialogeFragment =
        LogoutAlertDialoge.newInstance("Some Title");
    logoutDialogeFragment.setTargetFragment(this, 300);
    logoutDialogeFragment.show(fm, "fragment_edit_name");
  }

  /**
   * Checks and saves the form. The trimmed username must be non-empty and the new and confirm
   * passwords must be equal, which includes both empty, in which case an empty password is sent.
   * Example: username Ann, phone still showing its hint and empty passwords send Ann, an empty
   * phone and an empty password.
   */
  private void updateUserData() {
    String strUsername = edtvwusername.getText().toString().trim();

    if (strUsername.length() > 0) {
      if (edtvwnewpass.getText().toString().equals(edtvwnewconfirmpass.getText().toString())) {
        userName = edtvwusername.getText().toString();
        if (userName.equalsIgnoreCase(strHintProfileUserName)) {
          userName = "";
        }
        eMail = "";
        phone = edtvwphone.getText().toString();
        if (phone.equalsIgnoreCase(strHintPhoneText)) {
          phone = "";
        }
        // Gender is sent as the field's text, so an unchosen gender goes out as the placeholder
        // string; MyprofileAsyntaskState treats that same string as unchosen when it loads it
        // back.
        gender = edtvwsex.getText().toString();
        password = edtvwnewpass.getText().toString();
        if (viewEnable != null) {
          setDisableProperties(viewEnable, ((EditText) viewEnable).getText().toString());
        }
        if (autovwcountry.getText().toString().length() > 0) {

        }
        // Held codes are sent only while the matching box has text, so clearing a box clears that
        // value on save even though countryCode and stateId keep their old values.
        scountrycode = countryCode;
        sstatecode = stateId;
        if (autovwcountry.getText().toString().length() == 0) {
          scountrycode = "";
        }
        if (autovwstate.getText().toString().length() == 0) {
          sstatecode = "";
        }

        new UpdateprofileAsyntaskState().execute();
      } else if (edtvwnewpass.getText().toString().length() == 0) {
        alertPasswordValidate();
      } else if (edtvwnewconfirmpass.getText().toString().length() == 0) {
        alertPasswordValidate();
      } else {
        alertPasswordValidate();
      }
    } else {
      Toast.makeText(getActivity(), "Please enter username", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Shows the new_password_match message, using the app name as the dialog's fragment tag.
   */
  private void alertPasswordValidate() {
    FragmentManager fm = getFragmentManager();
    CommonMessageDialog commonMessageDialog =
        new CommonMessageDialog(getResources()
            .getString(R.string.new_password_match));
    commonMessageDialog.show(fm, getResources().getString(R.string.app_name1));
  }

  /**
   * Opens the password pair only while its placeholder row is showing, and hides the saved marker
   * with it.
   */
  private void checkForpass() {
    if (edtVvwpass.getVisibility() == View.VISIBLE) {
      setPasswordFiledVisible();
      txtvwsaved.setVisibility(View.GONE);
    }
  }

  /**
   * Passes each permission result to two handlers keyed by request code: camera permission under
   * REQUEST_CODE opens the camera and storage permission under REQUEST_CODE_GAL opens the gallery.
   * A denial triggers no visible action.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    AndroidPermissions.result(getActivity()).addPermissions(REQUEST_CODE, Manifest.permission.CAMERA)
        .putActions(REQUEST_CODE, new Result.Action0() {
          @Override public void call() {
            showCamera();
          }
        }, new Result.Action1() {
          @Override public void call(String[] hasPermissions, String[] noPermissions) {
            String s = "Request Fail : " + noPermissions[0];
          }
        })
        .result(requestCode, permissions, grantResults);
    AndroidPermissions.result(getActivity()).addPermissions(REQUEST_CODE_GAL,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .putActions(REQUEST_CODE_GAL, new Result.Action0() {
          @Override public void call() {
            showGallery();
          }
        },
            new Result.Action1() {
              @Override
              public void call(String[] hasPermissions, String[] noPermissions) {
                String s = "Request Fail : " + noPermissions[0];
              }
            })
        .result(requestCode, permissions, grantResults);
  }

  /**
   * Starts the camera with an output file URI from BitmapUtils, kept in fileUri; the capture
   * returns under CAMERA_CAPTURE.
   */
  void showCamera() {
    try {
      Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
      captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
      startActivityForResult(captureIntent, CAMERA_CAPTURE);
    } catch (Exception anfe) {
    }
  }

  /**
   * Asks a crop activity for a square 400 by 400 crop of picUri, returned as data in the result
   * under PICK_CROP.
   */
  public void cropCapturedImage(final Uri picUri) {
    Intent cropIntent = new Intent("com.android.camera.action.CROP");
    cropIntent.setDataAndType(picUri, "image/*");

    cropIntent.putExtra("crop", "true");

    cropIntent.putExtra("aspectX", 1);
    cropIntent.putExtra("aspectY", 1);

    cropIntent.putExtra("outputX", 400);
    cropIntent.putExtra("outputY", 400);

    cropIntent.putExtra("return-data", true);

    startActivityForResult(cropIntent, PICK_CROP);
  }

  private Uri fileUri;
  Uri pathUri = null;
  public static final int MEDIA_TYPE_IMAGE = 1;

  /**
   * Opens a chooser over the image picker for external storage; the choice returns under
   * SELECT_FILE.
   */
  void showGallery() {
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    intent.setType("image/*");
    startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
  }

  /**
   * Wraps the file chosen by BitmapUtils for the given media type in a file URI.
   */
  public Uri getOutputMediaFileUri(int type) {
    return Uri.fromFile(BitmapUtils.getOutputMediaFile(type));
  }

  /**
   * Request codes for camera capture and crop results, distinct from SELECT_FILE and the
   * permission codes so results can be told apart.
   */
  final int CAMERA_CAPTURE = 3;
  final int PICK_CROP = 4;

  /**
   * Creates the avatar action sheet, registers this fragment as its callback with the showremove
   * flag, and shows it in the activity's fragment manager.
   */
  private void openActionSheet(boolean showremove) {
    bottomSheetDialogFragment = new BottomSheetDialog();
    bottomSheetDialogFragment.setCallback(this, showremove);
    bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(),
        bottomSheetDialogFragment.getTag());
  }

  /**
   * Opens the cropper with guidelines, a fixed 1:1 ratio (400:400), single-touch and a rectangular
   * frame; starting it with this fragment sends the result to onActivityResult under
   * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
   */
  private void startCropImageActivity(Uri uri) {

    CropImage.activity(uri)
        .setGuidelines(CropImageView.Guidelines.ON)
        .setMultiTouchEnabled(false)
        .setAspectRatio(400, 400)
        .setActivityTitle(getResources().getString(R.string.app_name1))
        .setCropShape(CropImageView.CropShape.RECTANGLE)
        .start(getActivity(), this);
  }

  /**
   * Passes no source URI, so no camera or gallery picture is prepared here before the crop flow
   * starts.
   */
  @Override public void opencamera() {
    startCropImageActivity(null);
  }

  /**
   * Dismisses the action sheet, then opens the gallery when read and write storage are granted;
   * otherwise asks for both under REQUEST_CODE_GAL, and the answer arrives in
   * onRequestPermissionsResult.
   */
  @Override public void opengallery() {
    bottomSheetDialogFragment.dismiss();
    AndroidPermissions.check(getActivity())
        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .hasPermissions(new Checker.Action0() {
          @Override public void call(String[] permissions) {
            showGallery();
          }
        })
        .noPermissions(new Checker.Action1() {
          @Override public void call(String[] permissions) {
            ActivityCompat.requestPermissions(getActivity(), new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, REQUEST_CODE_GAL);
          }
        })
        .check();
  }

  @Override public void removepic() {
  }

  /**
   * Hides the soft keyboard using the root view's window token; needs an attached activity and an
   * inflated view.
   */
  public void closeKeyboard() {
    InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Only cropper results are handled. Success with a URI hides the add-picture label, keeps the
   * file path in path for the next save and shows the image with the border transformation; the
   * cropper's error code shows a toast; a cancel changes nothing.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

      CropImage.ActivityResult result = CropImage.getActivityResult(data);

      if (resultCode == Activity.RESULT_OK) {

        if (result != null && result.getUri() != null) {
          txtvwaddpic.setVisibility(View.GONE);
          result.getError();
          path = result.getUri().getPath();
          Picasso.with(getActivity())
              .load(result.getUri())
              .placeholder(R.drawable.default_profile_pic)
              .error(R.drawable.default_profile_pic)
              .fit()
              .transform(new BitmapBorderTransformation(0, 11, 0))
              .into(imgvwuseravtar);
        }
      } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
        Toast.makeText(getActivity(), "Invalid file choose", Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Queries the file-system DATA column for a content URI and returns it from the first row of the
   * cursor.
   */
  public String getPath(Uri uri, Activity activity) {
    String[] projection = {
        MediaStore.MediaColumns.DATA
    };
    Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
    cursor.moveToFirst();
    return cursor.getString(column_index);
  }

  /**
   * Starts the country list request when online and a user is logged in; offline it shows the
   * no-connection dialog instead.
   */
  public void getCountryList() {
    if (NetworkUtils.haveNetworkConnection(getActivity())) {
      if (getLoggedInUser() != null) {
        new GetBackgroundAsyntask().execute();
      }
    } else {
      NetworkUtils.showInternetAlertDialog(getActivity());
    }
  }

  /**
   * Sets playerid before starting the state request, since the task reads it on its worker thread.
   */
  public void getStateList(String countryCode) {
    if (NetworkUtils.haveNetworkConnection(getActivity())) {
      if (getLoggedInUser() != null) {
        playerid = "" + getLoggedInUser().getId();
        new GetBackgroundAsyntaskState(countryCode).execute();
      }
    } else {
      NetworkUtils.showInternetAlertDialog(getActivity());
    }
  }

  /**
   * Runs whenever the page's visibility changes; each time it becomes visible the avatar, fields
   * and flags go back to placeholders and the profile is loaded again. The views must already be
   * bound by onCreateView.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN) @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    if (isVisibleToUser) {
      pathUri = null;
      imgvwuseravtar.setImageBitmap(null);
      txtvwaddpic.setVisibility(View.VISIBLE);
      resetDefaultItems();

      // The country label is reset here rather than in resetDefaultItems; the state label and
      // boxes keep their state until the profile arrives.
      tvCountryName.setText(strHintCountryText);
      tvCountryName.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_grey));
      imgvwuseravtar.setBackgroundResource(R.drawable.default_profile_pic);
      loadAPiData();
    }

    Log.d(TAG, "User visible to user" + isVisibleToUser);
  }

  String strHintProfileUserName;
  String strHintPasswordText;
  String strHintCountryText;
  String strHintPhoneText;
  String strHintStateText;

  /**
   * Placeholders are written as real text in grey rather than as hints, which is why
   * updateUserData and setEnableProperties compare field text with the hint strings.
   */
  private void resetDefaultItems() {
    edtvwusername.setText("");
    edtvwusername.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_grey));
    edtvwusername.setText(strHintProfileUserName);

    edtvwphone.setText("");
    edtvwphone.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_grey));
    edtvwphone.setText(strHintPhoneText);

    edtvwnewpass.setText("");
    edtvwnewconfirmpass.setText("");

    imgvwcountryflag.setBackgroundResource(R.drawable.flag_default);
    imgvwstateflag.setBackgroundResource(R.drawable.flag_default);
    imgvwcountryflag.setImageBitmap(null);
    imgvwstateflag.setImageBitmap(null);
  }

  /**
   * Confirmation callback: starts the logout request whatever the id.
   */
  @Override public void DialogOk(String id) {
    new LogoutAsyntaskState().execute();
  }

  @Override public void DialogCancel(String id) {

  }

  /**
   * Logs out: reads the user in onPreExecute, sends stored appearance settings and coins with the
   * logout request in the background, and on success signs out of the social login, wipes stored
   * data and restarts at StartUpActivity.
   */
  public class LogoutAsyntaskState extends AsyncTask<Void, Void, SuggestSuccesModel> {

    ProgressDialog progressDialog;
    boolean isFB;

    @Override protected void onPreExecute() {
      super.onPreExecute();
      playerid = "" + getLoggedInUser().getId();
      // isFB is read before the background work because the logged-in data is wiped on success.
      isFB = getLoggedInUser().isFB();
      progressDialog = new ProgressDialog(getActivity());
      // The user can cancel the spinner, but that only hides it; the request keeps running and
      // onPostExecute still acts on the result.
      progressDialog.setCancelable(true);
      progressDialog.setMessage("Logging...");
      progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      progressDialog.setProgress(0);
      progressDialog.show();
    }

    @Override protected SuggestSuccesModel doInBackground(Void... arg0) {
      // Reads the current tile pair, tile colours and images, background and coin amount from
      // preferences so they reach the server with the logout.
      String pairName =
          ApplicationSharedPreference.getInstance(getActivity()).getStringValue("tile_pair_name");

      //Logout Colours
      String pairID =
          ApplicationSharedPreference.getInstance(getActivity()).getStringValue("tile_pair_id");
      String slangtileFontcolor = ApplicationSharedPreference.getInstance(getActivity())
          .getStringValue("global_font_color_slangTile");
      String normalTileFontcolor = ApplicationSharedPreference.getInstance(getActivity())
          .getStringValue("global_font_color_normalTile");

      String slangscoreColor = ApplicationSharedPreference.getInstance(getActivity())
          .getStringValue("global_score_slangTile");
      String normalscoreColor = ApplicationSharedPreference.getInstance(getActivity())
          .getStringValue("global_score_normalTile");
      String normalImg = ApplicationSharedPreference.getInstance(getActivity())
          .getStringValue("global_image_normalTile");
      String slangImg = ApplicationSharedPreference.getInstance(getActivity())
          .getStringValue("global_image_slangTile");
      String backImg = ApplicationSharedPreference.getInstance(getActivity())
          .getStringValue("global_backgroundUrl");
      String backName = ApplicationSharedPreference.getInstance(getActivity())
          .getStringValue("global_background_name");
      String backId = ApplicationSharedPreference.getInstance(getActivity())
          .getStringValue("global_background_id");

      String coins = ApplicationSharedPreference.getInstance(getActivity())
          .getStringValue("global_slan_coin_amount");

      //Set Data Default
      ApplicationSharedPreference.getInstance(WWSApplication.getInstance())
          .setBooleanValue("remaining_tiles", false);
      ApplicationSharedPreference.getInstance(WWSApplication.getInstance())
          .setBooleanValue("remove_ads", false);
      ApplicationSharedPreference.getInstance(WWSApplication.getInstance())
          .setBooleanValue("deep_stats", false);

      //Set Logged in User

      ApplicationSharedPreference.getInstance(WWSApplication.getInstance())
          .setBooleanValue("remaining_tiles", false);

      ApplicationSharedPreference.getInstance(WWSApplication.getInstance())
          .setBooleanValue("remove_ads", false);
      ApplicationSharedPreference.getInstance(WWSApplication.getInstance())
          .setBooleanValue("deep_stats", false);

      // pref_tutorial is reset too; like the flags above, these writes happen before the request
      // and are not undone if the logout fails.
      ApplicationSharedPreference.getInstance(WWSApplication.getInstance())
          .setBooleanValue("pref_tutorial", false);

      //End Logged in User.
      Log.i("test",
          pairName
              + " New Row \n"
              + normalTileFontcolor
              + " New Row \n"
              + normalscoreColor
              + " New Row \n"
              + normalImg
              + " New Row \n"
              + slangtileFontcolor
              + " New Row \n"
              + slangscoreColor
              + " New Row \n"
              + slangImg
              + " New Row \n"
              + pairID
              + " New Row \n New Row \n"
              + coins
              + " New Row \n"
              + backName
              + " New Row \n"
              + backImg
              + " New Row \n"
              + backId);
      // playerid was captured in onPreExecute, so this request carries the id of the user who is
      // logging out.
      suggestSuccesModel = new SuggestSendParser().getParsedEntity(
          new WebServiceHelper("https://api.wordgame.example/v2/logout.php",
              WSNameValueListGenerator.setLogout(playerid, pairName, normalTileFontcolor,
                  normalscoreColor, normalImg, slangtileFontcolor, slangscoreColor, slangImg, pairID,
                  "", coins, backName, backImg, backId)).executePost());
      return suggestSuccesModel;
    }

    @Override protected void onPostExecute(SuggestSuccesModel liststateModel) {
      super.onPostExecute(liststateModel);
      if (progressDialog != null) {
        progressDialog.dismiss();
      }

      // Only a successful response logs out locally; on failure the dialog closes and the user
      // stays signed in.
      if (suggestSuccesModel != null && suggestSuccesModel.getSuccess()) {
        try {
          // Errors from the social sign-out are printed and ignored so the local logout still
          // completes.
          if (isFB) {
            // it is facebook user
            FbUtils fbUTils = FbUtils.getInstance();
            if (fbUTils != null) {
              fbUTils.logOut();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        // The logged-in user record is set to null and then every preference is cleared.
        ApplicationSharedPreference.getInstance(WWSApplication.getInstance())
            .setLoggedInUserData("pref_loggedin_user_data", null);
        ApplicationSharedPreference.getInstance(getActivity()).cleanAllPreference();
        // getActivity is checked because the fragment may have been detached while the request
        // ran.
        if (getActivity() != null) {
          Intent intent = new Intent(getActivity(), StartUpActivity.class);
          startActivity(intent);
          getActivity().finish();
        }
      }
    }
  }

  /**
   * Downloads the player's profile and fills the form. Views are touched only while the fragment
   * is visible; then, success or not, the logout row is enabled, both flags are reset and the
   * country list is requested.
   */
  public class MyprofileAsyntaskState extends AsyncTask<Void, Void, UpdateProfileModel> {
    @Override protected void onPreExecute() {
      super.onPreExecute();
      playerid = "" + getLoggedInUser().getId();
    }

    @Override protected UpdateProfileModel doInBackground(Void... arg0) {
      Log.i("test", "test USer" + playerid);
      // The parsed result is also kept in updateProfileModel before being handed to onPostExecute.
      updateProfileModel = new UpdateProfileParser().getParsedEntity(
          new WebServiceHelper("https://api.wordgame.example/v2/my_profile.php",
              WSNameValueListGenerator.getAllBackgroundImages(playerid)).executePost(), true);
      return updateProfileModel;
    }

    @Override protected void onPostExecute(UpdateProfileModel liststateModel) {
      super.onPostExecute(liststateModel);

      if (isVisible()) {
        relstate.setVisibility(View.GONE);
        linlvwlogin.setEnabled(true);
        imgvwcountryflag.setBackgroundResource(R.drawable.flag_default);
        imgvwstateflag.setBackgroundResource(R.drawable.flag_default);
        imgvwcountryflag.setImageBitmap(null);
        imgvwstateflag.setImageBitmap(null);

        if (liststateModel != null && liststateModel.isSuccess()) {
          viewEnable = null;
          // The saved marker appears when a password is stored in preferences.
          if (!ApplicationSharedPreference.getInstance(getActivity())
              .getStringValue("pref_user_password", "")
              .equals("")) {
            txtvwsaved.setVisibility(View.VISIBLE);
          } else {
            txtvwsaved.setVisibility(View.GONE);
          }

          setPasswordSetGone();
          // A server email is shown and stored; without one, isFB users see the email held by the
          // logged-in user.
          if (liststateModel.getEmail() != null && !liststateModel.getEmail().equals("")) {
            ApplicationSharedPreference.getInstance(getActivity())
                .setStringValue("pref_loggedin_user_email",
                    liststateModel.getEmail());
            txtvwemail.setText(liststateModel.getEmail());
            txtvwemail.setTextColor((WWSApplication.getInstance()
                .getResources()
                .getColor(R.color.dark_blue)));
          } else {
            if (getLoggedInUser() != null && getLoggedInUser().isFB()) {
              txtvwemail.setText(getLoggedInUser().getEmail().toString());
              txtvwemail.setTextColor((WWSApplication.getInstance()
                  .getResources()
                  .getColor(R.color.dark_blue)));
            }
          }

          // Tag 1 marks a field filled from the server and 0 one left with its placeholder.
          if (liststateModel.getDisplayName() != null && !liststateModel.getDisplayName().equals("")) {
            edtvwusername.setTextColor((WWSApplication.getInstance()
                .getResources()
                .getColor(R.color.dark_blue)));
            edtvwusername.setText(liststateModel.getDisplayName());
            edtvwusername.setTag(1);
          } else {
            edtvwusername.setTag(0);
            edtvwusername.setTextColor((WWSApplication.getInstance()
                .getResources()
                .getColor(R.color.dark_grey)));
          }

          // A phone equal to the placeholder text counts as missing.
          if (liststateModel.getMobNo() != null
              && !liststateModel.getMobNo().equals("")
              && !strHintPhoneText.equalsIgnoreCase(liststateModel.getMobNo())) {
            edtvwphone.setTextColor(
                (WWSApplication.getInstance().getResources().getColor(R.color.dark_blue)));
            edtvwphone.setText(liststateModel.getMobNo());
            edtvwphone.setTag(1);
            edtvwphone.setSelection(edtvwphone.getText().length());
          } else {
            edtvwphone.setTextColor((WWSApplication.getInstance()
                .getResources()
                .getColor(R.color.dark_grey)));
            edtvwphone.setTag(0);
          }

          // The server gender is stored in preferences and mapped back onto the cycle: the
          // placeholder text leaves level as it was, while the female or male text sets FEMALE or
          // MALE so the next tap continues from there.
          if (liststateModel.getGender() != null && !liststateModel.getGender().equals("")) {
            ApplicationSharedPreference.getInstance(getActivity())
                .setStringValue("pref_user_gender", liststateModel.getGender());
            if (liststateModel.getGender()
                .equalsIgnoreCase(WWSApplication.getInstance()
                    .getResources()
                    .getString(R.string.profile_sex_text))) {
              edtvwsex.setText(WWSApplication.getInstance()
                  .getResources()
                  .getString(R.string.profile_sex_text));

              edtvwsex.setTextColor((WWSApplication.getInstance()
                  .getResources()
                  .getColor(R.color.dark_grey)));
            } else {
              if (liststateModel.getGender()
                  .equalsIgnoreCase(WWSApplication.getInstance()
                      .getResources()
                      .getString(R.string.profile_sex_female_text))) {
                level = Selection.FEMALE;
              }
              if (liststateModel.getGender()
                  .equalsIgnoreCase(WWSApplication.getInstance()
                      .getResources()
                      .getString(R.string.profile_sex_male_text))) {
                level = Selection.MALE;
              }
              edtvwsex.setText(liststateModel.getGender());
              edtvwsex.setTextColor((WWSApplication.getInstance()
                  .getResources()
                  .getColor(R.color.dark_blue)));
            }
          } else {
            edtvwsex.setText(WWSApplication.getInstance()
                .getResources()
                .getString(R.string.profile_sex_text));
            edtvwsex.setTextColor((WWSApplication.getInstance()
                .getResources()
                .getColor(R.color.dark_grey)));
          }

          // A new AllCountryModel is built from the response and committed, so focus-loss
          // validation can fall back to this country before the list loads. The name United States
          // shows the state row and fetches US states; a non-empty flag URL clears the default
          // background and loads the flag.
          if (liststateModel.getCountryName() != null && !liststateModel.getCountryName().equals("")) {
            if (itemCountryListSync != null) {
              itemCountryListSync = null;
            }
            itemCountryListSync = new AllCountryModel();
            itemCountryListSync.setCountryName(liststateModel.getCountryName());
            itemCountryListSync.setCountryCode(liststateModel.getCountryCode());
            itemCountryListSync.setCountryFlag(liststateModel.getCountryFlag());
            itemCountryListSync.setCountryId(liststateModel.getCountryId());

            tvCountryName.setText(liststateModel.getCountryName());
            autovwcountry.setVisibility(View.GONE);
            autovwcountry.setText(liststateModel.getCountryName());
            coutryFlag = liststateModel.getCountryFlag();

            strglblcountry = liststateModel.getCountryName();
            strglblcountryflag = coutryFlag;
            tvCountryName.setTextColor((WWSApplication.getInstance()
                .getResources()
                .getColor(R.color.dark_blue)));
            if (strglblcountry.equalsIgnoreCase("United States")) {
              relstate.setVisibility(View.VISIBLE);
              getStateList("US");
            }
            if (!coutryFlag.equals("")) {
              imgvwcountryflag.setBackgroundResource(0);

              Picasso.with(getActivity())
                  .load(coutryFlag)
                  .placeholder(R.drawable.flag_default)
                  .error(R.drawable.flag_default)
                  .into(imgvwcountryflag);
            }

          } else {
            autovwcountry.setText("");
            autovwcountry.setHint(strHintCountryText);
          }

          // The state is committed the same way from the response, shown on both label and box in
          // dark blue, with its flag loaded when the URL is not empty.
          if (liststateModel.getStateName() != null && !liststateModel.getStateName().equals("")) {
            stateFlag = liststateModel.getStateFlag();
            strglblstate = liststateModel.getStateName();
            strglblstateflag = stateFlag;
            if (itemStateModel != null) {
              itemStateModel = null;
            }
            itemStateModel = new AllStateModel();
            itemStateModel.setStateFlag(stateFlag);
            itemStateModel.setStateName(strglblstate);
            itemStateModel.setStateId(liststateModel.getStateId());
            tvStateName.setText(liststateModel.getStateName());
            autovwstate.setVisibility(View.GONE);
            autovwstate.setText(liststateModel.getStateName());
            autovwstate.setTextColor((WWSApplication.getInstance()
                .getResources()
                .getColor(R.color.dark_blue)));
            tvStateName.setTextColor((WWSApplication.getInstance()
                .getResources()
                .getColor(R.color.dark_blue)));
            if (!stateFlag.equals("")) {
              imgvwstateflag.setBackgroundResource(0);

              Picasso.with(getActivity())
                  .load(stateFlag)
                  .placeholder(R.drawable.flag_default)
                  .error(R.drawable.flag_default)
                  .into(imgvwstateflag);
            }
          } else {
            autovwstate.setText("");
            autovwstate.setHint(strHintStateText);
          }
          // For isFB users the stored pref_user_image, defaulting to the server picture, decides:
          // empty shows the add-picture label; otherwise the server picture is loaded, or the
          // stored one when the server gives none. Other users get the server picture, also stored
          // in preferences; with none the avatar stays as reset.
          if (getLoggedInUser() != null && getLoggedInUser().isFB()) {
            if (getLoggedInUser().isFB()) {
              if (ApplicationSharedPreference.getInstance(getActivity())
                  .getStringValue("pref_user_image", liststateModel.getProfilePic())
                  .equals("")) {
                txtvwaddpic.setVisibility(View.VISIBLE);
              } else {
                txtvwaddpic.setVisibility(View.GONE);
                if (liststateModel.getProfilePic() != null && !liststateModel.getProfilePic()
                    .equalsIgnoreCase("")) {
                  Picasso.with(getActivity())
                      .load(liststateModel.getProfilePic())
                      .fit()
                      .centerCrop()
                      .placeholder(R.drawable.default_profile_pic)
                      .error(R.drawable.default_profile_pic)
                      .transform(new BitmapBorderTransformation(0, 11, 0))
                      .into(imgvwuseravtar);
                } else {
                  Picasso.with(getActivity())
                      .load(ApplicationSharedPreference.getInstance(getActivity())
                          .getStringValue("pref_user_image", liststateModel.getProfilePic()))
                      .fit()
                      .centerCrop()
                      .placeholder(R.drawable.default_profile_pic)
                      .error(R.drawable.default_profile_pic)
                      .transform(new BitmapBorderTransformation(0, 11, 0))
                      .into(imgvwuseravtar);
                }
              }
            } else {
              txtvwaddpic.setVisibility(View.VISIBLE);
            }
          } else {
            if (liststateModel.getProfilePic() != null && !liststateModel.getProfilePic().equals("")) {
              txtvwaddpic.setVisibility(View.GONE);
              Picasso.with(getActivity())
                  .load(liststateModel.getProfilePic())
                  .fit()
                  .centerCrop()
                  .placeholder(R.drawable.default_profile_pic)
                  .error(R.drawable.default_profile_pic)
                  .transform(new BitmapBorderTransformation(0, 11, 0))
                  .into(imgvwuseravtar);
              ApplicationSharedPreference.getInstance(getActivity())
                  .setStringValue("pref_user_image", liststateModel.getProfilePic());
            }
          }
        }
        // Runs after every load while the page is visible, success or not, so the country
        // suggestions are ready for editing.
        getCountryList();
      }
    }
  }

  /**
   * Posts the copy taken by updateUserData, including the avatar path, as an image upload. On
   * success while visible it confirms with a dialog, shows the saved marker if a password was
   * sent, collapses and empties the password fields, and brings the country and state rows in line
   * with what was saved.
   */
  public class UpdateprofileAsyntaskState extends AsyncTask<Void, Void, UpdateProfileModel> {
    ProgressDialog progressDialog;

    @Override protected void onPreExecute() {
      super.onPreExecute();
      playerid = "" + getLoggedInUser().getId();
      progressDialog = new ProgressDialog(getActivity());
      progressDialog.setCancelable(true);
      progressDialog.setMessage("Uploading User Data...");
      progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      progressDialog.setProgress(0);
      progressDialog.show();
    }

    @Override protected UpdateProfileModel doInBackground(Void... arg0) {
      updateProfileModel = new UpdateProfileParser().getParsedEntity(new WebServiceHelper(
          "https://api.wordgame.example/v2/change_display_name.php",
          WSNameValueListGenerator.setParamsupdateUser(playerid, userName, phone, eMail,
              scountrycode, sstatecode, password, gender, path)).executePostImage(), false);
      return updateProfileModel;
    }

    @Override protected void onPostExecute(UpdateProfileModel liststateModel) {
      super.onPostExecute(liststateModel);
      if (progressDialog != null) {
        progressDialog.dismiss();
      }

      if (isVisible()) {
        if (liststateModel != null && liststateModel.isSuccess()) {
          ProfileUpdateDialoge profileUpdateDialoge =
              new ProfileUpdateDialoge(getString(R.string.data_save_success));
          profileUpdateDialoge.show(getFragmentManager(), getString(R.string.data_save_success));
          if (password != null && !password.equalsIgnoreCase("")) {
            txtvwsaved.setVisibility(View.VISIBLE);
          }
          setPasswordSetGone();
          edtvwnewpass.setText("");
          edtvwnewconfirmpass.setText("");
          // An empty country box after saving is greyed and its flag reset.
          if (autovwcountry.getText().toString().length() > 0) {
            strglblcountry = autovwcountry.getText().toString();
            strglblstateflag = coutryFlag;
          } else {
            autovwcountry.setTextColor((WWSApplication.getInstance()
                .getResources()
                .getColor(R.color.dark_grey)));
            Picasso.with(getActivity())
                .load("abc")
                .placeholder(R.drawable.flag_default)
                .error(R.drawable.flag_default)
                .into(imgvwcountryflag);
          }

          // The state row follows the saved country name: shown for United States, hidden for
          // anything else.
          if (autovwcountry.getText().toString().equals("United States")) {
            relstate.setVisibility(View.VISIBLE);
            if (autovwstate.getText().toString().length() > 0) {
              strglblstate = autovwstate.getText().toString();
              strglblstateflag = stateFlag;
              autovwstate.setText(autovwstate.getText().toString());
            }
          } else {
            relstate.setVisibility(View.GONE);
          }
          if (edtvwnewpass.getText().toString().length() > 0) {
            txtvwsaved.setVisibility(View.VISIBLE);
          }
        }
      }
    }
  }

  /**
   * Fetches the states for countryCode. A non-null result shows the state row, replaces listStates
   * and builds a new StateAdapter over it; a failed request leaves the previous list and adapter
   * in place.
   */
  public class GetBackgroundAsyntaskState extends AsyncTask<Void, Void, StateListModel> {
    private String countryCode;

    public GetBackgroundAsyntaskState(String countryCode) {
      this.countryCode = countryCode;
    }

    @Override protected void onPreExecute() {
      super.onPreExecute();
    }

    @Override protected StateListModel doInBackground(Void... arg0) {

      // playerid is read here on the worker thread, so callers set it before execute.
      stateListModel = new SuggestWordStateParser().getParsedEntity(
          new WebServiceHelper("https://api.wordgame.example/v2/get_all_states.php",
              WSNameValueListGenerator.setParamsStateGet(playerid, countryCode)).executePost());
      return stateListModel;
    }

    @Override protected void onPostExecute(StateListModel liststateModel) {
      super.onPostExecute(liststateModel);
      if (liststateModel != null) {
        if (relstate != null) {
          relstate.setVisibility(View.VISIBLE);
        }
        listStates = liststateModel.getAllState();

        stateAdapter = new StateAdapter(getActivity(), R.layout.frg_suggestword, R.id.tv_country,
            listStates);
        if (autovwstate != null) {
          autovwstate.setAdapter(stateAdapter);
        }
      }
    }
  }

  /**
   * Fetches the countries; a result replaces listCountries, and a new adapter is attached only
   * when the list has entries.
   */
  public class GetBackgroundAsyntask extends AsyncTask<Void, Void, CountryListModel> {
    @Override protected void onPreExecute() {
      super.onPreExecute();

      if (getLoggedInUser() != null) {
        playerid = "" + getLoggedInUser().getId();
      }
    }

    @Override protected CountryListModel doInBackground(Void... arg0) {

      countryListModel = new SuggestWordCountryParser().getParsedEntity(
          new WebServiceHelper("https://api.wordgame.example/v2/get_all_countries.php",
              WSNameValueListGenerator.setParamsCountryGet(playerid)).executePost());
      return countryListModel;
    }

    @Override protected void onPostExecute(CountryListModel listCountryModel) {
      super.onPostExecute(listCountryModel);
      if (listCountryModel != null) {
        listCountries = listCountryModel.getAllCountries();
        if (listCountries.size() > 0) {
          countryAdapter = new CountryAdapter(getActivity(), R.layout.frg_suggestword,
              R.id.tv_country, listCountries);
          if (autovwcountry != null) {
            autovwcountry.setAdapter(countryAdapter);
          }
        }
      }
    }
  }

  /**
   * Gender choices cycled by the gender field; ADD stands for no choice and shows the placeholder.
   */
  private enum Selection {
    ADD(1), MALE(2), FEMALE(3);

    private final int levelCode;

    Selection(int levelCode) {
      this.levelCode = levelCode;
    }
  }
}
