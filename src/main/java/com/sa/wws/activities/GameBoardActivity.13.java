package com.sa.wws.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.sa.dialoges.CommanAlertDialog;
import com.sa.wws.IabHelper;
import com.sa.wws.customfont.CustomTextView;
import com.sa.wws.fragment.BottomMenuFragment;
import com.sa.wws.fragment.BottomPlayAction;
import com.sa.wws.fragment.NextGameFragment;
import com.sa.wws.fragment.UnPlayTileFragment;
import com.sa.wws.interfaces.OnFragmentInteractionListener;
import com.sa.wws.interfaces.TilesInterfaceObserver;
import com.sa.wws.interfaces.onFragmentToActivity;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.NextGameItem;
import com.sa.wws.parsers.PassMoveParser;
import com.sa.wws.parsers.SwapTileParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.Sprite;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

public class GameBoardActivity extends GameBoardBase implements View.OnTouchListener,
        IabHelper.OnIabSetupFinishedListener, android.view.View.OnClickListener,
        BottomMenuFragment.BottomSheetOnItemClickListener,
        NextGameFragment.BottomSheetOnItemClickListener, onFragmentToActivity,
        TilesInterfaceObserver, CommanAlertDialog.CommanAlertDialogMethod,
        BottomPlayAction.BottomSheetPlayOnItemClickListener, OnFragmentInteractionListener,
        UnPlayTileFragment.ClickListenerUnplayed {

    private RelativeLayout rlSwapTiles;
    private ImageView img_player;
    private WWSApplication wwsApplication;
    private CustomTextView txt_play;
    private NextGameItem nextGameItems;
    private ImageView imgSlangIcon = null;

    private Sprite mSwapDialogSprite;
    private String joinedArray = null;

    private enum PendingAction {
        NONE, POST_PHOTO, POST_STATUS_UPDATE
    }

    /**
     * Sends the tiles listed in joinedArray to be swapped for the player whose turn it is, then
     * replaces the activity's gameModel with the parsed reply.
     */
    public class SwapTile extends AsyncTask<Void, Void, GameModel> {

        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            final ProgressDialog progressDialog = new ProgressDialog(
                    GameBoardActivity.this);

            progressDialog.setCancelable(true);
            progressDialog.setMessage("Swapping Tiles...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
            progressDialog.show();
            // The local dialog shadows this field, so it is stored here for onPostExecute to
            // dismiss.
            this.progressDialog = progressDialog;
        }

        @Override
        protected GameModel doInBackground(Void... params) {
            Boolean isTwoPlayer = gameModel.isTwoPlayer();

            WebServiceHelper webServiceHelper = new WebServiceHelper(
                    "https://api.boardgame.example/v2/send_swap.php",
                    WSNameValueListGenerator.getSwapTilesNameValueParams(
                            gameModel.getNextTurnUserId(), gameModel.getId(),
                            isTwoPlayer, joinedArray));
            SwapTileParser swapTileParser = new SwapTileParser();
            String jsonString = webServiceHelper.executePost();
            // The parser is given the current model, and its result overwrites the activity field,
            // so later reads of GameBoardActivity.this.gameModel see the updated state.
            gameModel = swapTileParser.getParsedEntity(jsonString, gameModel);
            LogUtils.trace("Succes is " + gameModel.getSuccess());
            return gameModel;
        }

        @Override
        protected void onPostExecute(GameModel gameModel) {
            super.onPostExecute(gameModel);

            LogUtils.trace("Succes is " + gameModel.getSuccess());
            if (rlSwapTiles != null) {
                rlSwapTiles.setVisibility(View.INVISIBLE);
            }
            // Views are touched only while the activity is alive, because the task can finish
            // after the screen has gone.
            if (isAlive()) {
                if (gameModel != null) {
                    if (gameModel.getSuccess()) {
                        displaySendMoveResponse(true);
                        if (String
                                .valueOf(GameBoardActivity.this.gameModel
                                        .getNextTurnUserId())
                                .equals(getLoggedInUser().getId().toString())) {
                        }

                        if (ApplicationSharedPreference.getInstance(
                                GameBoardActivity.this).getIsMusicOn(
                                "pref_is_music_on")) {

                            LogUtils.trace("MEDIA PLAYER ISSUE ",
                                    "start of on resume");
                        }
                        // A finished game shows the Game Over dialog with the last move text.
                        // Otherwise the next-game list and tile rack are refreshed.
                        if (gameModel.isFinish()) {
                            final FragmentManager fragmentManager = getSupportFragmentManager();
                            CommanAlertDialog.newInstance("GameOver2",
                                    "Game Over",
                                    gameModel.getLastMoveText(), "1",
                                    "Ok", "")
                                    .show(fragmentManager, "Dialog");
                        } else {
                            if (nextGameItems != null) {
                                setNextGameItems(nextGameItems);
                            }
                            checkForTileRack();
                        }
                    } else {
                        NetworkUtils.showInternetAlertDialog(GameBoardActivity.this);

                    }
                    // The swap panel is cleared and hidden after both success and failure.
                    mSwapDialogSprite.removeChildren();
                    rlSwapTiles.setVisibility(View.INVISIBLE);
                    Animation topDownAnimation = AnimationUtils.loadAnimation(
                            GameBoardActivity.this,
                            com.sa.wws.R.anim.game_dialog_slide_down_animation);
                    // Overrides the duration set in the animation resource with 500 ms.
                    topDownAnimation.setDuration(500);
                    rlSwapTiles.startAnimation(topDownAnimation);

                    imgSlangIcon.setVisibility(View.INVISIBLE);
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Sends a pass for the logged-in user, unlike SwapTile, which sends the next-turn user id. On
     * success the returned model replaces the activity's gameModel.
     */
    public class PassMove extends AsyncTask<Void, Void, GameModel> {

        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            final ProgressDialog progressDialog = new ProgressDialog(
                    GameBoardActivity.this);
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Passing Move...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
            progressDialog.show();
            this.progressDialog = progressDialog;
        }

        @Override
        protected GameModel doInBackground(Void... params) {
            Boolean isTwoPlayer = gameModel.isTwoPlayer();
            WebServiceHelper webServiceHelper = new WebServiceHelper(
                    "https://api.boardgame.example/v2/pass_move.php",
                    WSNameValueListGenerator.getPassAndPlayNameValueParams(
                            getLoggedInUser().getId(), gameModel.getId(),
                            isTwoPlayer));
            PassMoveParser passMoveParser = new PassMoveParser();
            String jsonString = webServiceHelper.executePost();
            gameModel = passMoveParser
                    .getParsedEntity(jsonString, gameModel);
            return gameModel;
        }

        @Override
        protected void onPostExecute(GameModel gameModel) {
            super.onPostExecute(gameModel);
            // Dismissed before the isAlive check, so the spinner closes even when the activity is
            // no longer alive.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (isAlive()) {
                // On failure the alert is shown and the tile rack is still rechecked.
                if (gameModel != null && gameModel.getSuccess()) {
                    imgSlangIcon.setVisibility(View.INVISIBLE);
                    displaySendMoveResponse(true);

                    // Compares the ids as long values. When the turn has moved to another player,
                    // the play text is shown and the play button is hidden with its disabled
                    // image.
                    if (gameModel.getNextTurnUserId() != getLoggedInUser()
                            .getId().longValue()) {
                        txt_play.setVisibility(View.VISIBLE);
                        img_player.setVisibility(View.GONE);
                        img_player.setImageResource(com.sa.wws.R.drawable.play_disabled_btn);
                    }
                    // Reads the activity field, which doInBackground set to the same parsed model
                    // passed in here.
                    boolean yourTurn = String.valueOf(
                            GameBoardActivity.this.gameModel
                                    .getNextTurnUserId()).equals(
                            getLoggedInUser().getId().toString());

                    if (yourTurn) {
                        if (ApplicationSharedPreference.getInstance(
                                GameBoardActivity.this).getIsMusicOn(
                                "pref_is_music_on")) {
                            LogUtils.trace("MEDIA PLAYER ISSUE ",
                                    "start of on resume");

                        }
                    } else {
                        // When the turn belongs to another player, the game sound service is
                        // stopped.
                        wwsApplication
                                .stopGameSoundService(3);
                    }
                    // Passing can end the game. In that case the shared game-over handling runs
                    // instead of a rack refresh.
                    if (gameModel.isFinish()) {
                        performGameOverActions();
                    } else {
                        if (nextGameItems != null) {
                            setNextGameItems(nextGameItems);
                        }
                        checkForTileRack();
                    }
                } else {
                    NetworkUtils.showInternetAlertDialog(GameBoardActivity.this);
                    checkForTileRack();
                }
            }
        }
    }

}
