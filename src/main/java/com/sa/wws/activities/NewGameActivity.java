/*
 * Starts a new word game against the kind of opponent the user picks, either by tapping an option
 * or straight from the launching intent. onCreate reads gameType and player2Id from the intent. A
 * non-zero player2Id creates the game at once; otherwise the game type replays the matching
 * option. Options that need the server run in one of two AsyncTasks: GetFBFriends fetches Facebook
 * friends and hands them on as JSON for the user to choose from, while CreateGame posts the game
 * request and opens the board. The gameType field is the state they share, so it must be set
 * before CreateGame runs.
 */
package com.sa.wws.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.sa.wws.R;
import com.sa.wws.base.BaseActivity;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.CreateGameParser;
import com.sa.wws.parsers.FBFriendsParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.utility.FontUtils;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.StringUtils;
import com.sa.wws.utility.Utility;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;

public class NewGameActivity extends BaseActivity implements View.OnClickListener{
	private TextView txtPageTitle;
	private Button btnBack;
	private RelativeLayout btnFBFriends,btnPassAndPlay,btnRandomOponent,btnSearchFriend, btnContactList;

	/**
	 * Game flow code, 1000 to 1004 as used in onCreate; written by onCreate and the option
	 * handlers, then read by CreateGame in both its background and UI steps, so it must hold the
	 * right code before execute() is called.
	 */
	private int gameType;
	private long player1Id;
	/**
	 * Opponent id taken from the intent; 0 means none was given, and CreateGame sends it only for
	 * codes 1002 to 1004.
	 */
	private long player2Id;
	private String fbAccessTokenString = "";

	private final MediaPlayer mediaPlayer = null;

