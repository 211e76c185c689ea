/*
 * Tests what launching MainActivity sets off for a logged-in user. This covers the slang word
 * download behind a progress dialog, the spinner when offline, the looping music service,
 * consuming a leftover coin purchase, saving tile images, the chosen background and the bottom
 * navigation bar. The last two tests drive DBAdapter's insert, update and delete rules and the
 * slang word parser directly, without launching anything. Launch-driven tests advance time with
 * tick or waitFor until the expected state appears.
 */
package com.sa.wws;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;

import com.android.vending.billing.BillingService;
import com.sa.wws.database.DBAdapter;
import com.sa.wws.fragment.myapplication.MainActivity;
import com.sa.wws.helper.GameSoundService;
import com.sa.wws.model.NewAmericanSlangWordsModel;
import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.GetBG;
import com.sa.wws.parsers.GetNewAmericanSlangWordParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.webservices.WSNameValueListGenerator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home shell and the dictionary rules the sync rests on. */
public class HomeTest extends AppTest {

    @Test
    public void slangSyncAfterListShowsTeachesServedWord() throws Exception {
        logIn(newUser("Ann", "Lee"));
        Activity home = launch();
        DBAdapter dictionary = DBAdapter.getInstance(home);
        // Before the home screen syncs, the served slang word is absent.
        assertFalse(dictionary.isWordAvailableInSlangDictionary("bae"));
        // Advances time until the latest dialog is the progress dialog showing "Downloading
        // words...".
        tick(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && "Downloading words...".equals(Shadows.shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        // Kept so the next step can wait for this very dialog to close.
        Dialog progress = ShadowDialog.getLatestDialog();
        tick(() -> !progress.isShowing());
        // The lookup is written with a capital B; the definition lookup below uses "bae".
        assertTrue(dictionary.isWordAvailable("Bae"));
        assertEquals("A sweetheart", dictionary.getSlangDefinitionIfAvailable("bae"));
    }

    @Test
    public void homeStartedOfflineTakesItsSpinnerDown() throws Exception {
        logIn(newUser("Ann", "Lee"));
        MainActivity[] home = new MainActivity[1];
        // A one-slot array lets the lambda hand the launched activity back out.
        offline(() -> home[0] = (MainActivity) launch());
        // The activity's progressDialog is read by reflection; launched offline, it must not be
        // left showing.
        assertFalse(((Dialog) field(home[0], "progressDialog")).isShowing());
    }

    @Test
    public void musicOnStartsLoopingGameMusic() throws Exception {
        logIn(newUser("Ann", "Lee"));
        // As the settings' music switch stores it.
        ApplicationSharedPreference.getInstance(app()).setBooleanValue("pref_is_music_on", true);
        launch();
        // Launch is expected to start GameSoundService with soundId 0; the -1 default makes a
        // missing extra fail.
        Intent start = Shadows.shadowOf(app()).getNextStartedService();
        assertEquals(GameSoundService.class.getName(), start.getComponent().getClassName());
        assertEquals(0, start.getIntExtra("soundId", -1));
        // Robolectric's MediaPlayer needs media info for any data source; this gives every source
        // a 1000 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Runs the service's create and start command by hand with the captured intent.
        GameSoundService service = Robolectric.buildService(GameSoundService.class, start).create().startCommand(0, 1).get();
        MediaPlayer player = ReflectionHelpers.getField(service, "mediaPlayer");
        assertTrue(player.isPlaying() && player.isLooping());
    }

    @Test
    public void billingSetupConsumesLeftoverCoinPurchase() throws Exception {
        logIn(newUser("Ann", "Lee"));
        // The static flag is reset in finally so it does not carry over to tests run later in the
        // same JVM.
        BillingService.testPaid = true;
        try {
            new BillingService().buy("com.wws.free.buycoinsmedium", "");
        } finally {
            BillingService.testPaid = false;
        }
        launch();
        // The purchase left by buy() must be consumed once home has set up billing.
        waitFor(() -> new BillingService().getPurchases().isEmpty());
    }

    @Test
    public void homeSavesEveryTileSetAsImages() throws Exception {
        logIn(newUser("Ann", "Lee"));
        Activity home = launch();
        // Three tile sets times two kinds gives six files, each expected in the app's files
        // directory with content.
        for (String pair : new String[]{"Slang Gold", "Neon", "Gold"}) {
            for (String kind : new String[]{"_slang.png", "_normal.png"}) {
                tick(() -> new File(home.getFilesDir(), pair + kind).length() > 0);
            }
        }
        // Once the images are saved, the progress dialog must close.
        tick(() -> !((Dialog) ReflectionHelpers.getField(home, "progressDialog")).isShowing());
    }

    @Test
    public void homeBackgroundIsTheChosenImage() throws Exception {
        UserModel ann = logIn(newUser("Ann", "Lee"));
        // Picks the first default background the server lists for Ann and stores it as the chosen
        // one.
        String image = new GetBG().getParsedEntity(post("get_tiles_bg.php", WSNameValueListGenerator.getAllBackgroundImages("" + ann.getId())))
                .getDefaultBgImages().get(0).getBackgroundImage();
        ApplicationSharedPreference.getInstance(app()).setStringValue("global_backgroundUrl", image);
        Activity home = launch();
        View root = home.findViewById(R.id.rlCustom);
        // Colour of the top-left pixel of the bundled board background, used as the baseline.
        int shipped = ((BitmapDrawable) home.getResources().getDrawable(R.drawable.gameboard_img_game_bg)).getBitmap().getPixel(0, 0);
        // Passes once the root shows a bitmap whose top-left pixel differs, that is, once another
        // image has replaced the bundled one.
        tick(() -> ((BitmapDrawable) root.getBackground()).getBitmap().getPixel(0, 0) != shipped);
    }

    @Test
    public void navigationBarSwitchesPagesAndBackLeaves() throws Exception {
        logIn(newUser("Ann", "Lee"));
        MainActivity home = (MainActivity) launch();
        // Tabs are tapped in order 2, 3, 4, 1, so pages (i + 1) % 4 are 1, 2, 3 and then 0.
        int[] tabs = {R.id.rel_nav_icon2, R.id.rel_nav_icon3, R.id.rel_nav_icon4, R.id.rel_nav_icon1};
        int[] marks = {R.id.view_nav_icon2, R.id.view_nav_icon3, R.id.view_nav_icon4, R.id.view_nav_icon1};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            assertEquals((i + 1) % 4, home.vpContent.getCurrentItem());
            // The tapped tab's marker view turns bottomtab_orange.
            assertEquals(home.getResources().getColor(R.color.bottomtab_orange), ((ColorDrawable) home.findViewById(marks[i]).getBackground()).getColor());
        }
        // Back on page 0 is expected to finish the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void newWordsAreInsertedUpdatedAndDeletedPerDictionary() {
        DBAdapter dictionary = DBAdapter.getInstance(app());
        // Dictionary type 1 is the slang table and 0 the American one; zorbing goes in with an
        // empty category.
        dictionary.insertIntoNewDictionary(Arrays.asList(word("yeet", "To throw", 1, 0), word("zorbing", "", 0, 0)));
        // Looking up "YEET" finds the word stored as "yeet", so matching ignores case.
        assertEquals("To throw", dictionary.getSlangDefinitionIfAvailable("YEET"));
        assertTrue(dictionary.isWordAvailableInAmericanDictionary("zorbing"));
        assertFalse(dictionary.isWordAvailableInSlangDictionary("zorbing"));
        // The same words in other case replace the stored definition and category rather than
        // adding rows.
        dictionary.insertIntoNewDictionary(Arrays.asList(word("Yeet", "To throw hard", 1, 0), word("Zorbing", "Sport", 0, 0)));
        assertEquals("To throw hard", dictionary.getSlangDefinitionIfAvailable("yeet"));
        assertEquals("Sport", dictionary.categoryAvailableInAmericanDictionary("Zorbing"));
        // is_deleted 1 removes each word from its table, matched whatever its case.
        dictionary.insertIntoNewDictionary(Arrays.asList(word("YEET", "", 1, 1), word("ZORBING", "", 0, 1)));
        assertFalse(dictionary.isWordAvailable("yeet") || dictionary.isWordAvailable("zorbing"));
    }

    @Test
    public void slangWordParserReadsWordsAndToleratesFailure() {
        // The reply spells the key "defination"; it is read into the definition.
        List<NewAmericanSlangWordsModel> words = new GetNewAmericanSlangWordParser().getParsedEntity("{\"success\":1,\"words\":[{\"id\":3,"
                + "\"word\":\"lit\",\"defination\":\"Exciting\",\"date_time\":1500000000,\"dic_type\":1,\"is_deleted\":1,\"category\":\"LUDA\"}]}");
        NewAmericanSlangWordsModel lit = words.get(0);
        assertEquals(Arrays.asList("lit", "Exciting", "LUDA", 1, 1),
                Arrays.asList(lit.getWord(), lit.getDefinition(), lit.getCategory(), lit.getDictionaryType(), lit.getIsDeleted()));
        // A reply with success 0 gives an empty list, but an empty string gives null.
        assertTrue(new GetNewAmericanSlangWordParser().getParsedEntity("{\"success\":0}").isEmpty());
        assertNull(new GetNewAmericanSlangWordParser().getParsedEntity(""));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A served word; the American table keeps no definition, so the text doubles as its category there. */
    private static NewAmericanSlangWordsModel word(String text, String definition, int dictionary, int deleted) {
        NewAmericanSlangWordsModel word = new NewAmericanSlangWordsModel();
        word.setWord(text);
        word.setDefinition(definition);
        // Slang words get an empty category; American words get the given text as their category.
        word.setCategory(dictionary == 1 ? "" : definition);
        word.setDictionaryType(dictionary);
        word.setIsDeleted(deleted);
        return word;
    }
}
