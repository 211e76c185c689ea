/*
 * Reads the finished game and the players from the launching intent and shows the final scores.
 * Share opens the sharing screen with the last move text and the board screenshot path. Rematch
 * and NextGame are AsyncTasks that fetch a game from the server behind a spinner. Both then go
 * through openBoard, which passes the new game to GameBoardActivity and finishes this screen.
 */
package com.sa.wws.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sa.wws.R;
import com.sa.wws.base.BaseActivity;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.NextGameItem;
import com.sa.wws.parsers.CreateGameParser;
import com.sa.wws.parsers.PickGameParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

/**
 * Game-over screen shown over the board: the final scores, then share, rematch, next game or
 * close. Rematch and next game load the new game into the board below it.
 */
public class GiveUpDialogActivity extends BaseActivity implements View.OnClickListener {

	private long player1Id;
	private long player2Id;
	private int gameType;
	private GameModel gameModel;
	private NextGameItem nextGameItem;
	private String screenshotPath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_give_up_dialog);
		Intent intent = getIntent();
		// Missing extras read as 0; in Rematch the two ids decide which player is the opponent.
		player1Id = intent.getLongExtra("player1Id", 0);
		player2Id = intent.getLongExtra("player2Id", 0);
		gameType = intent.getIntExtra("gameType", 0);
		// gameModel must be present, since the score text below reads its players at once.
		gameModel = (GameModel) intent.getSerializableExtra("gameModel");
		nextGameItem = (NextGameItem) intent.getSerializableExtra("gameModel_NextGame");
		screenshotPath = intent.getStringExtra("gameboard_screenshot");

		((TextView) findViewById(R.id.txtGameOverScores)).setText(
				gameModel.getPlayer1().getDisplayName() + "  " + gameModel.getPlayer1().getScore() + "\n"
				+ gameModel.getPlayer2().getDisplayName() + "  " + gameModel.getPlayer2().getScore());
		findViewById(R.id.btnShareGame).setOnClickListener(this);
		findViewById(R.id.btnRematch).setOnClickListener(this);
		findViewById(R.id.btnCloseGameOver).setOnClickListener(this);
		View btnNextGame = findViewById(R.id.btnNextGame);
		btnNextGame.setOnClickListener(this);
		// With no next game the button is hidden, so NextGame only runs when nextGameItem is set.
		btnNextGame.setVisibility(nextGameItem != null ? View.VISIBLE : View.GONE);
	}

	/**
	 * Asks the package manager for the package; the NameNotFoundException thrown when it is not
	 * installed gives false.
	 */
	public static boolean appInstalledOrNot(Context ctx, String packageName) {
		try {
			ctx.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnShareGame:
			Intent sharingIntent = new Intent(this, SharingOptionsOnWordPlayActivity.class);
			sharingIntent.putExtra("sharingText", gameModel.getLastMoveText());
			sharingIntent.putExtra("gameboard_screenshot", screenshotPath);
			startActivity(sharingIntent);
			break;
		// Both buttons share the connection check; the view id then picks the task.
		case R.id.btnRematch:
		case R.id.btnNextGame:
			if (!NetworkUtils.haveNetworkConnection(this)) {
				NetworkUtils.showInternetAlertDialog(this);
			} else if (view.getId() == R.id.btnRematch) {
				new Rematch().execute();
			} else {
				new NextGame().execute();
			}
			break;
		case R.id.btnCloseGameOver:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Hands the game to the board below (singleTop), which reloads on "ReCreate" as for its own
	 * next-game sheet, and closes this screen.
	 */
	private void openBoard(GameModel newGameModel, int newGameType) {
		Intent intentGameBoard = new Intent(this, GameBoardActivity.class);
		// With these flags an existing board below is reused and given the intent, instead of a
		// new board being started on top.
		intentGameBoard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intentGameBoard.putExtra("ReCreate", true);
		intentGameBoard.putExtra("gameModel", newGameModel);
		intentGameBoard.putExtra("gameType", newGameType);
		startActivity(intentGameBoard);
		finish();
	}

	private ProgressDialog showProgress(String message) {
		ProgressDialog progressDialog = new ProgressDialog(this);
		// Cancelable, so the user can close the spinner while the task keeps running;
		// onPostExecute dismisses it in any case.
		progressDialog.setCancelable(true);
		progressDialog.setMessage(message);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
		return progressDialog;
	}

	/**
	 * A new game against the same opponent, of the same type (create_game.php).
	 */
	public class Rematch extends AsyncTask<Void, Void, GameModel> {
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog = showProgress("Creating Game...");
		}

		@Override
		protected GameModel doInBackground(Void... params) {
			// The opponent is whichever stored id is not the logged-in user: with me 7, player1Id
			// 7 and player2Id 9, the opponent is 9; with me 9 it is 7.
			long me = getLoggedInUser().getId();
			long opponent = (me == player1Id) ? player2Id : player1Id;
			// The slang preference is sent as 1 or 0.
			int isSlanOn = ApplicationSharedPreference.getInstance(GiveUpDialogActivity.this).getOnOffSlangWord("pref_on_off_slang_word") ? 1 : 0;
			return new CreateGameParser().getParsedEntity(new WebServiceHelper("https://api.wordgame.example/v2/create_game.php",
					WSNameValueListGenerator.getCreateGameContactNameValueParams(me, gameType, opponent, isSlanOn)).executePost());
		}

		@Override
		protected void onPostExecute(GameModel newGameModel) {
			// When isAlive() is false the task stops before touching the dialog or any view.
			if (!isAlive()) return;
			progressDialog.dismiss();
			// A null result shows the connection alert; an empty error message means the game was
			// created, and any other text is shown as an error.
			if (newGameModel == null) {
				NetworkUtils.showInternetAlertDialog(GiveUpDialogActivity.this);
			} else if (!newGameModel.getErroMessage().equalsIgnoreCase("")) {
				NetworkUtils.showErrorAlertDialog(GiveUpDialogActivity.this, newGameModel.getErroMessage());
			} else {
				openBoard(newGameModel, gameType);
			}
		}
	}

	/**
	 * Loads the game offered as next (pick_game.php).
	 */
	public class NextGame extends AsyncTask<Void, Void, GameModel> {
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog = showProgress("Loading...");
		}

		@Override
		protected GameModel doInBackground(Void... params) {
			// The game id is stored as text; Long.parseLong throws NumberFormatException for a
			// non-numeric id.
			return new PickGameParser().getParsedEntity(new WebServiceHelper("http://api.boardapp.example/v2/pick_game.php",
					WSNameValueListGenerator.getPickGameNameValueParams(getLoggedInUser().getId(), Long.parseLong(nextGameItem.getGameId()))).executePost());
		}

		@Override
		protected void onPostExecute(GameModel newGameModel) {
			if (!isAlive()) return;
			progressDialog.dismiss();
			// A null reply and one without success both show the connection alert.
			if (newGameModel != null && newGameModel.getSuccess()) {
				// The board's game type comes from the loaded game: 1000 when isTwoPlayer() is
				// true, otherwise 1004.
				openBoard(newGameModel, newGameModel.isTwoPlayer() ? 1000 : 1004);
			} else {
				NetworkUtils.showInternetAlertDialog(GiveUpDialogActivity.this);
			}
		}
	}
}
