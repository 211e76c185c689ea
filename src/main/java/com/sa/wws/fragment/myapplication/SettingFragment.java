/*
 * Drives a settings page with on/off switches, a music switch and two circular pickers, one for
 * tile sets and one for board backgrounds. The switches and the music flag are read from and
 * written to ApplicationSharedPreference. The music switch also starts or stops the game sound
 * service through the application object. Once the views are bound, an AsyncTask posts the player
 * id to a web service off the main thread and hands the parsed model to onPostExecute. There, two
 * presenters are built and each list is scrolled to the saved tile pair or background. Tapping an
 * unlocked item stores it as the new default in preferences and ApplicationConstants statics.
 * Tapping a locked item passes a Bundle to the host's store listener and moves the host pager to
 * its store page.
 */
package com.sa.wws.fragment.myapplication;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sa.wws.R;
import com.sa.wws.activities.GameBoardActivity;
import com.sa.wws.activities.WWSApplication;
import com.sa.wws.adapters.HorizontalstoreBackAdapter;
import com.sa.wws.base.BaseFragment;
import com.sa.wws.customfont.CustomTextView;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.helper.GameSoundService;
import com.sa.wws.interfaces.ISetDialogeBuyFragmentActivityListener;
import com.sa.wws.interfaces.SettingToStoreListener;
import com.sa.wws.interfaces.SettingsPrefrenceenum;
import com.sa.wws.interfaces.TilesInterfaceObserver;
import com.sa.wws.interfaces.onFragmentToActivity;
import com.sa.wws.model.DefaultBgImageModel;
import com.sa.wws.model.GetSlanTileBackModel;
import com.sa.wws.model.SlangTilesImageModel;
import com.sa.wws.parsers.GetBG;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.CircularList;
import com.sa.wws.ui.ProfileUpdateDialoge;
import com.sa.wws.utility.ActivityUtils;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

import java.util.List;