	/**
	 * Result of the latest CreateGame run, overwritten each time and possibly null.
	 */
	private GameModel gameModel = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.new_game_options);
		/**
		 * To initialize all the view components on Layout 
		 */
		initViewComponents();
		// The home's new-game tab (NewGameFragment) names the chosen flow by its game type;
		// DisplaySelectedContactActivity adds the opponent picked for 1002-1004.
		gameType = getIntent().getIntExtra("gameType", 0);
		player2Id = getIntent().getLongExtra("player2Id", 0);
		// A non-zero player2Id skips the option switch, and the game is created straight away with
		// whatever gameType came with it. With neither extra set, gameType is 0, no case matches
		// and the screen just waits for taps.
		if (player2Id != 0) {
			new CreateGame().execute();
		} else switch (gameType) {
		case 1000: getPassAndPlay(); break;
		// Example: gameType 1001 with no player2Id passes the random-opponent view to onClick,
		// whose switch on that view's id calls getRandomOponent.
		case 1001: onClick(btnRandomOponent); break;
		case 1002: onClick(btnFBFriends); break;
		case 1003: onClick(btnSearchFriend); break;
		case 1004: getContactList(); break;
		}
	}

	private void initViewComponents() {
		txtPageTitle = (TextView) findViewById(R.id.inviteFriendsBtn);
		txtPageTitle.setTypeface(FontUtils.getHelveticaCondensedBold(this));
		btnFBFriends = (RelativeLayout) findViewById(R.id.btnFBFriends);
		btnRandomOponent = (RelativeLayout) findViewById(R.id.btnRandomOponent);
		btnSearchFriend = (RelativeLayout) findViewById(R.id.btnSearchUser);
		btnContactList = (RelativeLayout) findViewById(R.id.btnContactList);
		btnBack = (Button) findViewById(R.id.btnBack);


		btnFBFriends.setOnClickListener(this);
		btnRandomOponent.setOnClickListener(this);
		btnSearchFriend.setOnClickListener(this);
		btnContactList.setOnClickListener(this);

		btnBack.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {

		// Dispatch is by view id, so onCreate can replay an option by passing that option's own
		// view. The Facebook, search and random options first check connectivity and show the
		// no-internet alert instead; the contact list opens with no such check.
		switch (view.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnFBFriends:
			/**
			 * TO check if the network is available
			 */
			if (NetworkUtils.haveNetworkConnection(this)) {
				new GetFBFriends().execute();
			}else{
				NetworkUtils.showInternetAlertDialog(this);
			}
			break;
		case R.id.btnSearchUser:
			if (NetworkUtils.haveNetworkConnection(this)) {
				getSearchUser();
			}else{
				NetworkUtils.showInternetAlertDialog(this);
			}
			break;
		case R.id.btnRandomOponent:
			if (NetworkUtils.haveNetworkConnection(this)) {
				getRandomOponent();
			}else{
				NetworkUtils.showInternetAlertDialog(this);
			}
			break;
		case R.id.btnContactList:
			getContactList();
			break;
		default:
			break;
		}
	}

	/**
	 * Method to re-sync the Access token
	 * @return the current token, or an empty string when a login had to be started
	 */
	private String getFBAccessToken(){
		String accessTokenString ="";

		// A missing or expired token starts a Facebook login from this activity and leaves the
		// empty string, which GetFBFriends takes as "make no request"; only a live token's text is
		// returned.
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if(accessToken == null ) {
			LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile,email,user_friends"));
		}else if(accessToken.isExpired()) {
			LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile,email,user_friends"));
		}else {
			accessTokenString = accessToken.getToken();
		}
		return accessTokenString;
	}

	/**
	 * Method to handle the Random Oponent Option
	 */
	private void getRandomOponent() {

		gameType = 1001;
		new CreateGame().execute();
	}

	/**
	 * Method to handle the Search User By Name Option
	 */
	private void getSearchUser() {

		// Only the code is recorded here; no game is created, and SearchUserActivity takes over
		// choosing the opponent.
		gameType = 1003;
		Intent intent = new Intent(NewGameActivity.this,SearchUserActivity.class);
		startActivity(intent);

	}

	/**
	 * Method to handle the Contact Game
	 */
	private void getContactList() {

		gameType = 1004;
		Intent intent = new Intent(NewGameActivity.this,ContactListActivity.class);
		startActivity(intent);

	}


	/**
	 * Method to handle the pass and play Game type
	 */
	private void getPassAndPlay() {

		gameType = 1000;

		new CreateGame().execute();


	}


	/**
	 * Loads the user's Facebook friends off the UI thread and, on success, opens
	 * DisplaySelectedContactActivity with them as a Gson JSON string under jsonUserModelsList,
	 * plus the code 1002 under GameType.
	 */
	public class GetFBFriends extends AsyncTask<Void, Void, List<UserModel>> {

		ProgressDialog progressDialog;
		String accessToken;
		@Override 
		protected void onPreExecute() { 
			super.onPreExecute(); 
			progressDialog = new ProgressDialog(NewGameActivity.this); 
			// The user can cancel the spinner, but the task keeps running and onPostExecute still
			// dismisses it.
			progressDialog.setCancelable(true);
			progressDialog.setMessage("Loading...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); 
			progressDialog.setProgress(0);
			progressDialog.show();
			// The token is read here on the UI thread because getFBAccessToken may start a login
			// with this activity; doInBackground only reads the stored string.
			accessToken = getFBAccessToken();
		}
		@Override
		protected List<UserModel> doInBackground(Void... args0) {
			// Stays null when the token is empty, so no request is made in that case.
			List<UserModel> lstUserModels = null; 
			Log.i("test", "test"+StringUtils.isNotEmpty(accessToken));
			if(StringUtils.isNotEmpty(accessToken)){
				lstUserModels  = new FBFriendsParser().getParsedEntity(new WebServiceHelper("https://api.wordgame.example/v2/get_fb_friends.php", WSNameValueListGenerator.getFBFriendsNameValuePair(accessToken, getLoggedInUser().getId())).executePost()); 
			}
			return lstUserModels;
		}
		@Override 
		protected void onPostExecute(List< com.sa.wws.model.UserModel> lstUserModels) { 
			super.onPostExecute(lstUserModels); 
			if(progressDialog != null) { 
				progressDialog.dismiss(); 
			}
			// The dialog is dismissed first; when isAlive() is false, nothing further is shown or
			// started.
			if(!isAlive()) return;
			// An empty token means a login was started instead, so no alert appears; with a token,
			// a null and an empty list both lead to the No Records Found alert.
			if(StringUtils.isNotEmpty(accessToken)){
			if(lstUserModels != null && lstUserModels.size() > 0){
				Intent intentFBFriendIntent = new Intent(NewGameActivity.this,DisplaySelectedContactActivity.class);
				Gson gson = new Gson();
				String fbUserModelsAsStr = gson.toJson(lstUserModels);
				Bundle bundle = new Bundle();
				bundle.putString("jsonUserModelsList", fbUserModelsAsStr);
				bundle.putInt("GameType", 1002);
				intentFBFriendIntent.putExtras(bundle);
				startActivity(intentFBFriendIntent);
			}else{
				Utility.showAlertDialog(NewGameActivity.this, "No Records Found");
			}
			}
		} 
	}


	/**
	 * Posts a create-game request built from the current gameType, then opens GameBoardActivity
	 * with the parsed game or shows an alert.
	 */
	public class CreateGame extends AsyncTask<Void, Void, GameModel> {

		ProgressDialog progressDialog;
		@Override 
		protected void onPreExecute() { 
			super.onPreExecute(); 
			progressDialog = new ProgressDialog(NewGameActivity.this); 
			progressDialog.setCancelable(true);
			progressDialog.setMessage("Creating Game...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); 
			progressDialog.setProgress(0);
			progressDialog.show(); 
		}


		@Override
		protected GameModel doInBackground(Void... arg0) {
			// Set to 1 when the slang-word preference is on (the key the settings screen toggles),
			// otherwise 0; it is sent with every game type.
			int isSlanOn=0;


			List<NameValuePair> createGameNameValue = new ArrayList<NameValuePair>();
			if(ApplicationSharedPreference.getInstance(NewGameActivity.this).getOnOffSlangWord("pref_on_off_slang_word"))
				isSlanOn=1;

			// Pass and play sends no opponent, and random sends -100L where the other cases send
			// player2Id. An unmatched code leaves the list empty, and that empty request is still
			// posted.
			switch (gameType) {
			case 1000:
				LogUtils.trace("game type pass and play");
				createGameNameValue = WSNameValueListGenerator.getCreateGameNameValueParams(getLoggedInUser().getId(),1000,isSlanOn);
				break;
			case 1001:
				LogUtils.trace("game type random");
				createGameNameValue = WSNameValueListGenerator.getCreateGameContactNameValueParams(getLoggedInUser().getId(),1001,-100L,isSlanOn);
				break;
			case 1002:
			{
				LogUtils.trace("game type fb friends");
				createGameNameValue = WSNameValueListGenerator.getCreateGameContactNameValueParams(getLoggedInUser().getId(),1002,player2Id,isSlanOn);
			}
			break;

			case 1003:{
				LogUtils.trace("game type user name");
				createGameNameValue = WSNameValueListGenerator.getCreateGameContactNameValueParams(getLoggedInUser().getId(),1003,player2Id,isSlanOn);
			}
			break;

			case 1004:
			{
				LogUtils.trace("Inside Game type Contacts!!!!");
				createGameNameValue = WSNameValueListGenerator.getCreateGameContactNameValueParams(getLoggedInUser().getId(),1004,player2Id,isSlanOn);
			}
			break;

			default:
				break;
			}


			// Stored in the activity's gameModel field as well as being returned.
			gameModel  = new CreateGameParser().getParsedEntity(new WebServiceHelper("https://api.wordgame.example/v2/create_game.php", createGameNameValue).executePost()); 


			// A missing game is reported to the user in onPostExecute
			if((gameModel != null) && (gameModel.getErroMessage().equalsIgnoreCase(""))){
				// A game counts as created only when its error message is empty; its player 1 id
				// is then saved under pref_player1_id.
				ApplicationSharedPreference.getInstance(NewGameActivity.this).setPlayer1ID("pref_player1_id", gameModel.getPlayer1().getId());
				LogUtils.trace("Game Id :: "+gameModel.getId());
			}

			return gameModel;
		}




		@Override 
		protected void onPostExecute(GameModel gameModel) { 

			progressDialog.dismiss();
			if(!isAlive()) return;
			// There are three outcomes: a non-empty error message is shown as an error alert, an
			// error-free game opens the board with the model and the current gameType, and a null
			// result is reported as a connection problem.
			if((gameModel != null) && (!gameModel.getErroMessage().equalsIgnoreCase(""))){
				NetworkUtils.showErrorAlertDialog(NewGameActivity.this,gameModel.getErroMessage());
			}else if(gameModel != null){

				Intent intentGameBoard  = new Intent(NewGameActivity.this,GameBoardActivity.class);
				intentGameBoard.putExtra("gameModel", gameModel);
				intentGameBoard.putExtra("gameType",gameType);
				startActivity(intentGameBoard);
			}else{
				NetworkUtils.showInternetAlertDialog(NewGameActivity.this);
			}
		} 
	}

	public String getFbAccessTokenString() {
		return fbAccessTokenString;
	}
	public void setFbAccessTokenString(String fbAccessTokenString) {
		this.fbAccessTokenString = fbAccessTokenString;
	}


	MediaPlayer.OnCompletionListener mediaPlayerCompletionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.start();

		}
	};

	private void initializeMediaPlayer(){
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
