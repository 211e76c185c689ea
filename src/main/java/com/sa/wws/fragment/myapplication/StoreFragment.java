/*
 * Runs the in-game store: two grids of backgrounds and tile sets loaded from a web service, three
 * coin packs, and three features that can be unlocked with coins (RemoveAds, RemainingTiles,
 * SlangDefination). Each time setUserVisibleHint is called with true, getItemsAPIBackground may
 * first preview an item passed in the arguments, then starts GetBackGroundTileParserAsync and
 * GetCoinsParse to fill the grids, the coin balance and the feature prices. Tapping a grid cell
 * reaches sendTileData or sendBgData, which store contentid, contenttype and contentcoin in
 * fields. The preview dialog's arguments and the later SetBackGroundTileParserAsync call read
 * those fields. A successful set call writes the chosen look into ApplicationSharedPreference and
 * reloads the grids.
 */
package com.sa.wws.fragment.myapplication;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nobrain.android.permissions.AndroidPermissions;
import com.nobrain.android.permissions.Checker;
import com.nobrain.android.permissions.Result;
import com.sa.dialoges.StoreCoinBuyDialog;
import com.sa.wws.IabHelper;
import com.sa.wws.IabResult;
import com.sa.wws.Purchase;
import com.sa.wws.R;
import com.sa.wws.activities.WWSApplication;
import com.sa.wws.adapters.HorizontalStoreTileAdapter;
import com.sa.wws.adapters.HorizontalstoreBackAdapter;
import com.sa.wws.base.BaseFragment;
import com.sa.wws.customfont.CustomTextView;
import com.sa.wws.fragment.dialog.BackgroundViewrertDialog;
import com.sa.wws.fragment.dialog.TilesViewrerDialog;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.helper.WebServiceConstants;
import com.sa.wws.interfaces.ImageLoader;
import com.sa.wws.interfaces.InAppListenerActivity;
import com.sa.wws.interfaces.InAppListenerFragment;
import com.sa.wws.interfaces.StoreDialogimageselction;
import com.sa.wws.interfaces.StoreSelection;
import com.sa.wws.interfaces.onFragmentToActivity;
import com.sa.wws.model.DefaultBgImageModel;
import com.sa.wws.model.GetSlanTileBackModel;
import com.sa.wws.model.PurchaseItemModel;
import com.sa.wws.model.SlangTilesImageModel;
import com.sa.wws.model.StoreCoinModel;
import com.sa.wws.parsers.CoinsParse;
import com.sa.wws.parsers.GetBG;
import com.sa.wws.parsers.InAppPurchaseItemParser;
import com.sa.wws.parsers.SetBackGroundTileParser;
import com.sa.wws.parsers.SlangCoinParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.CommonMessageDialog;
import com.sa.wws.ui.ProfileUpdateDialoge;
import com.sa.wws.ui.StoreAlertDialog;
import com.sa.wws.utility.ActivityUtils;
import com.sa.wws.utility.BasicImageDownloader;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.Utility;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

import java.io.File;

/**
 * Besides the adapter callbacks (StoreSelection) and the preview-dialog callbacks
 * (StoreDialogimageselction), it receives billing callbacks, the fragment side of the activity's
 * in-app flow (InAppListenerFragment) and the confirmation from StoreCoinBuyDialog. The host
 * activity must implement onFragmentToActivity and InAppListenerActivity and must be a
 * MainActivity, or onAttach throws.
 */
public class StoreFragment extends BaseFragment implements StoreSelection, ImageLoader, StoreDialogimageselction, IabHelper.OnIabSetupFinishedListener, IabHelper.OnIabPurchaseFinishedListener, InAppListenerFragment, View.OnClickListener, StoreCoinBuyDialog.CommanAlertDialogMethod {
    private static final String TAG = StoreFragment.class.getName();
    private RecyclerView rcIngambackground;
    private RecyclerView rcViewTileset;
    private HorizontalStoreTileAdapter mtileAplhaAdapter;
    private HorizontalstoreBackAdapter<Object> mBackgroundAdapter;
    /**
     * Host activity, set in onAttach. Its onFragmentActivityComm is called after a background is
     * applied and after a downloaded background or slang tile is saved.
     */
    private onFragmentToActivity mFragmentToActivityListener;

    private RelativeLayout rlRemoveAds, reRemovedAdd, rlDeepStateInApp, rlUnplayedInApp;
    private ImageView imgwvinfobackground, imgvwinftileset;
    private LinearLayout ll_coinOnThousand, ll_coinOnTwoThousand, ll_coinOnThreeThousand;
    private ImageView imgLockAddremovead, imgLockremainingtiles, imgLockdeepsta;
    /**
     * Price labels for the three features, filled by GetCoinsParse from the store-details
     * response.
     */
    private TextView tvAdsAmount,tvDeepAmout,tvRemainTilesAmount;

    public static final String KEY_POSITION = "key_position";
    /**
     * Check marks shown once a feature is owned. onClick treats a visible check mark as proof of
     * ownership, so these views double as the ownership state for the three feature rows.
     */
    private ImageView ivCheckMarkAdvertise,ivCheckMarkRemaining,ivCheckMarkDeepState;
    /**
     * Coin balance label. GetCoinsParse, SetBackGroundTileParserAsync, PurchaseItems and GetCoins
     * all overwrite it, and whichever finishes last wins.
     */
    private CustomTextView txt_slangcount;
    /**
     * Sets no arguments. getItemsAPIBackground reads getArguments(), which is null unless the
     * caller sets a bundle before the fragment is shown.
     */
    public static StoreFragment newInstance() {
        StoreFragment fragment = new StoreFragment();
        return fragment;
    }

