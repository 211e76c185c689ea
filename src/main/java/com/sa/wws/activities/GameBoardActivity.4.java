package com.sa.wws.activities;
import android.content.Context;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sa.dialoges.CommanAlertDialog;
import com.sa.wws.IabHelper;
import com.sa.wws.R;
import com.sa.wws.customfont.CustomTextView;
import com.sa.wws.fragment.BottomMenuFragment;
import com.sa.wws.fragment.BottomPlayAction;
import com.sa.wws.fragment.NextGameFragment;
import com.sa.wws.fragment.UnPlayTileFragment;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.helper.BitmapBorderTransformation;
import com.sa.wws.interfaces.OnFragmentInteractionListener;
import com.sa.wws.interfaces.TilesInterfaceObserver;
import com.sa.wws.interfaces.onFragmentToActivity;
import com.sa.wws.model.TileModel;
import com.sa.wws.model.UserModel;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.BoardSprite;
import com.sa.wws.ui.TileSprite;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.view.BorderShadowTextView;
import com.sa.wws.view.CustomGameBoardRelativeLayout;
import com.sa.wws.view.CustomTileTextView;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.List;

/**
 * Game board screen. It draws the board and header from gameModel and acts as the click,
 * bottom-sheet, dialog and billing-setup listener for its own views and fragments.
 */
public class GameBoardActivity extends GameBoardBase implements View.OnTouchListener, IabHelper.OnIabSetupFinishedListener, View.OnClickListener, BottomMenuFragment.BottomSheetOnItemClickListener,NextGameFragment.BottomSheetOnItemClickListener, onFragmentToActivity, TilesInterfaceObserver,CommanAlertDialog.CommanAlertDialogMethod ,BottomPlayAction.BottomSheetPlayOnItemClickListener,OnFragmentInteractionListener,UnPlayTileFragment.ClickListenerUnplayed {

    TileSprite localTileSprite;
    private View view;
    private RelativeLayout rlAlphbats;
    private String currnettileid="";
    private RelativeLayout rlP1TopBoardScore;//rlP1_topBoardScore
    private RelativeLayout rlP2TopBoardScore;//rlP2_topBoardScore

    private TextView txtTopPlayerHeader1, txtTopPlayer1Score, txtTopPlayerHeader2, txtTopPlayer2Score;
    private ImageView imgFirstPlayer;
    private CustomTileTextView txtFistLetter1;
    private ImageView imgSecondPlayer;
    private CustomTileTextView txtFistLetter2;
    private RelativeLayout rlP2_turnBoardScore;//rlP2_turnBoardScore
    private RelativeLayout rlP1_turnBoardScore;//rlP1_turnBoardScore
    private LinearLayout ll_achevementChampP1,ll_achevementChampP2;

    private BorderShadowTextView txtRemainingTiles;
    private CustomGameBoardRelativeLayout cusRelaBack;
    private TextView txt_player2_country, txt_player1_country;

    private CustomTextView  tvUnitedTextView;
    private CustomTextView  tvWeTextView;
    private CustomTextView  tvSlangTextView;

    private LinearLayout game_board_rl_top_header_view;

    private ImageView imgBtnSwap;

    private CustomTextView txtGameMessage;

    private ImageView imgBtnGiveUp;
    private ImageView imgBtnBack;
    private TextView imgBtnChatNotification;

    private ImageButton imageBtnSwitch;
    private ImageButton imgBtnRecall;

    private ImageView imgSlangIcon = null;

    private ImageView imgBtnChat;

    private RelativeLayout rlUnplayed;

    private BoardSprite mBoardSprite;
    private int mRackTileSize;

    private final View.OnClickListener passPlayClickListener;
    /**
     * Unlike the final listeners, swapTile can be reassigned. setOnClickListener stores the value
     * it has at that moment, so it must be assigned before preInitGameComponents runs; a later
     * assignment does not reach imgBtnSwap.
     */
    private View.OnClickListener swapTile;
    private ImageView imgBtnSwapClose;
    private ImageButton togglePlayPassButton;
    private ImageButton imgbtnClose ;
    private CustomTextView txt_play;
    private ArrayList<String> swapTilesList;
    private ImageView img_player, img_coin,img_recall,img_arrowup,img_shuffle;
    private CustomTextView txt_slangcount;
    private RelativeLayout rl_score_message_pannel;
    private LinearLayout playersScoreAndRematchLayout;
    private RelativeLayout rlSwapTiles;
    private Button imgBtnSwapTile;
    private RelativeLayout mainLayout;
    private WWSApplication wwsApplication;
    ImageView img_btn_pass_temp;

