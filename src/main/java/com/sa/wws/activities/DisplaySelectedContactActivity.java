package com.sa.wws.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sa.wws.R;
import com.sa.wws.adapters.DisplaySelectedContactsAdapter;
import com.sa.wws.base.BaseActivity;
import com.sa.wws.model.UserModel;
import com.sa.wws.utility.NetworkUtils;

import java.util.List;

/**
 * Lists the users found by a new-game flow (extras "jsonUserModelsList", Gson JSON, and "GameType":
 * 1002 Facebook friends, 1003 user name, 1004 contacts). Tapping one hands that user back to
 * NewGameActivity, which creates the game; for Facebook friends the first row invites new friends.
 */
public class DisplaySelectedContactActivity extends BaseActivity implements View.OnClickListener,
		DisplaySelectedContactsAdapter.InviteClickListener {

	private int gameType;

	/**
	 * Set on every user row by DisplaySelectedContactsAdapter; the row's tag is its UserModel.
	 */
	public View.OnClickListener contactsClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (NetworkUtils.haveNetworkConnection(DisplaySelectedContactActivity.this)) {
				Intent intent = new Intent(DisplaySelectedContactActivity.this, NewGameActivity.class);
				intent.putExtra("gameType", gameType);
				intent.putExtra("player2Id", ((UserModel) view.getTag()).getId());
				startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			} else {
				NetworkUtils.showInternetAlertDialog(DisplaySelectedContactActivity.this);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_selected_contact);
		Bundle bundle = getIntent().getExtras();
		gameType = bundle.getInt("GameType");
		List<UserModel> lstUserModels = new Gson().fromJson(bundle.getString("jsonUserModelsList"),
				new TypeToken<List<UserModel>>() {
				}.getType());

		DisplaySelectedContactsAdapter adapter = new DisplaySelectedContactsAdapter(this, lstUserModels, gameType);
		adapter.setListener(this);
		((ListView) findViewById(R.id.lvSelectedContacts)).setAdapter(adapter);
		findViewById(R.id.btnSelectedContactsBack).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		finish();
	}

	/**
	 * Facebook app invite, as on the games list.
	 */
	@Override
	public void onInviteFBFriendsClicked() {
		if (!NetworkUtils.haveNetworkConnection(this)) {
			NetworkUtils.showInternetAlertDialog(this);
		} else if (AppInviteDialog.canShow()) {
			AppInviteDialog.show(this, new AppInviteContent.Builder().setApplinkUrl("https://fb.me/APP_LINK_ID")
					.setPreviewImageUrl("https://static.wordtiles.example/icon.png").build());
		}
	}
}
