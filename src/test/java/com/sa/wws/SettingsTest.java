/*
 * Checks the settings page reached through the menu tab of the games list. openSettings logs in a
 * new user, opens the menu, and waits until the settings carousels are filled; every test calls it
 * first and then uses the main and menu fields it sets. The tests cover the menu's page tabs and
 * the on/off rows, which must flip both a shared preference and the row's icon. They also cover
 * the tile-set and background carousels, where an owned item is applied and a locked one opens the
 * store, plus the rules page, the help link and the info dialogs.
 */
package com.sa.wws;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sa.wws.fragment.dialog.BackgroundViewrertDialog;
import com.sa.wws.fragment.dialog.TilesViewrerDialog;
import com.sa.wws.fragment.myapplication.MainActivity;
import com.sa.wws.fragment.myapplication.MenuFragment;
import com.sa.wws.fragment.myapplication.RulesFragment;
import com.sa.wws.fragment.myapplication.SettingFragment;
import com.sa.wws.fragment.myapplication.StoreFragment;
import com.sa.wws.helper.GameSoundService;
import com.sa.wws.setting.ApplicationSharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import static com.sa.wws.StoreTest.message;
import static com.sa.wws.StoreTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTest {

    /**
     * Set by openSettings and used afterwards to reach the view pager and its pages.
     */
    private MainActivity main;
    private MenuFragment menu;

    @Test
    public void menuTabsSwitchPages() throws Exception {
        openSettings();
        // The inner pager holds settings at 0, profile at 1 and achievements at 2, as the clicks
        // below show.
        ViewPager pages = (ViewPager) menu.getView().findViewById(R.id.vp_p2);
        menu.getView().findViewById(R.id.rel_profile).performClick();
        assertEquals(1, pages.getCurrentItem());
        menu.getView().findViewById(R.id.rel_achievements).performClick();
        assertEquals(2, pages.getCurrentItem());
        // The selected tab's label turns orange.
        assertEquals(main.getResources().getColor(R.color.bottomtab_orange_new), ((TextView) menu.getView().findViewById(R.id.tvAcheivments)).getCurrentTextColor());
        menu.getView().findViewById(R.id.rel_settings).performClick();
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void soundEffectsSwitch() throws Exception {
        // The sound effects preference is expected to start on, because switches expects off after
        // the first click.
        switches(openSettings(), R.id.rlGameSound, R.id.imgvw_gamesound_toggle, "pref_is_sound_on");
    }

    @Test
    public void musicSwitchIsStoredAndStartsTheMusic() throws Exception {
        // Forces music on first, so that the first click turns it off and the second turns it on
        // again.
        preferences().setBooleanValue("pref_is_music_on", true);
        SettingFragment settings = openSettings();
        // Clears earlier starts so that the next started service seen is the one started by the
        // switch.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        switches(settings, R.id.rlGameMusic, R.id.imgvw_gamemusic_toggle, "pref_is_music_on");
        // Turning music back on starts the sound service.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GameSoundService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void slangWordsSwitch() throws Exception {
        switches(openSettings(), R.id.relslngwrd, R.id.imgvwslngwrd, "pref_on_off_slang_word");
    }

    @Test
    public void invalidWordMarkerSwitch() throws Exception {
        switches(openSettings(), R.id.relslngwrdday, R.id.imgvwslngwrdday, "pref_is_invalid");
    }

    @Test
    public void sharePopupSwitches() throws Exception {
        SettingFragment settings = openSettings();
        switches(settings, R.id.relslngwrsharing, R.id.imgvwslngshring, "pref_on_off_slang_sharing");
        switches(settings, R.id.relslngwrsharingpoints, R.id.imgvwslngshringpoints, "pref_on_off_sharing");
    }

    /* The carousels repeat their list and start at length x 500: tile pairs Slang Gold 1500, Neon 1501;
       backgrounds Night 1500, Plain (the default) 1501. */

    @Test
    public void defaultTileSetOwnedIsAppliedLockedOpensTheStore() throws Exception {
        // The carousel starts on Slang Gold. The next arrow moves it to Neon, and two seconds of
        // clock let the scroll finish before the name is read.
        SettingFragment settings = openSettings();
        settings.getView().findViewById(R.id.img_tile_next).performClick();
        advanceClock();
        assertEquals("Neon", text(settings, R.id.txtvtilename));
        assertEquals(View.VISIBLE, settings.getView().findViewById(R.id.relamout_gallary).getVisibility());
        // Slang Gold is the owned default, so clicking it applies pair id 1 and shows its name
        // again.
        item(settings, R.id.rv_stiles, 1500).findViewById(R.id.rel_tile_main).performClick();
        advanceClock();
        assertEquals("Slang Gold", text(settings, R.id.txtvtilename));
        assertEquals("1", preferences().getStringValue("tile_pair_id"));
        // Neon is locked, so clicking it switches the main pager to the store page (2) and opens
        // the tile-set viewer dialog there.
        item(settings, R.id.rv_stiles, 1501).findViewById(R.id.rel_tile_main).performClick();
        assertEquals(2, main.vpContent.getCurrentItem());
        assertTrue(StoreTest.dialog(store(), "fragment_edit_name") instanceof TilesViewrerDialog);
    }

    @Test
    public void defaultBackgroundOwnedIsAppliedLockedIsBoughtInTheStore() throws Exception {
        SettingFragment settings = openSettings();
        // Plain is owned by default, so clicking it applies background id 2 and its image URL.
        item(settings, R.id.rv_gallery, 1501).findViewById(R.id.imgvwtile).performClick();
        assertEquals("2", preferences().getStringValue("global_background_id"));
        assertTrue(preferences().getStringValue("global_backgroundUrl").endsWith("/img/bg_2.png"));
        // Night is locked, so clicking it opens the store with a background viewer dialog. Buying
        // it there applies id 1, and the new user's 100 coins minus 50 leaves 50.
        item(settings, R.id.rv_gallery, 1500).findViewById(R.id.imgvwtile).performClick();
        assertEquals(2, main.vpContent.getCurrentItem());
        StoreFragment store = store();
        DialogFragment buy = StoreTest.dialog(store, "fragment_edit_name");
        assertTrue(buy instanceof BackgroundViewrertDialog);
        buy.getView().findViewById(R.id.dialog_buy_btn).performClick();
        waitFor(() -> "1".equals(preferences().getStringValue("global_background_id")));
        waitFor(() -> text(store, R.id.txt_slangcount).equals("50"));
    }

    @Test
    public void rulesPageOpensAndGoesBack() throws Exception {
        SettingFragment settings = openSettings();
        settings.getView().findViewById(R.id.txt_howtoplay).performClick();
        // Idling the main looper commits the fragment transaction, so the rules fragment is in the
        // settings container when it is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RulesFragment rules = (RulesFragment) main.getSupportFragmentManager().findFragmentById(R.id.rel_settingroot);
        WebView page = (WebView) rules.getView().findViewById(R.id.wvRules);
        assertEquals("file:///android_asset/rules.html", Shadows.shadowOf(page).getLastLoadedUrl());
        // Opening the asset proves rules.html is packaged; the call throws if it is missing.
        main.getAssets().open("rules.html").close();
        rules.getView().findViewById(R.id.btnBack).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Back pops only the rules fragment. With none left, the activity's back press finishes
        // the main screen.
        assertFalse(rules.isAdded());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void helpOpensTheHelpPage() throws Exception {
        openSettings().getView().findViewById(R.id.txtHelp).performClick();
        // The help link leaves the app as a plain VIEW intent on a web page.
        Intent help = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("http://www.wordgame.example/holla.html", help.getDataString());
    }

    @Test
    public void infoButtonsExplainEachSetting() throws Exception {
        SettingFragment settings = openSettings();
        // The buttons and the texts pair by index. Both sound rows share the mute text, and the
        // last three are checked by substring only.
        int[] buttons = {R.id.imgvwinfosound, R.id.imgvwinfomusic, R.id.imgvwinfoword, R.id.imgvwinfowordday,
                R.id.imgvwinfoslngshare, R.id.imgvwinfopointshare, R.id.imgvwinftileset, R.id.imgvwinfoback};
        String[] says = {main.getString(R.string.alert_mute_unmute), main.getString(R.string.alert_mute_unmute), "Slang",
                main.getString(R.string.alert_invalid_info), main.getString(R.string.alert_fb_slang),
                main.getString(R.string.alert_score_share), "default tileset", "default background"};
        for (int i = 0; i < buttons.length; i++) {
            settings.getView().findViewById(buttons[i]).performClick();
            // The current button's text is also the failure message. Each dialog is dismissed
            // afterwards so the next button's dialog can be found under the same Message tag.
            assertTrue(says[i], message(settings, "Message").contains(says[i]));
            ((DialogFragment) settings.getFragmentManager().findFragmentByTag("Message")).dismissAllowingStateLoss();
        }
    }

    /**
     * Opens the menu tab from the games list and waits until the settings carousels are filled, also
     * by the reload the page starts a second after it shows.
     */
    private SettingFragment openSettings() throws Exception {
        logIn(newUser("Ann", "Lee"));
        main = (MainActivity) launch();
        main.findViewById(R.id.rel_nav_icon4).performClick();
        // Menu is main pager page 3. instantiateItem hands back the fragment the adapter already
        // holds, so the test sees the live page.
        menu = (MenuFragment) main.vpContent.getAdapter().instantiateItem(main.vpContent, 3);
        ViewPager pages = (ViewPager) menu.getView().findViewById(R.id.vp_p2);
        SettingFragment settings = (SettingFragment) pages.getAdapter().instantiateItem(pages, 0);
        // Waits until the settings view exists and the background name is filled, which shows the
        // carousels have their data.
        waitFor(() -> settings.getView() != null && text(settings, R.id.txtvbackname).length() > 0);
        // The first two seconds pass the delayed reload. settle then lets its work finish, and the
        // second two seconds let the carousels scroll to their starting positions.
        advanceClock();
        settle();
        advanceClock();
        return settings;
    }

    /** Clicks the row twice: the stored switch and its icon go from on to off and back. */
    private static void switches(SettingFragment settings, int row, int icon, String key) {
        // Expects off, then on, so each switch must already be on when this is called.
        for (boolean expected : new boolean[]{false, true}) {
            settings.getView().findViewById(row).performClick();
            assertEquals(expected, preferences().getBooleanValue(key));
            // getCreatedFromResId tells which drawable resource the icon shows.
            int drawable = Shadows.shadowOf(((ImageView) settings.getView().findViewById(icon)).getDrawable()).getCreatedFromResId();
            assertEquals(expected ? R.drawable.switch_on : R.drawable.switch_off, drawable);
        }
    }

    private static RecyclerView carousel(SettingFragment settings, int id) {
        // The carousel list is the first child of the container with the given id.
        return (RecyclerView) ((ViewGroup) settings.getView().findViewById(id)).getChildAt(0);
    }

    private static View item(SettingFragment settings, int carousel, int position) {
        // findViewHolderForAdapterPosition only finds positions that are laid out; that is why
        // openSettings waits for the carousels to scroll to 1500 and 1501.
        return carousel(settings, carousel).findViewHolderForAdapterPosition(position).itemView;
    }

    private StoreFragment store() {
        // Store is page 2 of the main pager, the page a locked carousel item switches to.
        return (StoreFragment) main.vpContent.getAdapter().instantiateItem(main.vpContent, 2);
    }

    /** Lets two seconds of the main thread's clock pass (delayed posts, scrolling). */
    private static void advanceClock() {
        // Runs every task posted to the main looper within the next two seconds of fake time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static ApplicationSharedPreference preferences() {
        // Reads and writes the same shared preferences the app uses.
        return ApplicationSharedPreference.getInstance(RuntimeEnvironment.getApplication());
    }
}
