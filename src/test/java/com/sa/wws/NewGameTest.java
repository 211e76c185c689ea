/*
 * Robolectric tests that follow each way of starting a game from the home screen's new-game tab
 * through to the board: random opponent, Facebook friend, user-name search, phone contact and
 * pass-and-play. Other tests cover the error paths for random, search and contacts. option opens
 * the tab and taps one choice, contactList installs a fake contacts provider first, and row and
 * pick tap list rows. board or drawn run the board screen and take the GameModel it was handed.
 * assertGame then reads the test server's stored game by reflection and checks its type and second
 * seat against that model.
 */
package com.sa.wws;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sa.wws.activities.ContactListActivity;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.UserModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The new-game flows of the home's page 1, each followed to the game board. */
public class NewGameTest extends AppTest {

    @Test
    public void randomOpponentOpensBoard() throws Exception {
        // Rob is signed up first so that random matching has another player to offer to Ann.
        signUp("Rob", "Roe", "rob@example.com");
        UserModel me = logIn(signUp("Ann", "Lee", "ann.random@example.com"));
        GameModel game = board(option(R.id.btnNewGameRandom));
        // The opponent must be someone other than the caller, and the server must hold type 1001
        // with that same player in seat 2.
        assertNotEquals(me.getId(), game.getPlayer2().getId());
        assertGame(game, 1001, game.getPlayer2().getId());
    }

    @Test
    public void facebookFriendOpensBoard() throws Exception {
        // Gus is a Facebook account and Eve an e-mail account, so only Gus may appear among Fay's
        // friends.
        UserModel gus = facebookUser("Gus", "Gale", "", 2002);
        signUp("Eve", "Ives", "eve@example.com");
        Activity home = facebookLogin("2001,Fay,Fox,fay@example.com");
        home.findViewById(R.id.rel_nav_icon2).performClick();
        home.findViewById(R.id.btnNewGameFacebook).performClick();
        // Home starts the new-game screen, which starts the friend list, so two follow calls are
        // needed to reach it.
        Activity friends = follow(follow(home));
        // the invite row, then the one other Facebook user
        assertEquals(2, ((ListView) friends.findViewById(R.id.lvSelectedContacts)).getCount());
        // Row 1 is Gus because row 0 is the invite row. The tap passes through two more screens
        // before the board is drawn.
        row(friends, R.id.lvSelectedContacts, 1).performClick();
        assertGame((GameModel) drawn(follow(follow(friends))).getIntent().getSerializableExtra("gameModel"), 1002, gus.getId());
    }

    @Test
    public void userNameSearchOpensBoard() throws Exception {
        UserModel sue = signUp("Sue", "Searched", "sue@example.com");
        logIn(signUp("Ann", "Lee", "ann.search@example.com"));
        Activity search = follow(option(R.id.btnNewGameUserName));
        ((EditText) search.findViewById(R.id.edtSearch)).setText("searched");
        // The lower-case query "searched" must find Sue, whose last name is "Searched", so the
        // match ignores case.
        search.findViewById(R.id.btnSearch).performClick();
        assertGame(board(pick(follow(search))), 1003, sue.getId());
    }

    @Test
    public void phoneContactOpensBoard() throws Exception {
        UserModel bob = signUp("Bob", "Ray", "bob@example.com");
        logIn(signUp("Ann", "Lee", "ann.contacts@example.com"));
        Activity contacts = contactList();
        // Position 0 is Bob, the contact whose address belongs to a signed-up user.
        searchContact(contacts, 0);
        assertGame(board(pick(follow(contacts))), 1004, bob.getId());
    }