    private Resources res;
    ProfileUpdateDialoge profileUpdateDialoge;
    private String coins;
    private InAppListenerActivity mInAppPurchase;
    private InAppListenerFragment mInAppPurchaseFragment;
    private SettingRefreshFrg setttingRefreshListner;
    /**
     * Most recent "already unlocked" alert. CheckDialogOpen inspects it together with the two
     * preview dialogs, and each new alert replaces the old reference.
     */
    StoreAlertDialog ratingParkingDialog;
    /**
     * Preview dialogs for the last opened background and tile set. CheckDialogOpen tests their
     * visibility, and setBGImagesData and setTileImagesData dismiss them after the server accepts
     * the purchase.
     */
    BackgroundViewrertDialog bgImageDialogFragment;
    TilesViewrerDialog tileImageDialogFragment;
    /**
     * State of the item being bought. playerid is the logged-in user's id as a string, while the
     * other three are set by the selection callbacks or by getItemsAPIBackground. They are read by
     * the preview-dialog arguments, by SetBackGroundTileParserAsync and by the download callbacks.
     * A contenttype of "default_bg" marks a background, and every other value is handled as a tile
     * set.
     */
    String playerid, contentid, contentcoin, contenttype;
    /**
     * True on tablets, where the grids use 5 columns instead of 3.
     */
    private boolean tabletSize;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerid = "" + getLoggedInUser().getId();
        tabletSize = ActivityUtils.isTablet(WWSApplication.getInstance());
    }

    /**
     * When ApplicationConstants.ISFROMSETTINGBUY is set, the arguments must carry "coin_type" and
     * a serialized model under "coin_obj". That item is previewed, the flag is cleared, and the
     * store is reloaded. Without the flag only the reload happens. If the flag is set but the
     * bundle is null, nothing runs at all, not even the reload.
     */
    public void getItemsAPIBackground(Bundle mBundle) {
        if (ApplicationConstants.ISFROMSETTINGBUY) {
            if (mBundle != null) {
                contenttype = mBundle.getString("coin_type");
                // The "coin_type" key must be present, since a missing key makes get return null
                // and this call throw. Any value other than "default_bg" makes "coin_obj" be cast
                // to SlangTilesImageModel.
                if (mBundle.get("coin_type").equals("default_bg")) {
                    tempsetdefaultbgBackModel = ((DefaultBgImageModel) mBundle.getSerializable("coin_obj"));
                    contentid = tempsetdefaultbgBackModel.getDefaultBgId();
                    contentcoin = tempsetdefaultbgBackModel.getSlangcointamount();
                    // The background path opens its preview, clears the flag and reloads only when
                    // CheckDialogOpen reports no store dialog showing. Otherwise the flag stays
                    // set and the next visible call tries again. The tile branch below does no
                    // such check.
                    if (CheckDialogOpen()) {
                        openBgDialog(tempsetdefaultbgBackModel);
                        ApplicationConstants.ISFROMSETTINGBUY = false;
                        setApiLoadItem();
                    }
                } else {
                    tempsetSlanTileBackModel = ((SlangTilesImageModel) mBundle.getSerializable("coin_obj"));
                    contentid = tempsetSlanTileBackModel.getPairId();
                    contentcoin = tempsetSlanTileBackModel.getSlangcointamount();
                    openTileDialog(tempsetSlanTileBackModel);
                    ApplicationConstants.ISFROMSETTINGBUY = false;
                    setApiLoadItem();
                }

            }
        } else {
            setApiLoadItem();
        }
    }

    public void setOnSettingRefreshFrg(SettingRefreshFrg onItemClickListener) {
        this.setttingRefreshListner = onItemClickListener;
    }

    /**
     * Dispatches on the tapped view's id. The view with id imgvwinftileset shows the background
     * help text, and iv_tilesetinfo shows the tile-set help text.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgvwinftileset) {
            profileUpdateDialoge = new ProfileUpdateDialoge(getResources().getString(R.string.alert_store_info_background_change));
            profileUpdateDialoge.show(getFragmentManager(), "Message");
        } else if (v.getId() == R.id.iv_tilesetinfo) {
            profileUpdateDialoge = new ProfileUpdateDialoge(getResources().getString(R.string.alert_store_info_tileset_change));
            profileUpdateDialoge.show(getFragmentManager(), "Message");
        } else if (v.getId() == R.id.ll_coinOnThousand) {
            // Coin packs go through the host activity's billing flow. onAttach registers this
            // fragment as the activity's inAppListenerFragment, and purchaseStore is the
            // fragment-side callback that reports a finished pack to the server.
            mInAppPurchase.purchaseStoreCoin("com.wws.free.buycoinssmall");
        } else if (v.getId() == R.id.ll_coinOnTwoThousand) {
            mInAppPurchase.purchaseStoreCoin("com.wws.free.buycoinsmedium");
        } else if (v.getId() == R.id.ll_coinOnThreeThousand) {
            mInAppPurchase.purchaseStoreCoin("com.wws.free.buycoinslarge");
        } else if (v.getId() == R.id.rlRemoveAds) {
            // A visible check mark means GetCoinsParse or PurchaseItems has marked the feature as
            // owned, so only the alert is shown. Otherwise a confirmation dialog targets this
            // fragment with request code 200, and its first argument ("RemoveAds" here) comes back
            // as the id in DialogOk.
            if(ivCheckMarkAdvertise.getVisibility() == View.VISIBLE){
                ratingParkingDialog = new StoreAlertDialog("You have already unlocked this item.");
                ratingParkingDialog.show(getFragmentManager(), "You have already unlocked this item.");
            }else{
                FragmentManager fm = getFragmentManager();
                StoreCoinBuyDialog editNameDialogFragment = StoreCoinBuyDialog.newInstance("RemoveAds", "Remove Ads Feature", getResources().getString(R.string.txt_removead_t));
                editNameDialogFragment.setTargetFragment(StoreFragment.this, 200);
                editNameDialogFragment.show(fm, "fragment_edit_name");
            }

        } else if (v.getId() == R.id.rlUnplayedInApp) {
            // Same ownership test for the remaining-tiles feature. The confirmation id
            // "RemainingTiles" becomes product "11" in DialogOk.
            if(ivCheckMarkRemaining.getVisibility() == View.VISIBLE){
                ratingParkingDialog = new StoreAlertDialog("You have already unlocked this item.");
                ratingParkingDialog.show(getFragmentManager(), "You have already unlocked this item.");
            }else {
                FragmentManager fm = getFragmentManager();
                StoreCoinBuyDialog editNameDialogFragment = StoreCoinBuyDialog.newInstance("RemainingTiles", "Remaining Tiles Feature", getResources().getString(R.string.txt_remain_t));
                editNameDialogFragment.setTargetFragment(StoreFragment.this, 200);
                editNameDialogFragment.show(fm, "fragment_edit_name");
            }

        } else if (v.getId() == R.id.rlDeepStateInApp) {
            // Same ownership test for the slang-definitions feature. The confirmation id
            // "SlangDefination" becomes product "12" in DialogOk.
            if(ivCheckMarkDeepState.getVisibility() == View.VISIBLE){
                ratingParkingDialog = new StoreAlertDialog("You have already unlocked this item.");
                ratingParkingDialog.show(getFragmentManager(), "You have already unlocked this item.");
            }else {
                FragmentManager fm = getFragmentManager();
                StoreCoinBuyDialog editNameDialogFragment = StoreCoinBuyDialog.newInstance("SlangDefination", "Slang Definations Feature", getResources().getString(R.string.txt_deepstat_t));
                editNameDialogFragment.setTargetFragment(StoreFragment.this, 200);
                editNameDialogFragment.show(fm, "fragment_edit_name");
            }

        }
    }

    /**
     * A failure goes to dealWithPurchaseFailed. Of the successful purchases only the
     * "com.sa.wws.gopro" SKU is handled, and every other SKU returns without any action.
     */
    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {
        if (result.isFailure()) {
            dealWithPurchaseFailed(result);
            return;
        }
        if ("com.sa.wws.gopro".equals(info.getSku())) {
            dealWithPurchaseSuccess(result, info);
            return;
        }
    }

    /**
     * Only prints the setup outcome to standard output. Nothing else in this class depends on it.
     */
    @Override
    public void onIabSetupFinished(IabResult result) {
        if (result.isSuccess()) {
            System.out.println("In-app Billing set up" + result);
        } else {
            System.out.println("Problem setting up In-app Billing: " + result);
        }
    }

    /**
     * Response code 7 is the one failure handled like a success: the toast says the product is
     * already owned, and the pro preference is set to true as on a real purchase. Every other code
     * only shows "Purchase Failed.".
     */
    protected void dealWithPurchaseFailed(IabResult result) {
        System.out.println("Error purchasing: " + result);
        System.out.println("IAB Response :: " + result.getResponse());
        System.out.println("IAB message :: " + result.getMessage());
        if (result.getResponse() == 7) {
            Toast.makeText(getActivity(), "You already own this Product.", Toast.LENGTH_LONG).show();
            ApplicationSharedPreference.getInstance(getActivity()).setIsAppPro("pref_is_app_pro", true);
        } else {
            Toast.makeText(getActivity(), "Purchase Failed.", Toast.LENGTH_LONG).show();
        }
        if (ApplicationSharedPreference.getInstance(getActivity()).getActivityChangeInApp("pref_activity_change_inapp").equalsIgnoreCase(ApplicationConstants.FROM_GAMELISTACTIVITY)) {
        } else if (ApplicationSharedPreference.getInstance(getActivity()).getActivityChangeInApp("pref_activity_change_inapp").equalsIgnoreCase(ApplicationConstants.FROM_GAMEBOARDACTIVITY)) {
        }
    }

    /**
     * Shows a confirmation toast and stores pref_is_app_pro as true, which is the same flag the
     * already-owned failure path sets.
     */
    protected void dealWithPurchaseSuccess(IabResult result, Purchase info) {
        System.out.println("Item purchased: " + result);
        Toast.makeText(getActivity(), "Purchase completed successfully", Toast.LENGTH_LONG).show();
        ApplicationSharedPreference.getInstance(getActivity()).setIsAppPro("pref_is_app_pro", true);
        if (ApplicationSharedPreference.getInstance(getActivity()).getActivityChangeInApp("pref_activity_change_inapp").equalsIgnoreCase(ApplicationConstants.FROM_GAMELISTACTIVITY)) {
        } else if (ApplicationSharedPreference.getInstance(getActivity()).getActivityChangeInApp("pref_activity_change_inapp").equalsIgnoreCase(ApplicationConstants.FROM_GAMEBOARDACTIVITY)) {
        }
    }

    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();
        return true;
    }

    /**
     * Maps the pack id to the coins to credit: COINS_DESC_ID_1000 gives 1600, COINS_DESC_ID_2000
     * gives 4800 and COINS_DESC_ID_3000 gives 7200. Any other id keeps the initial 1600. For
     * example, an id equal to COINS_DESC_ID_2000 makes GetCoins post that id together with 4800.
     */
    @Override
    public void purchaseStore(Purchase item, int purchese_id) {
        // Slang coins credited for each coin pack
        int slangcoin = 1600;
        if (purchese_id == ApplicationConstants.COINS_DESC_ID_1000) {
            slangcoin = 1600;
        } else if (purchese_id == ApplicationConstants.COINS_DESC_ID_2000) {
            slangcoin = 4800;
        } else if (purchese_id == ApplicationConstants.COINS_DESC_ID_3000) {
            slangcoin = 7200;
        }
        // The two Integer varargs are read back in this order by GetCoins.doInBackground: first
        // the pack id, then the coin amount.
        GetCoins getCoins = new GetCoins();
        getCoins.execute(purchese_id, slangcoin);
    }


    /**
     * Inflates store_fragment, refreshes playerid and binds the views. No data is fetched here,
     * because loading starts only from setUserVisibleHint(true).
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_fragment, container, false);
        playerid = "" + getLoggedInUser().getId();
        init(view);
        return view;
    }

    /**
     * Binds the views and makes this fragment the click listener for the three feature rows, the
     * three coin packs and the two info icons. The RecyclerViews get their layout managers and
     * adapters later, in GetBackGroundTileParserAsync.onPostExecute.
     */
    private void init(View view) {
        rcIngambackground = (RecyclerView) view.findViewById(R.id.rc_ingambackground);
        rcViewTileset = (RecyclerView) view.findViewById(R.id.rc_tileset);

        reRemovedAdd = (RelativeLayout) view.findViewById(R.id.rlRemoveAds);

        ll_coinOnThousand = (LinearLayout) view.findViewById(R.id.ll_coinOnThousand);
        ll_coinOnTwoThousand = (LinearLayout) view.findViewById(R.id.ll_coinOnTwoThousand);
        ll_coinOnThreeThousand = (LinearLayout) view.findViewById(R.id.ll_coinOnThreeThousand);

        imgLockAddremovead = (ImageView) view.findViewById(R.id.img_lockAddremovead);
        imgLockremainingtiles = (ImageView) view.findViewById(R.id.img_lockremainingtiles);
        imgLockdeepsta = (ImageView) view.findViewById(R.id.img_lockdeepsta);

        rlUnplayedInApp = (RelativeLayout) view.findViewById(R.id.rlUnplayedInApp);
        rlDeepStateInApp = (RelativeLayout) view.findViewById(R.id.rlDeepStateInApp);

        tvAdsAmount = (TextView) view.findViewById(R.id.textvwinappamountone);
        tvDeepAmout = (TextView) view.findViewById(R.id.textvwinappamountone3);
        tvRemainTilesAmount = (TextView) view.findViewById(R.id.textvwinappamountone2);

        txt_slangcount = (CustomTextView) view.findViewById(R.id.txt_slangcount);
        ivCheckMarkAdvertise = (ImageView) view.findViewById(R.id.ivCheckMarkAdvertise);
        ivCheckMarkRemaining = (ImageView) view.findViewById(R.id.ivCheckMarkRemaining);
        ivCheckMarkDeepState = (ImageView) view.findViewById(R.id.ivCheckMarkDeepState);
        reRemovedAdd.setOnClickListener(this);
        ll_coinOnThousand.setOnClickListener(this);
        ll_coinOnTwoThousand.setOnClickListener(this);
        ll_coinOnThreeThousand.setOnClickListener(this);

        rlUnplayedInApp.setOnClickListener(this);
        rlDeepStateInApp.setOnClickListener(this);

        // imgwvinfobackground holds the view with id imgvwinftileset, and imgvwinftileset holds
        // iv_tilesetinfo. onClick matches on ids, not fields, so the help texts follow the ids.
        imgwvinfobackground = (ImageView) view.findViewById(R.id.imgvwinftileset);
        imgvwinftileset = (ImageView) view.findViewById(R.id.iv_tilesetinfo);

        imgwvinfobackground.setOnClickListener(this);
        imgvwinftileset.setOnClickListener(this);

    }

    /**
     * A call with true is the only place that starts the store loading. Every call with true reads
     * the current arguments and reloads, so the data is refreshed each time the page becomes
     * visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Bundle mBundle = getArguments();
            getItemsAPIBackground(mBundle);

        }
        Log.d(TAG, "Store fragment visible" + isVisibleToUser);
    }

    /**
     * Without a connection only the shared internet alert is shown. With one, the grid loader
     * (which shows a progress dialog) and the coin and feature loader (which shows none) are both
     * started. Any exception thrown while starting them is caught and ignored.
     */
    public void setApiLoadItem() {
        if (NetworkUtils.haveNetworkConnection(getActivity())) {
            try {
                GetBackGroundTileParserAsync mPlayedWordOfAllUser = new GetBackGroundTileParserAsync();
                mPlayedWordOfAllUser.execute();
                GetCoinsParse getCoinsParse = new GetCoinsParse();
                getCoinsParse.execute();
            } catch (Exception e) {

            }
        } else {
            NetworkUtils.showInternetAlertDialog(getActivity());
        }


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * The three assignments must all succeed. A host that is not an onFragmentToActivity, an
     * InAppListenerActivity and a MainActivity fails one of the casts, and that failure is
     * rethrown as a ClassCastException naming onFragmentToActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mFragmentToActivityListener = (onFragmentToActivity) context;
            mInAppPurchase = (InAppListenerActivity) context;
            ((MainActivity) context).inAppListenerFragment = this;
        } catch (Exception ignored) {
            throw new ClassCastException(context.toString()
                    + " must implement onFragmentToActivity");
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Request code shared by the permission request in checkPermission and the result mapping in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE = 102;

    /**
     * If storage read and write are already granted, setBGAndTile runs immediately. Otherwise the
     * system permission request is made with REQUEST_CODE, and setBGAndTile waits for a granted
     * result.
     */
    public void checkPermission() {
        AndroidPermissions.check(getActivity())
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .hasPermissions(new Checker.Action0() {
                    @Override
                    public void call(String[] permissions) {
                        setBGAndTile();
                    }
                })
                .noPermissions(new Checker.Action1() {
                    @Override
                    public void call(String[] permissions) {

                        ActivityCompat.requestPermissions(getActivity(), new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE},
                                REQUEST_CODE);
                    }
                })
                .check();
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is registered under REQUEST_CODE. When it is granted, the
     * pending set call runs through setBGAndTile. When it is denied, nothing more happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AndroidPermissions.result(getActivity())
                .addPermissions(REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .putActions(REQUEST_CODE,
                        new Result.Action0() {
                            @Override
                            public void call() {

                                setBGAndTile();
                            }
                        },
                        new Result.Action1() {
                            @Override
                            public void call(String[] strings, String[] noPermissions) {
                                String text = "Request Fail : " + noPermissions[0];
                            }
                        }
                ).result(requestCode, permissions, grantResults);
    }

    /**
     * Purchase callback from StoreDialogimageselction for a tile set. It takes the same path as
     * imageBuyBG, because contenttype already tells SetBackGroundTileParserAsync which kind of
     * item is being set.
     */
    @Override
    public void imageBuyTile() {
        setBGAndTile();
    }

    /**
     * Purchase callback for a background. contentid, contenttype and contentcoin were filled by
     * sendBgData or getItemsAPIBackground before the preview opened.
     */
    @Override
    public void imageBuyBG() {
        setBGAndTile();
    }

    /**
     * Shows the already-unlocked alert only when CheckDialogOpen finds no store dialog visible,
     * which prevents stacking alerts on repeated taps. The new alert replaces ratingParkingDialog,
     * so later checks track it.
     */
    public void showAlredyBuyAlertDialog(Context mContext) {
        if (CheckDialogOpen()) {
            ratingParkingDialog = new StoreAlertDialog("You have already unlocked this item.");
            ratingParkingDialog.show(getFragmentManager(), "You have already unlocked this item.");
        }
    }

    /**
     * Adapter callback for a tile-set cell. The content fields are overwritten before the
     * ownership check, so even a tap on an owned item changes what a later setBGAndTile would
     * send. An isPurchase of "1" means owned. Any other value opens the preview, provided no store
     * dialog is visible. getIsPurchase must not return null.
     */
    @Override
    public void sendTileData(String mcontentid, String mcontenttype, String mcontentcoin, SlangTilesImageModel slangTilesImageModel, View view) {
        contenttype = mcontenttype;
        contentid = mcontentid;
        contentcoin = mcontentcoin;
        if (slangTilesImageModel.getIsPurchase().equals("1")) {
            showAlredyBuyAlertDialog(getActivity());
        } else {
            tempsetSlanTileBackModel = slangTilesImageModel;
            if (CheckDialogOpen()) {
                openTileDialog(slangTilesImageModel);
            }
        }


    }

    /**
     * Same flow as sendTileData, for background cells. The DefaultBgImageModel parameter is kept
     * in tempsetdefaultbgBackModel, and SetBackGroundTileParserAsync later passes it to
     * setBGImagesData.
     */
    @Override
    public void sendBgData(String mcontentid, String mcontenttype, String mcontentcoin, DefaultBgImageModel slangTilesImageModel, View v) {
        contenttype = mcontenttype;
        contentid = mcontentid;
        contentcoin = mcontentcoin;
        if (slangTilesImageModel.getIsPurchase().equals("1")) {
            showAlredyBuyAlertDialog(getActivity());
        } else {
            tempsetdefaultbgBackModel = slangTilesImageModel;
            if (CheckDialogOpen()) {
                openBgDialog(slangTilesImageModel);
            }
        }

    }

    /**
     * Runs after the server accepts a background. It shows the purchased message and stores the
     * large image URL, the id, the name, and the name plus ".png" under the global_background
     * keys. For example, a background named "Ocean" stores "Ocean.png" as global_background. It
     * then notifies the host, dismisses the preview and reloads the grids.
     */
    private void setBGImagesData(DefaultBgImageModel setSlanTileBackModel) {

        Log.i("default backgroun", setSlanTileBackModel.getBackgroundName());
        String messgae = getPurchaseMessage(setSlanTileBackModel.getBackgroundName());
        ProfileUpdateDialoge profileUpdateDialoge = new ProfileUpdateDialoge(messgae);
        profileUpdateDialoge.show(getFragmentManager(), messgae);
        ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                "global_backgroundUrl", setSlanTileBackModel.getBackgroundImagebigc());
        ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                "global_background_id", setSlanTileBackModel.getDefaultBgId());
        ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                "global_background_name", setSlanTileBackModel.getBackgroundName());

        ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                "global_background", setSlanTileBackModel.getBackgroundName() + ".png");
        String globalbackgroundUrlBg = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_backgroundUrl", "");

        String globalbackgroundnameBg = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_background_name", "");

        String globalBackgroundid = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_background_id", "");

        String globalslancoinamount = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_slan_coin_amount", "");
        // ApplicationConstants.IS_DEFAULTBG is set only when the id just saved is non-empty, and
        // nothing here ever clears it.
        if (!globalBackgroundid.equals("")) {
            ApplicationConstants.IS_DEFAULTBG = true;
        }
        mFragmentToActivityListener.onFragmentActivityComm();
        if (bgImageDialogFragment != null) {
            bgImageDialogFragment.dismiss();
        }
        GetBackGroundTileParserAsync mPlayedWordOfAllUser = new GetBackGroundTileParserAsync();
        mPlayedWordOfAllUser.execute();

    }

    /**
     * Runs after the server accepts a tile set. It stores both tile images, the font and score
     * colours, and the pair id and name, then dismisses the preview and reloads the grids. Unlike
     * the background path, it does not call onFragmentActivityComm.
     */
    private void setTileImagesData(SlangTilesImageModel setSlanTileBackModel) {

        String message = getPurchaseMessage(setSlanTileBackModel.getPairName());
        ProfileUpdateDialoge profileUpdateDialoge = new ProfileUpdateDialoge(message);
        profileUpdateDialoge.show(getFragmentManager(), message);


        ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                "global_image_normalTile", setSlanTileBackModel.getNormalTileImg());

        ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                "global_image_slangTile", setSlanTileBackModel.getSlangTileImg());

        ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                "global_font_color_slangTile", setSlanTileBackModel.getSlangTileFontColor());


        ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                "global_font_color_normalTile", setSlanTileBackModel.getNormalTileFontColor());

        ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                "global_score_slangTile", setSlanTileBackModel.getSlangTileScoreColor());

        ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                "global_score_normalTile", setSlanTileBackModel.getNormalTileScoreColor());

        ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                "tile_pair_id", setSlanTileBackModel.getPairId());

        ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                "tile_pair_name", setSlanTileBackModel.getPairName());

        String tilenameresponse = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("tile_pair_name", "");
        String tileresponse = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("tile_pair_id", "");

        String fontlantilre = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_font_color_slangTile", "");
        String fontnormaltilre = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_font_color_normalTile", "");

        String scorslantile = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_score_slangTile", "");
        String scornormaltile = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_score_normalTile", "");

        String normatilepath = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_image_normalTile", "");

        String normaslantilepath = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_image_slangTile", "");
        if (tileImageDialogFragment != null) {
            tileImageDialogFragment.dismiss();
        }
        GetBackGroundTileParserAsync mPlayedWordOfAllUser = new GetBackGroundTileParserAsync();
        mPlayedWordOfAllUser.execute();

    }

    /**
     * Substitutes the item name into the purchased_text_dialoge string resource with
     * String.format. The name fills the resource's first format placeholder.
     */
    private String getPurchaseMessage(String sDes) {
        return String.format(getResources().getString(R.string.purchased_text_dialoge), sDes);
    }

    /**
     * Builds the background preview. The bundle carries price, name, the three content fields, the
     * large image URL and playerid, with isgameboard set to false. The dialog targets this
     * fragment with request code 0, while the tile preview uses 1. Both callers set the content
     * fields before calling this.
     */
    private void openBgDialog(DefaultBgImageModel setSlanTileBackModel) {
        Bundle args = new Bundle();
        args.putString("price", setSlanTileBackModel.getSlangcointamount());
        args.putString("name", setSlanTileBackModel.getBackgroundName());
        args.putString("contenttype", contenttype);
        args.putString("contentid", contentid);
        args.putString("contentcoin", contentcoin);
        args.putString("contentlargerurl", setSlanTileBackModel.getBackgroundImagebigc());
        args.putBoolean("isgameboard", false);
        args.putString("playerid", playerid);
        FragmentManager fm = getFragmentManager();
        bgImageDialogFragment = BackgroundViewrertDialog.newInstance(false, "10", setSlanTileBackModel.getBackgroundImage(), setSlanTileBackModel.getBackgroundName());
        bgImageDialogFragment.setArguments(args);
        bgImageDialogFragment.setTargetFragment(StoreFragment.this, 0);
        bgImageDialogFragment.show(fm, "fragment_edit_name");
    }

    /**
     * Builds the tile-set preview. The bundle carries both large tile images, the font and score
     * colours, the name, price, playerid and the content fields. gameid is empty and isgameboard
     * is false. The same values, with the small images, also go to newInstance.
     */
    public void openTileDialog(SlangTilesImageModel setSlanTileBackModel) {
        Bundle args = new Bundle();
        args.putString("price", setSlanTileBackModel.getSlangcointamount());
        args.putString("imgurlnormal", setSlanTileBackModel.getNormalTileImgbig());
        args.putString("imgurlslang", setSlanTileBackModel.getSlangTileImgbig());
        args.putString("normalfontcolor", setSlanTileBackModel.getNormalTileFontColor());
        args.putString("slangfontcolor", setSlanTileBackModel.getSlangTileFontColor());
        args.putString("name", setSlanTileBackModel.getPairName());
        args.putString("normalscorecolor", setSlanTileBackModel.getNormalTileScoreColor());
        args.putString("slangscorecolor", setSlanTileBackModel.getSlangTileScoreColor());
        args.putString("playerid", playerid);
        args.putString("gameid", "");
        args.putString("contentid", contentid);
        args.putString("contentcoin", contentcoin);
        args.putString("contenttype", contenttype);
        args.putBoolean("isgameboard", false);
        FragmentManager fm = getFragmentManager();
        tileImageDialogFragment = TilesViewrerDialog.
                newInstance(false, setSlanTileBackModel.getNormalTileImg(), setSlanTileBackModel.getSlangTileImg(), setSlanTileBackModel.getNormalTileFontColor(),
                        setSlanTileBackModel.getSlangTileFontColor(), "20", setSlanTileBackModel.getPairName(), setSlanTileBackModel.getNormalTileScoreColor(), setSlanTileBackModel.getSlangTileScoreColor());
        tileImageDialogFragment.setArguments(args);
        tileImageDialogFragment.setTargetFragment(StoreFragment.this, 1);
        tileImageDialogFragment.show(fm, "fragment_edit_name");
    }

    /**
     * Checks the network, then starts SetBackGroundTileParserAsync, which posts whatever playerid,
     * contentid, contenttype and contentcoin hold at the moment it runs in the background.
     */
    public void setBGAndTile() {
        if (NetworkUtils.haveNetworkConnection(getActivity())) {
            SetBackGroundTileParserAsync mSetBGTileParserAsync = new SetBackGroundTileParserAsync();
            mSetBGTileParserAsync.execute();

        } else {
            NetworkUtils.showInternetAlertDialog(getActivity());
        }
    }

    /**
     * Callback after a downloaded image is written. downLoadimage passes 0 for a background and 1
     * for a normal tile, and downLoadimageTile passes 2 for a slang tile. contenttype, not the
     * code, selects the background branch. Element 0 of setSlanTileBackModel's lists is always
     * used, so a set call with a non-empty result must have finished first.
     */
    @Override
    public void imageSaved(String imagename, int isdafaultbg) {
        if (contenttype.equals("default_bg")) {
            Log.e("default background", setSlanTileBackModel.getDefaultBgImages().get(0).getBackgroundName());
            ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                    "global_background", imagename);
            // AsyncTask must be started on the main thread. Posting here guarantees that, whatever
            // thread delivered the save callback.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    GetBackGroundTileParserAsync mPlayedWordOfAllUser = new GetBackGroundTileParserAsync();
                    mPlayedWordOfAllUser.execute();
                    mFragmentToActivityListener.onFragmentActivityComm();
                }
            });

        } else {
            // A code of 1 only saves the normal tile's preferences, because downLoadimage starts
            // the slang-tile download right after. The reload and host notification wait for the
            // slang tile, which arrives with code 2 and takes the else branch.
            if (isdafaultbg == 1) {
                Log.e("Normal Tile", imagename);
                ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                        "global_image_normalTile", setSlanTileBackModel.getSlangTilesImages().get(0).getNormalTileImg());

                ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                        "global_imageName_normalTile", imagename);

                ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                        "global_font_color_normalTile", setSlanTileBackModel.getSlangTilesImages().get(0).getNormalTileFontColor());

                ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                        "global_score_normalTile", setSlanTileBackModel.getSlangTilesImages().get(0).getNormalTileScoreColor());

                ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                        "tile_pair_id", setSlanTileBackModel.getSlangTilesImages().get(0).getPairId());
                ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                        "tile_pair_name", setSlanTileBackModel.getSlangTilesImages().get(0).getPairName());

            } else {
                Log.e("Slang Tile", imagename);
                ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                        "global_image_slangTile", setSlanTileBackModel.getSlangTilesImages().get(0).getSlangTileImg());

                ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                        "global_imageName_slangTile", imagename);

                ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                        "global_font_color_slangTile", setSlanTileBackModel.getSlangTilesImages().get(0).getSlangTileFontColor());

                ApplicationSharedPreference.getInstance(getActivity()).setStringValue(
                        "global_score_slangTile", setSlanTileBackModel.getSlangTilesImages().get(0).getSlangTileScoreColor());

                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        GetBackGroundTileParserAsync mPlayedWordOfAllUser = new GetBackGroundTileParserAsync();
                        mPlayedWordOfAllUser.execute();
                        mFragmentToActivityListener.onFragmentActivityComm();

                    }
                });
            }

        }

    }

    @Override
    public void imageSavingFailed() {
        System.out.print("Failed.");
    }

    /**
     * Downloads uri and saves it as a PNG under Snf_bg for backgrounds or Snf_tile otherwise, on
     * external storage. For example, filename "Blue" for a tile set gives Snf_tile/Blue.png,
     * because mFormat.name().toLowerCase() yields "png". For tiles, saving the normal image then
     * chains downLoadimageTile with tile and tilename.
     */
    public void downLoadimage(final String uri, final String filename, final String tile, final String tilename) {
        BasicImageDownloader mDownloader = new BasicImageDownloader(new BasicImageDownloader.OnImageLoaderListener() {
            @Override
            public void onError(BasicImageDownloader.ImageError error) {

            }

            @Override
            public void onProgressChange(int percent) {

            }
            @Override
            public void onComplete(Bitmap result) {
                final Bitmap.CompressFormat mFormat = Bitmap.CompressFormat.PNG;
                if (contenttype.equals("default_bg")) {
                    // myImageFile is a shared field, reassigned here and read back inside the save
                    // callback to report the saved path.
                    myImageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Snf_bg" + File.separator + filename + "." + mFormat.name().toLowerCase());

                } else {

                    myImageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Snf_tile" + File.separator + filename + "." + mFormat.name().toLowerCase());

                }
                /*
                 * Writes the downloaded Bitmap to disk
                 * */
                BasicImageDownloader.writeToDisk(myImageFile, result, new BasicImageDownloader.OnBitmapSaveListener() {
                    @Override
                    public void onBitmapSaved() {
                        Log.e("Image Saved.", myImageFile.getAbsolutePath());
                        // The background reports code 0 and ends the chain. The tile path reports
                        // 1 and then downloads the second image, so the two tile images are saved
                        // one after the other.
                        if (contenttype.equals("default_bg")) {
                            imageSaved(myImageFile.getAbsolutePath(), 0);

                        } else {
                            imageSaved(myImageFile.getAbsolutePath(), 1);

                            downLoadimageTile(tile, tilename);
                        }
                    }

                    @Override
                    public void onBitmapSaveError(BasicImageDownloader.ImageError error) {
                        // The toast shows the downloader's error code and message. No preference
                        // is written when saving fails.
                        Toast.makeText(getActivity(), "Error code " + error.getErrorCode() + ": " + error.getMessage(), Toast.LENGTH_LONG).show();
                        error.printStackTrace();
                    }
                }, mFormat, false);
            }
        });
        mDownloader.download(uri, true);
    }
    /**
     * Second step of the tile chain. It saves to Snf_tile under filename.png and reports code 2,
     * which imageSaved's tile branch treats as the slang tile.
     */
    public void downLoadimageTile(final String uri, final String filename) {
        BasicImageDownloader mDownloader = new BasicImageDownloader(new BasicImageDownloader.OnImageLoaderListener() {
            @Override
            public void onError(BasicImageDownloader.ImageError error) {

            }

            @Override
            public void onProgressChange(int percent) {

            }

            @Override
            public void onComplete(Bitmap result) {
                final Bitmap.CompressFormat mFormat = Bitmap.CompressFormat.PNG;
                myImageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Snf_tile" + File.separator + filename + "." + mFormat.name().toLowerCase());

                /*
                 * Writes the downloaded Bitmap to disk
                 * */
                BasicImageDownloader.writeToDisk(myImageFile, result, new BasicImageDownloader.OnBitmapSaveListener() {
                    @Override
                    public void onBitmapSaved() {
                        Log.e("Image Saved.", myImageFile.getAbsolutePath());
                        imageSaved(myImageFile.getAbsolutePath(), 2);
                    }

                    @Override
                    public void onBitmapSaveError(BasicImageDownloader.ImageError error) {
                        Toast.makeText(getActivity(), "Error code " + error.getErrorCode() + ": " + error.getMessage(), Toast.LENGTH_LONG).show();
                        error.printStackTrace();
                    }
                }, mFormat, false);
            }
        });
        mDownloader.download(uri, true);
    }

    /**
     * Confirmation from StoreCoinBuyDialog. It maps the dialog id to the server product id:
     * RemainingTiles becomes "11", RemoveAds becomes "10" and SlangDefination becomes "12". Any
     * other id does nothing. PurchaseItems keeps the product id to decide which row to unlock.
     */
    @Override
    public void DialogOk(String id) {
        if (id.equals("RemainingTiles")) {
            Log.d("tag", "tag tiles");
            PurchaseItems mPurchaseItems = new PurchaseItems();
            mPurchaseItems.execute("11");
        } else if (id.equals("RemoveAds")) {
            PurchaseItems mPurchaseItems = new PurchaseItems();
            mPurchaseItems.execute("10");
            Log.d("tag", "tag ads");
        } else if (id.equals("SlangDefination")) {
            Log.d("tag", "tag slang");
            PurchaseItems mPurchaseItems = new PurchaseItems();
            mPurchaseItems.execute("12");
        }
    }

    private int callbackcount = 0;
    /**
     * Destination of the most recent download, set in onComplete and read in the save callbacks.
     */
    File myImageFile = null;
    /**
     * Items last chosen for preview. SetBackGroundTileParserAsync passes them to setBGImagesData
     * or setTileImagesData once the server confirms.
     */
    SlangTilesImageModel tempsetSlanTileBackModel;
    /**
     * setSlanTileBackModel holds the last set-call response, which is fed back into its own parser
     * and read by imageSaved. getSlanTileBackModel holds the last grid load, which the adapters
     * are built from.
     */
    GetSlanTileBackModel setSlanTileBackModel, getSlanTileBackModel;
    DefaultBgImageModel tempsetdefaultbgBackModel;
