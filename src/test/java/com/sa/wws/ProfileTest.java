/*
 * Robolectric tests of the profile screen reached through the home's menu tab, plus the parsers
 * behind it. The screen tests sign a user in and open the profile with openProfile, which waits
 * until the form holds the server's display name. They then edit fields or pick a country and
 * state from auto-complete lists, tap save, and read the profile back from the server through
 * serverProfile to see what was stored. The picture test drives the crop screen and the picker it
 * starts, handing results back by hand. The logout test checks that the stored user and the
 * Facebook token are cleared.
 */
package com.sa.wws;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.sa.wws.activities.StartUpActivity;
import com.sa.wws.model.CountryListModel;
import com.sa.wws.model.StateListModel;
import com.sa.wws.model.UpdateProfileModel;
import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.SuggestWordCountryParser;
import com.sa.wws.parsers.SuggestWordStateParser;
import com.sa.wws.parsers.UpdateProfileParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ProfileTest extends AppTest {

    @Test
    public void profileTabShowsServerProfileAndCountries() throws Exception {
        Activity main = openProfile(logIn(signUp("Ann", "Lee", "view@example.com")));
        assertEquals("view@example.com", text(main, R.id.profile_email_textvw));
        AutoCompleteTextView country = (AutoCompleteTextView) main.findViewById(R.id.profile_country_autovw);
        // The country list arrives after the form, so the test waits for the adapter before
        // counting its four entries.
        waitFor(() -> country.getAdapter() != null);
        assertEquals(4, country.getAdapter().getCount());
        // With no country chosen, the state row stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.profile_state_rel).getVisibility());
    }

    @Test
    public void unitedStatesOffersStatesAndBothAreSaved() throws Exception {
        UserModel user = logIn(signUp("Ann", "Lee", "country@example.com"));
        Activity main = openProfile(user);
        AutoCompleteTextView country = (AutoCompleteTextView) main.findViewById(R.id.profile_country_autovw);
        waitFor(() -> country.getAdapter() != null);
        // The label over each field is tapped before typing into it, for the country here and the
        // state below.
        main.findViewById(R.id.tvCountryLableShade).performClick();
        // The prefix "United S" must narrow the suggestions to exactly one entry, United States.
        pick(country, "United S");
        // settle lets the state list load after the country is chosen, which is what must make the
        // state row visible.
        settle();
        AutoCompleteTextView state = (AutoCompleteTextView) main.findViewById(R.id.profile_state_autovw);
        assertEquals(View.VISIBLE, main.findViewById(R.id.profile_state_rel).getVisibility());
        main.findViewById(R.id.tvStateLableShade).performClick();
        pick(state, "Tex");
        assertEquals("United States", text(main, R.id.tvCountryName));
        assertEquals("Texas", text(main, R.id.tvStateName));
        main.findViewById(R.id.profole_save_linlvw).performClick();
        // The test polls the server until the state name is stored, then checks the country code.
        waitFor(() -> "Texas".equals(serverProfile(user).getStateName()));
        assertEquals("US", serverProfile(user).getCountryCode());
    }

    @Test
    public void croppedPictureIsUploadedOnSave() throws Exception {
        UserModel user = logIn(signUp("Ann", "Lee", "picture@example.com"));
        Activity main = openProfile(user);
        main.findViewById(R.id.profile_user_imgvw).performClick();
        // Tapping the picture starts the crop screen for a result. Its intent is kept so the crop
        // activity can be built from it and its result returned against the same request.
        Intent cropRequest = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        // A 60 by 40 PNG written to a temp file is returned to the crop screen as the result of
        // the picker it started.
        File png = File.createTempFile("picture", ".png");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        Shadows.shadowOf(crop).receiveResult(Shadows.shadowOf(crop).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The crop screen's result is delivered to the profile screen, which then hides the
        // add-picture label.
        returnResult(main, cropRequest, crop);
        assertEquals(View.GONE, main.findViewById(R.id.profile_addpic_textvw).getVisibility());
        main.findViewById(R.id.profole_save_linlvw).performClick();
        waitFor(() -> !serverProfile(user).getProfilePic().isEmpty());
        // The server stores a URL, and the downloaded image is 40 by 40. A 60 by 40 input thus
        // arrives cropped to a square of its shorter side.
        BufferedImage uploaded = ImageIO.read(new URL(serverProfile(user).getProfilePic()));
        assertEquals(40, uploaded.getWidth());
        assertEquals(40, uploaded.getHeight());
    }

    @Test
    public void editedFieldsAndPasswordAreSaved() throws Exception {
        UserModel user = logIn(signUp("Ann", "Lee", "edit@example.com"));
        Activity main = openProfile(user);
        edit(main, R.id.profile_username_edtvw, R.id.profile_username_edtvw, "Annie Lee");
        edit(main, R.id.profile_phone_edtvw, R.id.profile_phone_edtvw, "5551234");
        // One tap on the gender label sets male, the value checked after saving.
        main.findViewById(R.id.profile_gender_textvw).performClick();
        // Tapping the confirm-password label opens the new-password field for the first copy, and
        // the confirm field is filled next.
        edit(main, R.id.profile_confirmpass_txtvw, R.id.profile_newpass_edtvw, "secret7");
        ((TextView) main.findViewById(R.id.profile_confirmpass_edtvw)).setText("secret7");
        main.findViewById(R.id.profole_save_linlvw).performClick();
        // The success message is read straight after the tap, without polling, before the server's
        // copy is checked.
        assertEquals(main.getString(R.string.data_save_success), shownMessage());
        UpdateProfileModel saved = serverProfile(user);
        assertEquals("Annie Lee", saved.getDisplayName());
        assertEquals("5551234", saved.getMobNo());
        assertEquals(main.getString(R.string.profile_sex_male_text), saved.getGender());
        // Signing in with the new password through login_new.php must succeed, which shows the
        // password change reached the server.
        String login = post("login_new.php", WSNameValueListGenerator.getNewLogInNameValueParams("edit@example.com", "secret7", "", 1));
        assertEquals(1, new JSONObject(login).getInt("success"));
    }

    @Test
    public void differentNewPasswordsAreNotSent() throws Exception {
        UserModel user = logIn(signUp("Ann", "Lee", "mismatch@example.com"));
        Activity main = openProfile(user);
        edit(main, R.id.profile_username_edtvw, R.id.profile_username_edtvw, "Other Name");
        edit(main, R.id.profile_confirmpass_txtvw, R.id.profile_newpass_edtvw, "one");
        ((TextView) main.findViewById(R.id.profile_confirmpass_edtvw)).setText("two");
        main.findViewById(R.id.profole_save_linlvw).performClick();
        assertEquals(main.getString(R.string.new_password_match), shownMessage());
        // With mismatched passwords nothing is saved, not even the edited name, so the server
        // still has "Ann Lee".
        assertEquals("Ann Lee", serverProfile(user).getDisplayName());
    }

    @Test
    public void logoutClearsTheUserAndOpensStartUp() throws Exception {
        // Hal signs in through Facebook so that logging out also has an access token to clear.
        facebookLogin("3001,Hal,Hunt,hal@example.com");
        Activity main = openProfile(facebookUser("Hal", "Hunt", "hal@example.com", 3001));
        main.findViewById(R.id.profole_login_linlvw).performClick();
        // The test waits until the latest dialog exists and contains an OK button before tapping
        // it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(follow(main) instanceof StartUpActivity);
        assertTrue(main.isFinishing());
        ApplicationSharedPreference preferences = ApplicationSharedPreference.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("", preferences.getStringValue("pref_loggedin_user_data", ""));
        // After logout the stored user id reads -1000, and the stored user data is empty.
        assertEquals(-1000, preferences.getLoggedInUserID("pref_logged_user_id"));
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void unitedStatesProfileLoadsItsStates() throws Exception {
        UserModel user = logIn(signUp("Ann", "Lee", "states@example.com"));
        // The profile is changed on the server directly, with country "US", before the screen
        // opens, so the form loads a United States profile and its states.
        new WebServiceHelper("https://api.wordgame.example/v2/change_display_name.php", WSNameValueListGenerator.setParamsupdateUser("" + user.getId(),
                "", "", "", "US", "2", "", "", "")).executePostImage();
        Activity main = openProfile(user);
        AutoCompleteTextView state = (AutoCompleteTextView) main.findViewById(R.id.profile_state_autovw);
        waitFor(() -> state.getAdapter() != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.profile_state_rel).getVisibility());
        assertEquals("New York", text(main, R.id.tvStateName));
        // The state field then shows New York and offers four states.
        assertEquals(4, state.getAdapter().getCount());
    }

    @Test
    public void updateProfileParserReadsTheObjectOfItsMode() {
        // With true the parser reads user_profile, and fields absent from it, such as email, stay
        // null.
        UpdateProfileModel profile = new UpdateProfileParser().getParsedEntity(
                "{\"success\":1,\"user_profile\":{\"display_name\":\"Ann\",\"country_name\":\"United States\"}}", true);
        assertTrue(profile.isSuccess());
        assertEquals("Ann", profile.getDisplayName());
        assertEquals("United States", profile.getCountryName());
        assertNull(profile.getEmail());
        // With false it reads user_details instead.
        UpdateProfileModel details = new UpdateProfileParser().getParsedEntity(
                "{\"success\":1,\"user_details\":{\"mobile_no\":\"555\"}}", false);
        assertTrue(details.isSuccess());
        assertEquals("555", details.getMobNo());
        // Mode false on a reply that holds only user_profile gives an unsuccessful model.
        assertFalse(new UpdateProfileParser().getParsedEntity("{\"success\":1,\"user_profile\":{}}", false).isSuccess());
        // success 0 yields a model with no fields filled, even when user_profile has data.
        UpdateProfileModel failed = new UpdateProfileParser().getParsedEntity(
                "{\"success\":0,\"user_profile\":{\"display_name\":\"Ann\"}}", true);
        assertFalse(failed.isSuccess());
        assertNull(failed.getDisplayName());
    }

    @Test
    public void countryAndStateParsersTakeListsOrTheirText() {
        String country = "{\"country_id\":\"1\",\"country_code\":\"US\",\"country_name\":\"United States\",\"country_flag\":\"\"}";
        // The country list is accepted as a JSON array or as a string holding that array, built
        // with JSONObject.quote.
        CountryListModel countries = new SuggestWordCountryParser().getParsedEntity("{\"success\":1,\"all_countries\":[" + country + "]}");
        assertEquals("US", countries.getAllCountries().get(0).getCountryCode());
        assertEquals(1, new SuggestWordCountryParser().getParsedEntity("{\"success\":1,\"all_countries\":"
                + JSONObject.quote("[" + country + "]") + "}").getAllCountries().size());
        // An entry with only country_id leaves the list null rather than holding a partial entry.
        assertNull(new SuggestWordCountryParser().getParsedEntity("{\"success\":1,\"all_countries\":[{\"country_id\":\"1\"}]}")
                .getAllCountries());
        // success 0 also leaves the list null.
        assertNull(new SuggestWordCountryParser().getParsedEntity("{\"success\":0}").getAllCountries());
        String states = "{\"country_states\":[{\"state_id\":\"3\",\"state_flag\":\"\",\"state_name\":\"Texas\"}]}";
        // States sit under country_states inside all_states, again as an object or a quoted
        // string. success 0 leaves the list null even when states are present.
        StateListModel list = new SuggestWordStateParser().getParsedEntity("{\"success\":1,\"all_states\":" + states + "}");
        assertEquals("Texas", list.getAllState().get(0).getStateName());
        assertEquals("3", new SuggestWordStateParser().getParsedEntity("{\"success\":1,\"all_states\":"
                + JSONObject.quote(states) + "}").getAllState().get(0).getStateId());
        assertNull(new SuggestWordStateParser().getParsedEntity("{\"success\":0,\"all_states\":" + states + "}").getAllState());
    }

    /** Home → menu tab → profile sub-tab, until the server's profile fills the form. */
    private static Activity openProfile(UserModel user) throws Exception {
        Activity main = launch();
        main.findViewById(R.id.rel_nav_icon4).performClick();
        main.findViewById(R.id.rel_profile).performClick();
        // Loading counts as finished once the name field shows the server's display name and the
        // logout row is enabled; tests tap nothing before both hold.
        waitFor(() -> text(main, R.id.profile_username_edtvw).equals(serverProfile(user).getDisplayName())
                && main.findViewById(R.id.profole_login_linlvw).isEnabled());
        return main;
    }

    private static UpdateProfileModel serverProfile(UserModel user) {
        // Posts to my_profile.php with the user's id and parses the reply in user_profile mode,
        // giving the stored profile apart from what the screen shows.
        return new UpdateProfileParser().getParsedEntity(post("my_profile.php", WSNameValueListGenerator.getAllBackgroundImages("" + user.getId())), true);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a field (or its placeholder) and types into the field that opens. */
    private static void edit(Activity main, int tap, int field, String value) {
        // tap and field may be the same view, as for the name and phone fields.
        main.findViewById(tap).performClick();
        ((TextView) main.findViewById(field)).setText(value);
    }

    /** Types into an auto-complete field and taps its single suggestion once the list is drawn. */
    private static void pick(AutoCompleteTextView field, String typed) throws Exception {
        field.setText(typed);
        // The wait is for a showing popup with exactly one suggestion, so item 0 is the intended
        // one.
        waitFor(() -> field.isPopupShowing() && field.getAdapter().getCount() == 1);
        // Runs 100 ms of pending main-thread work so the popup's list is laid out before the
        // click. The click then goes through the view's private mPopup, reached by reflection.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).performItemClick(0);
    }
}