/**
 * Serves as the one click listener for every toggle row, info icon, link text and arrow view
 * registered in bindView; onClick dispatches on the clicked view's id.
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Used as the argument key in newInstance and as a saved-state key in onSaveInstanceState and
     * onRestoreInstanceState.
     */
    public final static String KEY_POSITION = "key_position";
    /**
     * Saved and restored together with the count field across instance-state changes.
     */
    public final static String KEY_COUNT = "key_count";
    private static final String TAG = SettingFragment.class.getName();
    private TextView txt_howtoplay;
    ImageView img_bg_prev, img_bg_next;
    String playerid;
    String contentcoin;
    String contentid;
    String contenttype;
    GetSlanTileBackModel getSlanTileBackModel;
    GetSlanTileBackModel setSlanTileBackModel;
    /**
     * Written only by setTags and read by getTags, which updateView branches on.
     */
    private int tempposition;
    private SettingToStoreListener settingToStoreListener;
    private ISetDialogeBuyFragmentActivityListener listBuyFragment;
    /**
     * Set to converRealPosition on every tile row refresh, so it holds the last refreshed row
     * rather than the centred one.
     */
    private int currentitempos_tile = 0;
    private RelativeLayout rlGameSound, rlGameMusic;
    private ImageView imgvwinftileset, imgvwinfoback, imgvwinfosound, imgvwinfomusic, imgvwinfoword, imgvwinfowordday, imgvwinfoslngshare, imgvwinfopointshare;
    private ImageView imgvwGamesoundToggle, imgvwGamemusicToggle;
    private onFragmentToActivity mFragmentToActivityListener;
    private ImageView imgvwslngwrd, imgvwslngwrdday, imgvwslngshring, imgvwslngshringpoints;
    private int progressSound = 0;
    private boolean isplaysound = true;
    private boolean isplaymusic = true;
    private AudioManager audioManager = null;
    private AudioManager audioManagerdevice = null;
    private TextView txtHelp;
    private RelativeLayout relslngwrd, relslngwrdday, relslngwrsharing, relslngwrsharingpoints;
    private int count = 0;
    TilesCustomListPresenter tilesCustomListPresenteradapter;
    GalleryCustomListPresenter galleryCustomListPresenteradapter;
    private View view;
    private RelativeLayout relViewTilesUnlock, relViewBackUnlock;
    /**
     * The saved background id, or the fallback "2" when the preference is empty, as resolved in
     * onPostExecute and reused in setUserVisibleHint.
     */
    private String galleryID;
    /**
     * The saved tile pair id, or the fallback "1" when the preference is empty, as resolved in
     * onPostExecute and reused in setUserVisibleHint.
     */
    private String tilesPairID;
    private TilesInterfaceObserver tilesInterfaceObserver;
    private ImageView img_top_sselect, img_bottom_sselect, img_bottom_gselect, img_top_gselect;
    private ImageView imgLockPadTiles, imgLockPadGallary;
    ImageView img_tile_back, img_tile_next;
    private int position;
    private Resources res;
    /**
     * Both lists are looked up in intCircularList and stay null until bindView has run, which the
     * hide branch of setUserVisibleHint checks before using them.
     */
    private CircularList<DefaultBgImageModel> gallery_circularList, tiles_circularList;
    /**
     * Adapter positions computed in onPostExecute; setUserVisibleHint passes them back to the
     * lists to re-centre them on the saved items.
     */
    private int middleItem, middleItemTiles;
    TextView txtvbackname, txtvtilename;
    private TextView txtvwtilecoinamount, txtvwbackcoinamount;
    WWSApplication appContext;
    int LENGTH_MIN_VALUE = 0, LENGTH_MAX_VALUE = 100;
    RemoteControlReceiver mediaReceiver = new RemoteControlReceiver();
    /**
     * Mirrors the pref_is_music_on preference: seeded in setDefaultdata, with false for an unset
     * key, and flipped on every tap of the music row.
     */
    boolean isMusicEnable = false;
    /**
     * Read from resources in onCreateView.
     */
    int textLockedColor;

    /**
     * Puts position into the argument Bundle under KEY_POSITION before returning the fragment.
     */
    public static SettingFragment newInstance(final int position) {
        SettingFragment fragmentDemo = new SettingFragment();
        final Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        fragmentDemo.setArguments(args);
        return fragmentDemo;
    }

    /**
     * Records a tag value that getTags returns and updateView branches on.
     */
    public void setTags(int position) {
        this.tempposition = position;

    }

    public int getTags() {
        return tempposition;
    }

    /**
     * Only logs; tags 0, 1 and 2 each log a line, and any other tag logs nothing.
     */
    public void updateView() {

        if (getTags() == 0) {
            Log.i("test", "TEST>>>>>>>>>>>>>Post000 SettingFragment0");

        } else if (getTags() == 1) {
            Log.i("test", "TEST>>>>>>>>>>>>>Post111 SettingFragment1");
        } else if (getTags() == 2) {
            Log.i("test", "TEST>>>>>>>>>>>>>Post SettingFragment" + tempposition);

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be a WWSApplication, or this cast throws ClassCastException;
        // the stored reference is used later to start and stop the game sound service.
        appContext = (WWSApplication) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.setting_fragment, container, false);
        // Both AudioManager fields come from the same system service; audioManager is the one
        // initControlsMusic uses for the music stream.
        audioManager = (AudioManager) getActivity().getSystemService(getActivity().AUDIO_SERVICE);

        audioManagerdevice = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        // Concatenating with "" turns the logged-in user's id into the string that doInBackground
        // sends as the player parameter.
        playerid = "" + getLoggedInUser().getId();
        // The local variable shadows the field, so this assignment is what makes the inflated root
        // available as the view field.
        this.view = view;
        textLockedColor = getResources().getColor(R.color.bottomsheet_textcolor);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        // Saved state wins over arguments: a non-null Bundle restores position and count,
        // otherwise only onRestoreArgument runs.
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            onRestoreArgument();
        } else {
            onRestoreInstanceState(savedInstanceState);
        }

        // bindView must run before setDefaultdata, because setDefaultdata draws into the toggle
        // image views that bindView looks up.
        bindView(view);
        setTitle(getResources().getString(R.string.title_setting));
        setDefaultdata();
        // Loading comes last because onPostExecute configures the circular lists that bindView
        // located.
        setApiLoadData();
    }

    /**
     * Runs at view creation and again one second after the page becomes visible, so several tasks
     * can be started; each one that finishes while visible rebuilds both presenters.
     */
    public void setApiLoadData() {
        if (NetworkUtils.haveNetworkConnection(getActivity())) {
            // Without a connection no task starts, so both pickers stay without a presenter until
            // a later call finds a network.
            new GetBackGroundTileParserAsync().execute();
        } else
            NetworkUtils.showInternetAlertDialog(getActivity());
    }

    /**
     * Looks up every control in the inflated layout, registers this fragment as their click
     * listener, and finally locates the two circular lists.
     */
    private void bindView(View view) {
        txt_howtoplay = (TextView) view.findViewById(R.id.txt_howtoplay);
        relslngwrd = (RelativeLayout) view.findViewById(R.id.relslngwrd);
        relslngwrdday = (RelativeLayout) view.findViewById(R.id.relslngwrdday);
        relslngwrsharing = (RelativeLayout) view.findViewById(R.id.relslngwrsharing);
        relslngwrsharingpoints = (RelativeLayout) view.findViewById(R.id.relslngwrsharingpoints);
        rlGameSound = (RelativeLayout) view.findViewById(R.id.rlGameSound);
        rlGameMusic = (RelativeLayout) view.findViewById(R.id.rlGameMusic);
        imgvwslngwrd = (ImageView) view.findViewById(R.id.imgvwslngwrd);
        imgvwslngwrdday = (ImageView) view.findViewById(R.id.imgvwslngwrdday);
        imgvwslngshring = (ImageView) view.findViewById(R.id.imgvwslngshring);
        imgvwslngshringpoints = (ImageView) view.findViewById(R.id.imgvwslngshringpoints);
        imgvwGamesoundToggle = (ImageView) view.findViewById(R.id.imgvw_gamesound_toggle);
        imgvwGamemusicToggle = (ImageView) view.findViewById(R.id.imgvw_gamemusic_toggle);
        img_top_sselect = (ImageView) view.findViewById(R.id.img_top_sselect);
        img_bottom_sselect = (ImageView) view.findViewById(R.id.img_bottom_sselect);
        img_bottom_gselect = (ImageView) view.findViewById(R.id.img_bottom_gselect);
        img_top_gselect = (ImageView) view.findViewById(R.id.img_top_gselect);
        txtvbackname = (TextView) view.findViewById(R.id.txtvbackname);
        txtvtilename = (TextView) view.findViewById(R.id.txtvtilename);
        txtvwtilecoinamount = (TextView) view.findViewById(R.id.txt_slangmulti_count2_gallary);
        txtvwbackcoinamount = (TextView) view.findViewById(R.id.txt_backmulti_count2_gallary);
        txtHelp = (TextView) view.findViewById(R.id.txtHelp);
        imgvwinfosound = (ImageView) view.findViewById(R.id.imgvwinfosound);
        imgLockPadTiles = (ImageView) view.findViewById(R.id.img_lock_gallary);
        imgLockPadGallary = (ImageView) view.findViewById(R.id.img_lock_back_gallary);
        relViewTilesUnlock = (RelativeLayout) view.findViewById(R.id.relamout_gallary);
        relViewBackUnlock = (RelativeLayout) view.findViewById(R.id.relamout_gallary_back);
        imgvwinfomusic = (ImageView) view.findViewById(R.id.imgvwinfomusic);
        imgvwinfoword = (ImageView) view.findViewById(R.id.imgvwinfoword);
        imgvwinfowordday = (ImageView) view.findViewById(R.id.imgvwinfowordday);
        imgvwinfoslngshare = (ImageView) view.findViewById(R.id.imgvwinfoslngshare);
        imgvwinfopointshare = (ImageView) view.findViewById(R.id.imgvwinfopointshare);
        imgvwinftileset = (ImageView) view.findViewById(R.id.imgvwinftileset);
        imgvwinfoback = (ImageView) view.findViewById(R.id.imgvwinfoback);
        img_tile_back = (ImageView) view.findViewById(R.id.img_tile_back);
        img_tile_next = (ImageView) view.findViewById(R.id.img_tile_next);
        img_bg_prev = (ImageView) view.findViewById(R.id.img_bg_prev);
        img_bg_next = (ImageView) view.findViewById(R.id.img_bg_next);

        // The switch in onClick has no default case, so an id without a case is ignored; the four
        // arrow views registered below have no case of their own.
        relslngwrd.setOnClickListener(this);
        relslngwrdday.setOnClickListener(this);
        relslngwrsharing.setOnClickListener(this);
        relslngwrsharingpoints.setOnClickListener(this);
        rlGameSound.setOnClickListener(this);
        rlGameMusic.setOnClickListener(this);
        img_tile_next.setOnClickListener(this);
        img_tile_back.setOnClickListener(this);
        img_bg_next.setOnClickListener(this);
        img_bg_prev.setOnClickListener(this);
        imgvwinfosound.setOnClickListener(this);
        imgvwinfomusic.setOnClickListener(this);
        imgvwinfoword.setOnClickListener(this);
        imgvwinfowordday.setOnClickListener(this);
        imgvwinfoslngshare.setOnClickListener(this);
        imgvwinfopointshare.setOnClickListener(this);
        imgvwinftileset.setOnClickListener(this);
        imgvwinfoback.setOnClickListener(this);
        txt_howtoplay.setOnClickListener(this);
        txtHelp.setOnClickListener(this);
        // Runs after the listeners are set; the lists get their arrows and presenters later, in
        // onPostExecute.
        intCircularList(view);


    }

    //Check whether the given service is running
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        // Walks every running service the ActivityManager reports and compares fully qualified
        // class names; it returns false when nothing matches, including when the list is empty.
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the bar's range to the music stream's maximum index and its position to the current
     * index, so bar values map one to one onto volume steps. For example, with a maximum of 15 the
     * bar runs from 0 to 15, and dragging it to 10 sets volume index 10.
     */
    private void initControlsMusic(final SeekBar volumeSeekbar) {
        try {
            volumeSeekbar.setVisibility(View.VISIBLE);
            volumeSeekbar.setMax(audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeSeekbar.setProgress(audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC));
            volumeSeekbar
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {}

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {}

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress,
                                                      boolean fromUser) {
                            // A flags value of 0 changes the volume without showing the system
                            // volume panel and without playing a feedback sound.
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                    progress, 0);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Raw CircularList results are assigned to the generically typed fields, which is an unchecked
     * conversion.
     */
    private void intCircularList(View view) {
        gallery_circularList = (CircularList) view.findViewById(R.id.rv_gallery);
        tiles_circularList = (CircularList) view.findViewById(R.id.rv_stiles);
    }

    //save instsance
    @Override
    public void onSaveInstanceState(Bundle outState) {
        //Save the fragment's state here
        outState.putInt(KEY_POSITION, position);
        // These two values come back only through onRestoreInstanceState, which onViewCreated
        // calls when it receives a non-null Bundle.
        outState.putInt(KEY_COUNT, count);
        super.onSaveInstanceState(outState);
    }

    //Restore instance from saved state
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Bundle.getInt returns 0 for a missing key, so an absent entry restarts both values at 0.
        position = savedInstanceState.getInt(KEY_POSITION);
        count = savedInstanceState.getInt(KEY_COUNT);
        // if no value is pass them we will start from 0
        Log.e("Check", "restore state");
    }

    //Restore instance from argument
    public void onRestoreArgument() {
        // Only logs; no argument is read here.
        Log.e("Check", "restore argument");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("test", "Resume Setting ");
    }

    @Override
    public void onClick(View v) {
        // Each info icon opens a ProfileUpdateDialoge with its text under the tag "Message". Each
        // toggle row flips its preference and redraws its switch image.
        switch (v.getId()) {
            case R.id.imgvwinftileset:
                ProfileUpdateDialoge profileUpdateDialoge = new ProfileUpdateDialoge("Select your default tileset by sliding the selector to any unlocked tileset. If a tileset is locked, you can spend coins to unlock it by tapping it.");
                profileUpdateDialoge.show(getFragmentManager(), "Message");
                break;
            case R.id.rlGameSound:
                // Writes the inverse of the stored sound flag, then redraws the switch from the
                // value read back. The image therefore shows what was actually persisted.
                if (ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_is_sound_on")) {
                    ApplicationSharedPreference.getInstance(getActivity()).setBooleanValue("pref_is_sound_on", false);
                    SettingsPrefrenceenum.setImageBG(imgvwGamesoundToggle, ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_is_sound_on"), getActivity());
                } else {

                    ApplicationSharedPreference.getInstance(getActivity()).setBooleanValue("pref_is_sound_on", true);
                    SettingsPrefrenceenum.setImageBG(imgvwGamesoundToggle, ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_is_sound_on"), getActivity());
                }
                break;

            case R.id.imgvwinfosound:
                profileUpdateDialoge = new ProfileUpdateDialoge(getString(R.string.alert_mute_unmute));
                profileUpdateDialoge.show(getFragmentManager(), "Message");
                break;

            case R.id.rlGameMusic:
                // Both branches negate isMusicEnable, so each tap flips it once. The flag is then
                // persisted and the sound service is started or stopped to match.
                if (isMusicEnable == false) {
                    isMusicEnable = isMusicEnable ? false : true;
                    SettingsPrefrenceenum.setImageBG(imgvwGamemusicToggle, isMusicEnable, getActivity());
                } else {
                    isMusicEnable = isMusicEnable ? false : true;
                    SettingsPrefrenceenum.setImageBG(imgvwGamemusicToggle, isMusicEnable, getActivity());
                }
                ApplicationSharedPreference.getInstance(getActivity()).setBooleanValue("pref_is_music_on", isMusicEnable);
                // Starting and stopping are both guarded by isMyServiceRunning, so repeated taps
                // do not start a second instance or stop a service that is not running.
                if (isMusicEnable) startGameSoundService(0); else stopGameSoundService();
                break;
            case R.id.imgvwinfomusic:
                profileUpdateDialoge = new ProfileUpdateDialoge(getString(R.string.alert_mute_unmute));
                profileUpdateDialoge.show(getFragmentManager(), "Message");
                break;
            case R.id.relslngwrd:
                // Same read, invert, write and redraw sequence as the sound row, for
                // pref_on_off_slang_word.
                if (ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_on_off_slang_word")) {
                    ApplicationSharedPreference.getInstance(getActivity()).setBooleanValue("pref_on_off_slang_word", false);
                    SettingsPrefrenceenum.setImageBG(imgvwslngwrd, ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_on_off_slang_word"), getActivity());
                } else {

                    ApplicationSharedPreference.getInstance(getActivity()).setBooleanValue("pref_on_off_slang_word", true);
                    SettingsPrefrenceenum.setImageBG(imgvwslngwrd, ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_on_off_slang_word"), getActivity());
                }

                break;

            case R.id.imgvwinfoword:
                profileUpdateDialoge = new ProfileUpdateDialoge("Enable/Disable Slang  word.");
                profileUpdateDialoge.show(getFragmentManager(), "Message");
                break;

            case R.id.relslngwrdday:
                // Flips pref_is_invalid with the same pattern; the info text for this row comes
                // from alert_invalid_info.
                if (ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_is_invalid")) {
                    ApplicationSharedPreference.getInstance(getActivity()).setBooleanValue("pref_is_invalid", false);
                    SettingsPrefrenceenum.setImageBG(imgvwslngwrdday, ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_is_invalid"), getActivity());
                } else {

                    ApplicationSharedPreference.getInstance(getActivity()).setBooleanValue("pref_is_invalid", true);
                    SettingsPrefrenceenum.setImageBG(imgvwslngwrdday, ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_is_invalid"), getActivity());
                }
                break;
            case R.id.imgvwinfowordday:
                profileUpdateDialoge = new ProfileUpdateDialoge(getString(R.string.alert_invalid_info));
                profileUpdateDialoge.show(getFragmentManager(), "Message");
                break;
            case R.id.relslngwrsharing:
                // Flips pref_on_off_slang_sharing with the same pattern; its info icon shows
                // alert_fb_slang.
                if (ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_on_off_slang_sharing")) {
                    ApplicationSharedPreference.getInstance(getActivity()).setBooleanValue("pref_on_off_slang_sharing", false);
                    SettingsPrefrenceenum.setImageBG(imgvwslngshring, ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_on_off_slang_sharing"), getActivity());
                } else {

                    ApplicationSharedPreference.getInstance(getActivity()).setBooleanValue("pref_on_off_slang_sharing", true);
                    SettingsPrefrenceenum.setImageBG(imgvwslngshring, ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_on_off_slang_sharing"), getActivity());
                }
                break;
            case R.id.imgvwinfoslngshare:
                profileUpdateDialoge = new ProfileUpdateDialoge(getString(R.string.alert_fb_slang));
                profileUpdateDialoge.show(getFragmentManager(), "Message");
                break;
            case R.id.relslngwrsharingpoints:
                // Flips pref_on_off_sharing with the same pattern; its info icon shows
                // alert_score_share.
                if (ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_on_off_sharing")) {
                    ApplicationSharedPreference.getInstance(getActivity()).setBooleanValue("pref_on_off_sharing", false);
                    SettingsPrefrenceenum.setImageBG(imgvwslngshringpoints, ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_on_off_sharing"), getActivity());
                } else {

                    ApplicationSharedPreference.getInstance(getActivity()).setBooleanValue("pref_on_off_sharing", true);
                    SettingsPrefrenceenum.setImageBG(imgvwslngshringpoints, ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_on_off_sharing"), getActivity());
                }
                break;
            case R.id.imgvwinfopointshare:
                profileUpdateDialoge = new ProfileUpdateDialoge(getString(R.string.alert_score_share));
                profileUpdateDialoge.show(getFragmentManager(), "Message");
                break;
            case R.id.imgvwinfoback:
                profileUpdateDialoge = new ProfileUpdateDialoge("Select your default background by sliding the selector to any unlocked background. If a background is locked, you can spend coins to unlock it by tapping it.");
                profileUpdateDialoge.show(getFragmentManager(), "Message");
                break;
            case R.id.txt_howtoplay:


                RulesFragment mynewfrg = new RulesFragment();
                // A freshly constructed fragment is neither null nor visible, so this check passes
                // on every tap and a new RulesFragment is added each time.
                if (mynewfrg != null && !mynewfrg.isVisible()) {

                    // Adds the rules page over rel_settingroot with slide animations for enter and
                    // pop-exit and pushes it onto the back stack, so Back removes it; ISRULEBACK
                    // is a static flag left set for other code to read.
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, 0, 0, R.anim.slide_out_left).add(R.id.rel_settingroot, mynewfrg).addToBackStack(null).commit();
                    ApplicationConstants.ISRULEBACK = true;
                }

                break;
            case R.id.txtHelp:
                // Hands an http Uri to whatever app handles ACTION_VIEW for it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.wordgame.example/holla.html"));
                startActivity(intent);
                break;



        }
    }

    private void setDefaultdata() {
        // The defaults are true for the four slang and sharing switches and for sound, so an unset
        // key shows those as on.
        SettingsPrefrenceenum.setImageBG(imgvwslngwrd, ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_on_off_slang_word", true), getActivity());
        SettingsPrefrenceenum.setImageBG(imgvwslngwrdday, ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_is_invalid", true), getActivity());
        SettingsPrefrenceenum.setImageBG(imgvwslngshring, ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_on_off_slang_sharing", true), getActivity());
        SettingsPrefrenceenum.setImageBG(imgvwslngshringpoints, ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_on_off_sharing", true), getActivity());
        SettingsPrefrenceenum.setImageBG(imgvwGamesoundToggle, ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_is_sound_on", true), getActivity());
        // Music defaults to false, so on a fresh install the first tap on the music row turns it
        // on and starts the service.
        isMusicEnable = ApplicationSharedPreference.getInstance(getActivity()).getBooleanValue("pref_is_music_on", false);
        SettingsPrefrenceenum.setImageBG(imgvwGamemusicToggle, isMusicEnable, getActivity());
    }

    public void setTitle(String title) {

    }

    /**
     * The pager calls this when the page is shown or hidden. On show, a Handler bound to the
     * calling thread's looper reloads the data after 1000 ms. On hide, both lists are re-centred
     * on the positions computed in onPostExecute.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setApiLoadData();
                }
            }, 1000);
        } else {
            // isAdded and a non-null gallery list mean bindView has run; before that there is
            // nothing to re-centre.
            if (isAdded() && gallery_circularList != null) {
                if (gallery_circularList != null) {

                    gallery_circularList.setMiddleScrollItems(true, galleryID, "Gallery", middleItem);
                    tiles_circularList.setMiddleScrollItems(true, tilesPairID, "Tiles", middleItemTiles);


                }
            }
        }
        Log.d(TAG, "User visible" + isVisibleToUser);

    }


    /**
     * Adapts a raw List of SlangTilesImageModel entries for CircularList. Positions go straight to
     * List.get, so they must be real indexes from 0 to size minus 1, or an
     * IndexOutOfBoundsException is thrown.
     */
    private class TilesCustomListPresenter implements CircularList.ListPresenter {
        private List dataList;
        private Activity activity;

        public TilesCustomListPresenter(FragmentActivity activity, List GetSlangTiles__subcategoryList) {
            this.activity = activity;
            this.dataList = GetSlangTiles__subcategoryList;
        }

        @Override
        public CircularList.CustomViewHolder getCustomViewHolder(ViewGroup parent) {
            // Inflated with the activity's inflater and not attached, since CircularList places
            // the row itself.
            View itemView = activity.getLayoutInflater().inflate(R.layout.tile_row2, parent, false);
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
         * Binds one tile pair row, showing a sample "A" tile and "B" tile in the pair's images and
         * colours, a padlock when locked, and the shared header when it is the middle row.
         */
        public class PersonViewHolder extends CircularList.CustomViewHolder<SlangTilesImageModel> {

            public ImageView imgvwpadlock;
            public ImageView img_tile_bottom;
            public ImageView img_tile_top;
            TextView txt_bottom_latter;
            TextView txt_top_latter;
            CustomTextView txt_bottom_latter_sub;
            CustomTextView txt_top_latter_sub;
            RelativeLayout rel_tile_main;
            FrameLayout frmly_bottom;
            FrameLayout frmly_top;
            FrameLayout rela;

            public PersonViewHolder(View itemView) {
                super(itemView);

                imgvwpadlock = (ImageView) itemView.findViewById(R.id.imgvwpadlock);
                img_tile_bottom = (ImageView) itemView.findViewById(R.id.img_tile_bottom);
                img_tile_top = (ImageView) itemView.findViewById(R.id.img_tile_top);
                frmly_bottom = (FrameLayout) itemView.findViewById(R.id.frmly_bottom);
                frmly_top = (FrameLayout) itemView.findViewById(R.id.frmly_top);
                txt_bottom_latter = (TextView) itemView.findViewById(R.id.txt_bottom_latter);
                txt_top_latter = (TextView) itemView.findViewById(R.id.txt_top_latter);
                txt_bottom_latter_sub = (CustomTextView) itemView.findViewById(R.id.txt_bottom_latter_sub);
                txt_top_latter_sub = (CustomTextView) itemView.findViewById(R.id.txt_top_latter_sub);
                rel_tile_main = (RelativeLayout) itemView.findViewById(R.id.rel_tile_main);
            }

            @Override
            protected void refreshView(final int converRealPosition, final int realPosition) {

                // On phones the sizes come from the device width with integer division: the row is
                // a fifth and each square tile a ninth. For example, a 1080 px width gives a 216
                // px row and 120 px tiles. On tablets the layout's own sizes are kept.
                boolean tabletSize = ActivityUtils.isTablet(getActivity());
                if (!tabletSize) {
                    rel_tile_main.getLayoutParams().width = ActivityUtils.getDeviceWidth(activity) / 5;
                    img_tile_bottom.getLayoutParams().width = ActivityUtils.getDeviceWidth(activity) / 9;
                    img_tile_top.getLayoutParams().width = ActivityUtils.getDeviceWidth(activity) / 9;
                    frmly_bottom.getLayoutParams().width = ActivityUtils.getDeviceWidth(activity) / 9;
                    frmly_top.getLayoutParams().width = ActivityUtils.getDeviceWidth(activity) / 9;
                    img_tile_bottom.getLayoutParams().height = ActivityUtils.getDeviceWidth(activity) / 9;
                    img_tile_top.getLayoutParams().height = ActivityUtils.getDeviceWidth(activity) / 9;
                    frmly_bottom.getLayoutParams().height = ActivityUtils.getDeviceWidth(activity) / 9;
                    frmly_top.getLayoutParams().height = ActivityUtils.getDeviceWidth(activity) / 9;
                }
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so every colour getter used here must return a valid colour string.
                txt_bottom_latter.setText("B");
                txt_top_latter.setText("A");
                txt_bottom_latter.setTextColor(Color.parseColor(t.getSlangTileFontColor()));
                txt_top_latter.setTextColor(Color.parseColor(t.getNormalTileFontColor()));
                txt_bottom_latter_sub.setTextColor(Color.parseColor(t.getSlangTileScoreColor()));
                txt_top_latter_sub.setTextColor(Color.parseColor(t.getNormalTileScoreColor()));
                txt_top_latter_sub.setText("1");
                txt_bottom_latter_sub.setText("3");

                // The row stays hidden until both tile images are loaded or a load fails
                Glide.with(WWSApplication.getInstance()).load(t.getSlangTileImgbig()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(50, 50) {

                    // The normal tile load is started only inside this success callback, so the
                    // top image waits for the bottom one. If the first load fails, only the
                    // failure handler below runs and the top image is never requested. Both
                    // targets ask for 50 by 50 bitmaps.
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        img_tile_bottom.setImageBitmap(resource);

                        Glide.with(WWSApplication.getInstance()).load(t.getNormalTileImgbig()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(50, 50) {

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                img_tile_top.setImageBitmap(resource);

                                // The row is shown again only after both images are set, or after
                                // either load fails.
                                itemView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                itemView.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        // GONE also removes the row's space from the layout while the first image
                        // is loading.
                        itemView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        itemView.setVisibility(View.VISIBLE);
                    }
                });

                // An isPurchase value of "1" marks the pair as unlocked, which hides the padlock
                // and shows the tiles at full opacity; any other value shows the padlock and
                // halves the opacity.
                if (t.getIsPurchase().equals("1")) {
                    imgvwpadlock.setImageResource(R.drawable.unlocked_lock);
                    imgvwpadlock.setVisibility(View.GONE);
                    frmly_bottom.setAlpha(1.0f);
                    frmly_top.setAlpha(1.0f);
                } else {
                    imgvwpadlock.setVisibility(View.VISIBLE);
                    imgvwpadlock.setImageResource(R.drawable.padlock);
                    frmly_bottom.setAlpha(0.5f);
                    frmly_top.setAlpha(0.5f);
                }

                // The content type, id and coin amount are written to fragment fields before
                // branching, so they hold the last tapped pair even when it is locked. An unlocked
                // pair is scrolled to the centre and applied; a locked one goes to the store.
                rel_tile_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contenttype = "slang_tile";
                        contentid = t.getPairId();
                        contentcoin = t.getSlangcointamount();
                        if (t.getIsPurchase().equals("1")) {
                            tiles_circularList.smoothScrollAdapter(realPosition);
                            setTileImagesData(t);

                        } else {
                            passIntentToCoinTiles(t, contenttype);

                        }
                    }
                });
                Log.i("test", "realpostion" + converRealPosition);
                // Set on every refresh, whichever row is being redrawn.
                currentitempos_tile = converRealPosition;



            }

            /**
             * This is the middle row.
             */

            @Override
            protected void setMiddleRow() {
                // The centred row is forced to full opacity even when locked so it stays readable.
                // The shared header, with its name, colour, arrows and unlock panel, then shows
                // whichever row was made middle last.
                frmly_bottom.setAlpha(1.0f);
                frmly_top.setAlpha(1.0f);

                if (t.getIsPurchase().equals("1")) {
                    txtvtilename.setTextColor(getResources().getColor(R.color.bottomtab_red));
                    relViewTilesUnlock.setVisibility(View.GONE);
                    img_top_sselect.setImageResource(R.drawable.top_arrow_red);
                    img_bottom_sselect.setImageResource(R.drawable.bottom_arrow_red);

                } else {
                    txtvtilename.setTextColor(getResources().getColor(R.color.setting_text_gray));
                    relViewTilesUnlock.setVisibility(View.VISIBLE);
                    img_top_sselect.setImageResource(R.drawable.top_arrow_gray);
                    img_bottom_sselect.setImageResource(R.drawable.bottom_arrow_gray);
                }
                txtvtilename.setText(t.getPairName());
                // Produces text such as "X 5)" when the coin amount is "5".
                txtvwtilecoinamount.setText("X " + t.getSlangcointamount() + ")");
            }

            /**
             * This is used for the non middle row.
             */
            @Override
            public void setNormalRow() {
                // Restores half opacity on a locked row once it leaves the centre, undoing the
                // full opacity setMiddleRow applied.
                if (t.getIsPurchase().equals("1")) {
                    frmly_bottom.setAlpha(1.0f);
                    frmly_top.setAlpha(1.0f);
                } else {
                    frmly_bottom.setAlpha(0.5f);
                    frmly_top.setAlpha(0.5f);
                }

            }

        }
    }

    /**
     * The same presenter contract as the tiles one, over DefaultBgImageModel entries, inflating
     * background_tile_row2 rows.
     */
    private class GalleryCustomListPresenter implements CircularList.ListPresenter {
        private List dataList;
        private Activity activity;

        public GalleryCustomListPresenter(FragmentActivity activity, List getDefualtbackground) {
            this.activity = activity;
            this.dataList = getDefualtbackground;
        }

        @Override
        public CircularList.CustomViewHolder getCustomViewHolder(ViewGroup parent) {
            View itemView = activity.getLayoutInflater().inflate(R.layout.background_tile_row2, parent, false);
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
         * Binds one background thumbnail with its padlock state and, for the middle row, the
         * background header views.
         */
        public class PersonViewHolder extends CircularList.CustomViewHolder<DefaultBgImageModel> {

            public ImageView imgvwtile;
            public ImageView imgvwpadlock;
            private RelativeLayout rel_bg_main;


            public PersonViewHolder(View itemView) {
                super(itemView);

                imgvwtile = (ImageView) itemView.findViewById(R.id.imgvwtile);
                imgvwpadlock = (ImageView) itemView.findViewById(R.id.imgvwpadlock);
                rel_bg_main = (RelativeLayout) itemView.findViewById(R.id.rel_bg_main);

            }

            @Override
            protected void refreshView(final int postionConverted, final int realPosition) {


                // Reads the static GameBoardActivity.tabletSize flag instead of asking
                // ActivityUtils as the tile rows do. On phones a 1080 px width gives a 216 by 360
                // px row.
                if (!GameBoardActivity.tabletSize) {
                    rel_bg_main.getLayoutParams().width = ActivityUtils.getDeviceWidth(activity) / 5;
                    rel_bg_main.getLayoutParams().height = ActivityUtils.getDeviceWidth(activity) / 3;
                }
                String urlimages = t.getBackgroundImage();
                // getDimension returns pixels as a float, and the cast truncates. override(r, r)
                // with centerCrop then yields a square r by r bitmap.
                int r = (int) getActivity().getResources().getDimension(R.dimen.store_back_ic_top_height);


                Glide.with(getActivity())
                        .load(urlimages)
                        .asBitmap()
                        .override(r, r)// Forces Glide to override with new dimensions
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                int round =10;
                                int sharpness = 15;
                                // Rounds the corners through
                                // HorizontalstoreBackAdapter.getRoundedCornerBitmap before
                                // display, then makes the row visible.
                                imgvwtile.setImageBitmap(HorizontalstoreBackAdapter.getRoundedCornerBitmap(resource, round, sharpness));

                                itemView.setVisibility(View.VISIBLE);
                            }
                        });
                // Records the content type, the id and the fixed coin string "2" in fragment
                // fields before branching: an unlocked background is centred and applied, a locked
                // one is sent to the store.
                imgvwtile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contenttype = "default_bg";
                        contentid = t.getDefaultBgId();
                        contentcoin = "2";

                        Log.d("realpostion", "" + realPosition);
                        if (t.getIsPurchase().equals("1")) {
                            gallery_circularList.smoothScrollAdapter(realPosition);
                            setBGImagesData(t);

                        } else {
                            passIntentToCoinBG(t, contenttype);
                        }


                    }
                });
                // Locked backgrounds use 0.4 opacity, slightly lower than the 0.5 that locked tile
                // rows use.
                if (t.getIsPurchase().equals("1")) {
                    rel_bg_main.setAlpha(1.0f);
                    imgvwpadlock.setVisibility(View.GONE);
                    imgvwpadlock.setImageResource(R.drawable.unlocked_lock);

                } else {
                    imgvwpadlock.setVisibility(View.VISIBLE);
                    imgvwpadlock.setImageResource(R.drawable.padlock);
                    rel_bg_main.setAlpha(0.4f);
                }


            }

            @Override
            protected void setMiddleRow() {

                // Full opacity for the centred row whatever its lock state; the name colour,
                // arrows and unlock panel then follow isPurchase.
                rel_bg_main.setAlpha(1.0f);

                if (t.getIsPurchase().equals("1")) {
                    txtvbackname.setTextColor(getResources().getColor(R.color.bottomtab_red));
                    img_top_gselect.setImageResource(R.drawable.top_arrow_red);
                    img_bottom_gselect.setImageResource(R.drawable.bottom_arrow_red);
                    relViewBackUnlock.setVisibility(View.GONE);

                } else {
                    txtvbackname.setTextColor(getResources().getColor(R.color.setting_text_gray));
                    relViewBackUnlock.setVisibility(View.VISIBLE);
                    img_top_gselect.setImageResource(R.drawable.top_arrow_gray);
                    img_bottom_gselect.setImageResource(R.drawable.bottom_arrow_gray);
                }
                // Produces the same "X <amount>)" format as the tiles header, using t's
                // getSlangcointamount.
                txtvwbackcoinamount.setText("X " + t.getSlangcointamount() + ")");
                txtvbackname.setText(t.getBackgroundName());

            }

            @Override
            public void setNormalRow() {

                // Restores 0.4 opacity for a locked background once it is no longer the middle
                // row.
                if (t.getIsPurchase().equals("1")) {
                    rel_bg_main.setAlpha(1.0f);
                } else {
                    rel_bg_main.setAlpha(0.4f);
                }
            }


        }
    }

    private void setDummyValueItems() {
        SlangTilesImageModel model;
        for (int i = 0; i < 2; i++) {
            model = new SlangTilesImageModel();
            model.setDummy(true);
        }
    }

    /**
     * Puts the type and the model under coin_type and coin_obj, sets the static ISFROMSETTINGBUY
     * flag and calls the host's store listener. It then switches the host's vpContent pager to
     * index 2. The host must be a MainActivity, or the cast throws ClassCastException, and the
     * model must be Serializable to go into the Bundle.
     */
    private void passIntentToCoinBG(final DefaultBgImageModel setSlanTileBackModel, final String type) {
        Bundle b = new Bundle();
        b.putString("coin_type", type);
        b.putSerializable("coin_obj", setSlanTileBackModel);
        ApplicationConstants.ISFROMSETTINGBUY = true;
        settingToStoreListener.openPopDialogeStoreSetting(b);
        ((MainActivity) getActivity()).vpContent.setCurrentItem(2);

    }

    /**
     * Same as the background path, plus a coin_frag flag set to true, which only the tile path
     * adds to the Bundle.
     */
    private void passIntentToCoinTiles(final SlangTilesImageModel setSlanTileBackModel, final String type) {
        Bundle b = new Bundle();
        b.putString("coin_type", type);
        b.putSerializable("coin_obj", setSlanTileBackModel);
        b.putBoolean("coin_frag", true);
        ApplicationConstants.ISFROMSETTINGBUY = true;
        settingToStoreListener.openPopDialogeStoreSetting(b);
        ((MainActivity) getActivity()).vpContent.setCurrentItem(2);
    }


    /**
     * Stores the chosen background's big image URL, id and name, plus the name with ".png"
     * appended. For example, the name "Ocean" is stored as "Ocean.png" under global_background.
     */
    private void setBGImagesData(final DefaultBgImageModel setSlanTileBackModel) {

        Log.i("default background", setSlanTileBackModel.getBackgroundName());
        ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_backgroundUrl", setSlanTileBackModel.getBackgroundImagebigc());
        ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_background_id", setSlanTileBackModel.getDefaultBgId());
        ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_background_name", setSlanTileBackModel.getBackgroundName());
        ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_background", setSlanTileBackModel.getBackgroundName() + ".png");
        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_backgroundUrl", "");
        // The name and id are read back from preferences, so the statics below reflect what was
        // persisted, with "" for a missing key.
        String backName = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_background_name", "");
        String backId = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_background_id", "");
        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_slan_coin_amount", "");

        ApplicationConstants.SELECTED_BOARD_BACKGROUND = backName;
        // IS_DEFAULTBG is set only when the stored id is non-empty; otherwise it keeps its
        // previous value.
        if (!backId.equals(""))
            ApplicationConstants.IS_DEFAULTBG = true;


        // Tells the host activity that settings changed, once preferences and statics are updated.
        mFragmentToActivityListener.onFragmentActivityComm();


    }

    /**
     * Acts only for unlocked pairs, whose isPurchase is "1". It copies the pair's image names,
     * font and score colours, id and name into ApplicationConstants statics and preferences, then
     * loads both tile bitmaps into static fields.
     */
    private void setTileImagesData(final SlangTilesImageModel setSlanTileBackModel) {
        if (setSlanTileBackModel.getIsPurchase().equals("1")) {
            // runOnUiThread runs the block at once when called from the main thread, as it is from
            // the click listener.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ApplicationConstants.GLOBAL_SLANG_BGTILE_IMG_NAME = setSlanTileBackModel.getSlangTileImg();
                    ApplicationConstants.GLOBAL_NORMAL_BGTILE_IMG_NAME = setSlanTileBackModel.getNormalTileImg();
                    ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_image_normalTile", setSlanTileBackModel.getNormalTileImg());
                    ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_image_slangTile", setSlanTileBackModel.getSlangTileImg());
                    ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_font_color_slangTile", setSlanTileBackModel.getSlangTileFontColor());
                    ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_font_color_normalTile", setSlanTileBackModel.getNormalTileFontColor());
                    ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_score_slangTile", setSlanTileBackModel.getSlangTileScoreColor());
                    ApplicationSharedPreference.getInstance(getActivity()).setStringValue("global_score_normalTile", setSlanTileBackModel.getNormalTileScoreColor());
                    ApplicationSharedPreference.getInstance(getActivity()).setStringValue("tile_pair_id", setSlanTileBackModel.getPairId());
                    ApplicationSharedPreference.getInstance(getActivity()).setStringValue("tile_pair_name", setSlanTileBackModel.getPairName());
                    ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("tile_pair_name", "");
                    ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_font_color_slangTile", "");
                    ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_font_color_normalTile", "");
                    ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_score_slangTile", "");
                    ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_score_normalTile", "");
                    String getPairID = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("tile_pair_id", "");
                    String getTileNormalImg = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_image_normalTile", "");
                    final String getTileSlangImg = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_image_slangTile", "");
                    // Both default bitmaps are cleared before the loads start, so readers see null
                    // until the new bitmaps arrive.
                    ApplicationConstants.IS_DEFAULTTILE = true;
                    ApplicationConstants.DEFAULT_BITMAP_SLANG = null;
                    ApplicationConstants.DEFAULT_BITMAP_NORMAL = null;
                    ApplicationConstants.SELECTED_BOARD_PAIR_ID = getPairID;

                    // Load the normal tile bitmap first, then the slang tile bitmap
                    Glide.with(WWSApplication.getInstance())
                            .load(getTileNormalImg)
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget<Bitmap>(50, 50) {
                                // The slang bitmap is requested only after the normal one loads.
                                // If the normal load fails, both bitmaps stay null. Each target
                                // asks for 50 by 50 pixels.
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                    ApplicationConstants.DEFAULT_BITMAP_NORMAL = resource;
                                    Glide.with(WWSApplication.getInstance())
                                            .load(getTileSlangImg)
                                            .asBitmap()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(new SimpleTarget<Bitmap>(50, 50) {
                                                @Override
                                                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                                    Log.i("test", ApplicationConstants.GLOBAL_NORMAL_BGTILE_IMG_NAME + "onResourceReady if " + "setGlobalBackground +bitmap "
                                                            + ApplicationConstants.GLOBAL_SLANG_BGTILE_IMG_NAME);

                                                    ApplicationConstants.DEFAULT_BITMAP_SLANG = resource;
                                                }
                                            });
                                }
                            });

                }
            });


        }
    }


    /**
     * The host activity must implement all three listener interfaces. Any failed cast is rethrown
     * as a ClassCastException whose message names only onFragmentToActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            mFragmentToActivityListener = (onFragmentToActivity) context;
            listBuyFragment = (ISetDialogeBuyFragmentActivityListener) context;
            settingToStoreListener = (SettingToStoreListener) context;
        } catch (Exception ex) {
            throw new ClassCastException(context.toString() + " must implement onFragmentToActivity");
        }
    }

    //For GameSound Service
    private void startGameSoundService(int fileId) {

        // The fileId argument is not forwarded; appContext receives 0.
        if (!isMyServiceRunning(GameSoundService.class)) {
            appContext.startGameSoundService(0);
        }

    }

    private void stopGameSoundService() {

        if (isMyServiceRunning(GameSoundService.class)) {
            appContext.stopGameSoundService(0);
        }
    }

    /**
     * Responds only to ACTION_MEDIA_BUTTON broadcasts and reads the KeyEvent carried in
     * EXTRA_KEY_EVENT to compare its key code with KEYCODE_MEDIA_PLAY.
     */
    public class RemoteControlReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
                KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                int keycode = event.getKeyCode();
                if (KeyEvent.KEYCODE_MEDIA_PLAY == keycode) {

                }
            }
        }
    }

    /**
     * Fetches the tile pairs and backgrounds off the main thread and configures both circular
     * lists on the main thread in onPostExecute.
     */
    public class GetBackGroundTileParserAsync extends AsyncTask<Void, Void, GetSlanTileBackModel> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Sends a blocking POST with the parameters built from playerid and parses the response
         * with GetBG. The result goes both into the getSlanTileBackModel field and to
         * onPostExecute.
         */
        @Override
        protected GetSlanTileBackModel doInBackground(Void... arg0) {

            Log.i("test", "playerid" + playerid);
            GetBG parser = new GetBG();
            getSlanTileBackModel = parser.getParsedEntity(new WebServiceHelper("http://api.wordgame.example/v2/get_slang_tiles_images.php", WSNameValueListGenerator.getAllBackgroundImages(playerid)).executePost());
            return getSlanTileBackModel;
        }

        @Override
        protected void onPostExecute(GetSlanTileBackModel lstUnPlayTiles) {

            super.onPostExecute(lstUnPlayTiles);

            // The result is used only if the fragment is still visible, is non-null, has at least
            // one tile pair and reports success; otherwise it is dropped and the lists keep their
            // previous presenters.
            if (isVisible()) {
                if (lstUnPlayTiles != null)
                    if (lstUnPlayTiles.getSlangTilesImages().size() >= 1) {
                        if (lstUnPlayTiles.getSuccess()) {

                            // Both presenters are built from the shared field rather than from the
                            // parameter; both hold the model of the task that ran last.
                            tilesCustomListPresenteradapter = new TilesCustomListPresenter(getActivity(), getSlanTileBackModel.getSlangTilesImages());

                            getSlanTileBackModel.getSlangTilesImages().size();
                            getSlanTileBackModel.getDefaultBgImages().size();
                            galleryCustomListPresenteradapter = new GalleryCustomListPresenter(getActivity(), getSlanTileBackModel.getDefaultBgImages());


                            // An empty saved tile pair id falls back to "1", and an empty
                            // background id below falls back to "2".
                            tilesPairID = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("tile_pair_id", "");
                            if (tilesPairID == null || tilesPairID.equalsIgnoreCase(""))
                                tilesPairID = "1";
                            galleryID = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_background_id", "");
                            if (galleryID == null || galleryID.equalsIgnoreCase(""))
                                galleryID = "2";
                            // Arrows are attached before the presenter is installed and before the
                            // list is scrolled to its starting position.
                            gallery_circularList.setimgNext(img_bg_next);
                            gallery_circularList.setimgPrev(img_bg_prev);
                            // Start in the middle of the circular list, at the saved background if found
                            middleItem = galleryCustomListPresenteradapter.getListLength() * 500;


                            // The start is the list length times 500, a multiple of the length, so
                            // i modulo length maps the scanned positions onto indexes 0 to length
                            // minus 1. With 4 backgrounds the scan covers 2000 to 2003; a saved id
                            // at index 2 gives 2002, and no match leaves 2000, which is index 0.
                            for (int i = middleItem; i < middleItem + galleryCustomListPresenteradapter.getListLength(); i++) {
                                // With an empty background list the length is 0, the start is 0
                                // and the loop body never runs, so this modulo is never evaluated
                                // with a zero divisor.
                                int realValue = i % galleryCustomListPresenteradapter.getListLength();

                                DefaultBgImageModel defaaultImageModel = getSlanTileBackModel.getDefaultBgImages().get(realValue);
                                if (defaaultImageModel.getDefaultBgId().equalsIgnoreCase(galleryID)) {
                                    middleItem = i;
                                    Log.d("Circular adapter match", "" + middleItem);
                                    break;

                                }

                            }
                            // Same for the tiles list, at the saved tile pair if found
                            middleItemTiles = tilesCustomListPresenteradapter.getListLength() * 500;
                            // Same search for the saved tile pair. With 3 pairs and the saved id
                            // at index 1, the result is 1501; the tile list holds at least one
                            // pair here, so the modulo is well defined.
                            for (int i = middleItemTiles; i < middleItemTiles + tilesCustomListPresenteradapter.getListLength(); i++) {
                                int realValue = i % tilesCustomListPresenteradapter.getListLength();

                                SlangTilesImageModel slangTilesImageModel = getSlanTileBackModel.getSlangTilesImages().get(realValue);
                                if (slangTilesImageModel.getPairId().equalsIgnoreCase(tilesPairID)) {
                                    middleItemTiles = i;
                                    break;

                                }

                            }

                            Log.d("Circular adpater", "" + middleItem);
                            // The presenter is installed before setMiddleScrollItems receives the
                            // computed position and the saved id.
                            gallery_circularList.setPresenter(galleryCustomListPresenteradapter);
                            gallery_circularList.setMiddleScrollItems(true, galleryID, "Gallery", middleItem);

                            // The tiles list is wired in the same order as the gallery: arrows,
                            // then presenter, then starting position.
                            tiles_circularList.setimgNext(img_tile_next);
                            tiles_circularList.setimgPrev(img_tile_back);
                            tiles_circularList.setPresenter(tilesCustomListPresenteradapter);
                            tiles_circularList.setMiddleScrollItems(true, tilesPairID, "Tiles", middleItemTiles);

                        }
                    }
            }
        }
    }

}
