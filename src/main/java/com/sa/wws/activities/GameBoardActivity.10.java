package com.sa.wws.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import com.sa.dialoges.CommanAlertDialog;
import com.sa.dialoges.InvalidWordDialoge;
import com.sa.wws.IabHelper;
import com.sa.wws.database.DBAdapter;
import com.sa.wws.fragment.BottomMenuFragment;
import com.sa.wws.fragment.BottomPlayAction;
import com.sa.wws.fragment.NextGameFragment;
import com.sa.wws.fragment.UnPlayTileFragment;
import com.sa.wws.interfaces.OnFragmentInteractionListener;
import com.sa.wws.interfaces.TilesInterfaceObserver;
import com.sa.wws.interfaces.onFragmentToActivity;
import com.sa.wws.model.GameModel;
import com.sa.wws.parsers.AcceptInviteParser;
import com.sa.wws.parsers.CreateGameParser;
import com.sa.wws.parsers.SendReminderParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.BoardSprite;
import com.sa.wws.ui.Sprite;
import com.sa.wws.ui.TileSprite;
import com.sa.wws.ui.VersionedScaleGestureDetector;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;
import java.util.List;

import org.apache.http.NameValuePair;

public class GameBoardActivity extends GameBoardBase implements View.OnTouchListener,
		IabHelper.OnIabSetupFinishedListener, View.OnClickListener,
		BottomMenuFragment.BottomSheetOnItemClickListener,
		NextGameFragment.BottomSheetOnItemClickListener, onFragmentToActivity,
		TilesInterfaceObserver, CommanAlertDialog.CommanAlertDialogMethod,
		BottomPlayAction.BottomSheetPlayOnItemClickListener, OnFragmentInteractionListener,
		UnPlayTileFragment.ClickListenerUnplayed {

	private float bXInvalidate;
	private float bYInvalidate;
	private int mBaseTileSize;
	private int mBoardContainerHeight;
	private Sprite mBoardContainerSprite;
	private int mBoardContainerWidth;
	private int mBoardMargineLeft;
	private int mBoardMargineTop;
	private BoardSprite mBoardSprite;
	private Sprite mContainerSprite;
	private TileSprite mFreeTileSprite;
	private RelativeLayout rlAlphbats;
	private RelativeLayout rlSwapTiles;
	private TileSprite tileInvalidSprit;
	private float diffX = 0.0F;
	private float diffY = 0.0F;
	private boolean isRematchDone = false;
	private RectF rectInvalid = new RectF();
	final int[] arrXT = new int[2];
	float bX = 0.0F;
	float bY = 0.0F;
	private String wordName;

	public class CreateGame extends AsyncTask<Void, Void, GameModel> {
		private ProgressDialog progressDialog;
		private GameModel localGameModel = null;
		// 1000: two player game, 1004: game against the machine
		private final int gameType = gameModel.isTwoPlayer() ? 1000
				: 1004;
		long player1Id = gameModel.getPlayer1().getId();
		long player2Id = gameModel.getPlayer2().getId();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(GameBoardActivity.this);
			progressDialog.setCancelable(true);
			progressDialog.setMessage("Creating Game...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setProgress(0);
			progressDialog.show();
		}

		@Override
		protected GameModel doInBackground(Void... params) {
			List<NameValuePair> createGameNameValue;

			if (getLoggedInUser().getId() != player1Id) {
				player2Id = player1Id;
			}
			int isSlanOn;
			if(ApplicationSharedPreference
					.getInstance(GameBoardActivity.this).getOnOffSlangWord("pref_on_off_slang_word")){
				isSlanOn = 1;
			}else{
				isSlanOn = 0;
			}
			
			createGameNameValue = WSNameValueListGenerator
					.getCreateGameContactNameValueParams(getLoggedInUser()
							.getId(), gameType, player2Id, isSlanOn);

			localGameModel = new CreateGameParser()
					.getParsedEntity(new WebServiceHelper(
							"http://api.wordgame.example/v2/create_game.php", createGameNameValue)
							.executePost());
			if (localGameModel == null) {
				NetworkUtils.showInternetAlertDialog(GameBoardActivity.this);
				isRematchDone = false;
			} else {
				LogUtils.trace("Game Id :: " + localGameModel.getId());
				isRematchDone = true;
			}
			return localGameModel;
		}

		@Override
		protected void onPostExecute(GameModel newGameModel) {
			if (isAlive() && newGameModel != null) {
				Intent intentGameBoard = new Intent(GameBoardActivity.this,
						GameBoardActivity.class);
				intentGameBoard.putExtra("gameModel",
						newGameModel);
				intentGameBoard.putExtra("gameType", gameType);
				startActivity(intentGameBoard);
				progressDialog.dismiss();
				finish();

			}
		}
	}

	private class ScaleGestureListener implements
			VersionedScaleGestureDetector.OnScaleGestureListener {

		private float mPivotX;
		private float mPivotY;

		public boolean onScale(VersionedScaleGestureDetector detector) {
			float f = mBoardSprite.getScale() * detector.getScaleFactor();
			Log.i("Scale", "f..." + f);
			setBoardScale(f);
			return true;
		}

		public boolean onScaleBegin(VersionedScaleGestureDetector detector) {

			mPivotX = (detector.getFocusX() - mBoardSprite.getLeft())
					/ mBoardSprite.getScaledWidth();
			mPivotY = (detector.getFocusY() - mBoardSprite.getTop())
					/ mBoardSprite.getScaledHeight();
			return true;
		}

		public void onScaleEnd(VersionedScaleGestureDetector detector) {
			float f = mBoardSprite.getScale() * detector.getScaleFactor();

			if (f < 0.75) {
				setBoardScale(0.5f);

				scrollBoardSpriteTo(mBoardMargineLeft, mBoardMargineTop);

			} else {
				setBoardScale(1f);

				scrollBoardSpriteTo(
						detector.getFocusX() - mBoardSprite.getWidth()
								* mBoardSprite.getScale() * mPivotX,
						detector.getFocusY() - mBoardSprite.getHeight()
								* mBoardSprite.getScale() * mPivotY);
			}
		}
	}

	
	/**
	 * Implement Gesture Listner
	 * 
	 */
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if(!rlSwapTiles.isShown() && !rlAlphbats.isShown()){
			if (mBoardSprite.getScale() > 0.5) {

				if (e.getX() < mBoardContainerWidth
						&& e.getY() < mBoardContainerHeight)
					return onDoubleClickEvent(new PointF(e.getX(), e.getY()),
							false);

			} else {

				if (e.getX() < mBoardContainerWidth
						&& e.getY() < mBoardContainerWidth)
					return onDoubleClickEvent(new PointF(e.getX(), e.getY()),
							false);

			}
			}
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {

			PointF pnt = mBoardContainerSprite.convertPointFromSprite(e.getX(),
					e.getY(), mContainerSprite);

			if (mBoardSprite.contains(pnt) && mFreeTileSprite == null) {

				float distX = e.getX() - mBoardSprite.getLeft();
				float distY = e.getY() - mBoardSprite.getTop();

				if (diffX - 5 < distX && distX < diffX + 5
						&& diffY - 5 < distY && distY < diffY + 5) {

					int arrXT[] = new int[2];

					final float bX, bY;
					if (mBoardSprite.getScale() > 0.5) {
						bX = (e.getX() - mBoardSprite.getLeft());
						bY = (e.getY() - mBoardSprite.getTop());
					} else {
						bX = (e.getX() - mBoardMargineLeft) * 2;
						bY = (e.getY() - mBoardMargineTop) * 2;
					}

					mBoardSprite.getTileFormXY(bX, bY, arrXT);

					if (!(arrXT[1] < 1 || arrXT[1] > 15 || arrXT[0] < 1 || arrXT[0] > 15)) {

						TileSprite temp = mBoardSprite.getTileSprite(
								arrXT[1] - 1, arrXT[0] - 1);
						if (temp != null) {

							slangInvalidePopup(arrXT, bX, bY, temp);
						} else {

							if (tileInvalidSprit != null) {

								slangInvalidePopup(arrXT, bX, bY,
										tileInvalidSprit);

							}

						}

					}

				}

			}

			return true;
		}

		private void slangInvalidePopup(final int[] arrXT, final float bX,
				final float bY, final TileSprite temp) {
			
			slangOrValidDialoge(arrXT, bX, bY, temp);


		}

		private void slangOrValidDialoge(final int[] arrXT, final float bX,
				final float bY, final TileSprite temp) {

			bXInvalidate = bX;
			bYInvalidate = bY;
			RectF rect = new RectF();
			mBoardSprite.getTileRect(arrXT[0] - 1, arrXT[1] - 1, rect);
			rectInvalid = rect;
			if (temp.isHasSlangD() || temp.isInvalid()) {
				if ((rect.left <= bX && bX <= rect.left + mBaseTileSize / 2)) {
					if (rect.top + mBaseTileSize / 2 <= bY
							&& bY <= rect.top + mBaseTileSize) {
						if (temp.isInvalid() && ApplicationSharedPreference.getInstance(GameBoardActivity.this).getOnOffInvalidSharing("pref_is_invalid")) {
							FragmentManager fm = getSupportFragmentManager();
							InvalidWordDialoge wd = InvalidWordDialoge.newInstance(wordName);
							wd.setCancelable(false);
							wd.show(fm, "fragInvalid");
							
						} else {
							FragmentManager fragmentManager = getSupportFragmentManager();
							
							CommanAlertDialog.newInstance(
									"Alert",
									"Definition",
									temp.getSlangWord()
											+ " : "
											+ DBAdapter
													.getInstance(GameBoardActivity.this)
													.getSlangDefinitionIfAvailable(
															temp.getSlangWord()),
									"1", "Ok", "").show(fragmentManager, "Dialog");
						}

					}
				}
			}
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return true;
		}
	}
	
	private class SendReminderAsyncTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(GameBoardActivity.this);
			progressDialog.setCancelable(true);
			progressDialog.setMessage("Sending Reminder...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setProgress(0);
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			List<NameValuePair> sendReminder = WSNameValueListGenerator
					.getSendReminderNameValuePair(gameModel.getId(),
							getLoggedInUser().getId());
			new SendReminderParser().getParsedEntity(new WebServiceHelper(
					"http://api.wordgame.example/v2/send_reminder.php", sendReminder).executePost());
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	private class AcceptInviteAsyncTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(GameBoardActivity.this);
			progressDialog.setCancelable(true);
			progressDialog.setMessage("Accepting Invitition...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setProgress(0);
			progressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			List<NameValuePair> acceptInviteNameValuePair = WSNameValueListGenerator
					.getAcceptInvitationNameValuePair(gameModel.getId());
			AcceptInviteParser acceptInviteParser = new AcceptInviteParser();
			acceptInviteParser.getParsedEntity(new WebServiceHelper(
					"http://api.wordgame.example/v2/accept_invitation.php",
					acceptInviteNameValuePair).executePost());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

		}
	}
}