    @Test
    public void contactsButtonOfTheNewGameScreenOpensTheContactList() throws Exception {
        logIn(signUp("Ann", "Lee", "ann.button@example.com"));
        Activity newGame = option(R.id.btnNewGameContacts);
        // back from the contact list that the home's option opened, the screen's own button opens it again
        Shadows.shadowOf(newGame).getNextStartedActivity();
        // The queue of started activities was drained just above, so the intent checked here can
        // only come from this button.
        newGame.findViewById(R.id.btnContactList).performClick();
        assertEquals(ContactListActivity.class.getName(), Shadows.shadowOf(newGame).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passAndPlayOpensBoard() throws Exception {
        logIn(signUp("Pat", "Poe", "pat@example.com"));
        GameModel game = board(option(R.id.btnNewGamePassAndPlay));
        // Pass-and-play has no second account: the stored seat 2 and the model's player 2 both
        // have id 0, under type 1000.
        assertTrue(game.isTwoPlayer());
        assertGame(game, 1000, 0);
    }

    @Test
    public void randomWithoutOtherPlayerShowsServerError() throws Exception {
        // The server is stopped and started again before Ann signs up, and random matching must
        // then fail with the server's message.
        server.stop();
        startServer();
        logIn(signUp("Ann", "Lee", "ann@example.com"));
        Activity newGame = option(R.id.btnNewGameRandom);
        assertEquals("No other player is free right now", dialogText(newGame, "Dialog", R.id.tvDialogMessage));
        // reduce keeps the last ProgressDialog shown, which must have been dismissed after the
        // error. get() fails the test if no progress dialog was shown at all.
        assertFalse(ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).reduce((a, b) -> b).get().isShowing());
        // No board or other screen may be started after the error.
        assertNull(Shadows.shadowOf(newGame).getNextStartedActivity());
    }

    @Test
    public void userNameSearchNeedsTextAndShowsNoMatch() throws Exception {
        logIn(signUp("Una", "Ude", "una@example.com"));
        Activity search = follow(option(R.id.btnNewGameUserName));
        EditText field = (EditText) search.findViewById(R.id.edtSearch);
        // Text made only of spaces counts as blank and sets the field's error text.
        field.setText("  ");
        search.findViewById(R.id.btnSearch).performClick();
        assertEquals("Field cannot be left blank.", field.getError().toString());
        field.setText("zed");
        // A query that matches nobody shows a dialog and starts nothing.
        search.findViewById(R.id.btnSearch).performClick();
        assertEquals("No user found", dialogText(search, "Dialog", R.id.tvDialogMessage));
        assertNull(Shadows.shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void contactWithoutAccountShowsServerError() throws Exception {
        logIn(signUp("Cid", "Cole", "cid@example.com"));
        Activity contacts = contactList();
        // Row 1 is Carl, whose address has no account on the server.
        assertEquals("Carl Day", ((TextView) row(contacts, R.id.lvContacts, 1).findViewById(R.id.txtContactList)).getText().toString());
        searchContact(contacts, 1);
        assertEquals("None of these contacts plays yet", dialogText(contacts, "Dialog", R.id.tvDialogMessage));
        assertNull(Shadows.shadowOf(contacts).getNextStartedActivity());
    }

    /** Opens the home's new-game page, taps the option and returns the NewGameActivity it starts. */
    private static Activity option(int id) throws Exception {
        Activity home = launch();
        home.findViewById(R.id.rel_nav_icon2).performClick();
        home.findViewById(id).performClick();
        return follow(home);
    }

    /** The contact list of the new-game page, over a contacts provider with Bob (registered) and Carl. */
    private static Activity contactList() throws Exception {
        // The provider is registered under the platform's contacts authority, and READ_CONTACTS is
        // granted, before the list is opened so that it reads these rows.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        return follow(option(R.id.btnNewGameContacts));
    }

    /** Taps a contact and agrees to send its e-mail addresses to the server. */
    private static void searchContact(Activity contacts, int position) {
        row(contacts, R.id.lvContacts, position).findViewById(R.id.txtContactList).performClick();
        // The positive button of the latest alert dialog gives consent to send the addresses.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static View row(Activity screen, int listId, int position) {
        // getChildAt indexes only the rows currently laid out, so position equals the adapter
        // position only while the list is unscrolled. The lists here are short.
        return ((ListView) screen.findViewById(listId)).getChildAt(position);
    }

    /** Taps the first user found and returns the NewGameActivity that creates the game. */
    private static Activity pick(Activity found) throws Exception {
        row(found, R.id.lvSelectedContacts, 0).performClick();
        return follow(found);
    }

    /** Runs the onCreate of the board the screen started and returns the game it was handed. */
    private static GameModel board(Activity from) throws Exception {
        return (GameModel) createdBoard(from).getIntent().getSerializableExtra("gameModel");
    }

    /** The game the server stored has this type and this user in seat 2. */
    private static void assertGame(GameModel game, int type, long opponent) {
        // The server's games map is private, so it is read by reflection, keyed by the game id as
        // an int; seats[1] is the second seat.
        Object stored = ((Map<?, ?>) ReflectionHelpers.getField(server, "games")).get(game.getId().intValue());
        Object[] seats = ReflectionHelpers.getField(stored, "seats");
        assertEquals(type, (int) ReflectionHelpers.<Integer>getField(stored, "type"));
        assertEquals(opponent, (int) ReflectionHelpers.<Integer>getField(seats[1], "id"));
        // The model handed to the board must agree with the server's seat 2.
        assertEquals(opponent, (long) game.getPlayer2().getId());
    }

    /** The phone's contacts: e-mail rows (contact id, name, address); no phone numbers. */
    public static class Contacts extends ContentProvider {
        /**
         * Bob's address matches the user signed up in the tests that use him. No test signs up
         * Carl, so his address never has an account.
         */
        private static final String[][] EMAILS = {{"1", "Bob Ray", "bob@example.com"}, {"2", "Carl Day", "carl@example.com"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns are the platform names contact_id, display_name and data1, where data1 is
            // the e-mail address column.
            MatrixCursor cursor = new MatrixCursor(new String[]{"contact_id", "display_name", "data1"});
            // Only paths ending in "emails" get rows. Any other query, such as one for phone
            // numbers, returns an empty cursor with the same columns.
            for (String[] row : uri.getPath().endsWith("emails") ? EMAILS : new String[0][]) {
                // The selection text is ignored. With no args every row is returned; otherwise
                // only the row whose contact id equals args[0], so args {"2"} yields Carl's row
                // alone.
                if (args == null || args[0].equals(row[0])) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
