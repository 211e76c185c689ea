/*
 * Robolectric tests of sign-in: Facebook sign-in, e-mail sign-in with a wrong and then a right
 * password, a forgotten password reset with a mailed code, and the three parsers that read the
 * login, forgot-password and reset replies. The screen tests step through activities in order with
 * follow, hand a finished screen's result back with returnResult, and check the user id stored in
 * ApplicationSharedPreference under "pref_logged_user_id".
 */
package com.sa.wws;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.sa.wws.activities.ResetPassword;
import com.sa.wws.fragment.myapplication.MainActivity;
import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.ForgotPasswordParser;
import com.sa.wws.parsers.LoginNewParser;
import com.sa.wws.parsers.ResetPasswordParser;
import com.sa.wws.setting.ApplicationSharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    @Test
    public void facebookLoginOpensHomeAsTheAccountsUser() throws Exception {
        MainActivity home = facebookLogin("1001,Fay,Fox,fay@example.com");
        // The home screen's logged-in user must be flagged as a Facebook account.
        assertTrue(home.getLoggedInUser().isFB());
        // a second sign-in with the account is the same user
        assertEquals((long) facebookUser("Fay", "Fox", "fay@example.com", 1001).getId(),
                ApplicationSharedPreference.getInstance(home).getLoggedInUserID("pref_logged_user_id"));
    }

    @Test
    public void emailLoginOpensGamesList() throws Exception {
        // The sign-up reply's message carries the password, and only its digits are used further
        // down, so a message such as "Code 12" would give "12".
        UserModel user = signUp("Bea", "Cox", "bea@example.com");
        Activity startUp = launch();
        // Tapping rlLogin makes the start-up screen start the login screen, which follow returns.
        startUp.findViewById(R.id.rlLogin).performClick();
        Activity login = follow(startUp);
        submit(login, "bea@example.com", "wrong");
        // A wrong password keeps the login screen open and shows the server's error text in a
        // dialog.
        assertEquals("Invalid email or password", dialogText(login, "Message", R.id.txtvwmsg));
        submit(login, "bea@example.com", user.getMessage().replaceAll("\\D", ""));
        // The login screen's result goes back to the start-up screen, which then starts
        // MainActivity.
        returnResult(startUp, login.getIntent(), login);
        assertTrue(follow(startUp) instanceof MainActivity);
        // The stored id must be the id the sign-up returned.
        assertEquals((long) user.getId(), ApplicationSharedPreference.getInstance(login).getLoggedInUserID("pref_logged_user_id"));
    }

    @Test
    public void forgottenPasswordIsResetWithMailedCode() throws Exception {
        signUp("Dan", "Eve", "dan@example.com");
        Activity startUp = launch();
        startUp.findViewById(R.id.rlLogin).performClick();
        Activity login = follow(startUp);
        ((EditText) login.findViewById(R.id.edtLoginEmail)).setText("dan@example.com");
        // Tapping the checkbox switches the login screen to its forgotten-password mode, so the
        // login button asks for a reset code instead of signing in. A second tap further down
        // switches it back before the new password is tried.
        login.findViewById(R.id.chkshow_again).performClick();
        login.findViewById(R.id.btnLogin).performClick();
        // The mailed code is read from the dialog as its digits only, the same way the sign-up
        // password is read.
        String code = dialogText(login, "Dialog", R.id.tvDialogMessage).replaceAll("\\D", "");
        // The login screen then starts ResetPassword, which must show the e-mail it was started
        // for.
        Activity reset = follow(login);
        assertTrue(reset instanceof ResetPassword);
        assertEquals("dan@example.com", ((TextView) reset.findViewById(R.id.tvEmailValues)).getText().toString());
        reset.findViewById(R.id.chkResetCode).performClick();
        ((EditText) reset.findViewById(R.id.edNewPassword)).setText("secret7");
        ((EditText) reset.findViewById(R.id.edResetcode)).setText(code);
        reset.findViewById(R.id.btnResetCode).performClick();
        // Confirming the success dialog must close the reset screen.
        dialog(reset, "Dialog").getView().findViewById(R.id.btnOk).performClick();
        assertTrue(reset.isFinishing());
        login.findViewById(R.id.chkshow_again).performClick();
        submit(login, "dan@example.com", "secret7");
        // Signing in with the new password finishes the login screen, and waitFor polls until it
        // does.
        waitFor(login::isFinishing);
    }

    @Test
    public void parsersReadSuccessAndErrorReplies() {
        // One LoginNewParser reads three replies in turn. On success it also writes tile and store
        // settings into the shared preferences, which are read back here.
        LoginNewParser login = new LoginNewParser();
        UserModel user = login.getParsedEntity("{\"success\":1,\"player_id\":\"4\",\"display_name\":\"Ann Lee\",\"email\":\"a@b.c\","
                + "\"user_settings\":{\"pref_user_tile\":{\"normal_tile_img\":\"\",\"slang_tile_img\":\"s\",\"slang_tile_font_color\":\"#FF0000\","
                + "\"normal_tile_font_color\":\"\",\"slang_tile_score_color\":\"\",\"normal_tile_score_color\":\"\",\"pair_id\":\"2\",\"pair_name\":\"Neon\"}},"
                + "\"store_details\":{\"remaining_tiles\":true,\"remove_ads\":false,\"deep_stats\":true}}", new UserModel());
        ApplicationSharedPreference preferences = ApplicationSharedPreference.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(user.isSuccess());
        assertEquals(4L, (long) user.getId());
        assertEquals("2", preferences.getStringValue("tile_pair_id"));
        assertEquals("#FF0000", preferences.getStringValue("global_font_color_slangTile"));
        // An empty normal_tile_img is not stored as empty; the preference ends up holding an http
        // address.
        assertTrue(preferences.getStringValue("global_image_normalTile").startsWith("http"));
        assertTrue(preferences.getBooleanValue("deep_stats"));
        // A success reply with no user_settings resets tile_pair_id to "1", overwriting the "2"
        // from the previous reply.
        login.getParsedEntity("{\"success\":1,\"player_id\":\"4\",\"display_name\":\"Ann Lee\",\"email\":\"a@b.c\"}", new UserModel());
        assertEquals("1", preferences.getStringValue("tile_pair_id"));
        // A reply with success 0 yields an unsuccessful model whose error text comes from err.
        UserModel failed = login.getParsedEntity("{\"success\":0,\"err\":\"Invalid email or password\"}", new UserModel());
        assertFalse(failed.isSuccess());
        assertEquals("Invalid email or password", failed.getErrorMessage());

        assertEquals("Code 12", new ForgotPasswordParser().getParsedEntity("{\"success\":1,\"msg\":\"Code 12\"}", new UserModel()).getMessage());
        UserModel unknown = new ForgotPasswordParser().getParsedEntity("{\"success\":0,\"err\":\"x\"}", new UserModel());
        assertFalse(unknown.isSuccess());
        assertEquals("x", unknown.getErrorMessage());
        // ResetPasswordParser takes only the reply, and on failure it reads its error from the
        // board key rather than err.
        assertEquals("Done", new ResetPasswordParser().getParsedEntity("{\"success\":1,\"msg\":\"Done\"}").getMessage());
        UserModel notReset = new ResetPasswordParser().getParsedEntity("{\"success\":0,\"board\":\"Invalid reset code\"}");
        assertFalse(notReset.isSuccess());
        assertEquals("Invalid reset code", notReset.getErrorMessage());
    }

    /**
     * Fills both fields and taps login; the caller checks what the tap led to.
     */
    private static void submit(Activity login, String email, String password) throws Exception {
        ((EditText) login.findViewById(R.id.edtLoginEmail)).setText(email);
        ((EditText) login.findViewById(R.id.edtLoginPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }
}
