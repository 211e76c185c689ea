/*
 * Lists phone contacts as rows showing the name and a first-letter tile, and turns a tap on a name
 * into a server search for that contact's email addresses. A tap reads the row's UserModel from
 * the name view's tag, looks up the contact's phone number and emails through the contacts
 * provider, and stores the emails in a shared field. If any email exists, a consent dialog starts
 * the SearchEmail task. That task joins the emails, posts them with the logged-in user's id, and
 * on a non-empty result opens DisplaySelectedContactActivity with the matches as JSON, then closes
 * the current activity.
 */
package com.sa.wws.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sa.wws.R;
import com.sa.wws.activities.DisplaySelectedContactActivity;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.helper.WebServiceConstants;
import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.SearchByEmailParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.StringUtils;
import com.sa.wws.utility.Utility;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends BaseAdapter {

    /**
     * Backing list for count, items and rows; positions in getView index straight into it, and the
     * caller's list object itself is kept.
     */
    private final List<UserModel> lstUserPhoneContacts;
    private List<UserModel> lstUserModels;
    private TextView txtContactDisplayName;

    private final Activity activity;

    private UserModel phoneContact;
    /**
     * Phone number of the last tapped contact, set to an empty string when the contact has none.
     */
    private String sContactNumber = null;
    private ImageView imgProfilePic;
    private TextView txtFirstLetter;
    /**
     * Emails of the last tapped contact; the click handler fills it before the consent dialog and
     * SearchEmail reads it later, so another tap before the task runs replaces what will be sent.
     */
    private ArrayList<String> sEmailId = new ArrayList<String>();


    public ContactListAdapter(List<UserModel> lstContacts, Activity activity, boolean isFromInvite) {
        this.activity = activity;
        lstUserPhoneContacts = lstContacts;
    }

    @Override
    public int getCount() {
        return lstUserPhoneContacts.size();
    }

    @Override
    public Object getItem(int position) {
        return lstUserPhoneContacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply the positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call, and the view fields below are overwritten each
        // time, so they only point at the most recently built row.
        View contactView = activity.getLayoutInflater().inflate(R.layout.inflate_contacts, null);

        txtContactDisplayName = (TextView) contactView.findViewById(R.id.txtContactList);

        phoneContact = new UserModel();
        phoneContact = lstUserPhoneContacts.get(position);

        txtContactDisplayName.setText(phoneContact.getDisplayName());
        // The contact is stored under the key R.id.txtContactList, which is also this view's id;
        // the click listener reads the tag back with v.getId(), so the two must stay equal.
        txtContactDisplayName.setTag(R.id.txtContactList, phoneContact);
        txtContactDisplayName.setVisibility(View.VISIBLE);
        txtContactDisplayName.setOnClickListener(contactClickListner);

        //Profile pic: default tile
        imgProfilePic = (ImageView) contactView.findViewById(R.id.imgProfilePic);
        imgProfilePic.setBackgroundResource(R.drawable.gameboard_img_blank_tile);

        // With the default-tile flag set and a cached bitmap present, that bitmap is drawn over
        // the blank tile background; in every other case only the blank tile shows.
        if (ApplicationConstants.IS_DEFAULTTILE) {
            Log.i("test", "test ContactListAdapter");
            if (ApplicationConstants.DEFAULT_BITMAP_NORMAL != null) {
                imgProfilePic.setImageBitmap(ApplicationConstants.DEFAULT_BITMAP_NORMAL);
            } else {
                imgProfilePic.setBackgroundResource(R.drawable.gameboard_img_blank_tile);
            }
        } else {
            imgProfilePic.setBackgroundResource(R.drawable.gameboard_img_blank_tile);
        }
        //First letter of the display name

        txtFirstLetter = (TextView) contactView.findViewById(R.id.txtFirstLetter);
        // The display name must be non-empty, since charAt(0) throws on an empty string; a name
        // starting with k shows K on the tile.
        String firstLetter = "" + phoneContact.getDisplayName().charAt(0);
        txtFirstLetter.setText(firstLetter.toUpperCase());

        return contactView;
    }


    /**
     * One listener object serves every row; the switch only reacts to views carrying the name-text
     * id.
     */
    private final View.OnClickListener contactClickListner = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.txtContactList: {

                    final UserModel phoneContact = ((UserModel) v.getTag(v.getId()));

                    sContactNumber = retriveContactNumberFromContactId(phoneContact.getContactId());

                    //Fall back to an empty number if the contact has none
                    if (sContactNumber == null) {

                        sContactNumber = "";

                    }
                    // Both lookups run on the UI thread; an empty list means no email rows matched
                    // the contact id.
                    sEmailId = retriveEmailFromContactId(phoneContact.getContactId());

                    // Only contacts with at least one email get the consent dialog; choosing No
                    // Thanks closes it without sending anything.
                    if (!sEmailId.isEmpty()) {
                        Log.d(":::Word With Slang:::", "Email found : " + sEmailId);
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                        alertDialog.setTitle("Search for Friend");
                        alertDialog.setMessage("To search for your friend, we need to send their email address information to our server. This data won't be store or used for any other purpose.");
                        alertDialog.setNegativeButton("No Thanks!", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                        alertDialog.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Connectivity is checked when Continue is tapped, so the task
                                // never starts offline and the internet alert is shown instead.
                                if (NetworkUtils.haveNetworkConnection(activity)) {
                                    new SearchEmail().execute();
                                } else
                                    NetworkUtils.showInternetAlertDialog(activity);

                            }
                        });

                        alertDialog.show();
                    } else {
                        Log.d(":::Word With Slang:::", "No email id found");
                        Utility.showAlertDialog(activity, "This contact does not have any email address");
                    }

                    break;
                }
            }
        }
    };

    //Get Email id from contact id
    private ArrayList<String> retriveEmailFromContactId(String contactId) {

        ArrayList<String> lstEmail = new ArrayList<>();
        Cursor emailCur = null;

        // Each row of the email cursor adds its DATA column, so a contact with two addresses
        // yields a two-item list; any exception, including one from a null cursor, is logged and
        // whatever was collected so far is returned.
        try {
            emailCur = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?", new String[]{contactId},
                    null);

            int emailIdx = emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);

            if (emailCur.getCount() > 0) {
                emailCur.moveToFirst();
                do {
                    lstEmail.add(emailCur.getString(emailIdx));
                } while (emailCur.moveToNext());

            }

        } catch (Exception e) {
            Log.e(":::Word With Slang:::", "Failed to get email data", e);

        } finally {
            // The cursor is closed whether or not reading it failed.
            if (emailCur != null) {
                emailCur.close();
                emailCur = null;
            }
        }
        return lstEmail;

    }

    //Get Contact number from contact ID
    public String retriveContactNumberFromContactId(String sContactId) {

        // managedQuery ties the cursor to the activity's lifecycle, which is why it is not closed
        // here.
        Cursor phoneCursor = activity.managedQuery(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? ",
                new String[]{sContactId}, null);

        String sPhoneNumber = null;

        // Only the first phone row is read; with no rows the method returns null, which the click
        // handler turns into an empty string.
        if (phoneCursor.getCount() > 0) {
            phoneCursor.moveToFirst();
            if (!phoneCursor.isAfterLast()) {
                sPhoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA));

            }
        }

        return sPhoneNumber;
    }

    public void showConfirmationDialog(String sTitle, String sMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(sTitle);
    }

    /**
     * Runs the same search as SearchEmail synchronously on the calling thread, leaves the result
     * in lstUserModels and only traces each returned user.
     */
    public void callSearchEmailWS() {

        // Emails are joined with commas, so a list of two addresses becomes "first,second".
        String sEmailIds = StringUtils.join(sEmailId, ",");

        SearchByEmailParser parser = new SearchByEmailParser();
        // The stored logged-in user id must parse as a long, since Long.valueOf throws
        // NumberFormatException otherwise.
        lstUserModels = parser.getParsedEntity(new WebServiceHelper("https://api.wordgame.example/v2/search_by_email.php",
                WSNameValueListGenerator.getChatNameValuePair(sEmailIds, Long.valueOf(ApplicationSharedPreference.getInstance(activity).getLoggedInUserID("pref_logged_user_id")))).executePost());

        LogUtils.trace("The value is " + lstUserModels);

        for (UserModel user : lstUserModels) {

            user.getFirstLetter();
            user.getDisplayName();
            user.getId();

            LogUtils.trace("First letter " + user.getFirstLetter() + "Display name " + user.getDisplayName() + "ID is " + user.getId());

        }
    }

    /**
     * Runs the email search off the UI thread, showing a cancellable spinner while waiting and
     * handing any matches to the next screen.
     */
    public class SearchEmail extends AsyncTask<Void, Void, List<UserModel>> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Searching Contact...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
            progressDialog.show();
        }

        @Override
        protected List<UserModel> doInBackground(Void... params) {

            String sEmailIds = StringUtils.join(sEmailId, ",");
            SearchByEmailParser parser = new SearchByEmailParser();
            // Same request as callSearchEmailWS; the result is also kept in the lstUserModels
            // field.
            lstUserModels = parser.getParsedEntity(new WebServiceHelper("https://api.wordgame.example/v2/search_by_email.php",
                    WSNameValueListGenerator.getChatNameValuePair(sEmailIds, Long.valueOf(ApplicationSharedPreference.getInstance(activity).getLoggedInUserID("pref_logged_user_id")))).executePost());

            return lstUserModels;
        }

        @Override
        protected void onPostExecute(List<UserModel> userModels) {
            super.onPostExecute(userModels);

            if (activity != null) {

                // An empty result shows the server's failure message and keeps the user on this
                // screen.
                if (userModels.isEmpty()) {

                    Utility.showAlertDialog(activity, WebServiceConstants.WS_SUCCESS_FALSE);
                } else {

                    // The matches travel as one JSON string in the bundle; the receiving activity
                    // gets them under jsonUserModelsList together with game type 1004.
                    Gson g = new Gson();
                    String jsonUserModelsList = g.toJson(userModels);

                    Intent i = new Intent(activity, DisplaySelectedContactActivity.class);
                    Bundle b = new Bundle();
                    b.putString("jsonUserModelsList", jsonUserModelsList);
                    b.putInt("GameType", 1004);
                    i.putExtras(b);
                    activity.startActivity(i);
                    // Finishing removes this screen from the back stack, so going back from the
                    // results skips it.
                    activity.finish();
                }


                // The spinner is dismissed after either outcome, but only while an activity
                // reference exists.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

        }
    }
}
