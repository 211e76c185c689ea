package com.sa.wws.activities;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.sa.dialoges.CommanAlertDialog;
import com.sa.dialoges.SuggestWordDialoge;
import com.sa.wws.IabHelper;
import com.sa.wws.R;
import com.sa.wws.adapters.IntroSlidePageAdapter;
import com.sa.wws.customfont.CustomTextView;
import com.sa.wws.fragment.BottomMenuFragment;
import com.sa.wws.fragment.BottomPlayAction;
import com.sa.wws.fragment.BottomSlangCoinsFragment;
import com.sa.wws.fragment.NextGameFragment;
import com.sa.wws.fragment.UnPlayTileFragment;
import com.sa.wws.fragment.myapplication.GameListFragment;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.interfaces.OnFragmentInteractionListener;
import com.sa.wws.interfaces.TilesInterfaceObserver;
import com.sa.wws.interfaces.onFragmentToActivity;
import com.sa.wws.model.ValidateWords;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.BoardSprite;
import com.sa.wws.ui.CommonMessageDialog;
import com.sa.wws.ui.TileSprite;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.TilesBackGroundSet;
import com.sa.wws.view.CustomGameBoardRelativeLayout;
import com.sa.wws.view.CustomTileTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import java.util.ArrayList;

/**
 * Hosts the game board and receives the callbacks of every bottom sheet and dialog it opens. Most
 * sheet actions do not repeat board logic; they replay a click on the matching on-board button, so
 * each action keeps a single handler. The shared play/pass toggle acts as "play" while its tag is
 * "1" and as "pass" while it is "0".
 */
