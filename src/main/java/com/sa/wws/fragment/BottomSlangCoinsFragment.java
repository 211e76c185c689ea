/*
 * Shows a bottom sheet where the player picks a tile pair or a board background for the current
 * game, each in its own circular scrolling list. Once the view exists, a delayed
 * GetBackGroundTileParserAsync fetches the player's catalogue and fills both lists, centred on the
 * current selections. Tapping an unlocked item that differs from the board's current choice runs
 * SetBackGroundTileParserAsync, as do the purchase callbacks. That task posts the choice, updates
 * ApplicationConstants globals, notifies the host activity and closes the sheet. Tapping a locked
 * item opens a purchase dialog instead, and the content fields written by the row clicks are the
 * shared state that the dialogs and the set request read later.
 */
package com.sa.wws.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flipboard.bottomsheet.commons.BottomSheetFragment;
import com.sa.wws.R;
import com.sa.wws.activities.WWSApplication;
import com.sa.wws.adapters.HorizontalBAckAdapter;
import com.sa.wws.adapters.HorizontalstoreBackAdapter;
import com.sa.wws.customfont.CustomTextView;
import com.sa.wws.fragment.dialog.BackgroundViewrertDialog;
import com.sa.wws.fragment.dialog.TilesViewrerDialog;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.helper.WebServiceConstants;
import com.sa.wws.interfaces.ImageLoader;
import com.sa.wws.interfaces.StoreDialogimageselction;
import com.sa.wws.interfaces.TilesInterfaceObserver;
import com.sa.wws.interfaces.onFragmentToActivity;
import com.sa.wws.mediacontrol.Sound;
import com.sa.wws.mediacontrol.SoundController;
import com.sa.wws.mediacontrol.SoundUtility;
import com.sa.wws.model.DefaultBgImageModel;
import com.sa.wws.model.GetSlanTileBackModel;
import com.sa.wws.model.SlangTilesImageModel;
import com.sa.wws.model.UnPlayTile;
import com.sa.wws.parsers.GetBG;
import com.sa.wws.parsers.SetBG;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.CircularList;
import com.sa.wws.utility.ActivityUtils;
import com.sa.wws.utility.ApiCompat;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.Utility;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

import java.io.File;
import java.util.List;

/**
 * Also serves as the ImageLoader and StoreDialogimageselction callback target. imageSaved stores
 * the saved tile or background values in shared preferences, and imageBuyTile and imageBuyBG
 * re-run the set request with whatever the last tap recorded.
 */
public class BottomSlangCoinsFragment extends BottomSheetFragment implements View.OnClickListener, ImageLoader, StoreDialogimageselction {

    public static final int REQUEST_CODE = 102;

    private RelativeLayout rel_slang;
    private RelativeLayout rel_galllery;
    private FrameLayout frmly_centerview;
    private ImageView img_tilecointab;
    private ImageView img_gallerytab;
    private ImageView img_slang;
    private ImageView img_galllery;

    private TextView txtvwtilename;
    private TextView txttilecoinamount;
    private ImageView imgvwlock;

    private TextView txtStitile;
    private TextView txt_gall;
    private TextView txt_tile;

    /**
     * Game and player ids come from the fragment arguments, are sent with both web requests and
     * are copied into the purchase dialog arguments.
     */
    private String gameid;
    private String playerid;
    /**
     * Pair id of the last tapped tile row; it becomes ApplicationConstants.SELECTED_BOARD_PAIR_ID
     * only when a set request succeeds.
     */
    private String slangtilesUserSelectPairID;
    /**
     * Id of the last tapped item: a tile pair id or a default background id, depending on
     * contenttype.
     */
    private String contentid;


    private HorizontalBAckAdapter madapterback;
    private List<UnPlayTile> unplaytileModelArrayList;
    /**
     * Catalogue from the get request; both list presenters take their data lists from it.
     */
    private GetSlanTileBackModel getSlanTileBackModel;
    /**
     * Response of the set request. imageSaved and the set task's onPostExecute read entry 0 of its
     * lists, so it must be filled before either runs.
     */
    private GetSlanTileBackModel setSlanTileBackModel;
    private LinearLayout bottomsheet;
    private ImageView imgvwbacktop, imgvwbackbottom;
    /**
     * Either "slang_tile" or "default_bg", written by the row click handlers. It decides which
     * globals a successful set request updates, and it is null until a row is tapped.
     */
    private String contenttype;
    /**
     * Coin value sent with the set request: the fixed string "60" for unlocked items, otherwise
     * the item's own price string.
     */
    private String contentcoin;
    private String contentlargerurl;
    /**
     * Pair name and big slang image url of the last tapped tile row, passed to
     * onTilesObserverBoard after a successful tile change.
     */
    private String pairName = "", contentlargertileslangurl = "";


    BottomMenuFragment.BottomSheetOnItemClickListener clickListener;
    RelativeLayout rel_insidegallery;
    RelativeLayout rel_stiles;
    RelativeLayout rel_backtogam;
    RelativeLayout relamout;
    RelativeLayout relamout_gallary;
    Resources res;
    /**
     * True when the isTablet boolean resource is set. On phones the presenters resize every row to
     * fractions of the screen width.
     */
    private boolean tabletSize;
    TextView txtvwbgname;
    /**
     * Background name to centre in the gallery. It comes from the arguments and, when empty, is
     * filled in by the get task.
     */
    private String selectedBackground = "";
    /**
     * Pair id to centre in the tile list, taken from the arguments or, when empty, from the stored
     * tile_pair_id.
     */
    private String selectedPairID = "";
    private String selectedSlangTileName = "";
    private String selectedNormalTileName = "";
    /**
     * Name of the last tapped background; it is copied into SELECTED_BOARD_BACKGROUND only after a
     * successful set request.
     */
    private String backGroundCurrent = "";

