/*
 * Shows contacts only once the READ_CONTACTS permission is held, asking for it when it is missing.
 * The answer arrives in onRequestPermissionsResult, which either shows the list or closes the
 * screen. showContacts reads e-mail rows from the contacts provider and turns each contact into
 * one UserModel for the adapter.
 */
package com.sa.wws.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;

import com.sa.wws.R;
import com.sa.wws.adapters.ContactListAdapter;
import com.sa.wws.base.BaseActivity;
import com.sa.wws.model.UserModel;
import com.sa.wws.utility.StringUtils;
import com.sa.wws.utility.Utility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the phone contacts that have an e-mail address, by name. Tapping one searches the
 * server for that friend (ContactListAdapter).
 */
public class ContactListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Matched in onRequestPermissionsResult, so answers to other requests are ignored.
	 */
	private static final int REQUEST_READ_CONTACTS = 104;

	private ListView lvContacts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_list);
		lvContacts = (ListView) findViewById(R.id.lvContacts);
		findViewById(R.id.btnContactsBack).setOnClickListener(this);

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
			showContacts();
		} else {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode != REQUEST_READ_CONTACTS) return;
		// An empty grantResults, as when the request is interrupted, counts as a denial and closes
		// the screen.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			showContacts();
		} else {
			Utility.toast("Your contacts can't be read without permission.", this);
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		finish();
	}

	/**
	 * One row per contact with a name and at least one e-mail address, sorted by name.
	 */
	private void showContacts() {
		List<UserModel> lstContacts = new ArrayList<UserModel>();
		Set<String> contactIds = new HashSet<String>();
		// The query yields one row per e-mail address, sorted by name without regard to case, so a
		// contact with two addresses comes back twice.
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
				new String[]{ContactsContract.CommonDataKinds.Email.CONTACT_ID, ContactsContract.Contacts.DISPLAY_NAME},
				null, null, ContactsContract.Contacts.DISPLAY_NAME + " COLLATE NOCASE");
		// A null cursor leaves the list empty, but the adapter is still set.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String contactId = cursor.getString(0);
				String displayName = cursor.getString(1);
				// Set.add returns false for an id already seen, so e.g. a contact with two
				// addresses keeps only its first row; rows with an empty name are skipped.
				if (StringUtils.isNotEmpty(displayName) && contactIds.add(contactId)) {
					UserModel contact = new UserModel();
					contact.setContactId(contactId);
					contact.setDisplayName(displayName);
					lstContacts.add(contact);
				}
			}
			cursor.close();
		}
		lvContacts.setAdapter(new ContactListAdapter(lstContacts, this, false));
	}
}
