package com.sa.wws.activities;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.sa.wws.fragment.myapplication.GameListFragment;
import com.sa.wws.fragment.myapplication.MainActivity;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.helper.BitmapBorderTransformation;
import com.sa.wws.interfaces.OnFragmentInteractionListener;
import com.sa.wws.interfaces.TilesInterfaceObserver;
import com.sa.wws.interfaces.onFragmentToActivity;
import com.sa.wws.mediacontrol.Sound;
import com.sa.wws.mediacontrol.SoundController;
import com.sa.wws.model.NextGameItem;
import com.sa.wws.model.UserModel;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.BoardSprite;
import com.sa.wws.ui.TileSprite;
import com.sa.wws.utility.ApplicationStateUtils;
import com.sa.wws.utility.LeadBoltAdsUtility;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.StringUtils;
import com.sa.wws.utility.TilesBackGroundSet;
import com.sa.wws.view.CustomTileTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This activity is use to show the context of the game
 */
public class GameBoardActivity extends GameBoardBase implements View.OnTouchListener,
        IabHelper.OnIabSetupFinishedListener, View.OnClickListener, BottomMenuFragment.BottomSheetOnItemClickListener,
        NextGameFragment.BottomSheetOnItemClickListener, onFragmentToActivity, TilesInterfaceObserver,
        CommanAlertDialog.CommanAlertDialogMethod, BottomPlayAction.BottomSheetPlayOnItemClickListener,
        OnFragmentInteractionListener, UnPlayTileFragment.ClickListenerUnplayed {

    /**
     * This timer is static, so every instance of this activity shares it. A cancelled Timer cannot
     * schedule again, which is why checkForUpdates builds a new one instead of reusing it.
     */
    private static Timer timer = new Timer();
    private Context context;
    private WWSApplication wwsApplication;

    // tiles currently on the player's rack
    private TileSprite[] mRackTileSprites = new TileSprite[7];
    private LeadBoltAdsUtility leadBoltAdsUtility;
    private TimerTask tt;
    private boolean isplaynew;
    private boolean GAMEGAMEBOARD;
    private TextView txtTopPlayer1Score, txtTopPlayer2Score;
    private TextView txtTopPlayerHeader1, txtTopPlayerHeader2;
    private ImageView imgBtnChat, imgFirstPlayer, imgSecondPlayer;
    private ImageButton imgBtnRecall, imageBtnSwitch;
    private TextView imgBtnChatNotification;
    private ImageView img_recall, img_player, img_arrowup, img_coin, imgBtnSwap, imgBtnGiveUp;
    ImageView img_btn_pass_temp;
    private CustomTileTextView txtFistLetter1;
    private CustomTileTextView txtFistLetter2;
    private NextGameFragment mynewfrg;
    private ImageButton togglePlayPassButton;
    private int gameType;
    private BoardSprite mBoardSprite;
    private CustomTextView txt_play;
    private RelativeLayout rlUnplayed;
    private Bundle bundle;
    private Target loadtargetFlagP2;
    private Target loadtargetFlageP1;
    TilesBackGroundSet tilesBackGround;
    public String tempurlbg = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared timer and the current task are stopped on destroy. GAMEGAMEBOARD is reset
        // only when a timer exists.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            if (tt != null)
                tt.cancel();
            GAMEGAMEBOARD = false;
        }
        tempurlbg = "";
        // The bitmaps are recycled only when a board sprite exists, and after this they can no
        // longer be drawn. The static board settings below are also cleared only inside this
        // branch.
        if (mBoardSprite != null) {
            TileSprite[][] tileSprite1 = mBoardSprite.getTileSprite();
            for (int row = 0; row < tileSprite1.length; row++) {
                for (int col = 0; col < tileSprite1[row].length; col++) {
                    if (tileSprite1[row][col] != null) {
                        Bitmap bitmapRelease = tileSprite1[row][col].getmBitmap();
                        if (bitmapRelease != null) {
                            bitmapRelease.recycle();
                        }
                    }
                }
            }
            for (int index = 0; index < mRackTileSprites.length; index++) {
                if (mRackTileSprites[index] != null) {
                    Bitmap bitmapRelease = mRackTileSprites[index].getmBitmap();
                    if (bitmapRelease != null) {
                        bitmapRelease.recycle();
                    }
                }
            }
            if (gameModel != null) {
                gameModel = null;
            }
            // These are static globals, so clearing them keeps the next board from inheriting this
            // game's colours, board pair and tile bitmaps.
            ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_SCORE_COLOR = "";
            ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_SCORE_COLOR = "";
            ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_FONT_COLOR = "";
            ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_FONT_COLOR = "";
            ApplicationConstants.SELECTED_BOARD_PAIR_ID = "";
            ApplicationConstants.SELECTED_BOARD_BACKGROUND = "";
            ApplicationConstants.MYBITMAP_SLANG = null;
            ApplicationConstants.MYBITMAP_NORMAL = null;
            // System.gc is only a request to the VM. The two log lines show the heap size and free
            // memory afterwards.
            System.gc();
            Log.d("MemoryDestroy", "" + Runtime.getRuntime().totalMemory());
            Log.d("MemoryDestroy", "" + Runtime.getRuntime().freeMemory());
        }
    }

    private Sound cateWordSoundBuilder(String type) {
        return new Sound.SoundBuilder().withTypePlayer("players").withCateWordType(type).build();
    }

    private void setNextGameItems(NextGameItem nextGameItems) {
        // The next-game sheet is never shown for gameType 1000 or when the activity is no longer
        // alive. It is added to the back stack, so back removes it.
        if (isAlive() && gameType != 1000) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("NEXTGAME", nextGameItems);
            mynewfrg = new NextGameFragment();
            mynewfrg.setOnItemClickListener(this);
            mynewfrg.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction().setCustomAnimations(R.anim.push_up_in, 0, 0, R.anim.slide_down_out)
                    .add(R.id.rl_top_view, mynewfrg).addToBackStack(null).commit();
        }
    }

    /**
     * This checked with the next turn and it you have the next turn then it plays sound
     */
    private void checkSoundOnTurnService() {
        // The turn check compares the two ids as strings, so the next-turn id is converted with
        // String.valueOf before comparing.
        boolean _isYourTurnNew = String.valueOf(gameModel.getNextTurnUserId()).equals(getLoggedInUser().getId().toString());
        if (_isYourTurnNew) {
            // The game sound service is started only when the music preference is on. It is
            // stopped whenever it is not this user's turn, whatever the preference.
            if (ApplicationSharedPreference.getInstance(this).getIsMusicOn("pref_is_music_on")) {
                wwsApplication.startGameSoundService(3);
            }
            LogUtils.trace("MEDIA PLAYER ISSUE ", "start of on resume");
        } else {
            wwsApplication.stopGameSoundService(3);
        }
    }

    /**
     * This method makes all disable and stop timer if it is run and after perform showGameOverOption
     */
    private void performGameOverActions() {
        makeAllDisable();
        // The shared timer is cancelled but not nulled. A later checkForUpdates therefore still
        // sees it as non-null and replaces it.
        if (timer != null) {
            timer.cancel();
        }
        // The game-over options are shown only when the model and its status are both present. The
        // buttons are disabled in any case.
        if (gameModel != null && gameModel
                .getStatus() != null) {
            showGameOverOption();
        }
    }

    /**
     * This method shows the ad when it is ready, otherwise starts caching it
     */
    private void showAdvertisement() {
        // When an ad is ready, it is shown after a 2500 ms delay, and GAMELISTCLICK is set first.
        // That flag is one of those checkForUpdates reads to restart polling. When no ad is ready,
        // caching starts and nothing is shown on this call.
        if (leadBoltAdsUtility.isCheckAddReady()) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    GameListFragment.GAMELISTCLICK = true;
                    leadBoltAdsUtility.showLoadsAdvertisment();
                }
            }, 2500);

        } else {
            leadBoltAdsUtility.startCachModule();
        }

    }

    /**
     * This method is use to set Header score of Player 1
     *
     * @param player1
     */
    private void setPlayer1HeaderScore(UserModel player1) {
        LogUtils.trace("Player 1", "" + player1.getProfilePic());
        txtTopPlayerHeader1.setText(player1.getDisplayName() + " ");
        txtTopPlayer1Score.setText(String.valueOf(player1.getScore()));
        boolean isProfileAttached = isProfileAttachedPlayer1(player1);
        if (isProfileAttached) {
            String getFirstLetter = "";
            String name = player1.getDisplayName().toString();
            // An empty display name gives an empty initial rather than failing on substring.
            if (!TextUtils.isEmpty(name)) {
                getFirstLetter = name.substring(0, 1).toUpperCase();
            }
            txtFistLetter1.setText(getFirstLetter);
            txtFistLetter1.init(this);
            setTilesBackgroundUserName(tilesBackGround, imgFirstPlayer);
        } else {
            String profilePic = player1.getProfilePic();
            String s = profilePic.substring(0, 4) + "s" + profilePic.substring(4, profilePic.length());
            Picasso.with(this)
                    .load(profilePic)
                    .placeholder(R.drawable.ic_user_place_holder)
                    .error(R.drawable.ic_user_place_holder)
                    .resize(150, 150)
                    .transform(new BitmapBorderTransformation(0, 5, 0)).into(imgFirstPlayer);
        }
    }

    private String setCountryNameFlag(String countryName, String strStateName, String countryFlag, String stateFlag) {
        // For "United States", compared case-insensitively, a non-empty state name makes the state
        // flag replace the country flag. Every other country returns the country flag unchanged.
        if (countryName != null && countryName.equalsIgnoreCase("United States")) {
            if (!strStateName.equalsIgnoreCase("")) {
                countryFlag = stateFlag;
            }
        }
        return countryFlag;
    }

    /**
     * Returns a cached Picasso target that sets the loaded bitmap as the background of the given layout
     */
    public Target getTargetStrong(final RelativeLayout rlBackGround) {
        // The target is created on the first call and cached. Later calls return the same object,
        // so it keeps setting the background of the layout passed on the first call. Holding it in
        // a field matters because Picasso keeps only a weak reference to a Target, and an
        // unreferenced one can be collected before it loads.
        if (loadtargetFlageP1 == null) {
            loadtargetFlageP1 = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (bitmap != null) {
                        handleLoadedBitmap(bitmap, rlBackGround);
                    }
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
        }
        return loadtargetFlageP1;
    }

    /**
     * Returns a cached Picasso target that sets the loaded bitmap as the background of the given layout
     * for Player Two
     */
    public Target getTargetStrongP2(final RelativeLayout rlBackGround) {

        if (loadtargetFlagP2 == null) {
            loadtargetFlagP2 = new Target() {
                Bitmap bitmap;

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    handleLoadedBitmap(bitmap, rlBackGround);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
        }
        return loadtargetFlagP2;
    }

    /**
     * This handle land bitmap and set background
     *
     * @param bitmap
     * @param view
     */
    public void handleLoadedBitmap(Bitmap bitmap, View view) {
        // setBackground exists from API 16. Older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            setBackgroundV16Plus(view, bitmap);
        } else {
            setBackgroundV16Minus(view, bitmap);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setBackgroundV16Plus(View view, Bitmap bitmap) {
        view.setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    @SuppressWarnings("deprecation")
    private void setBackgroundV16Minus(View view, Bitmap bitmap) {
        view.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setBackgroundV16PlusDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    @SuppressWarnings("deprecation")
    private void setBackgroundV16MinusDrawable(View view, Drawable drawable) {
        view.setBackgroundDrawable(drawable);
    }

    /**
     * This returns true when there is no usable picture: the value is empty or the literal
     * "false". In that case the header shows the upper-cased first letter of the name on a tile
     * background instead of loading an image.
     */
    private boolean isProfileAttachedPlayer1(UserModel player) {
        return StringUtils.isEmpty(player.getProfilePic()) || player.getProfilePic().equals("false") ? true : false;
    }

    /**
     * set the backgrounds from the app and set it with the user name it self
     *
     * @param tilesBackGround
     * @param imgFirstPlayer
     */
    private void setTilesBackgroundUserName(TilesBackGroundSet tilesBackGround, ImageView imgFirstPlayer) {
        Bitmap bitmapPlayer1 = tilesBackGround.setGlobalBackground();
        imgFirstPlayer.setImageBitmap(bitmapPlayer1);
    }

    /**
     * This method enables the tool buttons
     */
    private void enableBtnWhileBottomFull() {
        // For gameType 1000 or two-player games, the tools are enabled without checking whose turn
        // it is. Otherwise, the full set is enabled only for the player whose turn is next.
        if (gameType != 1000 && !(gameModel.isTwoPlayer())) {
            if (getLoggedInUser().getId().toString().equals(String.valueOf(gameModel.getNextTurnUserId()))) {
                imageBtnSwitch.setBackgroundResource(R.drawable.gameboard_img_btn_switch);
                imageBtnSwitch.setTag("1");
                imageBtnSwitch.setClickable(true);
                // The swap button uses tag "0" when enabled and "1" when disabled, the opposite of
                // switch, give-up and chat. Code reading these tags must follow each button's own
                // convention.
                imgBtnSwap.setTag("0");
                imgBtnSwap.setClickable(true);
                imgBtnSwap.setAlpha(1);
                togglePlayPassButton.setBackgroundResource(R.drawable.gameboard_img_btn_pass);
                img_btn_pass_temp.setAlpha((float) 1);
                togglePlayPassButton.setTag("0");
                togglePlayPassButton.setClickable(true);
                // Both branches show the disabled play image. isplaynew only decides whether the
                // image or the text label is visible.
                if (isplaynew) {
                    txt_play.setVisibility(View.GONE);
                    img_player.setVisibility(View.VISIBLE);
                    img_player.setImageResource(R.drawable.play_disabled_btn);
                } else {
                    txt_play.setVisibility(View.VISIBLE);
                    img_player.setVisibility(View.GONE);
                    img_player.setImageResource(R.drawable.play_disabled_btn);
                }
                imgBtnGiveUp.setTag("1");
                imgBtnGiveUp.setClickable(true);
                imgBtnGiveUp.setAlpha(1);
                imgBtnChat.setTag("1");
                imgBtnChat.setClickable(true);
            } else {
                imageBtnSwitch.setBackgroundResource(R.drawable.gameboard_img_btn_switch);
                imageBtnSwitch.setTag("1");
                imageBtnSwitch.setClickable(true);
                imgBtnRecall.setBackgroundResource(R.drawable.gameboard_img_btn_recall_transparent);
                imgBtnRecall.setTag("0");
                imgBtnRecall.setClickable(false);
                img_recall.setAlpha((float) 1);
                img_recall.setClickable(false);
                imgBtnChat.setTag("1");
                imgBtnChat.setClickable(true);
            }
        } else {
            imageBtnSwitch.setBackgroundResource(R.drawable.gameboard_img_btn_switch);
            imageBtnSwitch.setTag("1");
            imageBtnSwitch.setClickable(true);
            imgBtnSwap.setAlpha(1);
            imgBtnSwap.setTag("0");
            imgBtnSwap.setClickable(true);
            togglePlayPassButton.setBackgroundResource(R.drawable.gameboard_img_btn_pass);
            togglePlayPassButton.setTag("0");
            togglePlayPassButton.setClickable(true);
            img_btn_pass_temp.setAlpha((float) 1);
            if (isplaynew) {
                txt_play.setVisibility(View.GONE);
                img_player.setVisibility(View.VISIBLE);
                img_player.setImageResource(R.drawable.play_disabled_btn);
            } else {
                txt_play.setVisibility(View.VISIBLE);
                img_player.setVisibility(View.GONE);
                img_player.setImageResource(R.drawable.play_disabled_btn);
            }
            imgBtnGiveUp.setTag("1");
            imgBtnGiveUp.setClickable(true);
            imgBtnGiveUp.setAlpha(1);
            imgBtnChat.setTag("1");
            imgBtnChat.setClickable(true);
        }

    }

    /**
     * This method is use to set Header score of Player 2
     *
     * @param player2
     */
    private void setPlayer2HeaderScore(UserModel player2) {
        LogUtils.trace("Player 2", "" + player2.getProfilePic());
        txtTopPlayerHeader2.setText(player2.getDisplayName() + " ");
        txtTopPlayer2Score.setText(String.valueOf(player2.getScore()));
        boolean isProfileAttached2 = isProfileAttachedPlayer2(player2);
        if (isProfileAttached2) {
            String getFirstLetter = "";
            String name = player2.getDisplayName().toString();

            if (!TextUtils.isEmpty(name)) {
                getFirstLetter = name.substring(0, 1).toUpperCase();
            }
            txtFistLetter2.setText(getFirstLetter);
            txtFistLetter2.init(this);
            Bitmap bitmapPlayer2 = tilesBackGround.setGlobalBackground();
            imgSecondPlayer.setImageBitmap(bitmapPlayer2);
        } else {
            String profilePic = player2.getProfilePic();
            String s = profilePic.substring(0, 4) + "s" + profilePic.substring(4, profilePic.length());

            Picasso.with(this)
                    .load(profilePic)
                    .placeholder(R.drawable.ic_user_place_holder)
                    .error(R.drawable.ic_user_place_holder)
                    .resize(150, 150)
                    .transform(new BitmapBorderTransformation(0, 5, 0))
                    .into(imgSecondPlayer);

        }
    }

    private boolean isProfileAttachedPlayer2(UserModel player) {
        return StringUtils.isEmpty(player.getProfilePic()) || player.getProfilePic().equals("false") ? true : false;
    }

    /**
     * This will make all disable
     */
    public void disableBtn() {
        imageBtnSwitch.setBackgroundResource(R.drawable.gameboard_img_btn_switch_transparent);
        imageBtnSwitch.setTag("0");
        imageBtnSwitch.setClickable(false);
        imgBtnSwap.setTag("1");
        imgBtnSwap.setClickable(false);
        imgBtnSwap.setAlpha((float) 0.6);
        togglePlayPassButton.setBackgroundResource(R.drawable.gameboard_img_btn_pass_transparent);
        img_btn_pass_temp.setAlpha((float) 0.6);
        togglePlayPassButton.setTag("0");
        togglePlayPassButton.setClickable(false);
        if (isplaynew) {
            txt_play.setVisibility(View.GONE);
            img_player.setVisibility(View.VISIBLE);
            img_player.setImageResource(R.drawable.play_disabled_btn);
        } else {
            txt_play.setVisibility(View.VISIBLE);
            img_player.setVisibility(View.GONE);
            img_player.setImageResource(R.drawable.play_disabled_btn);
        }
        imgBtnGiveUp.setTag("0");
        imgBtnGiveUp.setClickable(false);
        imgBtnGiveUp.setAlpha((float) 0.6);
        // This runs after the play button setup above, so on a finished game it overrides that
        // visibility. The label then reads new game and the rematch button is shown.
        if (gameModel.isFinish()) {
            img_arrowup.setEnabled(false);
            img_coin.setEnabled(false);
            txt_play.setText(getResources().getString(R.string.new_game));
            txt_play.setVisibility(View.VISIBLE);
            img_player.setVisibility(View.GONE);
            showRematchButton();
        }
        imgBtnRecall.setBackgroundResource(R.drawable.gameboard_img_btn_recall_transparent);
        imgBtnRecall.setTag("0");
        imgBtnRecall.setClickable(false);
        img_recall.setAlpha((float) 1);
        img_recall.setClickable(false);
    }

    /**
     * This method hides the bottom player profile
     */
    private void hidePlayerDetailsWhenGameOver() {
        rlUnplayed.setVisibility(View.GONE);
    }

    /**
     * This method run's Timer and it check with server after every 5 seconds for update
     */
    public void checkForUpdates() {
        // The previous task is cancelled first so only one task polls at a time. A TimerTask
        // instance cannot be scheduled a second time.
        if (tt != null) {
            tt.cancel();
            tt = null;
        }
        final Handler handler = new Handler();
        tt = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("test", "Timer Not close");
                        // An update request is sent only when there is a network connection, the
                        // device is not locked and the keyguard is not showing. Otherwise that
                        // tick is skipped and the next one tries again.
                        if (NetworkUtils.haveNetworkConnection(GameBoardActivity.this)) {
                            // Skip the update check while the device is locked
                            KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                            boolean showing = myKM.inKeyguardRestrictedInputMode();
                            if ((!ApplicationStateUtils.isDeviceLocked(GameBoardActivity.this)) && (!showing)) {
                                new CheckForUpdatesAsyncTask().execute(null, null, null);
                            }
                        }
                    }
                });
            }
        };
        // A new polling timer is created only if the old timer still exists or one of the two
        // flags is set. After onBackPressed has nulled the timer, only GAMELISTCLICK or
        // GAMEGAMEBOARD can restart polling. Both flags are consumed here.
        if (timer != null || GameListFragment.GAMELISTCLICK || GAMEGAMEBOARD) {
            GameListFragment.GAMELISTCLICK = false;
            GAMEGAMEBOARD = false;
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            timer = new Timer();
            // The first check runs 5000 ms after scheduling and then every 5000 ms. The task runs
            // on the timer thread and posts its work to the handler created above.
            timer.schedule(tt, 5000L, 5000L);

        }
    }

    /**
     * This method is use set sound on gift blank tile
     */
    private void setSoundGiftBlankTile() {
        Sound sound = new Sound.SoundBuilder().withTypePlayer("players")
                .withBlankTile("gift_blank_tile").build();
        SoundController soundController = new SoundController(context, sound);
        soundController.playSound();
        // The opponent's gift marker is cleared after the sound starts, so the same gift does not
        // play again.
        gameModel.setGiftBlankTileOpponent("");
    }

    /**
     * This method is use to display chat count
     */
    private void displayChatCount(int count) {
        // A zero or negative count hides the badge. INVISIBLE keeps its layout space, so nearby
        // views do not shift.
        if (count > 0) {
            imgBtnChatNotification.setVisibility(View.VISIBLE);
            imgBtnChatNotification.setText(Integer.toString(count));
        } else {
            imgBtnChatNotification.setVisibility(View.INVISIBLE);
            imgBtnChatNotification.setText("");
        }

    }

    /**
     * This Use to handle the Back press button menu
     */
    @Override
    public void onBackPressed() {
        // Polling is stopped and the timer nulled on back. A later checkForUpdates then restarts
        // it only if one of its flags is set.
        super.onBackPressed();
        if (tt != null) {
            tt.cancel();
            tt = null;
        }

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        backPressHandleIntent();
    }

    /**
     * The two preferences are one-shot: each is cleared before MainActivity is started. When
     * coming from the game list, REORDER_TO_FRONT brings an existing MainActivity forward instead
     * of stacking a new one. This activity finishes in every branch.
     */
    private void backPressHandleIntent() {
        if (ApplicationSharedPreference.getInstance(this).getBooleanValue
                ("pref_is_from_gcm")) {
            ApplicationSharedPreference.getInstance(this).setBooleanValue("pref_is_from_gcm", false);
            Intent gameListIntent = new Intent(this, MainActivity.class);
            startActivity(gameListIntent);
            finish();
        } else if (ApplicationSharedPreference.getInstance(this).getBooleanValue
                ("pref_is_from_gamelistactivity")) {
            ApplicationSharedPreference.getInstance(this).setBooleanValue("pref_is_from_gamelistactivity", false);
            Intent gameListIntent = new Intent(this, MainActivity.class);
            gameListIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(gameListIntent);
            finish();
        } else {
            finish();
        }
    }

}
