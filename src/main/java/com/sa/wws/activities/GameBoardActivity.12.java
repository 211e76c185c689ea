package com.sa.wws.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import com.sa.dialoges.CommanAlertDialog;
import com.sa.dialoges.SlangBeastActionDialoge;
import com.sa.wws.IabHelper;
import com.sa.wws.R;
import com.sa.wws.customfont.CustomTextView;
import com.sa.wws.fragment.BottomMenuFragment;
import com.sa.wws.fragment.BottomPlayAction;
import com.sa.wws.fragment.NextGameFragment;
import com.sa.wws.fragment.UnPlayTileFragment;
import com.sa.wws.interfaces.OnFragmentInteractionListener;
import com.sa.wws.interfaces.TilesInterfaceObserver;
import com.sa.wws.interfaces.onFragmentToActivity;
import com.sa.wws.mediacontrol.Sound;
import com.sa.wws.mediacontrol.SoundController;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.NextGameItem;
import com.sa.wws.model.TileModel;
import com.sa.wws.model.ValidateWords;
import com.sa.wws.parsers.GiveUpParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.BoardSprite;
import com.sa.wws.ui.CommonMessageDialog;
import com.sa.wws.ui.TileSprite;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.Utility;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The main controller class for game board where all game actions are
 * performed.It Initializes the game ,receives game action form the
 * user,controls action dialogs and communicates all with server.
 */