    /**
     * Kept so that a successful set request can close the dialog that started it; it stays null if
     * no dialog was opened.
     */
    private BackgroundViewrertDialog bgImageDialogFragment;
    private onFragmentToActivity mFragmentToActivityListener;
    private TilesViewrerDialog tileImageDialogFragment;
    private TilesInterfaceObserver tilesInterfaceObserver;

    /**
     * Colours of the last tapped tile pair, copied into the ApplicationConstants game board
     * colours when a tile change succeeds.
     */
    private String color_normal_tile_font_color;
    private String color_normal_tile_score_color;
    private String color_slang_tile_font_color;
    private String color_slang_tile_score_color;

    private ImageView img_bottom_gselect, img_top_gselect;
    private ImageView img_bottom_sselect, img_top_sselect;
    private TextView txt_slangcount;

    SoundUtility soundUtility;

    CustomTextView txt_slangmulti_count2_gallary, txt_slangmulti_count2;
    private int callbackcount = 0;
    private File myImageFile = null;

    /**
     * Both lists are cast from layout views and receive presenters only when the get request
     * returns usable data.
     */
    private CircularList<DefaultBgImageModel> gallery_circularList;
    private CircularList<DefaultBgImageModel> tiles_circularList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabletSize = WWSApplication.getInstance().getResources().getBoolean(R.bool.isTablet);
        soundUtility = new SoundUtility();

        // The enter sound plays once per creation; the exit sound plays from the back button and
        // when a set request starts.
        soundUtility.soundOverlayCommon(getActivity(), "overlaySoundEnter");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_salngcoin, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rel_slang = (RelativeLayout) view.findViewById(R.id.rel_slang);
        rel_galllery = (RelativeLayout) view.findViewById(R.id.rel_galllery);

        frmly_centerview = (FrameLayout) view.findViewById(R.id.frmly_centerview);

        img_tilecointab = (ImageView) view.findViewById(R.id.img_tilecointab);
        img_gallerytab = (ImageView) view.findViewById(R.id.img_gallerytab);

        img_slang = (ImageView) view.findViewById(R.id.img_slang);
        img_galllery = (ImageView) view.findViewById(R.id.img_galllery);

        txtvwtilename = (TextView) view.findViewById(R.id.txt_tilename);
        txttilecoinamount = (TextView) view.findViewById(R.id.txt_slangmulti_count2);
        imgvwlock = (ImageView) view.findViewById(R.id.img_lock);


        txtStitile = (TextView) view.findViewById(R.id.txt_stitle);

        txt_gall = (TextView) view.findViewById(R.id.txt_gall);
        txt_tile = (TextView) view.findViewById(R.id.txt_tile);

        relamout = (RelativeLayout) view.findViewById(R.id.relamout);
        relamout_gallary = (RelativeLayout) view.findViewById(R.id.relamout_gallary);
        txtvwbgname = (TextView) view.findViewById(R.id.txt_tilename_gallary);

        rel_insidegallery = (RelativeLayout) view.findViewById(R.id.rel_gallery);
        rel_stiles = (RelativeLayout) view.findViewById(R.id.rel_stiles);
        rel_backtogam = (RelativeLayout) view.findViewById(R.id.rel_backtogam);


        bottomsheet = (LinearLayout) view.findViewById(R.id.bottom_sheet_gb);

        txt_slangmulti_count2_gallary = (CustomTextView) view.findViewById(R.id.txt_slangmulti_count2_gallary);
        txt_slangmulti_count2 = (CustomTextView) view.findViewById(R.id.txt_slangmulti_count2);


        rel_backtogam.setOnClickListener(this);

        rel_slang.setOnClickListener(this);
        rel_galllery.setOnClickListener(this);

        img_top_gselect = (ImageView) view.findViewById(R.id.img_top_gselect);
        img_bottom_gselect = (ImageView) view.findViewById(R.id.img_bottom_gselect);
        img_top_sselect = (ImageView) view.findViewById(R.id.img_top_sselect);
        img_bottom_sselect = (ImageView) view.findViewById(R.id.img_bottom_sselect);
        txt_slangcount = (TextView) view.findViewById(R.id.txt_slangcount);

        // getArguments() must be non-null here. A missing key yields a null string, and the get
        // task treats a null selection like an empty one.
        playerid = getArguments().getString("b_playerid");
        String slangcoins = getArguments().getString("b_slangcoins");

        selectedBackground = getArguments().getString("backName");

        selectedSlangTileName = getArguments().getString("SlangtilesName");
        selectedNormalTileName = getArguments().getString("NormaltilesName");
        selectedPairID = getArguments().getString("gameboardtTilesId");
        gameid = getArguments().getString("b_gameid");

        // The coin balance shown here stays until a set request returns a new balance.
        txt_slangcount.setText(slangcoins);

        // The sheet opens on the tiles tab, with the same state onClick sets for rel_slang: full
        // alpha marks the active tab and 0.6 the inactive one.
        bottomsheet.setBackgroundResource(R.drawable.img_slide_up_bg_left1);

        img_tilecointab.setAlpha(1f);
        img_gallerytab.setAlpha(.6f);