public class GameBoardActivity extends GameBoardBase implements View.OnTouchListener, IabHelper.OnIabSetupFinishedListener, View.OnClickListener, BottomMenuFragment.BottomSheetOnItemClickListener, NextGameFragment.BottomSheetOnItemClickListener, onFragmentToActivity, TilesInterfaceObserver, CommanAlertDialog.CommanAlertDialogMethod,
        BottomPlayAction.BottomSheetPlayOnItemClickListener, OnFragmentInteractionListener, UnPlayTileFragment.ClickListenerUnplayed {


    private BoardSprite mBoardSprite;
    private Bundle bundle;
    private TileSprite[] mRackTileSprites = new TileSprite[7];
    private ImageButton togglePlayPassButton;
    private ImageButton imgBtnRecall;
    private ImageView imgBtnSwap;
    private ImageButton imageBtnSwitch;
    private TextView tvNumberCount;
    private ImageView imgBtnGiveUp;
    private CustomTextView txt_slangcount;
    private BottomSlangCoinsFragment bottomSlangCoinsFragment;
    private CustomGameBoardRelativeLayout cusRelaBack;
    private CustomTileTextView txtFistLetter1;
    private CustomTileTextView txtFistLetter2;
    private CustomTextView txt_Next;
    private NextGameFragment mynewfrg;
    private View view;
    private RelativeLayout rlAlphbats;
    private ImageButton imgbtnClose;
    private RelativeLayout mainLayout;
    private ImageView imgFirstPlayer;
    private ImageView imgSecondPlayer;
    private ValidateWords mapWord;

    private Target loadtarget;

    public String tempurlbg = "";
    public boolean isfirstitme = true;
    ViewPager pager;
    int iOutof;
    private int currentItem;
    RelativeLayout rlTurialTop, rlPrev, rlNext;
    IntroSlidePageAdapter adapter;
    BottomSheetLayout bottomSheet;
    TilesBackGroundSet tilesBackGround;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_coin:
                Log.i("test", "test img_shuffle");
                // An open alphabet picker is closed through its own close button first, so its
                // close handling runs before the sheet appears.
                if (imgbtnClose != null && rlAlphbats.isShown()) {
                    imgbtnClose.performClick();
                }
                bottomSlangCoinsFragment = new BottomSlangCoinsFragment();
                bottomSlangCoinsFragment.setOnItemClickListener(this);
                Bundle bundle_bottomslangfrg = new Bundle();

                bundle_bottomslangfrg.putString("b_playerid", getLoggedInUser().getId() + "");
                bundle_bottomslangfrg.putString("b_slangcoins", ApplicationConstants.GLOBAL_COINS_REMAIN + "");
                bundle_bottomslangfrg.putString("b_gameid", gameModel.getId() + "");
                // The background name and tile pair id are passed only when set; otherwise the
                // fragment receives no such key.
                if (ApplicationConstants.SELECTED_BOARD_BACKGROUND != null && !ApplicationConstants.SELECTED_BOARD_BACKGROUND.equalsIgnoreCase("")) {
                    bundle_bottomslangfrg.putString("backName", ApplicationConstants.SELECTED_BOARD_BACKGROUND);
                }
                if (ApplicationConstants.SELECTED_BOARD_PAIR_ID != null && !ApplicationConstants.SELECTED_BOARD_PAIR_ID.equalsIgnoreCase("")) {
                    bundle_bottomslangfrg.putString("gameboardtTilesId", ApplicationConstants.SELECTED_BOARD_PAIR_ID);
                }
                bottomSlangCoinsFragment.setArguments(bundle_bottomslangfrg);
                bottomSlangCoinsFragment.show(getSupportFragmentManager(), R.id.bottomsheet);
                break;

            case R.id.rlUnplayed:
                // The unplayed-tiles list needs the "remaining_tiles" purchase flag. With the flag
                // unset it defaults to false and the purchase prompt is shown.
                boolean remainingTiles = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getBooleanValue("remaining_tiles", false);
                if (remainingTiles) {
                    swapTileSound();
                    DialogFragment newFragment = new UnPlayTileFragment();
                    Bundle args = new Bundle();
                    args.putLong("COURSE_INDEX", gameModel.getId());
                    args.putLong("unplayed_playerid", getLoggedInUser().getId());
                    newFragment.setArguments(args);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Any dialog already shown under the "dialog" tag is removed first, so only
                    // one copy is visible. The back stack entry lets Back close it.
                    Fragment prev = fragmentManager.findFragmentByTag("dialog");
                    if (prev != null) {
                        transaction.remove(prev);
                    }
                    transaction.addToBackStack(null);
                    // Create and show the dialog.
                    newFragment.show(transaction, "dialog");
                } else {
                    FragmentManager fm = getSupportFragmentManager();
                    CommonMessageDialog alertDialog = new CommonMessageDialog("Purchase this item first.");
                    alertDialog.show(fm, "fragment_edit_name");
                }
                break;

            case R.id.img_arrowup:
                if (imgbtnClose != null && rlAlphbats.isShown()) {
                    imgbtnClose.performClick();
                }
                Log.i("test", "test img_arrowup");
                BottomMenuFragment mynewfrg = new BottomMenuFragment();
                mynewfrg.setOnItemClickListener(this);
                Bundle bundle = new Bundle();
                bundle.putBoolean("b_swaptiles", imgBtnSwap.isClickable());
                // Passing is offered only while the toggle is not in its "1" (play) state,
                // matching the check in onItemClickPassturn.
                bundle.putBoolean("b_passturn", !(togglePlayPassButton.getTag().equals("1")));
                bundle.putBoolean("b_giveup", imgBtnGiveUp.isClickable());
                mynewfrg.setArguments(bundle);
                mynewfrg.show(getSupportFragmentManager(), R.id.bottomsheet);

                break;

            case R.id.img_shuffle:
                Log.i("test", "test img_shuffle");
                imageBtnSwitch.performClick();
                break;
            case R.id.txt_play:
                Log.i("test", "test img_shuffle");
                // The game-over flag is set before finishing, while this activity is still the
                // current screen.
                ApplicationConstants.ISNEWGAMEOVER = true;
                GameBoardActivity.this.finish();
                break;
            case R.id.img_player:
                Log.i("test", "test img_shuffle");

                // The toggle is clicked only in play state, so this button never triggers a pass.
                if (togglePlayPassButton.getTag().equals("1")) {
                    togglePlayPassButton.performClick();
                }
                break;
            case R.id.img_recall:
                Log.i("test", "test img_recall");
                imgBtnRecall.performClick();
                break;
            case R.id.img_btn_pass:
                // The toggle is clicked only in pass state, so this button never submits a play.
                if (togglePlayPassButton.getTag().equals("0")) {
                    togglePlayPassButton.performClick();
                }
                break;
            case R.id.rlPrev:
                // currentItem is zero-based. On the first page Prev only hides itself instead of
                // moving.
                if (currentItem <= 0) {
                    rlPrev.setVisibility(View.GONE);
                } else {
                    currentItem--;
                    tvNumberCount.setText(setCountText());
                    if (iOutof <= 1) {
                        rlPrev.setVisibility(View.GONE);
                    } else {
                        txt_Next.setText("Next");
                        rlNext.setVisibility(View.VISIBLE);
                        rlPrev.setVisibility(View.VISIBLE);
                    }
                    pager.setCurrentItem(currentItem);
                }
                break;

            case R.id.rlNext:
                // Pressing Next on the last page closes the tutorial and stores pref_tutorial as
                // true.
                if (currentItem >= adapter.getCount() - 1) {
                    rlTurialTop.setVisibility(View.GONE);
                    ApplicationSharedPreference.getInstance(GameBoardActivity.this).setBooleanValue("pref_tutorial", true);
                } else {
                    currentItem = currentItem + 1;
                    tvNumberCount.setText(setCountText());

                    // Once iOutof reaches the page count, the label turns to "Finish". A further
                    // press while it reads "Finish" closes the tutorial and stores the same
                    // preference.
                    if (iOutof >= adapter.getCount()) {
                        if (txt_Next.getText().toString().equalsIgnoreCase("Finish")) {
                            rlTurialTop.setVisibility(View.GONE);
                            ApplicationSharedPreference.getInstance(GameBoardActivity.this).setBooleanValue("pref_tutorial", true);
                        } else {
                            txt_Next.setText("Finish");
                        }
                    } else {
                        txt_Next.setText("Next");
                        rlNext.setVisibility(View.VISIBLE);
                        rlPrev.setVisibility(View.VISIBLE);
                    }
                    pager.setCurrentItem(currentItem);
                }
                break;
        }
    }

    @Override
    public void onItemClickBacktogam() {
        Log.i("test", "onItemClickBacktogam");
        bottomSheet.dismissSheet();
    }

    @Override
    public void onItemClickPassturn() {
        Log.i("test", "onItemClickPassturn");
        bottomSheet.dismissSheet();
        // A pass is triggered only if the toggle is enabled and not in play state.
        if (togglePlayPassButton.isClickable() && !(togglePlayPassButton.getTag().equals("1"))) {
            togglePlayPassButton.performClick();
        }
    }

    @Override
    public void onItemClickSwaptiles() {
        Log.i("test", "onItemClickSwaptiles");
        bottomSheet.dismissSheet();
        imgBtnSwap.performClick();
    }

    @Override
    public void onItemClickGiveup() {
        Log.i("test", "onItemClickGiveup");
        bottomSheet.dismissSheet();
        imgBtnGiveUp.performClick();
    }

    @Override
    public void onItemClickSuggestion() {
        bottomSheet.dismissSheet();
        FragmentManager fm = getSupportFragmentManager();
        SuggestWordDialoge alertDialog = SuggestWordDialoge.newInstance("");
        alertDialog.show(fm, "fragInvalid");
    }

    @Override
    public void onItemClickNextGameBacktogam(String gameid) {

        Log.i("test", "onItemClickNextGameBacktogam" + gameid);
        // Going back from the next-game sheet pops one back stack entry; with an empty stack
        // nothing happens.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }

    }

    @Override
    public void onItemClickNextGame(String gameid) {
        Log.i("test", "onItemClickNextGame" + gameid);
        setAnimaRighttoLetf(bottomSheet, gameid);
    }

    private void setAnimaRighttoLetf(final BottomSheetLayout bottomSheet, final String gameid) {
        // The sheet fades to alpha 0 with translationX reset to 0. The chosen game is loaded only
        // after the animation ends, so the sheet is gone before the board changes.
        bottomSheet.animate()
                .translationX(0)
                .alpha(0)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        bottomSheet.dismissSheet();
                        // gameid must be a decimal long; Long.parseLong throws
                        // NumberFormatException for anything else.
                        long gameId = Long.parseLong(gameid);
                        long userId = getLoggedInUser().getId();
                        startThreadForPickGame(gameId, userId);

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    @Override
    public void onTilesObserver() {

    }

    @Override
    public void onTilesObserverBoard(String contentlargertilenoramlurl, String contentlargertileslangurl, int coin) {
        // Both tile image names come from the same base name, e.g. "blue" gives "blue_slang.png"
        // and "blue_normal.png".
        ApplicationConstants.GLOBAL_SLANG_BGTILE_IMG_NAME = contentlargertilenoramlurl + "_slang.png";
        ApplicationConstants.GLOBAL_NORMAL_BGTILE_IMG_NAME = contentlargertilenoramlurl + "_normal.png";

        // The cached tile bitmaps are set to null so bitmaps built for the previous tile set are
        // not kept here.
        ApplicationConstants.MYBITMAP_SLANG = null;
        ApplicationConstants.MYBITMAP_NORMAL = null;
        gameModel.setSlang_coins(coin);
        ApplicationConstants.GLOBAL_COINS_REMAIN = coin;
        txt_slangcount.setText(coin + "");
        // With an empty base name only the coin count changes; the board, avatars and alphabet
        // view are left as they are.
        if (!contentlargertilenoramlurl.equals("")) {
            // Ids are compared with longValue() because getId() returns a Long object, and == on
            // two Longs compares references, which can differ for equal values outside the boxed
            // cache. The left slot always shows the logged-in user, so the two players swap slots
            // when that user is player 2.
            if (getLoggedInUser().getId().longValue() == gameModel.getPlayer1().getId().longValue()) {
                if (isProfileAttachedPlayer1(gameModel.getPlayer1())) {
                    setTilesBackgroundUserName(tilesBackGround, imgFirstPlayer);
                    txtFistLetter1.init(GameBoardActivity.this);
                }
                if (isProfileAttachedPlayer2(gameModel.getPlayer2())) {
                    setTilesBackgroundUserName(tilesBackGround, imgSecondPlayer);
                    txtFistLetter2.init(GameBoardActivity.this);
                }

            } else {
                if (isProfileAttachedPlayer1(gameModel.getPlayer2())) {
                    setTilesBackgroundUserName(tilesBackGround, imgFirstPlayer);
                    txtFistLetter1.init(GameBoardActivity.this);
                }
                if (isProfileAttachedPlayer2(gameModel.getPlayer1())) {
                    setTilesBackgroundUserName(tilesBackGround, imgSecondPlayer);
                    txtFistLetter2.init(GameBoardActivity.this);
                }
            }

            // Pending tiles and rack tiles are redrawn before the board so they all pick up the
            // new tile background.
            setTilesBackGroundRemain();
            drawGameBoard();
            view = getLayoutInflater().inflate(R.layout.alphabet_view, mainLayout, false);
            rlAlphbats = (RelativeLayout) view.findViewById(R.id.rlAlphabet);
            imgbtnClose = (ImageButton) view.findViewById(R.id.imgbtnClose);
            mainLayout.removeView(view);
            mainLayout.addView(view);
            // The alphabet picker starts hidden; the coin and menu handlers check isShown() to
            // decide whether to close it.
            rlAlphbats.setVisibility(View.INVISIBLE);
        }
    }

    private void setTilesBackGroundRemain() {
        ArrayList<TileSprite> pendingTileSprites = mBoardSprite.getPendingTileSprites();
        for (int index = 0; index < pendingTileSprites.size(); index++) {
            // Setting a tile's own tile back on its sprite makes the sprite redraw with the
            // current backgrounds.
            pendingTileSprites.get(index).setTile(pendingTileSprites.get(index).getTile());
        }
        // The rack has seven slots; empty slots are null and are skipped.
        if (mRackTileSprites.length > 0) {
            for (TileSprite tile : mRackTileSprites) {
                if (tile != null) {
                    tile.setTile(tile.getTile());
                }
            }
        }
    }

    @Override
    public void onFragmentActivityComm() {

    }

    public void loadBitmapBackground(String url) {
        if (loadtarget == null) {
            // Picasso holds its Target only weakly, so the target is kept in a field. Otherwise it
            // could be garbage-collected before a callback arrives. It is created once and reused
            // for later loads.
            loadtarget = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    handleLoadedBitmap(bitmap);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    cusRelaBack.setDefaultBg(R.drawable.gameboard_img_game_bg);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
        }


        int i1 = (int) Math.ceil((Math.sqrt(614400)));
        // A null or empty URL falls back to the built-in board background without a network load.
        if (url != null && !url.equalsIgnoreCase("")) {
            Picasso.with(this).load(url).into(loadtarget);
        } else {
            cusRelaBack.setDefaultBg(R.drawable.gameboard_img_game_bg);
        }


    }

    private void handleLoadedBitmap(Bitmap bitmap) {
        cusRelaBack.setBackgroundApplication(bitmap);
    }


    @Override
    public void onFragmentActivityGameBoarBG(String db_background_image, boolean isseelctornewbuy, final int slangCoin) {

          Log.i("test", "bitmap db_background_image" + db_background_image);
        gameModel.setSlang_coins(slangCoin);
        ApplicationConstants.GLOBAL_COINS_REMAIN = slangCoin;
        if (txt_slangcount != null) {
            txt_slangcount.setText(slangCoin + "");
        }

        // Slang coins are refreshed on every call. The background is reloaded only on the first
        // call or after a pick or purchase. After that it reloads only when the URL differs from
        // the last one loaded (tempurlbg), so repeated callbacks with the same image do not reload
        // it.
        if (isfirstitme == true || isseelctornewbuy) {
            isfirstitme = false;
            if (db_background_image != null && !db_background_image.equalsIgnoreCase("")) {
                tempurlbg = db_background_image;
                Log.d("db_background_image", db_background_image);
                loadBitmapBackground(db_background_image);
            }
        } else if (tempurlbg != null && db_background_image != null && !tempurlbg.equals(db_background_image)) {
            tempurlbg = db_background_image;
            Log.i("test", "ELSE bitmap db_background_image" + db_background_image);
            final int width = getDeviceWidth(WWSApplication.getInstance());
            final int height = getDeviceHeight(WWSApplication.getInstance());
            Glide.with(WWSApplication.getInstance())
                    .load(db_background_image)
                    .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>(width, height) {
                              @Override
                              public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                                  cusRelaBack.setBackgroundApplication(bitmap);
                              }

                              @Override
                              public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                  super.onLoadFailed(e, errorDrawable);
                              }

                              @Override
                              public void onLoadStarted(Drawable placeholder) {
                                  super.onLoadStarted(placeholder);
                              }
                          }
                    );
        }

    }

    /**
     * Uses the saved "global_backgroundUrl". The default drawable is shown while loading and on
     * failure, and is replaced only when the image arrives.
     */
    public void setDefaultBG() {
        String backImg = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_backgroundUrl", "");

        if (!backImg.equals("")) {
            final int width = getDeviceWidth(WWSApplication.getInstance());
            final int height = getDeviceHeight(WWSApplication.getInstance());
            Glide.with(WWSApplication.getInstance())
                    .load(backImg)
                    .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>(width, height) {


                              @Override
                              public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                                  cusRelaBack.setBackgroundApplication(bitmap);
                              }

                              @Override
                              public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                  super.onLoadFailed(e, errorDrawable);
                                  cusRelaBack.setDefaultBg(R.drawable.gameboard_img_game_bg);
                              }

                              @Override
                              public void onLoadStarted(Drawable placeholder) {
                                  super.onLoadStarted(placeholder);
                                  cusRelaBack.setDefaultBg(R.drawable.gameboard_img_game_bg);
                              }
                          }
                    );
        } else {
            cusRelaBack.setDefaultBg(R.drawable.gameboard_img_game_bg);
        }
    }

    /**
     * Returns the current display height in pixels, used to size decoded background bitmaps.
     */
    public int getDeviceHeight(Context mContext) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int hight = displaymetrics.heightPixels;
        return hight;
    }

    /**
     * Returns the current display width in pixels, used to size decoded background bitmaps.
     */
    public int getDeviceWidth(Context mContext) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        return width;
    }

    @Override
    public void onItemClickYes() {
        bottomSheet.dismissSheet();

        // A confirmed play is validated and submitted only with a network connection. Without one
        // the user is alerted and the rack is checked again.
        if (NetworkUtils.haveNetworkConnection(this)) {
            validatePlayaction(true);
            // mapWord is submitted only if it is set; a declined confirmation clears it.
            if (mapWord != null)
                new PlayMove().execute(mapWord);
        } else {
            NetworkUtils.showInternetAlertDialog(GameBoardActivity.this);
            checkForTileRack();
        }

    }

    @Override
    public void onItemClicNope() {
        bottomSheet.dismissSheet();
        // The declined word is cleared so a later confirmation cannot submit it.
        mapWord = null;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void dismiss() {
        swapTileSound();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // When the activity is reused, the game is loaded from the new intent with no saved state.
        super.onNewIntent(intent);
        onCreateIntent(intent, null);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved background name and tile pair id are copied into the globals before
        // onCreateIntent, so setup sees the stored choices. Missing values become empty strings.
        String backName = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_background_name", "");
        ApplicationConstants.SELECTED_BOARD_BACKGROUND = backName;
        String pairID = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("tile_pair_id", "");
        ApplicationConstants.SELECTED_BOARD_PAIR_ID = pairID;
        // Color and opacity overrides are reset to empty for each board opened.
        ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_COLOR = "";
        ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_OPACITY = "";
        ApplicationConstants.GAMEBOARD_PLAYACTION_OPACITY = "";
        GameListFragment.isClickOnce = false;
        onCreateIntent(getIntent(), savedInstanceState);
    }

}