    private Context context;
    private final View.OnClickListener rematchClickListner;
    /**
     * Switch player button listener.
     */
    private final View.OnClickListener switchClickListener;

    /**
     * recall button listener.
     */
    private final View.OnClickListener recallClickListner;
    private final View.OnClickListener giveUpClickListner;
    private final View.OnClickListener backClickListner;
    private final View.OnClickListener chatClickListener;

    /**
     * Syncs the board with the model's tile list. Tiles for empty cells get a new sprite sized to
     * the rack tile size and framed to the cell rectangle. Tiles whose cell is already occupied
     * keep their sprite but have their total score cleared. The list must not be null; null
     * entries are skipped.
     */
    private void drawGameBoard() {
        List<TileModel> boradTiles = gameModel.getBoardTileModels();
        if (boradTiles.size() > 0) {
            for (TileModel localTile : boradTiles) {
                if (localTile != null) {
                    // Place a new sprite where the board has no tile yet
                    if (mBoardSprite.getTileModel(localTile.getCurRowNumber(), localTile.getCurColNumber()) == null) {
                        TileSprite localTileSprite = new TileSprite(mRackTileSize, localTile, this);
                        RectF rect = new RectF();
                        // getTileModel and getTileSprite take row then column, while getTileRect
                        // and placeBoardTileSprite take column then row. Swapping either order
                        // puts the tile in the transposed cell.
                        mBoardSprite.getTileRect(localTile.getCurColNumber(), localTile.getCurRowNumber(), rect);
                        localTileSprite.setFrame(rect);
                        mBoardSprite.placeBoardTileSprite(localTileSprite, localTile.getCurColNumber(), localTile.getCurRowNumber(), false);
                        continue;
                    }
                    // Otherwise clear the score shown on the existing sprite
                    TileSprite localTileSprite = mBoardSprite.getTileSprite(localTile.getCurRowNumber(), localTile.getCurColNumber());
                    if (localTileSprite != null) {
                        // Logs the score that is about to be cleared, keyed by row and column.
                        Log.i("::::", localTile.getCurRowNumber() + "..." + localTile.getCurColNumber() + "..." + localTileSprite.getTile().getTotalScore());
                        localTileSprite.getTile().setTotalScore(null);
                        localTileSprite.updateSprite();
                    }
                }
            }
        }
    }

