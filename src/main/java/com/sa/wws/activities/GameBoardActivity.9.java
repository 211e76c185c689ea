package com.sa.wws.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nobrain.android.permissions.AndroidPermissions;
import com.sa.dialoges.CommanAlertDialog;
import com.sa.wws.IabHelper;
import com.sa.wws.IabResult;
import com.sa.wws.fragment.BottomMenuFragment;
import com.sa.wws.fragment.BottomPlayAction;
import com.sa.wws.fragment.NextGameFragment;
import com.sa.wws.fragment.UnPlayTileFragment;
import com.sa.wws.fragment.myapplication.GameListFragment;
import com.sa.wws.helper.GameSoundPlayService;
import com.sa.wws.interfaces.OnFragmentInteractionListener;
import com.sa.wws.interfaces.TilesInterfaceObserver;
import com.sa.wws.interfaces.onFragmentToActivity;
import com.sa.wws.model.ValidatePlacement;
import com.sa.wws.model.ValidateWords;
import com.sa.wws.parsers.PickGameParser;
import com.sa.wws.score.ScoreCalculation;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.BoardSprite;
import com.sa.wws.ui.Sprite;
import com.sa.wws.ui.TileSprite;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.WordMakingUtility;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.apache.http.NameValuePair;

public class GameBoardActivity extends GameBoardBase implements
        View.OnTouchListener, IabHelper.OnIabSetupFinishedListener,
        View.OnClickListener,
        BottomMenuFragment.BottomSheetOnItemClickListener,
        NextGameFragment.BottomSheetOnItemClickListener,
        onFragmentToActivity, TilesInterfaceObserver,
        CommanAlertDialog.CommanAlertDialogMethod,
        BottomPlayAction.BottomSheetPlayOnItemClickListener,
        OnFragmentInteractionListener, UnPlayTileFragment.ClickListenerUnplayed {

    /**
     * *****************************
     * Variables
     * *****************************
     */
    private static Timer timer = new Timer();
    private Context context;
    private BoardSprite mBoardSprite;
    private IabResult inAppResult;
    private boolean canPresentShareDialog;
    private FacebookCallback<Sharer.Result> shareCallback;
    private PendingAction pendingAction;
    private String wordName;
    private TileSprite tileInvalid;
    private TileSprite tileTotalScore;
    private TileSprite tileRunTotalScore;
    private boolean isRowColumnInvalid = false;
    private int gameType;
    private ValidateWords mapWord;
    private ImageView imgBtnChat;
    private boolean isFromDropTile;
    private ShareDialog shareDialog;
    ObjectAnimator localObjectAnimator;

    @Override
    public boolean isMyServiceRunning(final Class<?> serviceClass) {
        // A service counts as running only when its class name appears among the running services
        // reported by ActivityManager.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Plays the sound through the service and stops it with the same id 3.5 seconds later. new
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one,
     * such as the main thread.
     */
    private void startGameSoundService(final int soundID) {
        Intent gameSoundIntent = new Intent(this, GameSoundPlayService.class);
        gameSoundIntent.putExtra("soundId", soundID);
        startService(gameSoundIntent);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                stopGameSoundService(soundID);
            }
        }, 3500);
    }

    private void stopGameSoundService(int i) {
        Intent gameSoundIntent = new Intent(this, GameSoundPlayService.class);
        gameSoundIntent.putExtra("soundId", i);
        stopService(gameSoundIntent);
    }

    /**
     * Blinks every tile of each last-played word. Nothing happens unless both scoreRow and
     * scoreCell differ from -1. The previous running-total tile is cleared first so only one tile
     * shows the total.
     */
    private void blinkLastPlayedWords() {
        ArrayList<HashMap<String, String>> mArrLastWords = gameModel.getLastPlayedWords();
        /***
         * Show total score of the last move and blink its words
         */
        if (gameModel.getScoreRow() != -1 && gameModel.getScoreCell() != -1) {
            TileSprite tileSprite = mBoardSprite.getTileSprite(gameModel.getScoreRow(), gameModel.getScoreCell());
            if (tileSprite != null) {
                if (tileRunTotalScore != null) {
                    tileRunTotalScore.getTile().setTotalScore(null);
                    tileRunTotalScore.updateSprite();
                }
                tileRunTotalScore = tileSprite;
                tileRunTotalScore.updateSprite();
                tileSprite.getTile().setTotalScore(gameModel.getTotalScore());
            }
            if (mArrLastWords.size() > 0) {
                for (HashMap<String, String> tile : mArrLastWords) {

                    int row = Integer.parseInt(tile.get("row"));
                    int col = Integer.parseInt(tile.get("cell"));
                    if ("1".equals(tile.get("is_row"))) {
                        // A row word of 5 letters starting at cell 3 covers cells 3 to 7; enCol is
                        // 8 and is exclusive.
                        int enCol = col + tile.get("word").length();
                        for (int i = col; i < enCol; i++) {
                            final TileSprite localTileSprite = mBoardSprite.getTileSprite(row, i);
                            if (localTileSprite != null) {
                                ObjectAnimator localObjectAnimator = localTileSprite.getAlphaAnimator(0.2f);
                                localObjectAnimator.setDuration(2 * Sprite.ANIMATION_DURATION);
                                // With 12 repeats in REVERSE mode the alpha runs 13 passes between
                                // full and 0.2, each lasting 2 * ANIMATION_DURATION. An odd pass
                                // count ends on the faded value.
                                localObjectAnimator.setRepeatCount(12);
                                localObjectAnimator.setRepeatMode(ValueAnimator.REVERSE);
                                localObjectAnimator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {
                                    }

                                    @Override
                                    public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
                                        // This reset is needed because the final pass leaves the
                                        // tile at 0.2 alpha.
                                        localTileSprite.setAlpha(1.0f);
                                    }

                                    @Override
                                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator arg0) {
                                    }

                                    @Override
                                    public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
                                    }

                                });
                                localObjectAnimator.start();
                            }
                        }

                    } else {
                        // A column word covers rows row to row + length - 1; for example, 4
                        // letters from row 2 cover rows 2 to 5.
                        int enRow = row + tile.get("word").length();
                        for (int i = row; i < enRow; i++) {
                            final TileSprite localTileSprite = mBoardSprite.getTileSprite(i, col);
                            if (localTileSprite != null) {
                                ObjectAnimator localObjectAnimator = localTileSprite.getAlphaAnimator(0.2f);
                                localObjectAnimator.setDuration(2 * Sprite.ANIMATION_DURATION);
                                localObjectAnimator.setRepeatCount(12);
                                localObjectAnimator.setRepeatMode(ValueAnimator.REVERSE);
                                localObjectAnimator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {
                                    }

                                    @Override
                                    public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
                                        localTileSprite.setAlpha(1.0f);
                                    }

                                    @Override
                                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator arg0) {
                                    }

                                    @Override
                                    public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
                                    }
                                });
                                localObjectAnimator.start();
                            }
                        }

                    }
                }
            }
        }
    }

    private void disableChat() {
        // Chat is hidden when gameType is 1000 or the game is two-player; otherwise its visibility
        // is left unchanged.
        if (gameType == 1000) {
            imgBtnChat.setVisibility(View.INVISIBLE);
        } else if (gameModel.isTwoPlayer()) {
            imgBtnChat.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isLoggedInUserTurn() {
        boolean isLoggedInUserTurn = false;
        // Both ids are compared as strings, so the logged-in user and its id must be non-null.
        if ((String.valueOf(gameModel.getNextTurnUserId())).equals(getLoggedInUser().getId().toString())) {
            isLoggedInUserTurn = true;
        }
        return isLoggedInUserTurn;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        inAppResult = result;
    }


    /**
     * *************************************
     * Show sharing option dialog after playing a word.
     * **************************************
     */


    private void showSharingOptions(final String msg, Boolean isFromSlangWord, boolean isBeastmode) {
        Intent sharingOptionsIntent = new Intent(GameBoardActivity.this, SharingOptionsOnWordPlayActivity.class);
        // Beast mode is sent only when isFromSlangWord is null. False sends the move's totalScore.
        // True, or null without beast mode, sends isFromSlangWord. The sharing text is always
        // attached.
        if (isBeastmode && isFromSlangWord == null) {
            sharingOptionsIntent.putExtra("beast_mode", true);
        } else if (isFromSlangWord != null && (isFromSlangWord == false)) {
            sharingOptionsIntent.putExtra("totalScore", gameModel.getTotalScore());
        } else {
            sharingOptionsIntent.putExtra("isFromSlangWord", true);
        }
        sharingOptionsIntent.putExtra("sharingText", msg);
        startActivity(sharingOptionsIntent);
    }

    /**
     * ***
     * Validate the pending words on a separate thread; UI updates run on the main thread.
     */
    private void isInvalidWord() {
        // Placement and dictionary validation run on a worker thread. Sprite redraws from this
        // path are posted with runOnUiThread because views may only be touched on the main thread.
        final Thread backgroundf = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<TileSprite> pendingTileSprites = mBoardSprite.getPendingTileSprites();
                ValidatePlacement validatePlacement = WordMakingUtility.isValidPlacement(mBoardSprite, gameModel);
                // An invalid placement shows no preview score. The pending total is cleared and
                // the last move's total goes back onto its tile.
                if (!validatePlacement.isValid()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            maintainLastPlayedWordScore();
                            setInvalideTotalScoreblank();
                        }
                    });
                } else {
                    isFromDropTile = false;
                    gameModel.setExecuteLevel(false);
                    final ValidateWords mapWord = WordMakingUtility.validateWords(mBoardSprite, gameModel,
                            GameBoardActivity.this, getLoggedInUser().getId(), isFromDropTile);
                    ArrayList<String> listWord = new ArrayList<>();
                    ArrayList<HashMap<String, String>> lastPlayedWords = mapWord.getmArrLastPlayedWords();
                    for (HashMap<String, String> map : lastPlayedWords) {
                        listWord.add(map.get("word"));
                    }
                    wordName = mapWord.getWord();
                    final ArrayList<HashMap<String, String>> listValidWord = mapWord.getmArrLastPlayedWords();
                    // The third argument is true exactly when the words fail validation. Inside
                    // addInvalidWrapper, that flag is what enables the invalid marker on a word's
                    // first tile.
                    if (!mapWord.isValid()) {
                        addInvalidWrapper(listValidWord, pendingTileSprites, true);

                    } else {
                        addInvalidWrapper(listValidWord, pendingTileSprites, false);

                    }
                }
            }
        });
        backgroundf.start();
    }

    TileSprite localTileSprite;

    /**
     * Each entry in mArrSlangWords needs the keys row, cell, is_row and word. For each entry this
     * collects the word's tile sprites and may mark the first tile invalid. It records the word's
     * last tile in tileTotalScore, then scores every collected word and shows the sum on that
     * tile. tileTotalScore is not reset first, so with an empty list the score lands on whatever
     * tile it last held.
     */
    private void addInvalidWrapper(ArrayList<HashMap<String, String>> mArrSlangWords, ArrayList<TileSprite> pendingTileSprites, final boolean isValid) {
        final HashMap<String, ArrayList<TileSprite>> mapWordList = new HashMap<>();
        if (mArrSlangWords.size() > 0) {
            for (HashMap<String, String> dicWord : mArrSlangWords) {
                int iStRow = Integer.parseInt(dicWord.get("row"));
                int iStCell = Integer.parseInt(dicWord.get("cell"));
                ArrayList<TileSprite> listTileSpiritVertical = new ArrayList<>();
                ArrayList<TileSprite> listTileSpiritHorizontal = new ArrayList<>();
                int isRow = Integer.parseInt(dicWord.get("is_row"));
                if (isRow == 1) {
                    String word = dicWord.get("word");
                    // A row word "CAT" at cell 4 spans cells 4, 5 and 6; iEnCell is 7, exclusive.
                    int iEnCell = iStCell + word.length();
                    for (int i = iStCell; i < iEnCell; i++) {
                        final TileSprite tileSprite = mBoardSprite.getTileSprite(iStRow, i);
                        if (tileSprite != null) {
                            tileSprite.setIsPlayed(false);
                            if (isValid && (i == iStCell)) {
                                // isRowColumnInvalid is a field that this method only ever sets to
                                // true. Once any call has marked a tile, no later word or call
                                // marks another, so at most one tile carries the invalid marker.
                                if (!isRowColumnInvalid) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The marker is drawn only when the "pref_is_invalid"
                                            // preference is on. tileInvalid and the flag are set
                                            // either way.
                                            if (ApplicationSharedPreference.getInstance(GameBoardActivity.this).getOnOffInvalidSharing("pref_is_invalid")) {
                                                tileSprite.setInvalid(true);
                                                tileSprite.updateSprite();
                                            }
                                        }
                                    });
                                    tileInvalid = tileSprite;
                                    isRowColumnInvalid = true;


                                }
                            }

                            // The last letter's tile is where the word score will be shown.
                            if (i == iEnCell - 1) {
                                tileTotalScore = tileSprite;
                            }
                            tileSprite.setIsPlayed(true);
                            listTileSpiritHorizontal.add(tileSprite);
                        } else {
                            // A null board sprite means this cell holds a pending tile, so the
                            // pending list is searched. The invalid and total-score checks here
                            // match on column alone; only the add below needs both row and column
                            // to match.
                            for (final TileSprite pendingTileSprit : pendingTileSprites) {

                                if (isValid && (pendingTileSprit.getColumn() == iStCell)) {
                                    if (!isRowColumnInvalid) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (ApplicationSharedPreference.getInstance(GameBoardActivity.this).getOnOffInvalidSharing("pref_is_invalid")) {
                                                    pendingTileSprit.setInvalid(true);
                                                    pendingTileSprit.updateSprite();
                                                }
                                            }
                                        });
                                        tileInvalid = pendingTileSprit;
                                        isRowColumnInvalid = true;
                                    }
                                }
                                if (pendingTileSprit.getColumn() == iEnCell - 1) {
                                    tileTotalScore = pendingTileSprit;
                                }
                                // Only a pending tile at exactly this cell joins the word. It is
                                // flagged not played, while board tiles end the loop flagged
                                // played.
                                if ((pendingTileSprit.getRow() == iStRow) && (pendingTileSprit.getColumn() == i)) {
                                    pendingTileSprit.setIsPlayed(false);
                                    listTileSpiritHorizontal.add(pendingTileSprit);
                                }
                            }
                        }
                    }
                    // The map is keyed by word text, so two entries with the same word keep only
                    // the later tile list and score once.
                    mapWordList.put(word, listTileSpiritHorizontal);
                } else {
                    String word = dicWord.get("word");
                    // A column word of length 4 at row 2 covers rows 2 to 5; iEnRow is 6.
                    int iEnRow = iStRow + word.length();
                    for (int i = iStRow; i < iEnRow; i++) {
                        final TileSprite tileSprite = mBoardSprite.getTileSprite(i, iStCell);
                        if (tileSprite != null) {
                            tileSprite.setIsPlayed(false);
                            if (isValid && (i == iStRow)) {
                                if (!isRowColumnInvalid) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (ApplicationSharedPreference.getInstance(GameBoardActivity.this).getOnOffInvalidSharing("pref_is_invalid")) {
                                                tileSprite.setInvalid(true);
                                                tileSprite.updateSprite();
                                            }
                                        }
                                    });
                                    tileInvalid = tileSprite;
                                    isRowColumnInvalid = true;


                                }
                            }
                            if (i == iEnRow - 1) {
                                tileTotalScore = tileSprite;
                            }
                            tileSprite.setIsPlayed(true);
                            listTileSpiritVertical.add(tileSprite);
                        } else {
                            for (final TileSprite pendingTileSprit : pendingTileSprites) {

                                if (isValid && (pendingTileSprit.getRow() == iStRow)) {
                                    if (!isRowColumnInvalid) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (ApplicationSharedPreference.getInstance(GameBoardActivity.this).getOnOffInvalidSharing("pref_is_invalid")) {
                                                    pendingTileSprit.setInvalid(true);
                                                    pendingTileSprit.updateSprite();
                                                }
                                            }
                                        });
                                        tileInvalid = pendingTileSprit;
                                        isRowColumnInvalid = true;
                                    }
                                }
                                if (pendingTileSprit.getRow() == iEnRow - 1) {
                                    tileTotalScore = pendingTileSprit;
                                }
                                if ((pendingTileSprit.getRow() == i) && (pendingTileSprit.getColumn() == iStCell)) {
                                    pendingTileSprit.setIsPlayed(false);
                                    listTileSpiritVertical.add(pendingTileSprit);
                                }
                            }
                        }
                    }
                    mapWordList.put(word, listTileSpiritVertical);
                }
            }
        }
        // The score is the sum over every word in mapWordList. The tile value is written on the
        // calling thread, which is the worker thread when reached from isInvalidWord. Only
        // updateSprite is posted to the UI thread.
        int wordScore = ScoreCalculation.getInstance().calcuateSingleWordScore(mapWordList);
        if (tileTotalScore != null) {
            tileTotalScore.setTotalScore(true);
            tileTotalScore.getTile().setTotalScore((long) wordScore);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tileTotalScore.updateSprite();
                }
            });
        }
    }

    /**
     * Removes the pending-word score, then puts the last move's total back on the tile at scoreRow
     * and scoreCell. The previous running-total tile is cleared so the total never shows twice.
     */
    private void maintainLastPlayedWordScore() {
        if (tileTotalScore != null) {
            tileTotalScore.getTile().setTotalScore(null);
            tileTotalScore.updateSprite();
        }
        // A value of -1 in either coordinate means there is no score tile to restore.
        if (gameModel.getScoreRow() != -1 && gameModel.getScoreCell() != -1) {
            TileSprite tileSprite = mBoardSprite.getTileSprite(gameModel.getScoreRow(), gameModel.getScoreCell());
            if (tileSprite != null) {
                if (tileRunTotalScore != null) {
                    tileRunTotalScore.getTile().setTotalScore(null);
                    tileRunTotalScore.updateSprite();
                }
                tileSprite.getTile().setTotalScore(gameModel.getTotalScore());
                tileRunTotalScore = tileSprite;
                tileRunTotalScore.updateSprite();
            }
        }
    }

    /**
     * The separator goes only between items: "a", "b", "c" with ", " gives "a, b, c". An empty
     * iterable gives "".
     */
    public static String concatStringsWSep(Iterable<String> strings, String separator) {
        StringBuilder sb = new StringBuilder();
        String sep = "";
        for (String s : strings) {
            sb.append(sep).append(s);
            sep = separator;
        }
        return sb.toString();
    }

    public void setInvalidOnOff(TileSprite tileSpirit) {
        if (ApplicationSharedPreference.getInstance(GameBoardActivity.this).getOnOffInvalidSharing("pref_is_invalid")) {
            tileSpirit.updateSprite();

        }
    }

    private enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE
    }

    public void postOnFBWall() {
        if (NetworkUtils.haveNetworkConnection(this)) {
            // Whether the share dialog can show is passed as allowNoToken, so publishing goes
            // ahead without an access token when the dialog is available.
            canPresentShareDialog = ShareDialog.canShow(ShareLinkContent.class);
            final String fbMessage = gameModel.getLastMoveText();
            performPublish(PendingAction.POST_STATUS_UPDATE, canPresentShareDialog, fbMessage);
        } else {
            NetworkUtils.showInternetAlertDialog(this);
        }
    }

    private void performPublish(PendingAction action, boolean allowNoToken, String fbMessage) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // With no token and no dialog, nothing is posted and pendingAction stays as it was.
        if (accessToken != null || allowNoToken) {
            pendingAction = action;
            handlePendingAction(fbMessage);
        }
    }

    private void handlePendingAction(String fbMessage) {
        // pendingAction is set to NONE before acting so postStatusUpdate can set it back when it
        // cannot post. POST_PHOTO does nothing.
        PendingAction previouslyPendingAction = pendingAction;
        // These actions may re-set pendingAction if they are still pending, but we assume they
        // will succeed.
        pendingAction = PendingAction.NONE;

        switch (previouslyPendingAction) {
            case NONE:
                break;
            case POST_PHOTO:
                break;
            case POST_STATUS_UPDATE:
                postStatusUpdate(fbMessage);
                break;
        }
    }

    private void postStatusUpdate(String sharingText) {
        Profile profile = Profile.getCurrentProfile();
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentTitle(sharingText + " on Slang N' Friendz ")
                .setImageUrl(Uri.parse("http://api.tileapp.example/images/icon.png"))
                .setContentDescription(sharingText
                        + " on Slang N' Friendz \nDownload Slang N friendz (http://link.example/download) Download Slang N friendz")
                .setContentUrl(Uri.parse("http://www.boardapp.example/downloads.html"))
                .build();
        // The dialog is preferred. A direct share needs a current profile and the publish_actions
        // permission; otherwise the update stays pending.
        if (canPresentShareDialog) {
            shareDialog.show(linkContent);
        } else if (profile != null && hasPublishPermission()) {
            ShareApi.share(linkContent, shareCallback);
        } else {
            pendingAction = PendingAction.POST_STATUS_UPDATE;
        }
    }

    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

    boolean isCancelRequest;

    /**
     * The request and parsing run on a worker thread. gameModel is replaced by the parsed
     * response, and a new board is started with ReCreate and that model. The context field must
     * already be set.
     */
    private void startThreadForPickGame(final long gameId, final long playerId) {
        Handler handler = new Handler();
        final Thread backgroundThread = new Thread(new Runnable() {
            public void run() {
                // The game-list flag is set before the request, so it is true even if the response
                // is bad.
                GameListFragment.GAMELISTCLICK = true;
                List<NameValuePair> pickGameNameValue = new ArrayList<>();
                pickGameNameValue = WSNameValueListGenerator.getPickGameNameValueParams(playerId, gameId);
                PickGameParser pickGameParser = new PickGameParser();
                WebServiceHelper wsHelper = new WebServiceHelper("http://api.boardapp.example/v2/pick_game.php", pickGameNameValue);
                String strResponse = wsHelper.executePost();
                gameModel = pickGameParser.getParsedEntity(strResponse);
                Intent intentGameBoard = new Intent(context, GameBoardActivity.class);
                intentGameBoard.putExtra("ReCreate", true);
                intentGameBoard.putExtra("gameModel", gameModel);
                startActivity(intentGameBoard);
            }
        });
        backgroundThread.start();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 102 is tied to WRITE_EXTERNAL_STORAGE; the screenshot is taken only once it
        // is granted.
        AndroidPermissions.result(this)
                .addPermissions(102, "android.permission.WRITE_EXTERNAL_STORAGE")
                .putActions(102, new com.nobrain.android.permissions.Result.Action0() {
                    @Override
                    public void call() {
                        captureScreenShot();
                    }
                }, new com.nobrain.android.permissions.Result.Action1() {
                    @Override
                    public void call(String[] hasPermissions, String[] noPermissions) {
                        String s = "Request Fail : " + noPermissions[0];
                    }
                })
                .result(requestCode, permissions, grantResults);
    }

    /**
     * *****************************************
     * Callbacks of CommanAlertDialog
     * *******************************************
     */
    @Override
    public void DialogOk(String id) {
        // The id is compared with equals, so a null id throws here and in DialogCancel.
        if (id.equals("QuitGame")) {
            if (NetworkUtils.haveNetworkConnection(GameBoardActivity.this)) {
                // The timer is static, so cancelling it affects every instance of this activity. A
                // cancelled Timer cannot schedule new tasks.
                if (timer != null) {
                    timer.cancel();
                }
                // Quitting sends GiveUp with 4; declining an invitation sends it with 3.
                new GiveUp().execute(Integer.valueOf(4));
            } else {
                NetworkUtils.showInternetAlertDialog(GameBoardActivity.this);
            }
        } else if (id.equals("Pass")) {
            new PassMove().execute();
        } else if (id.equals("Reminder")) {
            gameModel.setIsRemind(false);
            new SendReminderAsyncTask().execute(null, null, null);
        } else if (id.equals("AcceptInvitition")) {
            isCancelRequest = false;
            // The invite is marked accepted locally before the request runs.
            gameModel.setInviteAccepted(true);
            new AcceptInviteAsyncTask().execute(null, null, null);
        } else if (id.equals("InternetConnectionRequire")) {
        } else if (id.equals("error")) {

        } else if (id.equals("GameOver1")) {
            performGameOverActions();
        } else if (id.equals("Alert")) {

        } else if (id.equals("GameOver2")) {
            // Input is disabled before the game-over options appear.
            makeAllDisable();
            showGameOverOption();
        }

    }


    @Override
    public void DialogCancel(String id) {
        if (id.equals("QuitGame")) {

        } else if (id.equals("Pass")) {
            // Backing out of a pass returns to the tile rack check.
            checkForTileRack();
        } else if (id.equals("Reminder")) {

        } else if (id.equals("AcceptInvitition")) {
            // Declining marks the request as cancelled; accepting clears the same flag.
            isCancelRequest = true;
            new GiveUp().execute(Integer.valueOf(3));
        }
    }
}
