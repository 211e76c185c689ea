package com.sa.wws.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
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
import com.sa.wws.model.GameModel;
import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.CreateGameParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

import java.util.List;

/**
 * Lists the users found by a new-game flow (extras "jsonUserModelsList", Gson JSON, and "GameType":
 * 1002 Facebook friends, 1003 user name, 1004 contacts). Tapping one creates a game against that
 * user and opens the board; for Facebook friends the first row invites new friends.
 */
public class DisplaySelectedContactActivity extends BaseActivity implements View.OnClickListener,
		DisplaySelectedContactsAdapter.InviteClickListener {

	private int gameType;
	private long player2Id;

	/**
	 * Set on every user row by DisplaySelectedContactsAdapter; the row's tag is its UserModel.
	 */
	public View.OnClickListener contactsClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (NetworkUtils.haveNetworkConnection(DisplaySelectedContactActivity.this)) {
				player2Id = ((UserModel) view.getTag()).getId();
				new CreateGame().execute();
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

	public class CreateGame extends AsyncTask<Void, Void, GameModel> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(DisplaySelectedContactActivity.this);
			progressDialog.setCancelable(true);
			progressDialog.setMessage("Creating Game...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
		}

		@Override
		protected GameModel doInBackground(Void... params) {
			int isSlanOn = ApplicationSharedPreference.getInstance(DisplaySelectedContactActivity.this).getOnOffSlangWord("pref_on_off_slang_word") ? 1 : 0;
			GameModel gameModel = new CreateGameParser().getParsedEntity(new WebServiceHelper("https://api.wordgame.example/v2/create_game.php",
					WSNameValueListGenerator.getCreateGameContactNameValueParams(getLoggedInUser().getId(), gameType, player2Id, isSlanOn)).executePost());
			if (gameModel != null && gameModel.getErroMessage().equalsIgnoreCase("")) {
				ApplicationSharedPreference.getInstance(DisplaySelectedContactActivity.this).setPlayer1ID("pref_player1_id", gameModel.getPlayer1().getId());
			}
			return gameModel;
		}

		@Override
		protected void onPostExecute(GameModel gameModel) {
			if (!isAlive()) return;
			progressDialog.dismiss();
			if (gameModel == null) {
				NetworkUtils.showInternetAlertDialog(DisplaySelectedContactActivity.this);
			} else if (!gameModel.getErroMessage().equalsIgnoreCase("")) {
				NetworkUtils.showErrorAlertDialog(DisplaySelectedContactActivity.this, gameModel.getErroMessage());
			} else {
				Intent intentGameBoard = new Intent(DisplaySelectedContactActivity.this, GameBoardActivity.class);
				intentGameBoard.putExtra("gameModel", gameModel);
				intentGameBoard.putExtra("gameType", gameType);
				startActivity(intentGameBoard);
				finish();
			}
		}
	}
}