boolean OpenDialog;
    /**
     * Returns false if any remembered dialog (tile preview, alert, background preview) is visible,
     * and true otherwise, including when all three are null. The seven branches cover each
     * combination of non-null references. For example, with a tile preview created earlier but
     * dismissed, no alert, and a visible background preview, branch 6 runs and returns false.
     */
    public boolean CheckDialogOpen() {
        OpenDialog = false;
        if (tileImageDialogFragment != null && ratingParkingDialog == null && bgImageDialogFragment == null) {  //1
            Log.d("dialog", "dialog 1");
            if (tileImageDialogFragment.isVisible()) {
                OpenDialog = false;
            } else {
                OpenDialog = true;
            }
        } else if (tileImageDialogFragment == null && ratingParkingDialog != null && bgImageDialogFragment == null) {   //2
            Log.d("dialog", "dialog 2");
            if (ratingParkingDialog.isVisible()) {
                OpenDialog = false;
            } else {
                OpenDialog = true;
            }
        } else if (tileImageDialogFragment == null && ratingParkingDialog == null && bgImageDialogFragment != null) {  //3
            Log.d("dialog", "dialog 3");
            if (bgImageDialogFragment.isVisible()) {
                OpenDialog = false;
            } else {
                OpenDialog = true;
            }
        } else if (tileImageDialogFragment != null && ratingParkingDialog != null && bgImageDialogFragment == null) {  //4
            Log.d("dialog", "dialog 4");
            if (tileImageDialogFragment.isVisible() || ratingParkingDialog.isVisible()) {
                OpenDialog = false;
            } else {
                OpenDialog = true;
            }
        } else if (tileImageDialogFragment == null && ratingParkingDialog != null && bgImageDialogFragment != null) { //5
            Log.d("dialog", "dialog 5");
            if (ratingParkingDialog.isVisible() || bgImageDialogFragment.isVisible()) {
                OpenDialog = false;
            } else {
                OpenDialog = true;
            }
        } else if (tileImageDialogFragment != null && ratingParkingDialog == null && bgImageDialogFragment != null) {  //6
            Log.d("dialog", "dialog 6");
            if (tileImageDialogFragment.isVisible() || bgImageDialogFragment.isVisible()) {
                OpenDialog = false;
            } else {
                OpenDialog = true;
            }
        } else if (tileImageDialogFragment != null && ratingParkingDialog != null && bgImageDialogFragment != null) {  //7
            Log.d("dialog", "dialog 7");
            if (ratingParkingDialog.isVisible() || tileImageDialogFragment.isVisible() || bgImageDialogFragment.isVisible()) {
                OpenDialog = false;
            } else {
                OpenDialog = true;
            }
        }else {
            Log.d("dialog", "dialog 8");
            OpenDialog = true;
        }
        return OpenDialog;
    }

    /**
     * Callback with a single setOnItemClick method. setOnSettingRefreshFrg stores it in
     * setttingRefreshListner.
     */
    public interface SettingRefreshFrg {
        void setOnItemClick();
    }

    /**
     * Loads every background and tile set for the user and fills both grids. A cancellable spinner
     * is shown while the request runs.
     */
    public class GetBackGroundTileParserAsync extends AsyncTask<Void, Void, GetSlanTileBackModel> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
            progressDialog.show();
        }

        @Override
        protected GetSlanTileBackModel doInBackground(Void... arg0) {
            String getURL = "http://api.wordgame.example/v2/get_slang_tiles_images.php";
            WebServiceHelper mWebServiceHelper = new WebServiceHelper(getURL, WSNameValueListGenerator.getAllBackgroundImages("" + getLoggedInUser().getId()));
            String response = mWebServiceHelper.executePost();
            getSlanTileBackModel = new GetBG().getParsedEntity(response);
            return getSlanTileBackModel;
        }

        @Override
        protected void onPostExecute(GetSlanTileBackModel lstUnPlayTiles) {
            super.onPostExecute(lstUnPlayTiles);
            // All UI work, including dismissing the spinner, happens only while the fragment is
            // visible.
            if (isVisible()) {
                if (lstUnPlayTiles != null) {
                    // The grids are filled only when the server reports success and at least one
                    // tile set came back. The background list's size is not checked. A non-null
                    // failure shows the WS_SUCCESS_FALSE alert, and a null result shows nothing.
                    if (lstUnPlayTiles.getSlangTilesImages().size() >= 1 && lstUnPlayTiles.getSuccess()) {
                        // 3 columns on phones and 5 on tablets, used for both grids.
                        int col = 3;
                        if (tabletSize) {
                            col = 5;
                        }

                        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), col);
                        rcIngambackground.setLayoutManager(layoutManager);
                        rcIngambackground.setHasFixedSize(true);
                        mBackgroundAdapter = new HorizontalstoreBackAdapter<Object>(getActivity(), getSlanTileBackModel.getDefaultBgImages(), StoreFragment.this);
                        rcIngambackground.setNestedScrollingEnabled(false);
                        mBackgroundAdapter.addAll(getSlanTileBackModel.getDefaultBgImages());
                        rcIngambackground.setAdapter(mBackgroundAdapter);

                        GridLayoutManager tilelayoutManager = new GridLayoutManager(getActivity(), col);
                        tilelayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                        rcViewTileset.setLayoutManager(tilelayoutManager);
                        rcViewTileset.setHasFixedSize(false);
                        rcViewTileset.setNestedScrollingEnabled(false);
                        mtileAplhaAdapter = new HorizontalStoreTileAdapter<Object>(getActivity(), getSlanTileBackModel.getSlangTilesImages(), StoreFragment.this);
                        mtileAplhaAdapter.addAll(getSlanTileBackModel.getSlangTilesImages());
                        rcViewTileset.setAdapter(mtileAplhaAdapter);

                    } else {
                        Utility.showAlertDialog(getActivity(), WebServiceConstants.WS_SUCCESS_FALSE);
                    }
                }
                // Dismissing can throw if the window is already gone. Both exception types are
                // ignored, and the reference is cleared in every case.
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (IllegalArgumentException ex) {

                } catch (Exception ex) {

                } finally {
                    progressDialog = null;
                }
            }
        }
    }

    /**
     * Posts the chosen item (playerid, contentid, contenttype, contentcoin, plus a literal "FALSE"
     * and an empty string) and parses the reply into setSlanTileBackModel. The previous value is
     * passed to the parser.
     */
    public class SetBackGroundTileParserAsync extends AsyncTask<Void, Void, GetSlanTileBackModel> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
            progressDialog.show();
        }

        @Override
        protected GetSlanTileBackModel doInBackground(Void... arg0) {
            String getURL = "http://api.wordgame.example/v2/set_slang_tiles_images.php";
            WebServiceHelper mWebServiceHelper = new WebServiceHelper(getURL,
                    WSNameValueListGenerator.setAllBackgroundimages(playerid, contentid, contenttype, contentcoin, "FALSE", ""));
            String response = mWebServiceHelper.executePost();
            setSlanTileBackModel = new SetBackGroundTileParser().getParsedEntity(response, setSlanTileBackModel);
            return setSlanTileBackModel;
        }

        @Override
        protected void onPostExecute(GetSlanTileBackModel lstUnPlayTiles) {
            super.onPostExecute(lstUnPlayTiles);
            if (isVisible()) {
            // lstUnPlayTiles must be non-null here, because getSuccess is called on it directly.
            // On failure the WS_ERROR_BG_PURCHAE alert is shown.
            if (!lstUnPlayTiles.getSuccess()) {
                Utility.showAlertDialog(getActivity(), WebServiceConstants.WS_ERROR_BG_PURCHAE);
            } else {
                // On success, shows the new coin total and applies the item according to
                // contenttype: "default_bg" goes to setBGImagesData with the stored background
                // model, and anything else goes to setTileImagesData.
                txt_slangcount.setText("" + lstUnPlayTiles.getTotalSlangCoins());
                if (contenttype.equals("default_bg")) {
                    setBGImagesData(tempsetdefaultbgBackModel);
                } else {
                    setTileImagesData(tempsetSlanTileBackModel);
                }
            }
                progressDialog.dismiss();
            }
        }
    }


    /**
     * Fetches the coin balance, the three feature prices and which features are owned, with no
     * progress dialog. It only switches a row from lock to check mark when that feature is owned
     * and never switches back.
     */
    public class GetCoinsParse extends AsyncTask<Void, Void, StoreCoinModel> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected StoreCoinModel doInBackground(Void... arg0) {
            String getURL = "http://api.wordgame.example/v2/get_store_details.php";
            WebServiceHelper mWebServiceHelper = new WebServiceHelper(getURL, WSNameValueListGenerator.getStoreDetails("" + getLoggedInUser().getId(), false));
            String response = mWebServiceHelper.executePost();
            StoreCoinModel lstUnPlayTiles = null;
            lstUnPlayTiles = new CoinsParse().getParsedEntity(response);
            return lstUnPlayTiles;
        }

        @Override
        protected void onPostExecute(StoreCoinModel coins) {
            super.onPostExecute(coins);
            if(isVisible()) {
                if (coins != null) {
                    txt_slangcount.setText("" + coins.getSlangCoins());
                    if (coins.isRemoveAdsPurches()) {
                        imgLockAddremovead.setVisibility(View.GONE);
                        ivCheckMarkAdvertise.setVisibility(View.VISIBLE);
                    }
                    if (coins.isRemainingTilesPurchase()) {
                        imgLockremainingtiles.setVisibility(View.GONE);
                        ivCheckMarkRemaining.setVisibility(View.VISIBLE);
                    }
                    if (coins.isDeepStatsPurches()) {
                        ivCheckMarkDeepState.setVisibility(View.VISIBLE);
                        imgLockdeepsta.setVisibility(View.GONE);
                    }
                    tvAdsAmount.setText("" + coins.getRemoveAdsAmount());
                    tvRemainTilesAmount.setText("" + coins.getRemainingTilesAmount());
                    tvDeepAmout.setText("" + coins.getDeepStatsAmout());

                }
            }
        }
    }

    /**
     * Buys a feature with coins. arg0[0] is the product id from DialogOk ("10", "11" or "12"),
     * kept in inAppProudctId for onPostExecute.
     */
    public class PurchaseItems extends AsyncTask<String, Void, PurchaseItemModel> {
        ProgressDialog progressDialog;
        String inAppProudctId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
            progressDialog.show();
        }

        @Override
        protected PurchaseItemModel doInBackground(String... arg0) {
            inAppProudctId = arg0[0];
            String getURL = "http://api.wordgame.example/v2/set_store_details.php";
            WebServiceHelper mWebServiceHelper = new WebServiceHelper(getURL, WSNameValueListGenerator.getInAppPurchase("" + getLoggedInUser().getId(), inAppProudctId));
            String response = mWebServiceHelper.executePost();
            PurchaseItemModel lstUnPlayTiles = null;
            lstUnPlayTiles = new InAppPurchaseItemParser().getParsedEntity(response);
            return lstUnPlayTiles;
        }

        @Override
        protected void onPostExecute(final PurchaseItemModel purchaseItemModel) {
            super.onPostExecute(purchaseItemModel);
            if(isVisible()) {
                // On success, shows the new balance, unlocks the matching row and stores
                // remove_ads, remaining_tiles or deep_stats as true, then shows the server's
                // message. On failure, it shows the server's error message. purchaseItemModel must
                // be non-null.
                if (purchaseItemModel.isSuccess()) {
                    txt_slangcount.setText(purchaseItemModel.getSlangCoins());
                    if (inAppProudctId.equalsIgnoreCase("10")) {
                        imgLockAddremovead.setVisibility(View.GONE);
                        ivCheckMarkAdvertise.setVisibility(View.VISIBLE);
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setBooleanValue("remove_ads", true);
                    } else if (inAppProudctId.equalsIgnoreCase("11")) {
                        imgLockremainingtiles.setVisibility(View.GONE);
                        ivCheckMarkRemaining.setVisibility(View.VISIBLE);
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setBooleanValue("remaining_tiles", true);
                    } else if (inAppProudctId.equalsIgnoreCase("12")) {
                        imgLockdeepsta.setVisibility(View.GONE);
                        ivCheckMarkDeepState.setVisibility(View.VISIBLE);
                        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setBooleanValue("deep_stats", true);

                    }
                    FragmentManager fm = getFragmentManager();
                    CommonMessageDialog cdd = new CommonMessageDialog(purchaseItemModel.getMessage());
                    cdd.show(fm, purchaseItemModel.getMessage());

                } else {
                    FragmentManager fm = getFragmentManager();
                    CommonMessageDialog cdd = new CommonMessageDialog(purchaseItemModel.getErrorMessage());
                    cdd.show(fm, "fragment_purchase");
                }
                progressDialog.dismiss();
            }
        }
    }


    /**
     * Reports a completed coin-pack purchase with the pack id and coin amount. The returned
     * balance string updates the label and is stored as global_slan_coin_amount.
     */
    public class GetCoins extends AsyncTask<Integer, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Integer... arg0) {
            int coinsDescId = arg0[0];
            int slangCoin = arg0[1];
            Log.d("Tag", "id" + coinsDescId);
            String getURL = "http://api.wordgame.example/v2/purchase_coins.php";
            WebServiceHelper mWebServiceHelper = new WebServiceHelper(getURL, WSNameValueListGenerator.getCoinPurchased("" + getLoggedInUser().getId(), "" + coinsDescId, slangCoin));
            String response = mWebServiceHelper.executePost();
            String coins = new SlangCoinParser().getParsedEntity(response);
            return coins;
        }

        @Override
        protected void onPostExecute(String coins) {
            super.onPostExecute(coins);
            if(isVisible()) {
                // A null parse result leaves both the label and the stored balance unchanged, but
                // the spinner is still dismissed.
                if (coins != null) {
                    txt_slangcount.setText("" + coins);
                    ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_slan_coin_amount", coins);
                    Log.e("Coins", coins);
                }
                progressDialog.dismiss();
            }
        }
    }
}