    /**
     * Binds the board's views, wires their listeners and copies this game's tile and background
     * settings into ApplicationConstants globals. A null gameModel is tolerated for the view
     * setup: the remaining-tile count shows 0, swapping is disabled, and all model-driven sections
     * are skipped.
     */
    private void preInitGameComponents() {
        imgBtnSwap = (ImageView) findViewById(R.id.img_btn_swap);
        imgBtnSwap.setOnClickListener(swapTile);
        swapTilesList = new ArrayList<String>();
        rlSwapTiles = (RelativeLayout) findViewById(R.id.rl_swap_view);
        imgBtnSwapTile = (Button) findViewById(R.id.img_btn_swap_tile);
        imgBtnSwapClose = (ImageView) findViewById(R.id.imgBtnSwapClose);
        imgBtnGiveUp = (ImageView) findViewById(R.id.img_btn_giveup);
        imgBtnGiveUp.setOnClickListener(giveUpClickListner);
        txtGameMessage = (CustomTextView) findViewById(R.id.txt_game_message);
        txtRemainingTiles = (BorderShadowTextView) findViewById(R.id.txt_remaining_tiles);
        txtRemainingTiles.setTextColor(getResources().getColor(R.color.normalPlayerHighlightColor));
        cusRelaBack = (CustomGameBoardRelativeLayout) findViewById(R.id.cusRelaBack);
        rlP2TopBoardScore = (RelativeLayout) findViewById(R.id.rlP2_topBoardScore);
        rlP1TopBoardScore = (RelativeLayout) findViewById(R.id.rlP1_topBoardScore);
        rlP1_turnBoardScore = (RelativeLayout) findViewById(R.id.rlP1_turnBoardScore);
        rlP2_turnBoardScore = (RelativeLayout) findViewById(R.id.rlP2_turnBoardScore);
        txt_player2_country = (TextView) findViewById(R.id.txt_player2_country);
        txt_player1_country = (TextView) findViewById(R.id.txt_player1_country);
        tvUnitedTextView = (CustomTextView) findViewById(R.id.tvUnitedTextView);
        tvWeTextView = (CustomTextView) findViewById(R.id.tvWeTextView);
        tvSlangTextView = (CustomTextView) findViewById(R.id.tvSlangTextView);
        // With no tiles left, swapping is disabled and dimmed to 0.6 alpha, the same state used
        // when there is no game model.
        if(gameModel!=null){
            if (gameModel.getRemainingTiles() == 0) {
                txtRemainingTiles.setVisibility(View.VISIBLE);
                imgBtnSwap.setEnabled(false);
                imgBtnSwap.setAlpha(0.6f);
                txtRemainingTiles.setText("0");
            }else {
                txtRemainingTiles.setText("" + gameModel.getRemainingTiles());
                txtRemainingTiles.setVisibility(View.VISIBLE);
            }
        }else{
            txtRemainingTiles.setVisibility(View.VISIBLE);
            imgBtnSwap.setEnabled(false);
            imgBtnSwap.setAlpha(0.6f);
            txtRemainingTiles.setText("0");
        }

        imgBtnChat = (ImageView) findViewById(R.id.game_board_img_btn_Chat);
        imgBtnChat.setOnClickListener(chatClickListener);
        imgBtnChatNotification = (TextView) findViewById(R.id.game_board_img_btn_Chat_Notification);
        game_board_rl_top_header_view =   ( LinearLayout ) findViewById(R.id.game_board_rl_top_header_view);
        rl_score_message_pannel=(RelativeLayout)findViewById(R.id.rl_score_message_pannel);

        ll_achevementChampP1=(LinearLayout)findViewById(R.id.ll_achevementChampP1);
        ll_achevementChampP2=(LinearLayout)findViewById(R.id.ll_achevementChampP2);
        txtTopPlayerHeader1 = (TextView) findViewById(R.id.txt_Player_Name_Header1);
        txtTopPlayer1Score = (TextView) findViewById(R.id.txt_Player1_score);
        txtTopPlayerHeader2 = (TextView) findViewById(R.id.txt_Player_Name_Header2);
        txtTopPlayer2Score = (TextView) findViewById(R.id.txt_Player2_score);

        imgFirstPlayer = (ImageView) findViewById(R.id.img_first_player);
        txtFistLetter1 = (CustomTileTextView) findViewById(R.id.txtFistLetter1);
        imgSecondPlayer = (ImageView) findViewById(R.id.img_second_player);
        txtFistLetter2 = (CustomTileTextView) findViewById(R.id.txtFistLetter2);

        if (gameModel != null) {

            // The last move text is always shown with "!" appended.
            txtGameMessage.setText(gameModel.getLastMoveText() + "!");

            Log.i("test", "gameModel Not Null" + gameModel.getId());
            displayChatCount(gameModel.getChatCount());
            if (gameModel.getPlayer1() != null) {
                Log.i("test", "gameModel Not Null" + gameModel.getPlayer1().getDisplayName());
            } else {

                Log.i("test", "this.gameModel.getPlayer1()  Null");
            }
            int isYourTurn = 0;
            // Whose turn it is gets decided by comparing the ids as strings. The logged-in user
            // and their id must be non-null here.
            if (String.valueOf(gameModel.getNextTurnUserId()).equals(getLoggedInUser().getId().toString())) {
                isYourTurn = 1;

            }

            // On the user's own unfinished turn, only a trace is logged when music is enabled. In
            // every other case the game sound service is stopped.
            if (isYourTurn == 1 && gameModel.isFinish() == false) {
                if (ApplicationSharedPreference.getInstance(GameBoardActivity.this).getIsMusicOn("pref_is_music_on")) {
                    LogUtils.trace("MEDIA PLAYER ISSUE ", "start of on resume");
                }
            } else {
                wwsApplication.stopGameSoundService(3);
            }


        }else {
            Log.i("test", "gameModel Null");
        }

        if (gameModel != null) {


            // currnettileid stays "" unless the game carries a pair id.
            if(gameModel.getSt_pair_id()!=null){
                currnettileid= gameModel.getSt_pair_id();
            }

             Log.i("test", "test onFragmentActivityGameBoarBG 1");
            // Because && binds tighter than ||, this reads as (model present and image null) or
            // image empty. gameModel is already known non-null here, so a null or empty game
            // background falls back to the global background URL saved in preferences.
            if (gameModel != null && gameModel.getDb_background_image() == null || gameModel.getDb_background_image().equalsIgnoreCase("")) {
                String backImg = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_backgroundUrl", "");
                this.onFragmentActivityGameBoarBG(backImg, false, gameModel.getSlang_coins());
            } else {
                this.onFragmentActivityGameBoarBG(gameModel.getDb_background_image(), false, gameModel.getSlang_coins());
            }
        }

    /*
    load the current/Default  background and Tile values
     */
        if (gameModel != null) {
            // Both names come from the same "tile_pair_name" key and differ only by suffix. For
            // example, a stored value "classic" gives "classic_slang.png" and
            // "classic_normal.png".
            String normalTileImageName = ApplicationSharedPreference.getInstance(context).getStringValue("tile_pair_name", "");
            String slangTileImageName = ApplicationSharedPreference.getInstance(context).getStringValue("tile_pair_name", "");
            // The game's own tile pair takes precedence over the saved preference. Only in that
            // case are the four tile font and score colors copied. Otherwise those globals keep
            // whatever an earlier game or screen left in them.
            if (gameModel.getSt_pair_name() != null && !gameModel.getSt_pair_name().equalsIgnoreCase("")) {
                ApplicationConstants.GLOBAL_SLANG_BGTILE_IMG_NAME = gameModel.getSt_pair_name() + "_slang.png";
                ApplicationConstants.GLOBAL_NORMAL_BGTILE_IMG_NAME = gameModel.getSt_pair_name() + "_normal.png";

                ApplicationConstants.SELECTED_BOARD_PAIR_ID = gameModel.getSt_pair_id();

                ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_FONT_COLOR = gameModel.getSt_normal_tile_font_color();
                ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_SCORE_COLOR = gameModel.getSt_normal_tile_score_color();

                ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_FONT_COLOR = gameModel.getSt_slang_tile_font_color();
                ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_SCORE_COLOR = gameModel.getSt_slang_tile_score_color();

            } else {
                ApplicationConstants.GLOBAL_SLANG_BGTILE_IMG_NAME = slangTileImageName + "_slang.png";
                ApplicationConstants.GLOBAL_NORMAL_BGTILE_IMG_NAME = normalTileImageName + "_normal.png";

            }
            // The pair id is copied whenever present, even when the pair name is empty and the
            // preference image names were used.
            if (gameModel.getSt_pair_id() != null) {
                ApplicationConstants.SELECTED_BOARD_PAIR_ID = gameModel.getSt_pair_id();
            }

            // The selected background name is only replaced when the game supplies one, so a null
            // keeps the previous global value.
            if (gameModel.getDb_background_name() != null) {
                ApplicationConstants.SELECTED_BOARD_BACKGROUND = gameModel.getDb_background_name();
            }

        }

        imgBtnRecall = (ImageButton) findViewById(R.id.img_btn_recall);
        imgBtnRecall.setOnClickListener(recallClickListner);

        imageBtnSwitch = (ImageButton) findViewById(R.id.img_btn_switch);
        imageBtnSwitch.setOnClickListener(switchClickListener);

        imgSlangIcon = (ImageView) findViewById(R.id.gameboard_img_slang_notification);

        this.imgBtnBack = (ImageView) findViewById(R.id.game_board_img_btn_back);
        this.imgBtnBack.setOnClickListener(backClickListner);

        //alphabet view added to mainLayout
        mainLayout = (RelativeLayout) findViewById(R.id.rl_top_view);
        // The overlay is inflated without attaching and then added explicitly. INVISIBLE keeps it
        // laid out but hidden until shown.
        view = getLayoutInflater().inflate(R.layout.alphabet_view, mainLayout, false);
        rlAlphbats = (RelativeLayout) view.findViewById(R.id.rlAlphabet);
        imgbtnClose=(ImageButton) view.findViewById(R.id.imgbtnClose);
        this.mainLayout.addView(view);
        rlAlphbats.setVisibility(View.INVISIBLE);


        this.togglePlayPassButton = (ImageButton) findViewById(R.id.img_btn_pass);
        // The toggle always starts in its pass state, whatever the rack holds.
        this.togglePlayPassButton.setBackgroundResource(R.drawable.gameboard_img_btn_pass);
        togglePlayPassButton.setOnClickListener(passPlayClickListener);

        // The layout starts hidden with tag "-1". setOnClickListener marks a view clickable, so
        // the earlier setClickable(false) does not last; while hidden, GONE is what keeps the
        // layout from receiving clicks.
        this.playersScoreAndRematchLayout = (LinearLayout) findViewById(R.id.rl_players_score_display);
        this.playersScoreAndRematchLayout.setClickable(false);
        this.playersScoreAndRematchLayout.setTag("-1");
        this.playersScoreAndRematchLayout.setOnClickListener(rematchClickListner);
        this.playersScoreAndRematchLayout.setVisibility(View.GONE);

        txt_slangcount=(CustomTextView)findViewById(R.id.txt_slangcount);
        img_arrowup=(ImageView)findViewById(R.id.img_arrowup);
        img_arrowup.setOnClickListener(this);
        img_shuffle=(ImageView)findViewById(R.id.img_shuffle);
        img_shuffle.setOnClickListener(this);
        img_recall=(ImageView)findViewById(R.id.img_recall);
        img_recall.setOnClickListener(this);
        img_coin=(ImageView)findViewById(R.id.img_coin);
        img_coin.setOnClickListener(this);
        txt_play=(CustomTextView) findViewById(R.id.txt_play);
        txt_play.setOnClickListener(this);
        img_player=(ImageView)findViewById(R.id.img_player);
        img_player.setOnClickListener(this);

        rlUnplayed=(RelativeLayout)findViewById(R.id.rlUnplayed);
        rlUnplayed.setOnClickListener(this);
        img_btn_pass_temp=(ImageView)findViewById(R.id.img_btn_pass_temp);
        img_btn_pass_temp.setOnClickListener(this);

        if (gameModel != null) {

            UserModel player1 = gameModel.getPlayer1();
            UserModel player2 = gameModel.getPlayer2();
            boolean isCountryFlag = false, isCountryName = false;
            String p1StrFlagUrl = "", p2StrFlagUrl = "";
            String p1StrCountryName = "", p2StrCountryName = "";

            // The logged-in user always fills the player-1 header slot. If they are the game's
            // player 2, every header, achievement, flag and name pair below is swapped. Player 1
            // and its id must be non-null here, even though the log above tolerates a null player
            // 1.
            if (getLoggedInUser().getId().longValue() == gameModel.getPlayer1().getId().longValue()) {

                setPlayer1HeaderScore(player1);
                setPlayer2HeaderScore(player2);
                setAchevementLevel(gameModel.getP1Achivements(),gameModel.getListLevelAcheimentsP1(),ll_achevementChampP1);
                setAchevementLevel(gameModel.getP2Achivements(),gameModel.getListLevelAcheimentsP2(),ll_achevementChampP2);
                isCountryFlag = setUserFlags(player1, player2);
                isCountryName = setUserCountry(player1, player2);
                // Both players use the same kind of flag: country flags when setUserFlags returns
                // true, state flags otherwise. The same rule applies to names with setUserCountry
                // below.
                if (isCountryFlag == true) {
                    p1StrFlagUrl = player1.getCountryFlag();
                    p2StrFlagUrl = player2.getCountryFlag();
                } else {
                    p1StrFlagUrl = player1.getStateFlag();
                    p2StrFlagUrl = player2.getStateFlag();
                }
                if (isCountryName == true) {
                    p1StrCountryName = player1.getCountryName();
                    p2StrCountryName = player2.getCountryName();
                } else {
                    p1StrCountryName = player1.getStateName();
                    p2StrCountryName = player2.getStateName();
                }

                // Empty or null names leave the country text views unchanged.
                if (p1StrCountryName != null && !p1StrCountryName.equalsIgnoreCase("")) {
                    txt_player1_country.setText(p1StrCountryName);
                }

                if (p2StrCountryName != null && !p2StrCountryName.equalsIgnoreCase("")) {
                    txt_player2_country.setText(p2StrCountryName);
                }

                if (p1StrFlagUrl != null && !p1StrFlagUrl.equalsIgnoreCase("")) {
                    // The placeholder shows while the flag loads and also if loading fails.
                    // Nothing is loaded for a null or empty URL.
                    Picasso.with(this)
                            .load(
                                    p1StrFlagUrl)
                            .placeholder(R.drawable.ic_user_place_holder).error(R.drawable.ic_user_place_holder)
                            .transform(new BitmapBorderTransformation(0, 5,0))
                            .into(getTargetStrongP2(rlP1_turnBoardScore));
                }
                if (p2StrFlagUrl != null && !p2StrFlagUrl.equalsIgnoreCase("")) {
                    Picasso.with(this)
                            .load(
                                    p2StrFlagUrl).placeholder(R.drawable.ic_user_place_holder)
                            .error(R.drawable.ic_user_place_holder)
                            .transform(new BitmapBorderTransformation(0, 5, 0))
                            .into(getTargetStrong(rlP2_turnBoardScore));
                }


            } else {
                setAchevementLevel(gameModel.getP2Achivements(),gameModel.getListLevelAcheimentsP2(),ll_achevementChampP1);
                setAchevementLevel(gameModel.getP1Achivements(),gameModel.getListLevelAcheimentsP1(),ll_achevementChampP2);
                setPlayer1HeaderScore(player2);
                setPlayer2HeaderScore(player1);
                isCountryFlag = setUserFlags(player2, player1);
                isCountryName = setUserCountry(player1, player2);
                if (isCountryFlag == true) {
                    p1StrFlagUrl = player2.getCountryFlag();
                    p2StrFlagUrl = player1.getCountryFlag();
                } else {
                    p1StrFlagUrl = player2.getStateFlag();
                    p2StrFlagUrl = player1.getStateFlag();
                }

                if (isCountryName == true) {
                    p1StrCountryName = player2.getCountryName();
                    p2StrCountryName = player1.getCountryName();
                } else {
                    p1StrCountryName = player2.getStateName();
                    p2StrCountryName = player1.getStateName();
                }

                if (p1StrCountryName != null && !p1StrCountryName.equalsIgnoreCase("")) {
                    txt_player1_country.setText(p1StrCountryName);
                }

                if (p2StrCountryName != null && !p2StrCountryName.equalsIgnoreCase("")) {
                    txt_player2_country.setText(p2StrCountryName);
                }

                if (p1StrFlagUrl != null && !p1StrFlagUrl.equalsIgnoreCase("")) {
                    Picasso.with(this)
                            .load(
                                    p1StrFlagUrl)
                            .placeholder(R.drawable.ic_user_place_holder).error(R.drawable.ic_user_place_holder)
                            .transform(new BitmapBorderTransformation(0, 5,0))
                            .into(getTargetStrongP2(rlP1_turnBoardScore));
                }
                if (p2StrFlagUrl != null && !p2StrFlagUrl.equalsIgnoreCase("")) {
                    Picasso.with(this)
                            .load(
                                    p2StrFlagUrl).placeholder(R.drawable.ic_user_place_holder)
                            .error(R.drawable.ic_user_place_holder)
                            .transform(new BitmapBorderTransformation(0, 5, 0))
                            .into(getTargetStrong(rlP2_turnBoardScore));
                }

            }
            // The remaining slang coins are shown as a plain number, for example 12 becomes "12".
            if(txt_slangcount!=null) {
                txt_slangcount.setText("" + gameModel.getSlang_coins());
            }

            // These globals are written before setTextUnitedWeSlange runs, so anything it reads
            // from them reflects this game. GLOBAL_COINS_REMAIN holds the same coin count shown
            // above.
            ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_COLOR = gameModel.getStrUnitedTitleColor();
            ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_OPACITY = gameModel.getStrUnitedTitleOpacity();
            ApplicationConstants.GAMEBOARD_PLAYACTION_OPACITY = gameModel.getStrPlayActionOpacity();
            ApplicationConstants.GLOBAL_COINS_REMAIN=gameModel.getSlang_coins();
            setTextUnitedWeSlange();

        }


    }


}
