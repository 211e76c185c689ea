/*
 * Runs the app's main screen: a four-page ViewPager driven by a bottom tab bar, a user-chosen
 * background, a startup download of tile and background images, and in-app coin purchases.
 * onCreate binds the views, builds the pager adapter, starts billing setup and, for a logged-in
 * user, runs GetBackGroundTileParserAsync, which fetches the image lists, warms the image caches
 * and writes tile bitmaps into app file storage. Tab clicks, swipes and fragment callbacks all end
 * in select, which moves the pager and repaints the tabs through setBgBottomTab. Billing goes
 * through one IabHelper: setup, then an inventory query, then purchase and consume listeners, and
 * onActivityResult hands results to the helper before any fragment sees them.
 */
package com.sa.wws.fragment.myapplication;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.CallbackManager;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.sa.wws.IabException;
import com.sa.wws.IabHelper;
import com.sa.wws.IabResult;
import com.sa.wws.Inventory;
import com.sa.wws.Purchase;
import com.sa.wws.R;
import com.sa.wws.activities.WWSApplication;
import com.sa.wws.base.BaseActivity;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.helper.GameSoundService;
import com.sa.wws.helper.WebServiceConstants;
import com.sa.wws.interfaces.BackGroundChangeListener;
import com.sa.wws.interfaces.ISetDialogeBuyFragmentActivityListener;
import com.sa.wws.interfaces.InAppListenerActivity;
import com.sa.wws.interfaces.InAppListenerFragment;
import com.sa.wws.interfaces.OnHeaderNewGameSelected;
import com.sa.wws.interfaces.SettingToStoreListener;
import com.sa.wws.interfaces.TilesInterfaceObserver;
import com.sa.wws.interfaces.onFragmentToActivity;
import com.sa.wws.model.DataChangeActivityModel;
import com.sa.wws.model.DefaultBgImageModel;
import com.sa.wws.model.GetSlanTileBackModel;
import com.sa.wws.model.SlangTilesImageModel;
import com.sa.wws.parsers.GetAndKeyParser;
import com.sa.wws.parsers.GetBG;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.utility.ApiCompat;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.Utility;
import com.sa.wws.view.CustomRelativeLayout;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, MenuFragment.OnSwipeOutListener, OnHeaderNewGameSelected, GameListFragment.OnDeletePopupListener, onFragmentToActivity, DataChangeActivityModel.OnCustomStateListener, ISetDialogeBuyFragmentActivityListener, TilesInterfaceObserver, InAppListenerActivity, SettingToStoreListener {

    /**
     * Product ids of the three coin packs. The inventory and purchase listeners compare a
     * purchase's SKU with these to tell which pack was bought.
     */
    static final String SKU_GAS1000 = "com.wws.free.buycoinssmall";
    static final String SKU_GAS2000 = "com.wws.free.buycoinsmedium";
    static final String SKU_GAS3000 = "com.wws.free.buycoinslarge";
    public static final String TEST_INAPPPRODUCT = "android.test.purchased";
    /**
     * Picasso Targets whose tile download is still pending. Picasso keeps Targets only weakly, so
     * these lists hold the strong references until each callback removes its own Target. The list
     * sizes are also what decides when the progress dialog closes.
     */
    final List<Target> targets = new ArrayList<>();
    final List<Target> targetsNormal = new ArrayList<>();
    public ParentViewPager vpContent;
    boolean isNewGame = false;
    BackGroundChangeListener backGroundChangeListener;
    InAppListenerFragment inAppListenerFragment;
    String playerId;
    private ImageView img_nav_icon1;
    private ImageView img_nav_icon2;
    private ImageView img_nav_icon3;
    private ImageView img_nav_icon4;
    private View view_nav_icon1;
    private View view_nav_icon2;
    private View view_nav_icon3;
    private View view_nav_icon4;
    private RelativeLayout rel_nav_icon1;
    private RelativeLayout rel_nav_icon2;
    private RelativeLayout rel_nav_icon3;
    private RelativeLayout rel_nav_icon4;
    /**
     * Static so the static mainDeleteModeVisible and mainDeleteModeGone can reach it. It points at
     * the bar of whichever instance last ran bindView.
     */
    private static LinearLayout linlbottom;
    private ImageView imgvwdone;
    private ImageView imgvwcancel;
    private MainAdapter mainAdapter;
    private WWSApplication wwsApplication;
    private Bundle bundle;
    private boolean isStore = false;
    private String contentType = "";
    int testVisible = 0;
    private SlangTilesImageModel tempsetSlanTileBackModel;
    private GetSlanTileBackModel getSlanTileBackModel;
    private DefaultBgImageModel tempsetdefaultbgBackModel;
    private int sizeViewPager = 4;
    private Fragment fragmentPager = null;
    /**
     * One Target reused for every background load. It is created lazily in loadBitmapBackground,
     * and keeping it in a field stops Picasso from dropping it mid-load.
     */
    private Target loadtarget;
    /**
     * License key fetched from the server in setUpInAppBilling and passed to the IabHelper
     * constructor.
     */
    private String baseKey = "";
    //Customized bg back
    CustomRelativeLayout customRelativeLayout;
    private static final int MAX_HEIGHT = 600;
    private static final int MAX_WIDTH = 1024;
    ProgressDialog progressDialog;
    private IabHelper billingHelper;
    /**
     * Request code passed to launchPurchaseFlow. The purchase result comes back through
     * onActivityResult, which hands it to billingHelper.handleActivityResult.
     */
    static final int RC_REQUEST = 10001;

    private CallbackManager callbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set before bindView looks up views, and bundle
        // and isStore must be read before setupView, which picks the start page from isStore and
        // gives the bundle to the adapter.
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_new);
        callbackManager = CallbackManager.Factory.create();
        DataChangeActivityModel.getInstance().setListener(this);
        wwsApplication = WWSApplication.getInstance();
        bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.getBoolean("isNewGame");
            // A true "coin_frag" extra makes setupView open page 2 instead of page 0.
            isStore = bundle.getBoolean("coin_frag");
        }
        bindView();
        setupView();
        setUpInAppBilling();
        // playerId is only set on this path, and the background task posts it to the server. When
        // nobody is logged in, neither the task nor the progress dialog runs.
        if (getLoggedInUser() != null) {
            Long userId = getLoggedInUser().getId();
            playerId = userId + "";
            new GetBackGroundTileParserAsync().execute();
        }
        // Checked here for a fresh launch and again in onNewIntent for an intent delivered to the
        // running activity.
        checkPushExtras(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkPushExtras(intent);
    }

    /**
     * Shows a dialog only when the intent carries "marketing_title". The message comes from
     * "marketing_msg", which may be absent.
     */
    private void checkPushExtras(Intent intent) {
        if (intent.hasExtra("marketing_title")) {
            String title = intent.getStringExtra("marketing_title");
            String message = intent.getStringExtra("marketing_msg");
            Utility.showAlertDialog(this, title, message);
        }
    }

    @Override
    public void onBackPressed() {
        Log.e("Backpressed", "backpresed");
        // ISRULEBACK is a global one-shot flag. When it is false, back closes the activity. When
        // it is true, the flag is reset and only the top back-stack entry is popped, so exactly
        // one back press is absorbed.
        if (!ApplicationConstants.ISRULEBACK) {
            finish();
        } else {
            ApplicationConstants.ISRULEBACK = false;
            if (getSupportFragmentManager().getBackStackEntryCount() > 0)
                getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lookup is redone on every resume, and onFragmentActivityComm, which dereferences
        // customRelativeLayout, must run after it.
        customRelativeLayout = (CustomRelativeLayout) findViewById(R.id.rlCustom);
        onFragmentActivityComm();
        // Another screen sets ISNEWGAMEOVER. The flag is cleared after the jump to page 1, so the
        // jump happens once.
        if (ApplicationConstants.ISNEWGAMEOVER) {
            select(1);
            ApplicationConstants.ISNEWGAMEOVER = false;
        }
    }

    private void stopGameSoundService(int soundId) {
        Intent gameSoundIntent = new Intent(this, GameSoundService.class);
        gameSoundIntent.putExtra("soundId", soundId);
        stopService(gameSoundIntent);
    }

    public void bindView() {
        img_nav_icon1 = (ImageView) findViewById(R.id.img_nav_icon1);
        img_nav_icon2 = (ImageView) findViewById(R.id.img_nav_icon2);
        img_nav_icon3 = (ImageView) findViewById(R.id.img_nav_icon3);
        img_nav_icon4 = (ImageView) findViewById(R.id.img_nav_icon4);

        view_nav_icon1 = (View) findViewById(R.id.view_nav_icon1);
        view_nav_icon2 = (View) findViewById(R.id.view_nav_icon2);
        view_nav_icon3 = (View) findViewById(R.id.view_nav_icon3);
        view_nav_icon4 = (View) findViewById(R.id.view_nav_icon4);

        rel_nav_icon1 = (RelativeLayout) findViewById(R.id.rel_nav_icon1);
        rel_nav_icon2 = (RelativeLayout) findViewById(R.id.rel_nav_icon2);
        rel_nav_icon3 = (RelativeLayout) findViewById(R.id.rel_nav_icon3);
        rel_nav_icon4 = (RelativeLayout) findViewById(R.id.rel_nav_icon4);
        linlbottom = (LinearLayout) findViewById(R.id.relbottom);
        // Consume clicks so they don't reach views beneath the bottom bar
        linlbottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rel_nav_icon1.setOnClickListener(this);
        rel_nav_icon2.setOnClickListener(this);
        rel_nav_icon3.setOnClickListener(this);
        rel_nav_icon4.setOnClickListener(this);


        vpContent = (ParentViewPager) findViewById(R.id.vp_content);
        // With four pages, a limit of 3 keeps every page's fragment alive, so switching tabs never
        // recreates a page or loses its state.
        vpContent.setOffscreenPageLimit(3);
        imgvwdone = (ImageView) findViewById(R.id.imgvwwdone);
        imgvwcancel = (ImageView) findViewById(R.id.imgvwcancel);
    }

    public void setupView() {


        rel_nav_icon1.setOnClickListener(this);
        rel_nav_icon2.setOnClickListener(this);
        rel_nav_icon3.setOnClickListener(this);
        rel_nav_icon4.setOnClickListener(this);

        // The adapter gets the done and cancel icons, the bottom bar and the launch extras, so the
        // pages can drive delete mode and read the extras themselves.
        mainAdapter = new MainAdapter(getSupportFragmentManager(), vpContent, this, imgvwdone, imgvwcancel, linlbottom, bundle);
        vpContent.setAdapter(mainAdapter);
        vpContent.setCurrentItem(0);

        // Keeps the tab highlight in step when the user swipes instead of tapping a tab.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("TAG", position + "");
            }

            @Override
            public void onPageSelected(int position) {

                setBgBottomTab(position);

                vpContent.getCurrentItem();

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // The start page comes from the "coin_frag" extra read in onCreate: page 2 when it was
        // true, page 0 otherwise.
        if (isStore) {
            select(2);
        } else {
            select(0);
        }

    }

    private void setFragmentCurrentForTimerOff(Fragment registeredFragment) {
        if (fragmentPager != null && fragmentPager instanceof GameListFragment) {
            fragmentPager.onPause();
            fragmentPager = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Billing gets the result first. The catch also covers billingHelper still being null,
        // which is the case when setUpInAppBilling found no network.
        try {
            billingHelper.handleActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
        }

        Log.d("Activity", "onActivityResult");
        // Only GameListFragment instances get the forwarded result. Other fragments never receive
        // it from this activity.
        List<Fragment> subFragments = getSupportFragmentManager().getFragments();
        if (subFragments != null) {
            for (Fragment registeredFragment : subFragments) {
                if (registeredFragment instanceof GameListFragment) {
                    registeredFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tab views map to pages in order: icon 1 is page 0 and icon 4 is page 3.
        if (v == rel_nav_icon1) {

            select(0);

        } else if (v == rel_nav_icon2) {

            select(1);

        } else if (v == rel_nav_icon3) {

            select(2);

        } else if (v == rel_nav_icon4) {

            select(3);
        }
    }

    /**
     * setCurrentItem does not fire onPageSelected when the pager is already on that page, so the
     * tab highlight is set directly here as well.
     */
    public void select(int position) {
        setTitle("Page " + (position + 1));
        vpContent.setCurrentItem(position);
        setBgBottomTab(position);
    }


    /**
     * Posted to the UI thread, so pager callbacks and fragment callbacks can call it from
     * anywhere. Exactly one tab gets its active icon and orange underline. Any page outside 0 to 3
     * leaves the bar unchanged.
     */
    public void setBgBottomTab(final int page) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (page == 0) {

                    img_nav_icon1.setImageResource(R.drawable.nav_icon1_active);
                    img_nav_icon2.setImageResource(R.drawable.nav_icon2);
                    img_nav_icon3.setImageResource(R.drawable.nav_icon3);
                    img_nav_icon4.setImageResource(R.drawable.nav_icon4);

                    view_nav_icon1.setBackgroundColor(ApiCompat.getColor(MainActivity.this, R.color.bottomtab_orange));
                    view_nav_icon2.setBackgroundColor(ApiCompat.getColor(MainActivity.this, R.color.bottomtab_blue_view));
                    view_nav_icon3.setBackgroundColor(ApiCompat.getColor(MainActivity.this, R.color.bottomtab_blue_view));
                    view_nav_icon4.setBackgroundColor(ApiCompat.getColor(MainActivity.this, R.color.bottomtab_blue_view));


                } else if (page == 1) {

                    img_nav_icon1.setImageResource(R.drawable.nav_icon1);
                    img_nav_icon2.setImageResource(R.drawable.nav_icon2_active);
                    img_nav_icon3.setImageResource(R.drawable.nav_icon3);
                    img_nav_icon4.setImageResource(R.drawable.nav_icon4);

                    view_nav_icon1.setBackgroundColor(ApiCompat.getColor(MainActivity.this, R.color.bottomtab_blue_view));
                    view_nav_icon2.setBackgroundColor(ApiCompat.getColor(MainActivity.this, R.color.bottomtab_orange));
                    view_nav_icon3.setBackgroundColor(ApiCompat.getColor(MainActivity.this, R.color.bottomtab_blue_view));
                    view_nav_icon4.setBackgroundColor(ApiCompat.getColor(MainActivity.this, R.color.bottomtab_blue_view));


                } else if (page == 2) {
                    img_nav_icon1.setImageResource(R.drawable.nav_icon1);
                    img_nav_icon2.setImageResource(R.drawable.nav_icon2);
                    img_nav_icon3.setImageResource(R.drawable.nav_icon3_active);
                    img_nav_icon4.setImageResource(R.drawable.nav_icon4);

                    view_nav_icon1.setBackgroundColor(ApiCompat.getColor(MainActivity.this, R.color.bottomtab_blue_view));
                    view_nav_icon2.setBackgroundColor(ApiCompat.getColor(MainActivity.this, R.color.bottomtab_blue_view));
                    view_nav_icon3.setBackgroundColor(ApiCompat.getColor(MainActivity.this, R.color.bottomtab_orange));
                    view_nav_icon4.setBackgroundColor(ApiCompat.getColor(MainActivity.this, R.color.bottomtab_blue_view));


                } else if (page == 3) {
                    img_nav_icon1.setImageResource(R.drawable.nav_icon1);
                    img_nav_icon2.setImageResource(R.drawable.nav_icon2);
                    img_nav_icon3.setImageResource(R.drawable.nav_icon3);
                    img_nav_icon4.setImageResource(R.drawable.nav_icon4_active);

                    view_nav_icon1.setBackgroundColor(ApiCompat.getColor(MainActivity.this, R.color.bottomtab_blue_view));
                    view_nav_icon2.setBackgroundColor(ApiCompat.getColor(MainActivity.this, R.color.bottomtab_blue_view));
                    view_nav_icon3.setBackgroundColor(ApiCompat.getColor(MainActivity.this, R.color.bottomtab_blue_view));
                    view_nav_icon4.setBackgroundColor(ApiCompat.getColor(MainActivity.this, R.color.bottomtab_orange));
                }
            }
        });
    }

    @Override
    public void onSwipeOutAtStart() {
    }

    @Override
    public void onSwipeOutAtEnd() {
        // Swiping past the last page wraps back to the first.
        vpContent.setCurrentItem(0);
    }


    @Override
    public void onDeleteClick() {
        // Paging is locked while a game list is in delete mode and unlocked by either done or
        // cancel, so the user cannot leave the page with a selection open.
        vpContent.setEnableSwipe(false);
    }

    @Override
    public void onDoneClick() {
        vpContent.setEnableSwipe(true);
    }

    @Override
    public void onCancelClick() {
        vpContent.setEnableSwipe(true);
    }

    @Override
    public void onNewGameSelected() {
        select(1);
    }

    /**
     * Works only after some instance has run bindView, because linlbottom is set nowhere else.
     */
    public static void mainDeleteModeVisible() {
        linlbottom.setVisibility(View.VISIBLE);
    }

    public static void mainDeleteModeGone() {
        linlbottom.setVisibility(View.GONE);
    }


    private void handleLoadedBitmap(Bitmap bitmap) {

        // Hands the downloaded image to the custom layout, which draws it as the app-wide
        // background.
        customRelativeLayout.setBackgroundApplication(bitmap);
    }


    public void loadBitmapBackground(String imageUrl) {
        // The Target is built once and reused for every URL. A failed load falls back to the
        // default board image.
        if (loadtarget == null) {
            loadtarget = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    handleLoadedBitmap(bitmap);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    customRelativeLayout.setDefaultBg(R.drawable.gameboard_img_game_bg);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
        }


        int maxPixels = (int) Math.ceil(Math.sqrt(MAX_WIDTH * MAX_HEIGHT));
        Picasso.with(this)
                .load(imageUrl)
                .into(loadtarget);
    }


    @Override
    public void onFragmentActivityComm() {
        // Reads "global_backgroundUrl" from shared preferences. The default board image is set
        // first so something is drawn while the download runs. An empty value leaves the default
        // in place.
        String getBgFromPref = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_backgroundUrl", "");
        customRelativeLayout.setDefaultBg(R.drawable.gameboard_img_game_bg);
        if (!getBgFromPref.equals("")) {
            loadBitmapBackground(getBgFromPref);
        } else {
            customRelativeLayout.setDefaultBg(R.drawable.gameboard_img_game_bg);
        }
    }

    @Override
    public void onFragmentActivityGameBoarBG(String backgroundimage, boolean isBool, int coins) {

    }

    /**
     * Measures through this activity's window manager, whatever context is passed. The result is
     * the display height in pixels.
     */
    public int getDeviceHeight(Context context) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        MainActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        return height;
    }

    public int getDeviceWidth(Context context) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        MainActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        return width;
    }

    /**
     * Registered in onCreate via DataChangeActivityModel. Any state change it reports switches to
     * page 1.
     */
    @Override
    public void stateChanged() {
        select(1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to every attached fragment. It skips null entries, which the
        // fragment list can contain, and swallows any exception a fragment throws.
        try {
            List<Fragment> subFragments = getSupportFragmentManager().getFragments();
            if (subFragments != null) {
                for (Fragment registeredFragment : subFragments) {
                    if (registeredFragment != null) {
                        registeredFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void setBuyDialogeListenerActivity() {
        // A buy request from a dialog opens page 3.
        select(3);
    }


    @Override
    public void onTilesObserver() {

    }


    @Override
    public void onTilesObserverBoard(String nameTile, String imageTileLager, int coins) {

    }


    /**
     * Fetches the tile and background image lists for playerId and caches the images. The progress
     * dialog opened in onPreExecute is closed by one of the early exits in onPostExecute or by the
     * image callbacks.
     */
    public class GetBackGroundTileParserAsync extends AsyncTask<Void, Void, GetSlanTileBackModel> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialoge();
        }

        @Override
        protected GetSlanTileBackModel doInBackground(Void... arg0) {
            WebServiceHelper webServiceHelper;
            webServiceHelper = new WebServiceHelper("http://api.tilegame.example/v2/get_tiles_bg.php", WSNameValueListGenerator.getAllBackgroundImages(playerId));
            // The parsed model is stored in the field as well as returned, and onPostExecute reads
            // the field for its image lists.
            getSlanTileBackModel = new GetBG().getParsedEntity(webServiceHelper.executePost());
            return getSlanTileBackModel;
        }

        @Override
        protected void onPostExecute(GetSlanTileBackModel lstUnPlayTiles) {
            super.onPostExecute(lstUnPlayTiles);

            // Stops without touching the UI once isAlive reports false.
            if (isAlive() == false) {
                return;
            }
            if (lstUnPlayTiles == null) {
                hideProgress();
                return;
            }

            // An empty tile list or a false success flag ends the task with the server error
            // alert. No images are cached in that case.
            if (lstUnPlayTiles.getSlangTilesImages().size() < 1 || !lstUnPlayTiles.getSuccess()) {
                hideProgress();
                Utility.showAlertDialog(MainActivity.this, WebServiceConstants.WS_SUCCESS_FALSE);
                return;
            }


            if (getSlanTileBackModel == null) {
                return;
            }

            List<DefaultBgImageModel> defaultBgImageModels = getSlanTileBackModel.getDefaultBgImages();

            // Preload background images
            for (int i = 0; i < defaultBgImageModels.size(); i++) {
                String imageurl = defaultBgImageModels.get(i).getBackgroundImage();
                Glide.with(MainActivity.this).load(imageurl).diskCacheStrategy(DiskCacheStrategy.SOURCE).preload();
            }

            //Load into Bitmap


            List<SlangTilesImageModel> slangTilesImageModels = getSlanTileBackModel.getSlangTilesImages();

            for (int i = 0; i < slangTilesImageModels.size(); i++) {

                // Both file names come from the pair name. For a pair named "cat", these are
                // "cat_slang.png" and "cat_normal.png" inside getFilesDir().
                final String slangTiles = slangTilesImageModels.get(i).getPairName() + "_slang" + ".png";
                final String normalTiles = slangTilesImageModels.get(i).getPairName() + "_normal" + ".png";

                // A final copy of i, because the anonymous Targets below can only capture final
                // locals. It is used only for log lines.
                final int k = i;

                final Target target = new Target() {


                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

                        Log.i("Targets", "Loaded: " + k);
                        // Removing itself releases the strong reference and keeps the list size
                        // equal to the count of downloads still pending.
                        targets.remove(this);
                        saveIntoBitmap(bitmap, slangTiles);
                        Log.i("TargetsSize", "Loaded: " + targets.size());
                        // The progress dialog is closed as soon as either pending list is empty.
                        if (targets.size() == 0 || targetsNormal.size() == 0) {
                            hideProgress();
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        targets.remove(this);
                        if (targets.size() == 0 || targetsNormal.size() == 0) {
                            hideProgress();
                        }
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        Log.i("Targets", "Preparing: " + k);

                    }
                };

                final Target targetNormal = new Target() {


                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

                        Log.i("TargetsNormal", "Loaded: " + k);
                        targetsNormal.remove(this);
                        Log.i("TargetsNormalSize", "Loaded: " + targets.size());
                        saveIntoBitmapSlang(bitmap, normalTiles);

                        if (targets.size() == 0 || targetsNormal.size() == 0) {
                            hideProgress();
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        targetsNormal.remove(this);
                        if (targets.size() == 0 || targetsNormal.size() == 0) {
                            hideProgress();
                        }
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        Log.i("TargetsNormal", "Preparing: " + k);

                    }
                };

                // Existing files are not downloaded again. When one is found on the last pair, the
                // dialog is closed, because no callback may follow to close it.
                File slangTileFile = new File(getFilesDir(), slangTiles);
                if (slangTileFile.exists()) {
                    if (i == slangTilesImageModels.size() - 1) {
                        hideProgress();
                    }
                } else {
                    targetsNormal.add(targetNormal);
                    // Tiles are downloaded at 100 by 100 pixels. The Target is added to its list
                    // before load starts, so the callback's remove always finds it.
                    Picasso.with(MainActivity.this).load(slangTilesImageModels.get(i).getNormalTileImg()).resize(100, 100).into(targetNormal);
                }

                File normalTileFile = new File(getFilesDir(), normalTiles);
                if (normalTileFile.exists()) {
                    if (i == slangTilesImageModels.size() - 1) {
                        hideProgress();
                    }
                } else {
                    targets.add(target);
                    Picasso.with(MainActivity.this).load(slangTilesImageModels.get(i).getSlangTileImg()).resize(100, 100).into(target);
                }


            }


            // fetch downloads into Picasso's cache without decoding, so a later
            // loadBitmapBackground for one of these URLs can be served from cache.
            for (int i = 0; i < defaultBgImageModels.size(); i++) {
                String imageurl = defaultBgImageModels.get(i).getBackgroundImage();
                Picasso.with(MainActivity.this).load(imageurl).fetch();
            }

        }
    }


    /**
     * Billing is set up only when a network is present. Otherwise a no-internet alert is shown and
     * billingHelper stays null, which purchaseStoreCoin and onActivityResult have to tolerate.
     */
    private void setUpInAppBilling() {
        if (NetworkUtils.haveNetworkConnection(this)) {
            WebServiceHelper webServiceHelper = new WebServiceHelper("https://api.tilegame.example/v2/getAndKey.php", WSNameValueListGenerator.getGetAndKey());
            // The key is fetched with a blocking server call, and the IabHelper is built only
            // after it returns.
            baseKey = new GetAndKeyParser().getParsedEntity(webServiceHelper.executePost());
            billingHelper = new IabHelper(this, baseKey);
            Log.d(ProfilePictureView.TAG, "Starting setup.");
            billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    Log.d(ProfilePictureView.TAG, "Setup finished.");
                    // A failed setup stops here, and no inventory query is made.
                    if (!result.isSuccess()) {
                        return;
                    }
                    // billingHelper is checked again here because the setup callback fires later,
                    // and the callback stops if the helper is null by then.
                    if (billingHelper == null) return;
                    Log.d(ProfilePictureView.TAG, "Setup successful. Querying inventory.");
                    billingHelper.queryInventoryAsync(mGotInventoryListener);
                }
            });
        } else {
            NetworkUtils.showInternetAlertDialog(this);
        }
    }

    /**
     * The three packs are checked in fixed order, small to large. The first owned pack found is
     * consumed and the method returns, so at most one purchase is consumed per query.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(ProfilePictureView.TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (billingHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                // A failed query is shown to the user in a dialog that includes the IabResult
                // text.
                complain("Failed to query inventory: " + result);
                return;
            } else {
                Log.d(ProfilePictureView.TAG, "Query inventory was successful.");
                Purchase gasPurchase1000 = inventory.getPurchase(SKU_GAS1000);

                if (gasPurchase1000 != null && verifyDeveloperPayload(gasPurchase1000)) {
                    String price = inventory.getSkuDetails(SKU_GAS1000).getPrice();

                    Log.d(ProfilePictureView.TAG, price + "We have gas. Consuming it.");

                    billingHelper.consumeAsync(inventory.getPurchase(SKU_GAS1000), mConsumeFinishedListener);
                    return;
                } else {

                    Purchase gasPurchase2000 = inventory.getPurchase(SKU_GAS2000);
                    if (gasPurchase2000 != null && verifyDeveloperPayload(gasPurchase2000)) {
                        String price = inventory.getSkuDetails(SKU_GAS2000).getPrice();

                        Log.d(ProfilePictureView.TAG, price + "We have gas. Consuming it.");
                        Log.d(ProfilePictureView.TAG, "We have gas. Consuming it.");
                        billingHelper.consumeAsync(inventory.getPurchase(SKU_GAS2000), mConsumeFinishedListener);
                        return;
                    } else {

                        Purchase gasPurchase3000 = inventory.getPurchase(SKU_GAS3000);
                        if (gasPurchase3000 != null && verifyDeveloperPayload(gasPurchase3000)) {
                            String price = inventory.getSkuDetails(SKU_GAS3000).getPrice();

                            Log.d(ProfilePictureView.TAG, price + "We have gas. Consuming it.");
                            Log.d(ProfilePictureView.TAG, "We have gas. Consuming it.");
                            billingHelper.consumeAsync(inventory.getPurchase(SKU_GAS3000), mConsumeFinishedListener);
                            return;
                        }
                    }
                }

                Log.d(ProfilePictureView.TAG, "Initial inventory query finished; enabling main UI.");
            }
        }
    };

    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();


        return true;
    }

    /**
     * Every billing error ends here and is shown as a dialog.
     */
    void complain(String message) {
        alert(message);
    }

    /**
     * Builds a plain dialog whose OK button only closes it, and logs the message as well.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(ProfilePictureView.TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(ProfilePictureView.TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
            if (billingHelper == null) return;
            // Only a successful consume continues to the SKU checks. A failure is reported through
            // complain.
            if (result.isSuccess()) {

                if (purchase.getSku().equals(SKU_GAS1000)) {
                    Log.d(ProfilePictureView.TAG, "Purchase is gas. Starting gas consumption.");
                    billingHelper.consumeAsync(purchase, mConsumeFinishedListener);
                }

                if (purchase.getSku().equals(SKU_GAS2000)) {
                    Log.d(ProfilePictureView.TAG, "Purchase is gas. Starting gas consumption.");
                    billingHelper.consumeAsync(purchase, mConsumeFinishedListener);
                }

                if (purchase.getSku().equals(SKU_GAS3000)) {
                    Log.d(ProfilePictureView.TAG, "Purchase is gas. Starting gas consumption.");
                    billingHelper.consumeAsync(purchase, mConsumeFinishedListener);
                }
                Log.d(ProfilePictureView.TAG, "Consumption successful. Provisioning.");
            } else {
                complain("Error while consuming: " + result);
            }

            Log.d(ProfilePictureView.TAG, "End consumption flow.");
        }
    };

    /**
     * A blocking consume through billingHelper.consume. An IabException is only logged, and the
     * caller carries on.
     */
    private void makeAgainConsumable(Purchase purchase) {
        try {
            billingHelper.consume(purchase);
        } catch (IabException e) {
            e.printStackTrace();
        }
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(ProfilePictureView.TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            if (billingHelper == null) return;
            // A failed purchase is reported and stops here, before any SKU is matched.
            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                return;
            }

            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                return;

            }

            if (result.isFailure()) {
                makeAgainConsumable(purchase);
                return;
            } else if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d(ProfilePictureView.TAG, "Purchase successful.");


            // For a matched pack, the purchase is consumed so it can be bought again. The fragment
            // listener then gets the purchase together with the coin description id for that pack
            // size.
            if (purchase.getSku().equals(SKU_GAS1000)) {
                makeAgainConsumable(purchase);


                Log.d(ProfilePictureView.TAG, "Purchase is gas. Starting gas consumption.");
                billingHelper.consumeAsync(purchase, mConsumeFinishedListener);
                inAppListenerFragment.purchaseStore(purchase, ApplicationConstants.COINS_DESC_ID_1000);

            }

            if (purchase.getSku().equals(SKU_GAS2000)) {

                makeAgainConsumable(purchase);

                Log.d(ProfilePictureView.TAG, "Purchase is gas. Starting gas consumption.");
                billingHelper.consumeAsync(purchase, mConsumeFinishedListener);
                inAppListenerFragment.purchaseStore(purchase, ApplicationConstants.COINS_DESC_ID_2000);

            }

            if (purchase.getSku().equals(SKU_GAS3000)) {
                makeAgainConsumable(purchase);
                Log.d(ProfilePictureView.TAG, "Purchase is gas. Starting gas consumption.");
                billingHelper.consumeAsync(purchase, mConsumeFinishedListener);
                inAppListenerFragment.purchaseStore(purchase, ApplicationConstants.COINS_DESC_ID_3000);

            }
        }
    };

    @Override
    public void purchaseStoreCoin(String skuId) {

        // Nothing is launched without Play services. In that case isGooglePlayServicesAvailable
        // may already have shown a fix-it dialog.
        boolean status = isGooglePlayServicesAvailable(this);

        if (status) {

            String mExtraData = "";

            if (billingHelper != null) {
                // flagEndAsync clears IabHelper's in-progress marker, so the launch below is not
                // refused because an earlier async call never reported back.
                billingHelper.flagEndAsync();
                // The developer payload sent with the purchase is the empty mExtraData string.
                billingHelper.launchPurchaseFlow(this, skuId, RC_REQUEST, mPurchaseFinishedListener, mExtraData);
            }

        }

    }


    /**
     * Returns false for any status other than SUCCESS. When the user can fix the problem, Google's
     * resolution dialog is shown with request code 2404.
     */
    public boolean isGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);

        boolean isAvailable = true;

        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(activity, status, 2404).show();
            }
            isAvailable = false;
        }

        return isAvailable;
    }


    @Override
    public void openPopDialogeStoreSetting(Bundle bundle) {
        // Page 2 of the adapter is expected to hold a StoreFragment, and the cast depends on it.
        Fragment fragment = mainAdapter.getRegisteredFragment(2);

        ((StoreFragment) fragment).getItemsAPIBackground(bundle);
    }

    /**
     * Builds a new spinner that cannot be cancelled by back or by outside taps. The field holds
     * only the latest dialog, so hideProgress can close only that one.
     */
    private void showProgressDialoge() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    private void hideProgress() {
        // Does nothing when no dialog exists or it is already closed, so several image callbacks
        // can call it in a row.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The PNG encode and file write run on a new thread so they stay off the UI thread that
     * delivered the bitmap.
     */
    private void saveIntoBitmap(final Bitmap bitmap, final String nameSlang) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                synorinZEdSave(nameSlang, bitmap);
            }
        }).start();

    }


    private void saveIntoBitmapSlang(final Bitmap bitmap, final String nameSlang) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                synorinZEdSaveSlang(nameSlang, bitmap);
            }
        }).start();

    }

    /**
     * Both save methods lock on the activity, so writes from the many image threads happen one at
     * a time. PNG is lossless, so the quality value 80 has no effect. FileOutputStream truncates a
     * file that already exists, so the result is always a full rewrite.
     */
    private synchronized void synorinZEdSave(String nameSlang, Bitmap bitmap) {

        Log.d("Image name", nameSlang);
        File file = new File(getFilesDir(), nameSlang);
        try {
            file.createNewFile();
            FileOutputStream ostream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, ostream);
            ostream.flush();
            ostream.close();
        } catch (IOException e) {
            Log.e("IOException", e.getLocalizedMessage());
        }
    }

    /**
     * Same write path as synorinZEdSave, locked on the same monitor. An IOException is logged and
     * leaves the file missing or partly written.
     */
    private synchronized void synorinZEdSaveSlang(String nameSlang, Bitmap bitmap) {

        Log.d("Image name", nameSlang);
        File file = new File(getFilesDir(), nameSlang);
        try {
            file.createNewFile();
            FileOutputStream ostream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, ostream);
            ostream.flush();
            ostream.close();
        } catch (IOException e) {
            Log.e("IOException", e.getLocalizedMessage());
        }
    }
}