public class GameBoardActivity extends GameBoardBase implements View.OnTouchListener,
        IabHelper.OnIabSetupFinishedListener, View.OnClickListener, BottomMenuFragment.BottomSheetOnItemClickListener,
        NextGameFragment.BottomSheetOnItemClickListener,
        onFragmentToActivity, TilesInterfaceObserver, CommanAlertDialog.CommanAlertDialogMethod, BottomPlayAction.BottomSheetPlayOnItemClickListener,
        OnFragmentInteractionListener, UnPlayTileFragment.ClickListenerUnplayed {
    private NextGameItem nextGameItems;
    private ImageButton togglePlayPassButton;
    private CustomTextView txtGameMessage;
    private BoardSprite mBoardSprite;
    private ValidateWords mapWord;
    private TileSprite tileRunTotalScore;
    private ImageView imgSlangIcon = null;
    private CustomTextView txt_play;
    private ImageView img_player;
    private boolean isplaynew;
    private Context context;
    private int gameType;
    String pathgamboardscreenshot;
    boolean isCancelRequest;

    /**
     * Applies an already validated move to the board. The background step does no work; all
     * effects run on the main thread in onPostExecute, which reads the ValidateWords passed to
     * execute.
     */
    private class PlayMove extends AsyncTask<ValidateWords, Void, ValidateWords> {
        ProgressDialog progressDialog;

        @Override
        protected ValidateWords doInBackground(ValidateWords... params) {
            // Hands back the first argument unchanged. With no argument the result is null, and a
            // successful game model would then have null read as the move, so execute must be
            // given one.
            return params.length > 0 ? params[0] : null;
        }

        @Override
        protected void onPostExecute(ValidateWords validWord) {
            // Skipped entirely unless isAlive() holds, so nothing touches views or dialogs after
            // that check fails.
            if (isAlive()) {
                if (gameModel.getSuccess()) {
                    togglePlayPassButton.setEnabled(true);
                    String isSlangOnTile = "";
                    String typeCategory = null;
                    Sound sound = null;
                    ArrayList<HashMap<String, String>> playeriestrugglefulWordList = validWord
                            .getmArrLastPlayedWords();
                    // After this loop isSlangOnTile holds the flag of the last word only, while
                    // typeCategory keeps the first non-null category. An empty list leaves "" and
                    // null, which selects the plain-move branch below and plays no category sound.
                    for (HashMap<String, String> playingWords : playeriestrugglefulWordList) {
                        isSlangOnTile = playingWords.get("is_on_slang_tile");
                        if (typeCategory == null) {
                            typeCategory = playingWords.get("category");
                        }
                    }
                    setSoundControlForCategory(typeCategory);
                    // A slang effect needs at least one slang word and a last-word flag of exactly
                    // "0", ignoring case.
                    if (validWord.getiSlangCount() > 0
                            && !isSlangOnTile.equalsIgnoreCase("")
                            && isSlangOnTile.equalsIgnoreCase("0")) {
                        // By De Morgan this skips sound 1 only when beast mode and seven slap are
                        // both set.
                        if (!beastModeOpen() || !gameModel.isSevenSlap()) {
                            startGameSoundService(1);
                        }
                        imgSlangIcon.setVisibility(View.VISIBLE);
                        gameModel.setLastMoveHaveSlang(true);
                        captureScreenShot();
                        // The SLANG! popup appears only when neither beast mode nor seven slap is
                        // active. The under-100 check keeps it from overlapping the EPIC MOVE!
                        // popup, which needs 100 or more.
                        if (!beastModeOpen() && !gameModel.isSevenSlap()) {
                            boolean isShowSlangSharingPopUp = ApplicationSharedPreference
                                    .getInstance(GameBoardActivity.this).getOnOffSlangSharing("pref_on_off_slang_sharing");
                            if (isShowSlangSharingPopUp) {
                                if (gameModel.getTotalScore() < 100) {
                                    sharingOptionOnOff(GameBoardActivity.this, "SLANG!");
                                }
                            }
                        } else {
                            if (gameModel.isBeastMode()) {
                                sound = new Sound.SoundBuilder()
                                        .withTypePlayer("players")
                                        .withPlayWordType("played_word")
                                        .withBeastMode(true).build();
                                new SoundController(context, sound).playSound();
                                sharingOptionOnOff(GameBoardActivity.this,
                                        "BEAST MODE!");
                                gameModel.setOpponentBeastModeAction("");
                                // Beast mode and its opponent action are cleared after being
                                // shown, so the effect plays once per move.
                                gameModel.setBeastMode(false);
                            }
                            if (gameModel.isSevenSlap()) {
                                sound = new Sound.SoundBuilder()
                                        .withTypePlayer("players")
                                        .withPlayWordType("played_word")
                                        .withSevenSlapWord(true).build();
                                new SoundController(context, sound).playSound();
                                FragmentManager fmSlangOnTile = getSupportFragmentManager();
                                SlangBeastActionDialoge slangActionDialoge = SlangBeastActionDialoge
                                        .newInstance(gameModel.getLastMoveText(), "SEVEN LETTER SLAP!");
                                slangActionDialoge.show(fmSlangOnTile, "fragment_edit_name");
                                // Clearing seven slap here keeps the later seven-slap check from
                                // showing the same dialog a second time.
                                gameModel.setSevenSlap(false);
                            }
                        }
                    } else {
                        startGameSoundService(2);/*2 for playermove sound*/
                        imgSlangIcon.setVisibility(View.INVISIBLE);
                        gameModel.setLastMoveHaveSlang(false);
                    }
                    setInvalideTotalScoreblank();//Set the total score blank tile for the turn
                    checkSoundOnTurnService();
                    // A level-up message is shown once and then reset through
                    // setPlayerNewAchivedMsg. A null or empty message shows nothing.
                    if (gameModel.getMsgPlayerAchivedLevel() != null && !gameModel.getMsgPlayerAchivedLevel().equalsIgnoreCase("")) {
                        FragmentManager fmSlangOnTile = getSupportFragmentManager();
                        SlangBeastActionDialoge slangActionDialoge = SlangBeastActionDialoge.newInstance(gameModel.getMsgPlayerAchivedLevel(), "Beast");
                        slangActionDialoge.show(fmSlangOnTile, "fragment_edit_name");
                        // Only "slang_word" selects the slang sound. Any other value, including
                        // null, selects the other achievement sound.
                        if (gameModel.getPlayerAchivedSlangLevel() != null && gameModel.getPlayerAchivedSlangLevel().equalsIgnoreCase("slang_word")) {
                            sound = new Sound.SoundBuilder().withTypePlayer("players").withAchivedLevel("achived").withAchivedSlang("achived_slang").build();
                        } else {
                            sound = new Sound.SoundBuilder().withTypePlayer("players").withAchivedLevel("achived").withAchivedSlang("achived_swagalious").build();
                        }
                        if (sound != null) {
                            new SoundController(context, sound).playSound();
                        }
                        gameModel.setPlayerNewAchivedMsg("");
                    }
                    // Only "1" counts as a gift. It is set to "0" afterwards so the sound plays
                    // once per award.
                    if (gameModel.getGiftBlankTile() != null && gameModel.getGiftBlankTile().equalsIgnoreCase("1")) {
                        setSoundGiftBlankTile();
                        gameModel.setGiftBlankTile("0");
                    }
                    if (gameModel.getAlertmsgSlangAction() != null && !gameModel.getAlertmsgSlangAction().equalsIgnoreCase("")) {
                        FragmentManager fmSlangOnTile = getSupportFragmentManager();
                        SlangBeastActionDialoge slangActionDialoge = SlangBeastActionDialoge.newInstance(gameModel.getAlertmsgSlangAction(), "");
                        slangActionDialoge.show(fmSlangOnTile, "fragment_edit_name");
                        gameModel.setAlertmsgSlangAction("");
                    }
                    // This check runs on non-slang moves too. It does not clear the flag, so the
                    // EPIC MOVE! check below is skipped while the flag is still set.
                    if (gameModel.isSevenSlap()) {
                        sound = new Sound.SoundBuilder().withTypePlayer("players").withPlayWordType("played_word").withSevenSlapWord(true).build();
                        new SoundController(context, sound).playSound();
                        FragmentManager fmSlangOnTile = getSupportFragmentManager();
                        SlangBeastActionDialoge slangActionDialoge = SlangBeastActionDialoge.newInstance(gameModel.getLastMoveText(), "SEVEN LETTER SLAP!");
                        slangActionDialoge.show(fmSlangOnTile, "fragment_edit_name");
                    }
                    // This uses pref_on_off_sharing, a separate preference from the slang popup
                    // switch. For example, a total of 120 shows EPIC MOVE! and passes 120 to the
                    // sound.
                    if ((gameModel.getTotalScore()) >= 100 && !gameModel.isSevenSlap() && ApplicationSharedPreference.getInstance(GameBoardActivity.this)
                            .getOnOffSlangSharing("pref_on_off_sharing")) {
                        int totalScore = gameModel.getTotalScore().intValue();
                        sharingOptionOnOff(GameBoardActivity.this, "EPIC MOVE!");
                        sound = new Sound.SoundBuilder().withTypePlayer("players").withGreatherHundread(totalScore).build();
                        new SoundController(context, sound).playSound();
                    }
                    // Every board tile's total is cleared first. Each pending tile then gets its
                    // final row and column and is appended, and only the tile on the score cell
                    // carries the move total.
                    ArrayList<TileSprite> pendingTiles = mBoardSprite
                            .takePendingTileSprites();
                    List<TileModel> boardTiles = gameModel.getBoardTileModels();
                    for (TileModel tmpBoardTile : boardTiles) {
                        tmpBoardTile.setTotalScore(null);
                    }
                    for (TileSprite tmpPendingTileSprite : pendingTiles) {
                        TileModel tileModel = tmpPendingTileSprite.getTile();
                        tileModel.setCurRowNumber(tmpPendingTileSprite.getRow());
                        tileModel.setCurColNumber(tmpPendingTileSprite
                                .getColumn());
                        if (tileModel.getCurColNumber() == gameModel
                                .getScoreCell()
                                && tileModel.getCurRowNumber() == gameModel
                                .getScoreRow()) {
                            tileModel.setTotalScore(gameModel.getTotalScore());
                        }
                        boardTiles.add(tileModel);
                    }
                    TileSprite tmpTotalScoreTile = null;
                    // A row or cell of -1 means the move has no score cell, so the previous label
                    // stays where it is.
                    if (gameModel.getScoreRow() != -1
                            && gameModel.getScoreCell() != -1) {
                        tmpTotalScoreTile = mBoardSprite.getTileSprite(
                                gameModel.getScoreRow(),
                                gameModel.getScoreCell());
                    }
                    // The total moves from the old tile to the new one, so at most one tile on the
                    // board shows a running total.
                    if (tmpTotalScoreTile != null) {
                        if (tileRunTotalScore != null) {
                            tileRunTotalScore.getTile().setTotalScore(null);
                            tileRunTotalScore.updateSprite();
                        }
                        tmpTotalScoreTile.getTile().setTotalScore(
                                gameModel.getTotalScore());
                        tileRunTotalScore = tmpTotalScoreTile;
                        tileRunTotalScore.updateSprite();
                    }
                    drawGameBoard();
                    displaySendMoveResponse(true);
                    checkForTileRack();
                    if (gameModel.isFinish()) {// game is over
                        performGameOverActions();
                    }
                    addSlangWrapper(gameModel.getSlangWords());
                    if(progressDialog!=null){
                        progressDialog.dismiss();
                    }
                    // A true "remove_ads" means ads are off. The name isShowAdvertise reads the
                    // opposite way.
                    boolean isShowAdvertise = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getBooleanValue("remove_ads", false);
                    if (!isShowAdvertise) {
                        boolean isAdsShown = ApplicationSharedPreference.getInstance(GameBoardActivity.this).getBooleanValue("IS_ODD_MOVE");
                        if (isAdsShown) {
                            showAdvertisement();
                        }
                    }
                    // IS_ODD_MOVE flips after every successful move, and an ad shows only when it
                    // was true beforehand. Starting from false: move 1 shows no ad and sets true,
                    // move 2 shows an ad and sets false.
                    ApplicationSharedPreference.getInstance(GameBoardActivity.this).setBooleanValue("IS_ODD_MOVE", !ApplicationSharedPreference.getInstance(GameBoardActivity.this).getBooleanValue("IS_ODD_MOVE"));
                    /*FOR NEXT GAME*/
                    nextGameItems = gameModel.getNextGameItem();
                    // A next-game item switches the button to PLAY and marks isplaynew.
                    if (nextGameItems != null) {
                        if (gameModel.getNextGameItem() != null) {
                            if (gameModel.getNextGameItem() != null) {
                                setNextGameItems(gameModel.getNextGameItem());
                                txt_play.setText("PLAY");
                                isplaynew = true;
                            } else {
                                isplaynew = false;
                                txt_play.setText("NEW GAME");
                                txt_play.setVisibility(View.VISIBLE);
                                img_player.setVisibility(View.GONE);
                                img_player.setImageResource(R.drawable.play_disabled_btn);
                            }
                        } else if (gameType == 1000 || gameModel.isTwoPlayer()) {
                        } else {
                            txt_play.setText("NEW GAME");
                            txt_play.setVisibility(View.VISIBLE);
                            img_player.setVisibility(View.GONE);
                            img_player.setImageResource(R.drawable.play_disabled_btn);
                            isplaynew = false;
                        }
                    }
                } else {
                    if(progressDialog!=null){
                        progressDialog.dismiss();
                    }
                }
                // Runs for both success and failure so the play/pass button is never left
                // disabled.
                togglePlayPassButton.setEnabled(true);
            }
        }

        /**
         * Only these four categories have a sound. Null, empty or any other category stays silent.
         */
        private void setSoundControlForCategory(String typeCategory) {
            if(typeCategory!=null && !typeCategory.equalsIgnoreCase("")){
                Sound sound = null;
                if (typeCategory.equalsIgnoreCase("Nasty Words")) {
                    sound = cateWordSoundBuilder("Nasty Words");
                } else if (typeCategory.equalsIgnoreCase("Hate Words")) {
                    sound = cateWordSoundBuilder("Hate Words");
                } else if (typeCategory.equalsIgnoreCase("Curse Words")) {
                    sound = cateWordSoundBuilder("Curse Words");
                } else if (typeCategory.equalsIgnoreCase("LUDA")) {
                    sound = cateWordSoundBuilder("LUDA");
                }
                if (sound != null) {
                    new SoundController(context, sound).playSound();
                }
            }
        }

        private boolean beastModeOpen() {
            boolean isBeastMode = false;
            if (gameModel.isBeastMode()) {
                isBeastMode = true;
            }
            return isBeastMode;
        }

        /**
         * Does nothing without a screenshot path. setPackage limits the send to the Instagram app,
         * so callers check that it is installed first.
         */
        public void shareInstagram(Context context) {

            if (pathgamboardscreenshot != null) {
                File file = new File(pathgamboardscreenshot);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                Uri path = Uri.fromFile(file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, path);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "#SNF");
                shareIntent.setPackage("com.instagram.android");
                context.startActivity(shareIntent);
            }
        }

        private void shareonInstagram() {
            // Checks that Instagram is installed before sending; otherwise a message dialog
            // explains why sharing is unavailable.
            boolean isInstall = GiveUpDialogActivity.appInstalledOrNot(GameBoardActivity.this, "com.instagram.android");
            if (isInstall) {
                shareInstagram(GameBoardActivity.this);
            } else {
                FragmentManager fm = getSupportFragmentManager();
                CommonMessageDialog commonMessageDialog = new CommonMessageDialog(getResources().getString(R.string.alert_txt_dialog_instalshare));
                commonMessageDialog.show(fm, getResources().getString(R.string.app_name1));
            }
        }

        /**
         * Builds the share popup headed by title. The BEAST MODE! title shows the explanation
         * text; any other title shows the slang bonus.
         */
        private void sharingOptionOnOff(final GameBoardActivity gameBoardActivity, final String title) {
            final Dialog dialog = new Dialog(gameBoardActivity);
            // Colour 0 is fully transparent, so only the layout's own background is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Android requires window features to be requested before setContentView, so these two
            // calls must stay in this order.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.sharing_dialog);
            ImageView img_twitter = (ImageView) dialog.findViewById(R.id.img_twitter);
            ImageView img_fb = (ImageView) dialog.findViewById(R.id.img_fb);
            ImageView img_insta = (ImageView) dialog.findViewById(R.id.img_insta);
            ImageView btnCancel = (ImageView) dialog.findViewById(R.id.btnCancel);
            final CheckBox chkshow_again = (CheckBox) dialog.findViewById(R.id.chkshow_again);
            CustomTextView txtDialogeMessage = (CustomTextView) dialog.findViewById(R.id.txt_dialog_message);
            CustomTextView tvShareInfo = (CustomTextView) dialog.findViewById(R.id.tvShareInfo);
            CustomTextView tvTitleDialog = (CustomTextView) dialog.findViewById(R.id.tvTitleDialog);
            txtDialogeMessage.setText(title);
            tvShareInfo.setText(gameModel.getLastMoveText());
            if (title.equalsIgnoreCase("BEAST MODE!")) {
                tvTitleDialog.setText(getString(R.string.beast_mode_explain));
            } else {
                tvTitleDialog.setVisibility(View.VISIBLE);
                int bonus = 0;
                int numSlang = 0;
                if (mapWord != null) {
                    numSlang = mapWord.getiSlangCount();
                }
                if (numSlang > 0) {
                    // Each slang word is worth 10 bonus points, so 3 slang words show "BONUS + 30
                    // pts!". A null mapWord or zero slang words leaves the line empty.
                    bonus = (numSlang * 10);
                }
                if (bonus > 0) {
                    tvTitleDialog.setText("BONUS + " + bonus + " pts!");
                } else {
                    tvTitleDialog.setText("");
                }
            }
            img_fb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postOnFBWall();
                    dialog.dismiss();
                }
            });
            img_twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.shareOnTwitter(
                            gameModel.getLastMoveText(),
                            GameBoardActivity.this);
                    dialog.dismiss();
                }
            });
            img_insta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareonInstagram();
                    dialog.dismiss();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ticking the box and cancelling turns off pref_on_off_slang_sharing, whatever
                    // the title. Sharing through an icon leaves the preference unchanged.
                    if (chkshow_again.isChecked()) {
                        ApplicationSharedPreference.getInstance(context).setBooleanValue("pref_on_off_slang_sharing", false);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Ends the current game on the server. The argument is sent as the first give-up parameter.
     */
    public class GiveUp extends AsyncTask<Integer, Void, GameModel> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(GameBoardActivity.this);
            // Cancelable only dismisses the spinner; the request keeps running and onPostExecute
            // still acts.
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Ending game");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
            progressDialog.show();
        }

        @Override
        protected GameModel doInBackground(Integer... params) {
            WebServiceHelper webService = new WebServiceHelper(
                    "https://api.boardgame.example/v2/give_up.php",
                    WSNameValueListGenerator.getGiveUpNameValueParams(params[0],
                            getLoggedInUser().getId(), gameModel.getId()));

            String giveUpResponse = webService.executePost();

            // Replaces the activity's game model from the background thread with the parsed
            // response.
            gameModel = new GiveUpParser().getParsedEntity(giveUpResponse,
                    gameModel);
            return gameModel;
        }

        @Override
        protected void onPostExecute(GameModel gameModel) {
            super.onPostExecute(gameModel);
            if (isAlive()) {
                if (gameModel != null && gameModel.getSuccess()) {
                    txtGameMessage.setText(gameModel.getLastMoveText());
                    makeAllDisable();
                    // Marks the game as ended: 1000 for two-player games, 1004 otherwise. 1000 is
                    // also one of the values checked when choosing the next-game button.
                    if (gameModel.isTwoPlayer())
                        gameType = 1000;
                    else
                        gameType = 1004;
                    // When isCancelRequest is set, the activity closes instead of offering
                    // game-over options.
                    if (isCancelRequest) {
                        finish();
                    } else {
                        showGameOverOption();
                    }
                } else {
                    // Any unsuccessful or null result is reported as a connection problem.
                    NetworkUtils.showInternetAlertDialog(GameBoardActivity.this);
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

        }
    }
}
