package com.sa.wws.activities;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.sa.dialoges.CommanAlertDialog;
import com.sa.dialoges.SlangBeastActionDialoge;
import com.sa.wws.IabHelper;
import com.sa.wws.customfont.CustomTextView;
import com.sa.wws.fragment.BottomMenuFragment;
import com.sa.wws.fragment.BottomPlayAction;
import com.sa.wws.fragment.NextGameFragment;
import com.sa.wws.fragment.UnPlayTileFragment;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.interfaces.OnFragmentInteractionListener;
import com.sa.wws.interfaces.TilesInterfaceObserver;
import com.sa.wws.interfaces.onFragmentToActivity;
import com.sa.wws.mediacontrol.Sound;
import com.sa.wws.mediacontrol.SoundController;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.TileModel;
import com.sa.wws.model.ValidateWords;
import com.sa.wws.parsers.CheckForUpdateParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.BoardSprite;
import com.sa.wws.ui.TileSprite;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.view.BorderShadowTextView;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;
import java.util.List;

public class GameBoardActivity extends GameBoardBase implements
        View.OnTouchListener, IabHelper.OnIabSetupFinishedListener,
        View.OnClickListener,
        BottomMenuFragment.BottomSheetOnItemClickListener, NextGameFragment.BottomSheetOnItemClickListener, onFragmentToActivity, TilesInterfaceObserver, CommanAlertDialog.CommanAlertDialogMethod, BottomPlayAction.BottomSheetPlayOnItemClickListener, OnFragmentInteractionListener,
        UnPlayTileFragment.ClickListenerUnplayed {
    private Context context;
    private BoardSprite mBoardSprite;

    private TextView txtTopPlayer1Score;

    private TextView txtTopPlayer2Score;


    private TileSprite tileRunTotalScore;


    private BorderShadowTextView txtRemainingTiles;
    private CustomTextView txtGameMessage;
    private String currnettileid = "";

    private ImageView imgSlangIcon = null;


    /**
     * Polls the server for changes to the current game. doInBackground runs on a worker thread;
     * onPostExecute applies the result on the UI thread.
     */
    private class CheckForUpdatesAsyncTask extends AsyncTask<Void, Void, GameModel> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GameModel doInBackground(Void... params) {
            LogUtils.trace("Do in background");
            GameModel parsedGameModel;
            // With no logged-in user or no game, no request is made and the current gameModel is
            // returned unchanged.
            if (getLoggedInUser() != null && gameModel != null) {
                // 1 when the logged-in user has the next turn, otherwise 0
                int isMyTurn = gameModel.getNextTurnUserId() == getLoggedInUser().getId().longValue() ? 1 : 0;
                WebServiceHelper webServiceHelper = new WebServiceHelper(
                        "https://api.game-server.example/v2/check_for_update.php",
                        WSNameValueListGenerator.getCheckForUpdateNameValueParams(gameModel.getId(), getLoggedInUser().getId(), isMyTurn)
                );
                CheckForUpdateParser checkForUpdateParser = new CheckForUpdateParser();
                // The parser is given the current gameModel together with the response.
                parsedGameModel = checkForUpdateParser
                        .getParsedEntity(webServiceHelper.executePost(), gameModel);
            } else {
                parsedGameModel = gameModel;
            }
            return parsedGameModel;
        }

        @Override
        protected void onPostExecute(final GameModel parsedGameModel) {
            super.onPostExecute(parsedGameModel);
            LogUtils.trace("Checking for Updates...");
            // The result can arrive after the activity has gone, so nothing is touched unless it
            // is still alive.
            if (isAlive()) {
                if (parsedGameModel != null && gameModel != null) {
                    Log.i("test", "Logpping Call 1");

                    if (parsedGameModel.isSuccessCheckUpdateAssets()) {
                        Log.i("test", "test onFragmentActivityGameBoarBG 3" + parsedGameModel.getDb_background_image());
                        onFragmentActivityGameBoarBG(parsedGameModel.getDb_background_image(), false, gameModel.getSlang_coins());
                        ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_COLOR = parsedGameModel.getStrUnitedTitleColor();
                        ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_OPACITY = parsedGameModel.getStrUnitedTitleOpacity();
                        ApplicationConstants.SELECTED_BOARD_BACKGROUND = parsedGameModel.getDb_background_name();
                        ApplicationConstants.GAMEBOARD_PLAYACTION_OPACITY = parsedGameModel.getStrPlayActionOpacity();
                        setTextUnitedWeSlange();
                        if (parsedGameModel.getSt_pair_id() != null) {
                            // Tile colours and the pair id are applied only when the server's pair
                            // id differs from the one last applied, so repeated polls don't
                            // rebuild the tiles. currnettileid starts as "", so the first non-null
                            // pair id is always applied.
                            if (!currnettileid.equals(parsedGameModel.getSt_pair_id()) || currnettileid == null || currnettileid.equals("null")) {
                                ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_FONT_COLOR = parsedGameModel.getSt_normal_tile_font_color();
                                ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_SCORE_COLOR = parsedGameModel.getSt_normal_tile_score_color();
                                ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_FONT_COLOR = parsedGameModel.getSt_slang_tile_font_color();
                                ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_SCORE_COLOR = parsedGameModel.getSt_slang_tile_score_color();
                                ApplicationConstants.SELECTED_BOARD_PAIR_ID = parsedGameModel.getSt_pair_id();
                                currnettileid = parsedGameModel.getSt_pair_id();
                                // The coin count comes from the local gameModel, not from the
                                // parsed one.
                                ApplicationConstants.GLOBAL_COINS_REMAIN = gameModel.getSlang_coins();
                                onTilesObserverBoard(parsedGameModel.getSt_pair_name(), parsedGameModel.getSt_slang_tile_img(), gameModel.getSlang_coins());


                            }
                        }
                    }

                    // A game already finished locally only has its displays refreshed; the parsed
                    // model is not adopted below.
                    if (gameModel.isFinish()) {
                        Log.i("test", "Logpping Call 3");

                        performGameOverActions();
                        // Concatenating with "" makes a String, so a number never reaches the
                        // setText overload that takes a resource id.
                        txtRemainingTiles.setText("" + gameModel.getRemainingTiles());
                        txtGameMessage.setText(gameModel.getLastMoveText());
                        // The first score field always shows the logged-in user. For example, if
                        // that user is player 2, it shows player 2's score and the second field
                        // shows player 1's.
                        if (getLoggedInUser().getId().longValue() == gameModel.getPlayer1().getId().longValue()) {
                            txtTopPlayer1Score.setText("" + gameModel.getPlayer1().getScore());
                            txtTopPlayer2Score.setText("" + gameModel.getPlayer2().getScore());
                        } else {
                            txtTopPlayer1Score.setText("" + gameModel.getPlayer2().getScore());
                            txtTopPlayer2Score.setText("" + gameModel.getPlayer1().getScore());
                        }
                    }
                    // The parsed model replaces the local one only when the update succeeded and
                    // the local game is still running.
                    if (parsedGameModel.isSuccessCheckUpdate() && !gameModel.isFinish()) {
                        gameModel = parsedGameModel;
                        // After a successful update the next turn is set to the logged-in user.
                        gameModel.setNextTurnUserId(getLoggedInUser().getId());
                        Log.i("test", "Logpping Call 2");
                        // This checks the newly adopted model, which may report the game as
                        // finished.
                        if (gameModel.isFinish()) {
                            Log.i("test", "Logpping Call 3");

                            performGameOverActions();
                            txtRemainingTiles.setText("" + gameModel.getRemainingTiles());
                            txtGameMessage.setText(gameModel.getLastMoveText());
                            if (getLoggedInUser().getId().longValue() == gameModel.getPlayer1().getId().longValue()) {
                                txtTopPlayer1Score.setText("" + gameModel.getPlayer1().getScore());
                                txtTopPlayer2Score.setText("" + gameModel.getPlayer2().getScore());
                            } else {
                                txtTopPlayer1Score.setText("" + gameModel.getPlayer2().getScore());
                                txtTopPlayer2Score.setText("" + gameModel.getPlayer1().getScore());
                            }
                        } else {
                            Log.i("test", "Logpping Call 4");
                            List<TileModel> boardTiles = gameModel.getBoardTileModels();
                            // An empty board skips moving the running-total marker.
                            if (boardTiles.size() > 0) {
                                setInvalideTotalScoreblank();
                                maintainLastPlayedWordScore();
                                // only the tile at the score cell carries the running total
                                for (TileModel curentTile : boardTiles) {
                                    // Only the tile at the score row and column keeps the total;
                                    // every other tile's total is cleared.
                                    if (curentTile.getCurColNumber() == gameModel.getScoreCell() && curentTile.getCurRowNumber() == gameModel.getScoreRow()) {
                                        curentTile.setTotalScore(gameModel.getTotalScore());
                                    } else {
                                        curentTile.setTotalScore(null);
                                    }
                                }
                                // When no sprite sits at the score position, the marker stays
                                // where it was.
                                TileSprite tileSprite = mBoardSprite.getTileSprite(gameModel.getScoreRow(), gameModel.getScoreCell());
                                if (tileSprite != null) {
                                    // The previous sprite's total is cleared before the marker
                                    // moves, so at most one sprite shows a running total.
                                    if (tileRunTotalScore != null) {
                                        tileRunTotalScore.getTile().setTotalScore(null);
                                        tileRunTotalScore.updateSprite();
                                    }
                                    tileSprite.getTile().setTotalScore(gameModel.getTotalScore());
                                    tileRunTotalScore = tileSprite;
                                    tileRunTotalScore.updateSprite();
                                }


                            }
                            // Pending tiles go back to the rack before the board is redrawn from
                            // the new model.
                            movePendingTileSpritesToRack();
                            GameBoardActivity.this.drawGameBoard();
                            displaySendMoveResponse(false);
                            checkForTileRack();
                            addSlangWrapper(gameModel.getSlangWords());
                            checkSoundOnTurnService();
                            if (!isFinishing()) {
                                if (gameModel.getMessSlangAction() != null && !gameModel.getMessSlangAction().equalsIgnoreCase("")) {
                                    gameModel.setSlangOpponentActionMessage("");
                                }
                            }
                            if (gameModel.isLastMoveHaveSlang()) {
                                imgSlangIcon.setVisibility(View.VISIBLE);
                                // The sound plays only when the sound preference is on.
                                if (ApplicationSharedPreference.getInstance(GameBoardActivity.this).getIsSoundOn("pref_is_sound_on")) {

                                    startGameSoundService(1);
                                }
                                // No dialog is added while the activity is finishing.
                                if (!isFinishing()) {
                                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                    CommanAlertDialog fragments = CommanAlertDialog.newInstance("Alert", "Alert",
                                            "SLANG WORD!! Click on the \"S\" to find out what it means!!", "1", "Ok", "");
                                    ft.add(fragments, null);
                                    // commitAllowingStateLoss does not throw if the activity state
                                    // was already saved. In that case the alert can be lost.
                                    ft.commitAllowingStateLoss();
                                }
                            } else {
                                imgSlangIcon.setVisibility(View.INVISIBLE);
                            }
                        }


                    }

                    /***********************************IN game action*********************/

                    if (gameModel.getPlayBackGroundSwapAction() != null && !gameModel.getPlayBackGroundSwapAction().equalsIgnoreCase("")) {
                        Sound mSound = new Sound.SoundBuilder()
                                .withTypePlayer("players")
                                .withInGameData("in_game_data")
                                .withInGameDataBackground("bacgkround_swap").build();
                        SoundController mController = new SoundController(context, mSound);
                        mController.playSound();
                        // The action is cleared after its sound plays, so this model does not
                        // trigger it again.
                        gameModel.setPlayBackGroundSwapAction("");

                    }

                    if (gameModel.getIngameTileAction() != null && !gameModel.getIngameTileAction().equalsIgnoreCase("")) {
                        Sound mSound = new Sound.SoundBuilder()
                                .withTypePlayer("players")
                                .withInGameData("in_game_data")
                                .withInGameDataTileSwap("tile_swap").build();
                        SoundController mController = new SoundController(context, mSound);
                        mController.playSound();
                        gameModel.setInGameTilesSwapAction("");

                    }

                    /*****************************Played 7 Letters Slaped ***************/

                    if (gameModel.isSevenSlap()) {
                        Sound mSound = new Sound.SoundBuilder()
                                .withTypePlayer("players")
                                .withPlayWordType("played_word")
                                .withSevenSlapWord(true).build();
                        SoundController mController = new SoundController(context, mSound);
                        mController.playSound();
                        FragmentManager fmSlangOnTile = getSupportFragmentManager();
                        SlangBeastActionDialoge slangBeastActionDialoge = SlangBeastActionDialoge.newInstance(gameModel.getLastMoveText(), "SEVEN LETTER SLAP!");
                        slangBeastActionDialoge.show(fmSlangOnTile, "fragment_edit_name");
                        // Cleared so the seven-letter dialog and sound are not repeated for this
                        // model.
                        gameModel.setSevenSlap(false);
                    }

                    if (gameModel.getGiftBlankTileOpponent() != null && gameModel.getGiftBlankTileOpponent().equalsIgnoreCase("1")) {
                        gameModel.setGiftBlankTile("0");
                        setSoundGiftBlankTile();
                    }

                    /*****************************Level achived ***************/
                    if (gameModel.getAchivedlevel() != null && !gameModel.getMessageActionLevel().equalsIgnoreCase("")) {
                        // A level-achieved dialog opens when the level is present and its message
                        // is not empty.
                        FragmentManager fmSlangOnTile = getSupportFragmentManager();
                        SlangBeastActionDialoge slangBeastActionDialoge = SlangBeastActionDialoge.newInstance(gameModel.getMessageActionLevel(), "Beast mode");
                        slangBeastActionDialoge.show(fmSlangOnTile, "fragment_edit_name");
                        Sound mSound;
                        // The type "slang_word" selects the slang achievement sound. Any other
                        // type, including null, selects the other one.
                        if (gameModel.getAchivedlevelType() != null && gameModel.getAchivedlevelType().equalsIgnoreCase("slang_word")) {
                            mSound = new Sound.SoundBuilder()
                                    .withTypePlayer("players")
                                    .withAchivedLevel("achived")
                                    .withAchivedSlang("achived_slang").build();
                        } else {

                            mSound = new Sound.SoundBuilder()
                                    .withTypePlayer("players")
                                    .withAchivedLevel("achived")
                                    .withAchivedSlang("achived_swagalious").build();
                        }
                        if (mSound != null) {
                            SoundController mController = new SoundController(context, mSound);
                            mController.playSound();
                        }
                        // Cleared so the achievement dialog is not shown again for this model.
                        gameModel.setMessageActionLevel("");
                    }


                    Log.i("test", "Logpping Call 5" + parsedGameModel.getChatCount());
                    // The chat count is taken from the parsed model even when that model was not
                    // adopted above.
                    displayChatCount(parsedGameModel.getChatCount());
                } else {

                    Log.i("test", "test Logpping null model gtet5");
                }
            }
        }
    }


    /**
     * Sends a move. A spinner is shown on the UI thread, the move is sent on a worker thread, and
     * the same ValidateWords is returned.
     */
    private class PlayMove extends
            AsyncTask<ValidateWords, Void, ValidateWords> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog uses the activity as its context, so it belongs to this screen.
            progressDialog = new ProgressDialog(GameBoardActivity.this);
            progressDialog.setMessage("Playing Move...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
            progressDialog.show();
        }

        @Override
        protected ValidateWords doInBackground(ValidateWords... params) {
            // Only the first ValidateWords passed to execute is sent.
            callSendMoveWS(params[0]);
            return params[0];
        }

    }


}