        txt_gall.setAlpha(.6f);
        txt_tile.setAlpha(1f);
        rel_insidegallery.setVisibility(View.GONE);
        rel_stiles.setVisibility(View.VISIBLE);
        // This must run before the get task finishes, because its onPostExecute sets presenters
        // and positions on both lists.
        intCircularList(view);
        txtStitile.setText(getResources().getString(R.string.change_tilessetnote));

        // Without a connection only the alert is shown, and both lists stay without presenters.
        if (NetworkUtils.haveNetworkConnection(getActivity())) {

            // The handler is created on the main thread, so the get task starts there 200 ms
            // later; AsyncTask.execute has to be called from the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new GetBackGroundTileParserAsync().execute();
                }
            }, 200);

        } else {
            NetworkUtils.showInternetAlertDialog(getActivity());
        }


    }

    /**
     * Only looks up the two list views; presenters and start positions are set later by the get
     * task.
     */
    private void intCircularList(View view) {
        gallery_circularList = (CircularList<DefaultBgImageModel>) view.findViewById(R.id.rv_gallery);
        tiles_circularList = (CircularList<DefaultBgImageModel>) view.findViewById(R.id.rv_stiles);

    }

    @Override
    public void onClick(View v) {
        // The two tab branches mirror each other. Each sets the note text, swaps the sheet
        // background, gives its own icon and label alpha 1 and the other 0.6, and shows only its
        // own list.
        switch (v.getId()) {

            case R.id.rel_backtogam:
                soundUtility.soundOverlayCommon(getActivity(), "overlaySoundExit");
                dismiss();
                break;

            case R.id.rel_slang:
                txtStitile.setText(getResources().getString(R.string.change_tilessetnote));
                bottomsheet.setBackgroundResource(R.drawable.img_slide_up_bg_left1);

                img_tilecointab.setAlpha(1f);
                img_gallerytab.setAlpha(.6f);

                txt_gall.setAlpha(.6f);
                txt_tile.setAlpha(1f);
                rel_insidegallery.setVisibility(View.GONE);
                rel_stiles.setVisibility(View.VISIBLE);

                break;
            case R.id.rel_galllery:
                // Unlike the tiles note, this text is a literal string rather than a string
                // resource.
                txtStitile.setText("Play on your turf. Change the background for both players!");
                bottomsheet.setBackgroundResource(R.drawable.img_slide_up_bg_right1);

                img_gallerytab.setAlpha(1f);
                img_tilecointab.setAlpha(.6f);

                txt_gall.setAlpha(1f);
                txt_tile.setAlpha(.6f);
                rel_insidegallery.setVisibility(View.VISIBLE);
                rel_stiles.setVisibility(View.GONE);

                break;

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement both onFragmentToActivity and TilesInterfaceObserver. A failed
        // cast of either is rethrown as a ClassCastException whose message names only the first.
        try {
            mFragmentToActivityListener = (onFragmentToActivity) context;
            tilesInterfaceObserver = (TilesInterfaceObserver) context;
        } catch (Exception e) {
            throw new ClassCastException(context.toString()
                    + " must implement onFragmentToActivity");
        }
    }

    /**
     * Feeds tile pairs to tiles_circularList. It inflates tile_row views and returns items by
     * index from the catalogue's slang tile list, whose size is the list length.
     */
    private class TilesCustomListPresenter implements CircularList.ListPresenter {
        private Activity activity;
        private List dataList;

        public TilesCustomListPresenter(FragmentActivity activity, List list) {

            this.activity = activity;
            this.dataList = list;

        }

        @Override
        public CircularList.CustomViewHolder getCustomViewHolder(ViewGroup parent) {

            View itemView = activity.getLayoutInflater().inflate(R.layout.tile_row, parent, false);
            return new PersonViewHolder(itemView);
        }

        @Override
        public Object getItemAtPosition(int position) {
            return dataList.get(position);
        }

        @Override
        public int getListLength() {
            return dataList.size();
        }

        /**
         * Each row shows a pair as a normal tile above a slang tile. When it becomes the middle
         * row, it also writes into fragment-level views: the name, the price panel and the arrows.
         */
        public class PersonViewHolder extends CircularList.CustomViewHolder<SlangTilesImageModel> {
            FrameLayout rela;
            RelativeLayout rel_tile_main, rel_sub_main;
            public ImageView imgvwpadlock;
            public ImageView img_tile_bottom, img_tile_top;
            TextView txt_bottom_latter, txt_top_latter;
            CustomTextView txt_bottom_latter_sub, txt_top_latter_sub;
            FrameLayout frmly_bottom, frmly_top;

            public PersonViewHolder(View itemView) {
                super(itemView);
                rel_tile_main = (RelativeLayout) itemView.findViewById(R.id.rel_tile_main);
                rel_sub_main = (RelativeLayout) itemView.findViewById(R.id.rel_sub_main);
                imgvwpadlock = (ImageView) itemView.findViewById(R.id.imgvwpadlock);
                img_tile_bottom = (ImageView) itemView.findViewById(R.id.img_tile_bottom);
                img_tile_top = (ImageView) itemView.findViewById(R.id.img_tile_top);
                txt_bottom_latter = (TextView) itemView.findViewById(R.id.txt_bottom_latter);
                txt_top_latter = (TextView) itemView.findViewById(R.id.txt_top_latter);
                txt_bottom_latter_sub = (CustomTextView) itemView.findViewById(R.id.txt_bottom_latter_sub);
                txt_top_latter_sub = (CustomTextView) itemView.findViewById(R.id.txt_top_latter_sub);
                frmly_bottom = (FrameLayout) itemView.findViewById(R.id.frmly_bottom);
                frmly_top = (FrameLayout) itemView.findViewById(R.id.frmly_top);

            }

            @Override
            protected void refreshView(final int convertRealPosition, final int realPosition) {
                // On phones a row is a fifth of the screen width wide and a third of it high. On a
                // screen 1080 pixels wide that is 216 by 360 pixels; tablets keep the layout
                // sizes.
                if (!tabletSize) {
                    rel_tile_main.getLayoutParams().width = ActivityUtils.getDeviceWidth(activity) / 5;
                    rel_tile_main.getLayoutParams().height = ActivityUtils.getDeviceWidth(activity) / 3;

                }
                // Fixed sample letters and scores preview the pair: A scoring 1 on the normal tile
                // and B scoring 3 on the slang tile, in the pair's own colours. Color.parseColor
                // throws IllegalArgumentException on a colour string it cannot parse.
                txt_bottom_latter.setText("B");
                txt_top_latter.setText("A");
                txt_bottom_latter.setTextColor(Color.parseColor(t.getSlangTileFontColor()));
                txt_top_latter.setTextColor(Color.parseColor(t.getNormalTileFontColor()));
                txt_bottom_latter_sub.setTextColor(Color.parseColor(t.getSlangTileScoreColor()));
                txt_top_latter_sub.setTextColor(Color.parseColor(t.getNormalTileScoreColor()));
                txt_top_latter_sub.setText("1");
                txt_bottom_latter_sub.setText("3");


                // the row stays hidden until both the slang and the normal tile image are loaded
                Glide.with(WWSApplication.getInstance()).load(t.getSlangTileImgbig()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(50, 50) {
                    // The normal tile image is requested only after the slang image arrives, so
                    // the row becomes visible once both bitmaps are set. Each image is loaded into
                    // a 50 by 50 target.
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        img_tile_bottom.setImageBitmap(resource);
                        Glide.with(WWSApplication.getInstance()).load(t.getNormalTileImgbig()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(50, 50) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                img_tile_top.setImageBitmap(resource);
                                PersonViewHolder.this.itemView.setVisibility(View.VISIBLE);

                            }
                        });

                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        PersonViewHolder.this.itemView.setVisibility(View.GONE);
                    }
                });

                // The click first records this pair in the shared fields, so a later purchase
                // callback or set request sends this pair's data.
                rel_tile_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contenttype = "slang_tile";
                        contentid = t.getPairId();
                        contentlargertileslangurl = t.getSlangTileImgbig();
                        pairName = t.getPairName();
                        color_normal_tile_font_color = t.getNormalTileFontColor();
                        color_normal_tile_score_color = t.getNormalTileScoreColor();
                        color_slang_tile_font_color = t.getSlangTileFontColor();
                        color_slang_tile_score_color = t.getSlangTileScoreColor();
                        slangtilesUserSelectPairID = t.getPairId();
                        // Unlocked pair: it is scrolled to the middle, and a set request goes out
                        // only when the board already has a pair id that differs from this one. If
                        // SELECTED_BOARD_PAIR_ID is null or empty, nothing is sent.
                        if (t.getIsPurchase().equals("1")) {
                            contentcoin = "60";

                            tiles_circularList.smoothScrollAdapter(realPosition);
                            if (ApplicationConstants.SELECTED_BOARD_PAIR_ID != null && !ApplicationConstants.SELECTED_BOARD_PAIR_ID.equalsIgnoreCase("")) {
                                if (!ApplicationConstants.SELECTED_BOARD_PAIR_ID.equalsIgnoreCase(t.getPairId())) {
                                    setBGAndTile();
                                }
                            }

                        } else {
                            // Locked pair: its price goes into contentcoin and the purchase dialog
                            // opens, which also dismisses this sheet.
                            contentcoin = t.getSlangcointamount();
                            openTileDialog(t);
                        }
                    }
                });
                Log.i("test", "t.getIsPurchase().equals(\"1\")" + t.getIsPurchase().equals("1"));
                // Locked rows show a padlock at half alpha; unlocked rows hide the lock and use
                // full alpha.
                if (t.getIsPurchase().equals("1")) {

                    imgvwpadlock.setVisibility(View.GONE);
                    imgvwpadlock.setImageResource(R.drawable.unlocked_lock);
                    frmly_bottom.setAlpha(1f);
                    frmly_top.setAlpha(1f);

                } else {
                    // txt_slangmulti_count2 belongs to the fragment, not the row. Each locked row
                    // refreshed here overwrites the shared price text until setMiddleRow writes
                    // the middle row's price.
                    txt_slangmulti_count2.setText("X " + t.getSlangcointamount() + " )");
                    imgvwpadlock.setVisibility(View.VISIBLE);
                    imgvwpadlock.setImageResource(R.drawable.padlock);
                    frmly_bottom.setAlpha(0.5f);
                    frmly_top.setAlpha(0.5f);
                }

            }

            @Override
            protected void setMiddleRow() {

                // The middle row is always drawn at full alpha, even when locked. For an unlocked
                // pair the name turns white and the price panel is hidden; a locked pair gets grey
                // text, grey arrows and a visible price.
                frmly_bottom.setAlpha(1f);
                frmly_top.setAlpha(1f);
                if (t.getIsPurchase().equals("1")) {
                    txtvwtilename.setTextColor(ApiCompat.getColor(WWSApplication.getInstance(), R.color.white));
                    relamout.setVisibility(View.INVISIBLE);
                    img_top_sselect.setImageResource(R.drawable.white_up_arrow);
                    img_bottom_sselect.setImageResource(R.drawable.white_down_arrow);
                } else {

                    txt_slangmulti_count2.setText("X " + t.getSlangcointamount() + " )");
                    txtvwtilename.setTextColor(ApiCompat.getColor(WWSApplication.getInstance(), R.color.bottomsheet_textcolor));
                    relamout.setVisibility(View.VISIBLE);
                    img_top_sselect.setImageResource(R.drawable.top_arrow_gray);
                    img_bottom_sselect.setImageResource(R.drawable.bottom_arrow_gray);
                }
                txtvwtilename.setText(t.getPairName());

            }

            @Override
            public void setNormalRow() {
                if (t.getIsPurchase().equals("1")) {
                    frmly_bottom.setAlpha(1f);
                    frmly_top.setAlpha(1f);
                } else {
                    frmly_bottom.setAlpha(0.5f);
                    frmly_top.setAlpha(0.5f);

                }
            }
        }
    }


    /**
     * Gallery counterpart of the tile presenter: it inflates background_tile_row views over the
     * catalogue's default background list.
     */
    private class GalleryCustomListPresenter implements CircularList.ListPresenter {
        private Activity activity;
        private List dataList;

        public GalleryCustomListPresenter(FragmentActivity activity, List list) {

            this.activity = activity;
            this.dataList = list;

        }

        @Override
        public CircularList.CustomViewHolder getCustomViewHolder(ViewGroup parent) {

            View itemView = activity.getLayoutInflater().inflate(R.layout.background_tile_row, parent, false);
            return new PersonViewHolder(itemView);
        }

        @Override
        public Object getItemAtPosition(int position) {
            return dataList.get(position);
        }

        @Override
        public int getListLength() {
            return dataList.size();
        }

        public class PersonViewHolder extends CircularList.CustomViewHolder<DefaultBgImageModel> {

            public ImageView imgvwtile;
            public ImageView imgvwpadlock;
            public RelativeLayout rel_bg_main;

            public PersonViewHolder(View itemView) {
                super(itemView);


                imgvwtile = (ImageView) itemView.findViewById(R.id.imgvwtile);
                imgvwpadlock = (ImageView) itemView.findViewById(R.id.imgvwpadlock);
                rel_bg_main = (RelativeLayout) itemView.findViewById(R.id.rel_bg_main);

            }

            @Override
            protected void refreshView(final int convertRealPosition, final int realPosition) {
                // Uses the same phone sizing as the tile rows, a fifth by a third of the screen
                // width.
                if (!tabletSize) {
                    rel_bg_main.getLayoutParams().width = ActivityUtils.getDeviceWidth(activity) / 5;
                    rel_bg_main.getLayoutParams().height = ActivityUtils.getDeviceWidth(activity) / 3;
                }

                // The image is scaled to a square of the game_board_store_gallery dimension,
                // truncated to whole pixels, centre-cropped and given rounded corners before
                // display.
                String path = t.getBackgroundImage();
                float imgwidth = WWSApplication.getInstance().getResources().getDimension(R.dimen.game_board_store_gallery);
                Glide.with(WWSApplication.getInstance()).
                        load(path).asBitmap().override((int) imgwidth, (int) imgwidth)
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).
                        into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                imgvwtile.setImageBitmap(HorizontalstoreBackAdapter.getRoundedCornerBitmap(bitmap, 10, 15));
                                // This presenter only ever sets the row to VISIBLE; unlike the
                                // tile rows, nothing hides the row while it loads.
                                PersonViewHolder.this.itemView.setVisibility(View.VISIBLE);
                            }

                        });

                // Mirrors the tile click. The shared fields are recorded first, and an unlocked
                // background scrolls to the middle. It triggers a set request only if
                // SELECTED_BOARD_BACKGROUND is non-empty and differs by name, ignoring case. A
                // locked background opens the purchase dialog.
                rel_bg_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        contenttype = "default_bg";
                        contentid = t.getDefaultBgId();
                        contentlargerurl = t.getBackgroundImagebigc();
                        backGroundCurrent = t.getBackgroundName();
                        if (t.getIsPurchase().equals("1")) {
                            contentcoin = "60";
                            gallery_circularList.smoothScrollAdapter(realPosition);
                            if (ApplicationConstants.SELECTED_BOARD_BACKGROUND != null && !ApplicationConstants.SELECTED_BOARD_BACKGROUND.equalsIgnoreCase("")) {
                                if (!ApplicationConstants.SELECTED_BOARD_BACKGROUND.equalsIgnoreCase(t.getBackgroundName()))
                                    setBGAndTile();
                            }
                        } else {
                            contentcoin = t.getSlangcointamount();
                            openBgDialog(t);
                        }
                    }
                });
                Log.i("test", " GAllary t.getIsPurchase().equals(\"1\")" + t.getIsPurchase().equals("1"));
                // Locked backgrounds use 0.4 alpha, lower than the 0.5 used for locked tiles. Here
                // the gallery price text is written when an unlocked row refreshes.
                if (t.getIsPurchase().equals("1")) {
                    rel_bg_main.setAlpha(1f);
                    imgvwpadlock.setVisibility(View.GONE);
                    imgvwpadlock.setImageResource(R.drawable.unlocked_lock);
                    txt_slangmulti_count2_gallary.setText("X " + t.getSlangcointamount() + " )");
                } else {

                    imgvwpadlock.setVisibility(View.VISIBLE);
                    imgvwpadlock.setImageResource(R.drawable.padlock);
                    rel_bg_main.setAlpha(0.4f);
                }
                // txtvwbgname is shared by all gallery rows, so the last refreshed row sets it
                // until setMiddleRow writes the middle row's name.
                txtvwbgname.setText("" + t.getBackgroundName());
            }

            @Override
            protected void setMiddleRow() {
                // As with tiles, the middle background is drawn at full alpha, and
                // relamout_gallary is visible only when that background is locked.
                txtvwbgname.setText("" + t.getBackgroundName());
                txtvwbgname.setVisibility(View.VISIBLE);
                Log.i("test", "setMiddleRow" + t.getIsPurchase().equals("1") + "   " + t.getBackgroundName());
                rel_bg_main.setAlpha(1f);
                if (t.getIsPurchase().equals("1")) {
                    txtvwbgname.setTextColor(WWSApplication.getInstance().getResources().getColor(R.color.white));
                    relamout_gallary.setVisibility(View.INVISIBLE);

                    img_top_gselect.setImageResource(R.drawable.white_up_arrow);
                    img_bottom_gselect.setImageResource(R.drawable.white_down_arrow);
                } else {
                    relamout_gallary.setVisibility(View.VISIBLE);
                    txtvwbgname.setTextColor(WWSApplication.getInstance().getResources().getColor(R.color.bottomsheet_textcolor));
                    img_top_gselect.setImageResource(R.drawable.top_arrow_gray);
                    img_bottom_gselect.setImageResource(R.drawable.bottom_arrow_gray);
                }
            }

            @Override
            public void setNormalRow() {
                if (t.getIsPurchase().equals("1")) {
                    rel_bg_main.setAlpha(1f);
                } else {
                    rel_bg_main.setAlpha(0.4f);
                }
            }
        }
    }

    @Override
    public void imageSaved(final String ImageName, int calledTyped) {

        if (contenttype.equals("default_bg")) {
            Log.e("default background", setSlanTileBackModel.getDefaultBgImages().get(0).getBackgroundName());
            // Stores the background name, then posts the catalogue reload to the main thread
            // through runOnUiThread, where AsyncTask must be started.
            ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_background", ImageName);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new GetBackGroundTileParserAsync().execute();
                }
            });
        } else if (calledTyped == 1) {
            Log.e("Normal Tile", ImageName);
            ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_image_normalTile", setSlanTileBackModel.getSlangTilesImages().get(0).getNormalTileImg());
            ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_imageName_normalTile", ImageName);
            ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_font_color_normalTile", setSlanTileBackModel.getSlangTilesImages().get(0).getNormalTileFontColor());
            ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_score_normalTile", setSlanTileBackModel.getSlangTilesImages().get(0).getNormalTileScoreColor());
        } else {
            Log.e("Slang Tile", ImageName);
            ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_image_slangTile", setSlanTileBackModel.getSlangTilesImages().get(0).getSlangTileImg());
            ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_imageName_slangTile", ImageName);
            ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_font_color_slangTile", setSlanTileBackModel.getSlangTilesImages().get(0).getSlangTileFontColor());
            ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_score_slangTile", setSlanTileBackModel.getSlangTilesImages().get(0).getSlangTileScoreColor());
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tilesInterfaceObserver.onTilesObserver();
                }
            });

        }
    }

    @Override
    public void imageSavingFailed() {
    }


    public void setOnItemClickListener(BottomMenuFragment.BottomSheetOnItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    /**
     * Purchase callback for a tile; it re-sends the set request with the contentid, contenttype
     * and contentcoin left by the last tap.
     */
    @Override
    public void imageBuyTile() {
        setBGAndTile();

    }

    /**
     * Background counterpart of imageBuyTile. Both use the same request, and contenttype tells the
     * response handler which change to apply.
     */
    @Override
    public void imageBuyBG() {
        setBGAndTile();

    }

    /**
     * Shared entry point for applying a choice. Without a connection only the alert appears and no
     * state changes.
     */
    public void setBGAndTile() {

        if (NetworkUtils.haveNetworkConnection(getActivity())) {

            new SetBackGroundTileParserAsync().execute();

        } else {
            NetworkUtils.showInternetAlertDialog(getActivity());
        }
    }

    /**
     * Fetches the catalogue for playerid and, if the sheet is still visible, binds both circular
     * lists centred on the current selections.
     */
    public class GetBackGroundTileParserAsync extends AsyncTask<Void, Void, GetSlanTileBackModel> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            // Being cancelable lets the user close the spinner while the request runs; closing it
            // does not cancel the task.
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            progressDialog.setProgress(0);
            progressDialog.show();
        }

        @Override
        protected GetSlanTileBackModel doInBackground(Void... arg0) {
            Log.i("test", "playerid" + playerid);
            // Runs off the main thread. The parsed result is stored in getSlanTileBackModel and is
            // also handed to onPostExecute.
            getSlanTileBackModel = new GetBG().getParsedEntity(new WebServiceHelper("http://api.wordgame.example/v2/get_slang_tiles_images.php", WSNameValueListGenerator.getAllBackgroundImages(playerid)).executePost());
            return getSlanTileBackModel;
        }

        @Override
        protected void onPostExecute(GetSlanTileBackModel lstUnPlayTiles) {
            super.onPostExecute(lstUnPlayTiles);

            // All UI work, including dismissing the spinner, sits inside this isVisible() check.
            if (isVisible()) {
                if (lstUnPlayTiles != null) {
                    // A null result shows no alert; a result with no tile pairs or with success
                    // false shows the generic failure alert.
                    if (lstUnPlayTiles.getSlangTilesImages().size() >= 1 && lstUnPlayTiles.getSuccess()) {
                        frmly_centerview.setVisibility(View.VISIBLE);

                        // Fallback order for the background to centre: the argument, then the
                        // stored global_background_name, then a fixed default name.
                        if (selectedBackground == null || selectedBackground.equalsIgnoreCase("")) {
                            String backgRoundname = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_background_name", "");
                            if (backgRoundname != null && !backgRoundname.equalsIgnoreCase("")) {
                                selectedBackground = backgRoundname;
                            } else {
                                selectedBackground = "Stars N' Stripes Black";
                            }

                        }
                        // start far into the circular range and look for the selected item within one full cycle
                        int lenghtGallery = getSlanTileBackModel.getDefaultBgImages().size() * 500;
                        int middleItem = lenghtGallery;

                        // Example: with 4 backgrounds the search starts at 2000 and checks i =
                        // 2000 to 2003, mapped to indexes 0 to 3 by i % 4. A match at index 2
                        // gives middleItem 2002; with no match middleItem stays at 2000, which is
                        // index 0.
                        for (int i = middleItem; i < (getSlanTileBackModel.getDefaultBgImages().size() + middleItem); i++) {
                            int realValue = i % getSlanTileBackModel.getDefaultBgImages().size();
                            DefaultBgImageModel defaaultImageModel = getSlanTileBackModel.getDefaultBgImages().get(realValue);
                            if (defaaultImageModel.getBackgroundName().equalsIgnoreCase(selectedBackground)) {
                                middleItem = i;
                                Log.d("Circular adapter match", middleItem + "");
                                break;
                            }
                        }

                        // Pair fallback: the argument, then the stored tile_pair_id. With neither,
                        // tilesPairID becomes "1" while selectedPairID keeps its value, and the
                        // loop below compares against selectedPairID.
                        String tilesPairID = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("tile_pair_id", "");
                        if (selectedPairID == null || selectedPairID.equalsIgnoreCase("")) {

                            if (tilesPairID != null && !tilesPairID.equalsIgnoreCase("")) {
                                selectedPairID = tilesPairID;
                            } else {
                                tilesPairID = "1";
                            }

                        }

                        // Same search as for backgrounds: with 3 pairs it scans 1500 to 1502,
                        // comparing ids case-insensitively, and leaves middleItemTiles at 1500
                        // (index 0) when nothing matches.
                        int lenghtTiles = getSlanTileBackModel.getSlangTilesImages().size() * 500;
                        int middleItemTiles = lenghtTiles;

                        for (int i = middleItemTiles; i < (getSlanTileBackModel.getSlangTilesImages().size() + middleItemTiles); i++) {
                            int realValue = i % getSlanTileBackModel.getSlangTilesImages().size();
                            SlangTilesImageModel slangTilesImageModel = getSlanTileBackModel.getSlangTilesImages().get(realValue);
                            if (slangTilesImageModel.getPairId().equalsIgnoreCase(selectedPairID)) {
                                middleItemTiles = i;
                                Log.d("Circular adapter", middleItemTiles + "");
                                break;
                            }
                        }
                        // Each list receives its presenter and its computed start position; the
                        // gallery is also given selectedBackground and the tile list tilesPairID.
                        gallery_circularList.setPresenter(new GalleryCustomListPresenter(getActivity(), getSlanTileBackModel.getDefaultBgImages()));
                        gallery_circularList.setMiddleScrollItems(true, selectedBackground, "Gallery", middleItem);
                        gallery_circularList.setMeasureAllChildren(true);

                        tiles_circularList.setPresenter(new TilesCustomListPresenter(getActivity(), getSlanTileBackModel.getSlangTilesImages()));
                        tiles_circularList.setMeasureAllChildren(true);
                        tiles_circularList.setMiddleScrollItems(true, tilesPairID, "Tiles", middleItemTiles);

                    } else {
                        Utility.showAlertDialog(getActivity(), WebServiceConstants.WS_SUCCESS_FALSE);
                    }
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Builds the purchase dialog arguments from the tapped background and the shared content
     * fields, with isgameboard set to true. It then shows the dialog and dismisses this sheet.
     */
    private void openBgDialog(DefaultBgImageModel model) {
        Bundle args = new Bundle();
        args.putString("price", model.getSlangcointamount());
        args.putString("name", model.getBackgroundName());
        args.putString("contenttype", contenttype);
        args.putString("contentid", contentid);
        args.putString("contentcoin", contentcoin);
        args.putString("contentlargerurl", contentlargerurl);
        args.putBoolean("isgameboard", true);
        args.putString("playerid", playerid);
        args.putString("gameid", gameid);

        FragmentManager fm = getFragmentManager();
        bgImageDialogFragment = BackgroundViewrertDialog.newInstance();
        bgImageDialogFragment.setArguments(args);
        bgImageDialogFragment.show(fm, "fragment_edit_name");
        dismiss();

    }

    /**
     * Tile counterpart of openBgDialog. It also passes both big image urls, the four colours and
     * the pair name, and shows the dialog under the same fragment tag.
     */
    public void openTileDialog(final SlangTilesImageModel model) {
        Bundle args = new Bundle();
        args.putString("price", model.getSlangcointamount());
        args.putString("imgurlnormal", model.getNormalTileImgbig());
        args.putString("imgurlslang", model.getSlangTileImgbig());
        args.putString("normalfontcolor", model.getNormalTileFontColor());
        args.putString("slangfontcolor", model.getSlangTileFontColor());
        args.putString("name", model.getPairName());
        args.putString("normalscorecolor", model.getNormalTileScoreColor());
        args.putString("slangscorecolor", model.getSlangTileScoreColor());
        args.putString("playerid", playerid);
        args.putString("gameid", gameid);
        args.putString("contentid", contentid);
        args.putString("contentcoin", contentcoin);
        args.putString("contenttype", contenttype);
        args.putBoolean("isgameboard", true);
        FragmentManager fm = getFragmentManager();
        tileImageDialogFragment = TilesViewrerDialog.newInstance();
        tileImageDialogFragment.setArguments(args);
        tileImageDialogFragment.show(fm, "fragment_edit_name");
        dismiss();

    }

    /**
     * Posts the last tapped choice (content id, type and coin value, the "TRUE" flag and gameid).
     * It then applies the response to ApplicationConstants and the host activity.
     */
    public class SetBackGroundTileParserAsync extends AsyncTask<Void, Void, GetSlanTileBackModel> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Plays the exit sound as the request starts, because the sheet is dismissed when a
            // visible response arrives.
            soundUtility.soundOverlayCommon(getActivity(), "overlaySoundExit");
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
            progressDialog.show();

        }

        @Override
        protected GetSlanTileBackModel doInBackground(Void... arg0) {

            // The parsed response goes into setSlanTileBackModel, which imageSaved reads later,
            // and is the same object onPostExecute receives.
            setSlanTileBackModel = new SetBG().getParsedEntity(new WebServiceHelper("http://api.wordgame.example/v2/set_slang_tiles_images.php", WSNameValueListGenerator.setAllBackgroundimages(playerid, contentid, contenttype, contentcoin, "TRUE", gameid)).executePost());
            return setSlanTileBackModel;
        }


        @Override
        protected void onPostExecute(GetSlanTileBackModel lstUnPlayTiles) {
            super.onPostExecute(lstUnPlayTiles);

            if (isVisible()) {

                // The balance is read and displayed before success is checked, so the coin text
                // updates even for a failed response.
                int slangCoin = setSlanTileBackModel.getSlangCoin();
                txt_slangcount.setText("" + slangCoin);
                // On failure the server message is shown, and as on success the spinner and the
                // sheet are then dismissed.
                if (lstUnPlayTiles.getSuccess() == false) {
                    if (getActivity() != null) {
                        Utility.showAlertDialog(getActivity(), lstUnPlayTiles.getMessage());
                    }
                } else {


                    // On success the new balance becomes global, and contenttype decides whether
                    // the background globals or the tile pair globals change.
                    ApplicationConstants.GLOBAL_COINS_REMAIN = slangCoin;
                    if (contenttype.equals("default_bg")) {
                        ApplicationConstants.IS_DEFAULTBG = true;
                        ApplicationConstants.SELECTED_BOARD_BACKGROUND = backGroundCurrent;
                        // The host activity receives the large background url and the new balance,
                        // and the background purchase dialog is closed if this flow opened one.
                        mFragmentToActivityListener.onFragmentActivityGameBoarBG(contentlargerurl, true, slangCoin);
                        if (bgImageDialogFragment != null) {
                            bgImageDialogFragment.dismiss();
                        }

                    } else {
                        if (tileImageDialogFragment != null) {
                            tileImageDialogFragment.dismiss();
                        }
                        ApplicationConstants.IS_DEFAULTTILE = true;
                        // The cached tile bitmaps are cleared, and the tapped pair's colours and
                        // id become the board globals. Then the tile swap sound plays and the
                        // observer gets the pair name, slang image url and balance.
                        ApplicationConstants.MYBITMAP_SLANG = null;
                        ApplicationConstants.MYBITMAP_NORMAL = null;
                        ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_FONT_COLOR = color_normal_tile_font_color;
                        ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_SCORE_COLOR = color_normal_tile_score_color;
                        ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_FONT_COLOR = color_slang_tile_font_color;
                        ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_SCORE_COLOR = color_slang_tile_score_color;
                        ApplicationConstants.SELECTED_BOARD_PAIR_ID = slangtilesUserSelectPairID;
                        Sound sound = new Sound.SoundBuilder().withTypePlayer("players").withInGameData("in_game_data")
                                .withInGameDataTileSwap("tile_swap").build();

                        SoundController mSoundController = new SoundController(getActivity(), sound);
                        mSoundController.playSound();
                        tilesInterfaceObserver.onTilesObserverBoard(pairName, contentlargertileslangurl, slangCoin);
                    }
                    // Whatever contenttype was, a non-empty background list in the response sets
                    // the board title colour and opacities from its first entry and plays the
                    // background swap sound. A tile change can therefore play both sounds.
                    if (setSlanTileBackModel.getDefaultBgImages().size() > 0) {
                        String gameTitleColor = setSlanTileBackModel.getDefaultBgImages().get(0).getGameTiltleColor();
                        String gameOpacity = setSlanTileBackModel.getDefaultBgImages().get(0).getGameTiltleOpacity();
                        String placActionopacity = setSlanTileBackModel.getDefaultBgImages().get(0).getGameActionOpacity();

                        ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_COLOR = gameTitleColor;
                        ApplicationConstants.GAMEBOARD_UNITED_WE_SLANG_OPACITY = gameOpacity;
                        ApplicationConstants.GAMEBOARD_PLAYACTION_OPACITY = placActionopacity;
                        Sound sound = new Sound.SoundBuilder().withTypePlayer("players").withInGameData("in_game_data")
                                .withInGameDataBackground("bacgkround_swap").build();

                        SoundController mSoundController = new SoundController(getActivity(), sound);
                        mSoundController.playSound();

                    }

                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The sheet closes after every response that arrives while it is visible, whether
                // the request succeeded or not.
                dismiss();
            }
        }
    }


}
