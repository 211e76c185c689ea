/*
 * Drives sign-up from start to finish and checks the registration reply parser. The screen test
 * starts on the start-up screen and taps sign-up. The first attempt uses an email that is already
 * taken and is refused. A second attempt with a new email registers, and the generated password is
 * read from the confirmation dialog. That password is typed into the login screen, whose result
 * goes back to start-up, which then opens the games list. The parser test feeds success and error
 * JSON to the registration parser and reads back the model and one stored preference.
 */
package com.sa.wws;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sa.wws.activities.LoginActivity;
import com.sa.wws.activities.RegistrationActivity;
import com.sa.wws.fragment.myapplication.MainActivity;
import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.RegisterUserParser;
import com.sa.wws.setting.ApplicationSharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegistrationTest extends AppTest {

    @Test
    public void signUpFromStartUpLeadsThroughLoginToGamesList() throws Exception {
        // Registers this email beforehand, so that the first form submission below hits the
        // duplicate-email refusal.
        signUp("Eli", "Fox", "eli@example.com");
        Activity startUp = launch();
        startUp.findViewById(R.id.rlSignUp).performClick();
        Activity registration = follow(startUp);
        assertTrue(registration instanceof RegistrationActivity);
        fill(registration, "eli@example.com");
        // The refusal is shown in the dialog fragment tagged Dialog, and the same registration
        // screen is then filled again.
        assertEquals("This email is already registered", dialogText(registration, "Dialog", R.id.tvDialogMessage));
        fill(registration, "gil@example.com");
        // ProgressDialog is itself an AlertDialog, so the check excludes it to wait past the
        // progress dialog for the confirmation dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog registered = (AlertDialog) ShadowDialog.getLatestDialog();
        // Removing every non-digit from the message keeps only its digits, which are taken as the
        // password, so the message must carry no other digits.
        String password = Shadows.shadowOf(registered).getMessage().toString().replaceAll("\\D", "");
        registered.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity login = follow(registration);
        assertTrue(login instanceof LoginActivity);
        assertEquals("gil@example.com", ((TextView) login.findViewById(R.id.edtLoginEmail)).getText().toString());
        // FORWARD_RESULT sends login's result to the activity that started registration, and
        // returnResult below hands that result to start-up.
        assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        ((EditText) login.findViewById(R.id.edtLoginPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        returnResult(startUp, registration.getIntent(), login);
        assertTrue(follow(startUp) instanceof MainActivity);
    }

    @Test
    public void registerParserReadsSuccessAndErrorReplies() {
        // An empty fb_id reads as 0 and a numeric one reads as its number, as at 77 below. The
        // default_bg_id is also written to shared preferences under global_background_id.
        UserModel user = new RegisterUserParser().getParsedEntity("{\"success\":1,\"player_id\":\"9\",\"display_name\":\"Eli Fox\",\"fb_id\":\"\","
                + "\"msg\":\"Welcome\",\"user_settings\":{\"pref_user_background\":{\"background_image\":\"http://x/b.png\","
                + "\"default_bg_id\":\"3\",\"background_name\":\"Sunset\"}}}", new UserModel());
        assertTrue(user.isSuccess());
        assertEquals(9L, (long) user.getId());
        assertEquals(0L, (long) user.getFbId());
        assertEquals("Welcome", user.getMessage());
        assertEquals("3", ApplicationSharedPreference.getInstance(RuntimeEnvironment.getApplication()).getStringValue("global_background_id"));
        assertEquals(77L, (long) new RegisterUserParser().getParsedEntity("{\"success\":1,\"player_id\":\"9\",\"display_name\":\"E\",\"fb_id\":\"77\"}",
                new UserModel()).getFbId());
        UserModel failed = new RegisterUserParser().getParsedEntity("{\"success\":0,\"err\":\"This email is already registered\"}", new UserModel());
        assertFalse(failed.isSuccess());
        assertEquals("This email is already registered", failed.getErrorMessage());
    }

    /**
     * Fills in a fixed first and last name plus the given email, then submits. A second call on
     * the same screen overwrites the earlier entries.
     */
    private static void fill(Activity registration, String email) {
        ((EditText) registration.findViewById(R.id.edtSignUpFirstName)).setText("Gil");
        ((EditText) registration.findViewById(R.id.edtSignUpLastName)).setText("Hay");
        ((EditText) registration.findViewById(R.id.edtSignUpEmail)).setText(email);
        registration.findViewById(R.id.btnSignUp).performClick();
    }
}
