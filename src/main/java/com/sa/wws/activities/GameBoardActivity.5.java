package com.sa.wws.activities;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.sa.dialoges.CommanAlertDialog;
import com.sa.wws.IabHelper;
import com.sa.wws.R;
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
import com.sa.wws.model.TileModel;
import com.sa.wws.model.UserModel;
import com.sa.wws.model.ValidateWords;
import com.sa.wws.parsers.SendMoveParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.BoardSprite;
import com.sa.wws.ui.TileSprite;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.utility.StringUtils;
import com.sa.wws.view.BorderShadowTextView;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GameBoardActivity extends GameBoardBase implements View.OnTouchListener,
        IabHelper.OnIabSetupFinishedListener, View.OnClickListener, BottomMenuFragment.BottomSheetOnItemClickListener,
        NextGameFragment.BottomSheetOnItemClickListener, onFragmentToActivity, TilesInterfaceObserver,
        CommanAlertDialog.CommanAlertDialogMethod, BottomPlayAction.BottomSheetPlayOnItemClickListener, OnFragmentInteractionListener,
        UnPlayTileFragment.ClickListenerUnplayed {
    /**
     * The timer is static, so all instances share it. The first of onPause or onStop cancels it
     * and sets it to null, and the other then skips its block.
     */
    private static Timer timer = new Timer();
    private TimerTask tt;
    private Context context;
    private ImageView imgBtnSwap;
    private BoardSprite mBoardSprite;
    private String currnettileid = "";
    private boolean flag = false;
    private ImageView imgSlangIcon = null;
    private boolean isGameBoardPaused = false;
    Handler handler;

    private boolean GAMEGAMEBOARD;

    private TextView txtTopPlayer1Score;
    private TextView txtTopPlayer2Score;
    private TextView txtTopPlayerHeader1;
    private TextView txtTopPlayerHeader2;

    private CustomTextView txtGameMessage;
    private RelativeLayout rlP1TopBoardScore;
    private RelativeLayout rlP2TopBoardScore;
    private RelativeLayout rlPlayActionShadow;
    private BorderShadowTextView txtRemainingTiles;
    private int currentItem;
    int iOutof;
    private TileSprite tileInvalid;
    private WWSApplication wwsApplication;
    private CustomTextView tvUnitedTextView;
    private CustomTextView tvWeTextView;
    private CustomTextView tvSlangTextView;
    /**
     * The rack has seven slots. A null slot is empty.
     */
    private TileSprite[] mRackTileSprites = new TileSprite[7];
    private boolean isRematchDone = false;
    private String strUnited, strUnitedWE, strUnitedSlang;
    public boolean isGameOver;

    private boolean setUserFlags(UserModel player1, UserModel player2) {
        player1.getCountryFlag();

        player2.getCountryFlag();
        String st1 = player1.getStateFlag();
        String st2 = player2.getStateFlag();
        // Returns true when either player's state flag is null or empty.
        if (st1 == null || (st1 != null && st1.equalsIgnoreCase("")) || st2 == null
                || (st2 != null && st2.equalsIgnoreCase("")))
            return true;

        return false;

    }

    private boolean setUserCountry(UserModel player1, UserModel player2) {
        player1.getCountryName();

        player2.getCountryName();
        String st1 = player1.getStateFlag();
        String st2 = player2.getStateFlag();
        // Same check as setUserFlags: true when either state flag is null or empty.
        if (st1 == null || st1.equalsIgnoreCase("") || st2 == null
                || st2.equalsIgnoreCase(""))
            return true;

        return false;
    }

    private String setCountText() {
        Resources res = getResources();
        iOutof = currentItem + 1;
        // The count shown is one-based, so currentItem 0 displays "1".
        String text = String.format(res.getString(R.string.intro_outof), "" + iOutof);
        return text;
    }

    private void setAchevementLevel(String achevementLevel, ArrayList<String> listAchivement, LinearLayout llAchevement) {
        int level = 0;
        int temp3;
        // A null or empty level adds no images.
        if (achevementLevel == null || achevementLevel.equalsIgnoreCase("")) {
            return;
        } else {
            for (int i = 0; i < listAchivement.size(); i++) {
                String str = (String) listAchivement.get(i);
                // The last character of the name is read as the level, so only levels 0 to 9 are
                // handled, and a name that does not end in a digit throws NumberFormatException.
                // For example "badge_3" loads the drawable "badge_2".
                String temp = str.substring(str.length() - 1);
                level = Integer.parseInt(temp);
                int temp2 = level - 1;
                // Resource names end with the level digit; drawables are indexed from zero
                StringBuilder b = new StringBuilder(str);
                b.replace(str.lastIndexOf(temp), str.lastIndexOf(temp) + 1, "" + temp2);
                str = b.toString();
                temp3 = getDrawableByName(str);
                setImageInLayoutContainer(llAchevement, temp3);
            }
        }
    }

    private void setTextUnitedWeSlange() {
        float opacity, opacityPlayAction;
        if (ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_COLOR == null
                || ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_COLOR.equalsIgnoreCase("")) {
            tvUnitedTextView.setTextColor(Color.parseColor(ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_DEFAULT_COLOR));
            tvUnitedTextView.setAlpha(Float.parseFloat(ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_DEFAULT_OPACITY));
            tvWeTextView.setTextColor(Color.parseColor(ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_DEFAULT_COLOR));
            tvWeTextView.setAlpha(Float.parseFloat(ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_DEFAULT_OPACITY));
            tvSlangTextView.setTextColor(Color.parseColor(ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_DEFAULT_COLOR));
            tvSlangTextView.setAlpha(Float.parseFloat(ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_DEFAULT_OPACITY));
            rlPlayActionShadow.setAlpha(Float.parseFloat(ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_DEFAULT_OPACITY));
        } else {
            // The configured opacity is a percentage, so "80" becomes 0.8. The default and
            // play-action opacities are used as given, as fractions from 0 to 1.
            opacity = Float.parseFloat(ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_OPACITY) / 100f;
            tvUnitedTextView.setAlpha(opacity);
            tvUnitedTextView.setTextColor(Color.parseColor(ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_COLOR));

            tvWeTextView.setAlpha(opacity);
            tvWeTextView.setTextColor(Color.parseColor(ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_COLOR));


            tvSlangTextView.setAlpha(opacity);
            tvSlangTextView.setTextColor(Color.parseColor(ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_COLOR));


            opacityPlayAction = Float.parseFloat(ApplicationConstants.GAMEBOARD_PLAYACTION_OPACITY);
            rlPlayActionShadow.setAlpha(opacityPlayAction);
        }
        // Put spaces between the letters
        String strUnitedAddSpace = strUnited.replace("", "  ");
        String strWeAddSpace = strUnitedWE.replace("", "  ");
        String strSlangAddSpace = strUnitedSlang.replace("", "  ");
        tvUnitedTextView.setText(strUnitedAddSpace);
        tvWeTextView.setText(strWeAddSpace);
        tvSlangTextView.setText(strSlangAddSpace);
    }

    /**
     * Returns a string of the given number of spaces. Zero or a negative count gives "".
     */
    private String setSpaces(int numberOfSpaces) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < numberOfSpaces; i++) {
            sb.append(" ");
        }
        return sb.toString();
    }

    private void callSendMoveWS(ValidateWords validWords) {
        long playerUserId;
        // A next-turn id of -2 makes the logged-in user the mover.
        if (gameModel.getNextTurnUserId() == -2) {
            playerUserId = getLoggedInUser().getId();
        } else {
            playerUserId = gameModel.getNextTurnUserId();
        }
        List<TileModel> boardTiles = gameModel.getBoardTileModels();
        // Tiles already on the board plus the pending tiles of this move
        ArrayList<HashMap<String, String>> mArrTiles = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> dicTile;
        for (TileModel tile : boardTiles) {
            dicTile = new HashMap<String, String>();
            // Board positions are zero-based locally and one-based on the wire, so row 0, column 4
            // is sent as row "1", cell "5".
            dicTile.put("row", "" + (tile.getCurRowNumber() + 1));
            dicTile.put("cell", "" + (tile.getCurColNumber() + 1));
            dicTile.put("char", "" + tile.getLetter());
            dicTile.put("score", "" + tile.getPoint());
            dicTile.put("is_current_tile", "0");
            mArrTiles.add(dicTile);
        }

        ArrayList<TileSprite> pendingBoardTiles = mBoardSprite.mPendingTileSprites;
        for (TileSprite tile : pendingBoardTiles) {
            dicTile = new HashMap<String, String>();
            dicTile.put("row", "" + (tile.getRow() + 1));
            dicTile.put("cell", "" + (tile.getColumn() + 1));
            dicTile.put("char", "" + tile.getTile().getLetter());
            dicTile.put("score", "" + (tile.getTile().getPoint()));
            // The flag is "1" for tiles placed in this move and "0" for tiles already on the
            // board, which the server uses to tell the two apart in one list.
            dicTile.put("is_current_tile", "1");
            mArrTiles.add(dicTile);
        }

        Gson gson = new Gson();
        String jsonGameBoard = gson.toJson(mArrTiles);
        ArrayList<String> mArrCurrentTiles = new ArrayList<String>();
        for (int i = 0; i < mRackTileSprites.length; i++) {
            if (mRackTileSprites[i] != null) {
                // A blank tile holds a single space as its letter and is sent as "*". An empty
                // rack slot is skipped.
                if (mRackTileSprites[i].getTile().getLetter().equals(" ")) {
                    mArrCurrentTiles.add("*");
                } else {
                    mArrCurrentTiles.add(mRackTileSprites[i].getTile().getLetter());
                }
            }
        }
        // If the rack is empty, an empty string is sent instead of a joined list.
        String sCurrentTl = "";
        if (mArrCurrentTiles.size() > 0) {
            sCurrentTl = StringUtils.join(mArrCurrentTiles, ",");
        }

        ArrayList<HashMap<String, String>> mArrSlangWords = new ArrayList<HashMap<String, String>>();
        for (HashMap<String, String> slangWord : gameModel.getSlangWords()) {
            // The maps are cloned so the game model keeps its zero-based row and cell values. Only
            // the copies sent to the server are shifted by one.
            HashMap<String, String> tempHash = (HashMap<String, String>) slangWord.clone();
            tempHash.put("row", "" + (Integer.parseInt(slangWord.get("row")) + 1));
            tempHash.put("cell", "" + (Integer.parseInt(slangWord.get("cell")) + 1));
            mArrSlangWords.add(tempHash);
        }

        String jsonSlang = gson.toJson(mArrSlangWords);
        // The slang list is encoded twice and then unwrapped. For example [{"row":"1"}] becomes
        // "[{\"row\":\"1\"}]", and stripping the backslashes and the quote beside each bracket
        // gives back [{"row":"1"}]. Any backslash inside a value is dropped as well.
        String jsonjsonSlang = gson.toJson(jsonSlang);
        String jsonFormattedjsonSlangString = jsonjsonSlang.replaceAll("\\\\", "");
        String jsonFormattedjsonSlangString2 = jsonFormattedjsonSlangString.replaceAll("\"\\[", "[");
        String jsonFormattedjsonSlangString3 = jsonFormattedjsonSlangString2.replaceAll("\\]\"", "]");

        Log.i("test", "jsonFormattedjsonSlangString3" + jsonFormattedjsonSlangString3);
        ArrayList<HashMap<String, String>> mArrLastPlayedWords = new ArrayList<HashMap<String, String>>();
        for (HashMap<String, String> lastWord : validWords.getmArrLastPlayedWords()) {
            HashMap<String, String> tempHash = (HashMap<String, String>) lastWord.clone();
            tempHash.put("row", "" + (Integer.parseInt(lastWord.get("row")) + 1));
            tempHash.put("cell", "" + (Integer.parseInt(lastWord.get("cell")) + 1));
            mArrLastPlayedWords.add(tempHash);
        }

        String jsonLastPlayed = gson.toJson(mArrLastPlayedWords);
        // Removing backslashes and the quotes around brackets turns any value that holds array
        // text into a raw array. For example "words":"[\"CAT\"]" becomes "words":["CAT"].
        String jsonFormattedString = jsonLastPlayed.replaceAll("\\\\", "");
        String jsonFormattedString2 = jsonFormattedString.replaceAll("\"\\[", "[");
        String jsonFormattedString3 = jsonFormattedString2.replaceAll("\\]\"", "]");
        Log.i("test", "jsonFormattedString2" + jsonFormattedString3);
        String response = new WebServiceHelper("http://api.wordgame.example/v2/send_move.php",
                WSNameValueListGenerator.getSendMoveNameValueParams(jsonGameBoard, sCurrentTl, playerUserId,
                        gameModel.getId().longValue(), gameModel.isTwoPlayer(), validWords.getiSlangCount(),
                        jsonFormattedjsonSlangString3, jsonFormattedString3)).executePost();
        Log.i("test", "response send movies" + response);
        // The parser is given the current model, and what it returns replaces gameModel.
        gameModel = new SendMoveParser().getParsedEntity(response, gameModel);
    }

    private void displaySendMoveResponse(boolean needToRefreshBottomGrid) {
        txtGameMessage.setText(gameModel.getLastMoveText() + "!");
        System.out.println("Trial today!! " + txtGameMessage.getText());
        // The first score slot always shows the logged-in user, whichever of player1 or player2
        // that is.
        if (getLoggedInUser().getId().longValue() == gameModel.getPlayer1().getId().longValue()) {
            txtTopPlayer1Score.setText(gameModel.getPlayer1().getScore() + "");
            txtTopPlayer2Score.setText(gameModel.getPlayer2().getScore() + "");
        } else {
            txtTopPlayer1Score.setText(gameModel.getPlayer2().getScore() + "");
            txtTopPlayer2Score.setText(gameModel.getPlayer1().getScore() + "");
        }

        Log.i("test", "test onFragmentActivityGameBoarBG 2");
        if (gameModel.isSuccessCheckUpdateAssets()) {
            ApplicationConstants.SELECTED_BOARD_BACKGROUND = gameModel.getDb_background_name();
            onFragmentActivityGameBoarBG(gameModel.getDb_background_image(), false, gameModel.getSlang_coins());
            if (gameModel.getSt_pair_id() != null) {
                Log.i("test",
                        "null" + currnettileid + " this.gameModel.getSt_pair_id()"
                                + gameModel.getSt_pair_id());
                // currnettileid caches the last applied pair id, starting as "". The tile colours
                // and the observer are applied again only when the server sends a different pair.
                if (!currnettileid.equals(gameModel.getSt_pair_id()) || currnettileid == null
                        || currnettileid.equals("null")) {
                    ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_FONT_COLOR = gameModel.getSt_normal_tile_font_color();
                    ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_SCORE_COLOR = gameModel.getSt_normal_tile_score_color();
                    ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_FONT_COLOR = gameModel.getSt_slang_tile_font_color();
                    ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_SCORE_COLOR = gameModel.getSt_slang_tile_score_color();
                    ApplicationConstants.SELECTED_BOARD_PAIR_ID = gameModel.getSt_pair_id();
                    currnettileid = gameModel.getSt_pair_id();
                    onTilesObserverBoard(gameModel.getSt_pair_name(), gameModel.getSt_slang_tile_img(),
                            gameModel.getSlang_coins());
                }
            }
        }
        // Swap is disabled once no tiles remain. Nothing here enables it again.
        if (gameModel.getRemainingTiles() == 0) {
            imgBtnSwap.setEnabled(false);
            imgBtnSwap.setAlpha(0.6f);
        }
        txtRemainingTiles.setText(gameModel.getRemainingTiles() + "");
        // The score-panel highlight follows whoever moves next.
        if (gameModel.getNextTurnUserId() == getLoggedInUser().getId().longValue()) {
            enablePlayer1();
        } else {
            enablePlayer2();
        }
        if (needToRefreshBottomGrid) {
            defaultCreateRackTiles();
        }

    }

    /**
     * The active player's panel gets the shadow background and the other panel gets none. Versions
     * before API 16 use the older setter.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void enablePlayer1() {

        LogUtils.trace("Start enablePlayer1");
        txtTopPlayerHeader1.setTextColor(getResources().getColor(R.color.white));
        txtTopPlayer1Score.setTextColor(getResources().getColor(R.color.white));
        txtTopPlayerHeader2.setTextColor(getResources().getColor(R.color.white));
        txtTopPlayer2Score.setTextColor(getResources().getColor(R.color.normalPlayerHighlightColorHeader));
        LogUtils.trace("end enablePlayer1");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundV16PlusDrawable(rlP1TopBoardScore,
                    this.getResources().getDrawable(R.drawable.flag_shadow));
            setBackgroundV16PlusDrawable(rlP2TopBoardScore, null);
        } else {
            setBackgroundV16MinusDrawable(rlP1TopBoardScore,
                    this.getResources().getDrawable(R.drawable.flag_shadow));
            setBackgroundV16MinusDrawable(rlP2TopBoardScore, null);
        }

    }

    /**
     * This mirrors enablePlayer1: player 2's panel gets the shadow and player 1's is cleared.
     */
    private void enablePlayer2() {
        txtTopPlayer1Score.setTextColor(getResources().getColor(R.color.white));
        txtTopPlayerHeader2.setTextColor(getResources().getColor(R.color.white));
        txtTopPlayer2Score.setTextColor(getResources().getColor(R.color.white));
        LogUtils.trace("end enablePlayer2");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundV16PlusDrawable(rlP2TopBoardScore,
                    this.getResources().getDrawable(R.drawable.flag_shadow));
            setBackgroundV16PlusDrawable(rlP1TopBoardScore, null);
        } else {
            setBackgroundV16MinusDrawable(rlP2TopBoardScore,
                    this.getResources().getDrawable(R.drawable.flag_shadow));
            setBackgroundV16MinusDrawable(rlP1TopBoardScore, null);
        }

    }

    private void swapTileSound() {
        Sound sound = new Sound.SoundBuilder()
                        .withTypePlayer("players")
                        .withSouOverlay("overlaySound")
                        .withSoundEntranceOverlay("overlaySoundEnter")
                        .build();
        new SoundController(context, sound).playSound();
    }

    /**
     * Non-null tiles are gathered, shuffled and placed back from slot 0 upward, which also closes
     * any gaps. Five tiles end up in slots 0 to 4.
     */
    public void shuffleBottomTiles() {
        ArrayList<TileSprite> localArrayList = new ArrayList<TileSprite>();
        for (int i = 0; i < mRackTileSprites.length; i++) {
            if (mRackTileSprites[i] != null) {
                localArrayList.add(mRackTileSprites[i]);
                // The slot is cleared so that only the shuffled placement below fills the rack.
                mRackTileSprites[i] = null;
            }
        }

        Collections.shuffle(localArrayList);
        for (int j = 0; j < localArrayList.size(); j++) {
            moveTileSpriteToRack(((TileSprite) localArrayList.get(j)), j);
        }

        checkForTileRack();
    }

    private void setInvalideTotalScoreblank() {

        if (tileInvalid != null) {
            tileInvalid.setEntryState();
            tileInvalid.updateSprite();
        }

    }

    private void setInvalidBlank() {
        if (tileInvalid != null) {
            // Unlike setInvalideTotalScoreblank, this also clears the tile's total score before
            // redrawing it.
            tileInvalid.getTile().setTotalScore(null);
            tileInvalid.setEntryState();
            tileInvalid.updateSprite();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        int isYourTurn = 0;
        flag = false;
        isRematchDone = false;
        isGameBoardPaused = false;
        // The flag is true while resumed and becomes false when a pause or stop cancels the timer.
        GAMEGAMEBOARD = true;
        if (this.gameModel != null && this.gameModel.getSuccess()) {
            LogUtils.trace("MEDIA PLAYER ISSUE ", "gamemodel is not null on resume");
            if (this.gameModel.isLastMoveHaveSlang()) {
                imgSlangIcon.setVisibility(View.VISIBLE);

            } else {
                imgSlangIcon.setVisibility(View.INVISIBLE);

            }

            // Ids are compared as strings, so a long and a Long with the same value match.
            if (String.valueOf(gameModel.getNextTurnUserId()).equals(getLoggedInUser().getId().toString())) {
                isYourTurn = 1;
            }

            if (isYourTurn == 1) {

                if (ApplicationSharedPreference.getInstance(this).getIsMusicOn("pref_is_music_on")) {
                    LogUtils.trace("MEDIA PLAYER ISSUE ", "start of on resume");
                }
            } else {
                wwsApplication.stopGameSoundService(3);
            }
        }

        if (!isGameOver) {
            // The check runs 10 seconds after resume. The game state is read when the delay ends,
            // not when it is posted, and only a single-player game that is not finished checks for
            // updates.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Log.i("test", "test postDelayed");
                    if (gameModel != null && gameModel.getSuccess()) {
                        if (!gameModel.isTwoPlayer()) {
                            if (!gameModel.isFinish()) {
                                checkForUpdates();
                            }
                        }
                    }
                }// end of run
            }, 10000);
        }

        Log.d("Memory", "" + Runtime.getRuntime().totalMemory());
        Log.d("Memory", "" + Runtime.getRuntime().freeMemory());

    }

    @Override
    protected void onPause() {
        super.onPause();
        isGameBoardPaused = true;
        if (timer != null) {
            if (tt != null) {
                tt.cancel();
                tt = null;
            }
            timer.cancel();
            timer.purge();
            timer = null;
            GAMEGAMEBOARD = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isGameBoardPaused = true;
        if (timer != null) {
            if (tt != null) {
                tt.cancel();
                tt = null;
            }
            timer.cancel();
            timer.purge();
            timer = null;
            GAMEGAMEBOARD = false;
        }
    }
}
