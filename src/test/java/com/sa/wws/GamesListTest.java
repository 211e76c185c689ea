/*
 * Tests the games list on home page 0, and GetGamesParser beneath it. Tests set up games on the
 * server with createGame and give_up.php. home() then launches MainActivity and waits until a
 * GameListFragment holds its gamesListModel. Rows are read back through the your_go list's adapter
 * or its laid-out children. In the list, section rows ("Your Go", "Their Go", "Game Over") are
 * followed by the rows of their games. Other tests drive rematch, delete mode, the empty state and
 * its buttons, and parse a canned games reply directly.
 */
package com.sa.wws;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sa.wws.fragment.myapplication.GameListFragment;
import com.sa.wws.fragment.myapplication.MainActivity;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.GetGamesListModel;
import com.sa.wws.model.GetGamesModel;
import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.GetGamesParser;
import com.sa.wws.webservices.WSNameValueListGenerator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The games list, home page 0, and the list rules it rests on. */
public class GamesListTest extends AppTest {

    @Test
    public void listShowsGamesBySectionAndPullRefreshes() throws Exception {
        UserModel ann = logIn(user("Ann"));
        UserModel bob = user("Bob");
        // Ann's own game against Bob is expected under "Your Go".
        createGame(ann, 1004, bob.getId(), true);
        // Cat's game against Ann is expected under "Their Go".
        createGame(user("Cat"), 1004, ann.getId(), true);
        // Bob creates a game against Ann and then gives it up, so it is expected under "Game
        // Over".
        giveUp(bob, createGame(bob, 1004, ann.getId(), true));
        MainActivity home = home();
        // Six rows: three section titles and one opponent name under each.
        waitFor(() -> rows(home).size() == 6);
        assertEquals(Arrays.asList("Your Go", "Bob Lee", "Their Go", "Cat Lee", "Game Over", "Bob Lee"), rows(home));
        // A game with opponent id 0 is listed with the name "Player 2".
        createGame(ann, 1000, 0, true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(home.findViewById(R.id.swipeRefreshLayout), "mListener")).onRefresh();
        waitFor(() -> rows(home).size() == 7);
        // Index 2 sits right after "Bob Lee" under "Your Go", so the new game is added to that
        // section after the existing one.
        assertEquals("Player 2", rows(home).get(2));
    }

    @Test
    public void rowTapOpensBoardOfThatGame() throws Exception {
        UserModel ann = logIn(user("Ann"));
        GameModel game = createGame(ann, 1004, user("Bob").getId(), true);
        MainActivity home = home();
        // Two children: the section title at 0 and the single game at 1.
        waitFor(() -> list(home).getChildCount() == 2);
        list(home).getChildAt(1).performClick();
        // The board started by the tap; its gameModel extra must carry the tapped game's id.
        Activity board = createdBoard(home);
        assertEquals(game.getId(), ((GameModel) board.getIntent().getSerializableExtra("gameModel")).getId());
    }

    @Test
    public void rematchCreatesGameAgainstSameOpponentOrPassAndPlay() throws Exception {
        UserModel ann = logIn(user("Ann"));
        UserModel bob = user("Bob");
        giveUp(bob, createGame(ann, 1004, bob.getId(), true));
        // Ann gives up her game with opponent 0, so both games end under "Game Over" at rows 1 and
        // 2, in creation order.
        giveUp(ann, createGame(ann, 1000, 0, true));
        MainActivity home = home();
        waitFor(() -> list(home).getChildCount() == 3);
        // Rematch of the Bob game is expected to open a board with game type 1004, and the one
        // with opponent 0 type 1000.
        assertEquals(1004, rematch(home, 1));
        assertEquals(1000, rematch(home, 2));
        // Both rematches are new games on the server, listed under Ann's "Your Go" with the same
        // opponents as before.
        assertEquals(Arrays.asList("Bob Lee", "Player 2"), names(games(ann).getListYourMove()));
    }

    @Test
    public void rematchThatFailsOpensNoBoard() throws Exception {
        UserModel ann = logIn(user("Ann"));
        giveUp(ann, createGame(ann, 1000, 0, true));
        MainActivity home = home();
        waitFor(() -> list(home).getChildCount() == 2);
        // With the network cut, the rematch tap must show the connection dialog instead of
        // creating a game.
        offline(() -> list(home).getChildAt(1).findViewById(R.id.imgvwremtch).performClick());
        assertEquals("Please check your internet connection.", dialogText(home, "Dialog", R.id.tvDialogTitle));
        // No board activity may be started after the failed rematch.
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void deleteModeRemovesSelectedGameFromServer() throws Exception {
        UserModel ann = logIn(user("Ann"));
        createGame(ann, 1004, user("Bob").getId(), true);
        MainActivity home = home();
        waitFor(() -> list(home).getChildCount() == 2);
        // The delete icon sits on the section row at 0; tapping it turns on delete mode, which
        // also stops the pager from swiping.
        list(home).getChildAt(0).findViewById(R.id.iv_delete_yourgo).performClick();
        assertFalse((Boolean) ReflectionHelpers.getField(home.vpContent, "enableSwipe"));
        // In delete mode, each game row shows its rldelpopup; tapping it selects that game.
        waitFor(() -> list(home).getChildAt(1).findViewById(R.id.rldelpopup).getVisibility() == View.VISIBLE);
        list(home).getChildAt(1).findViewById(R.id.rldelpopup).performClick();
        home.findViewById(R.id.imgvwwdone).performClick();
        // The confirm dialog is found by its fragment tag, and its OK button starts the delete.
        dialog(home, "fragment_edit_name").getDialog().findViewById(R.id.btnOk).performClick();
        // With the only game gone, the empty-state buttons come back and pager swiping is turned
        // on again.
        tick(() -> home.findViewById(R.id.rlButtons).getVisibility() == View.VISIBLE
                && (Boolean) ReflectionHelpers.getField(home.vpContent, "enableSwipe"));
        // The game must be gone on the server, not only from the list.
        assertEquals(0, games(ann).getLengthArray());
    }

    @Test
    public void newGameHeaderOpensNewGamePage() throws Exception {
        logIn(user("Ann"));
        MainActivity home = home();
        home.findViewById(R.id.new_game_header).performClick();
        // Page 1 of the pager is the new game page.
        assertEquals(1, home.vpContent.getCurrentItem());
    }

    @Test
    public void inviteFriendsWithoutNetworkAsksForConnection() throws Exception {
        logIn(user("Ann"));
        MainActivity home = home();
        // Waits for the empty state to load before cutting the network, so only the invite tap
        // meets the offline state.
        waitFor(() -> home.findViewById(R.id.rlButtons).getVisibility() == View.VISIBLE);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks every NetworkInfo the shadow ConnectivityManager reports as DISCONNECTED, so any
        // connectivity check reads offline.
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            Shadows.shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        home.findViewById(R.id.rlInviteFriend).performClick();
        assertEquals("Please check your internet connection.",
                ((TextView) dialog(home, "Dialog").getDialog().findViewById(R.id.tvDialogTitle)).getText().toString());
    }

    @Test
    public void emptyListShowsOnlyStartButtonsWhichOpenNewGame() throws Exception {
        logIn(user("Ann"));
        MainActivity home = home();
        waitFor(() -> home.findViewById(R.id.rlButtons).getVisibility() == View.VISIBLE);
        // With no games, the list container is hidden and only the start buttons remain.
        assertEquals(View.GONE, home.findViewById(R.id.swipeRefreshLayout).getVisibility());
        home.findViewById(R.id.rlStartNewGame).performClick();
        assertEquals(1, home.vpContent.getCurrentItem());
    }

    @Test
    public void onlyFinishedGamesShowListAndStartButtons() throws Exception {
        UserModel ann = logIn(user("Ann"));
        giveUp(ann, createGame(ann, 1004, user("Bob").getId(), true));
        MainActivity home = home();
        waitFor(() -> rows(home).size() == 2);
        assertEquals(Arrays.asList("Game Over", "Bob Lee"), rows(home));
        // With only finished games, the list and the start buttons must both show.
        View games = home.findViewById(R.id.swipeRefreshLayout), buttons = home.findViewById(R.id.rlButtons);
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE), Arrays.asList(games.getVisibility(), buttons.getVisibility()));
        // getLocationOnScreen fills {x, y}; index 1 is the top edge.
        int[] gamesAt = new int[2], buttonsAt = new int[2];
        games.getLocationOnScreen(gamesAt);
        buttons.getLocationOnScreen(buttonsAt);
        // The bottom of the list (top plus height) must not go below the top of the buttons, so
        // the buttons cannot hide any game row.
        assertTrue("the buttons cover the games", gamesAt[1] + games.getHeight() <= buttonsAt[1]);
    }

    @Test
    public void gamesParserSortsBucketsAndMarksSelection() {
        // Fields common to every bucket's entry; where adds the country and state fields only to
        // the your_move entry.
        String entry = "\"ago\":\"5m\",\"note\":\"Bob\",\"first_letter\":\"B\",\"profile_pic\":\"\",\"last_move_words\":\"CAT\","
                + "\"last_played_score\":\"6\",\"login_player_score\":\"6\",\"opponent_player_score\":\"0\"";
        String where = ",\"country_name\":\"\",\"country_flag\":\"\",\"state_name\":\"\",\"state_flag\":\"\"";
        GetGamesListModel model = new GetGamesParser().getParsedEntity("{\"success\":1,\"games\":{"
                + "\"your_move\":[{\"game_id\":\"1\"," + entry + where + ",\"chat_count\":2}],"
                + "\"their_move\":[{\"game_id\":\"2\"," + entry + ",\"chat_count\":0,\"last_move_txt\":\"\"}],"
                + "\"game_over\":[{\"game_id\":\"3\"," + entry + ",\"p2_player_id\":\"0\",\"winner\":0,\"end_date\":\"1 Feb\"}]}}",
                new ArrayList<>(Arrays.asList("2")));
        assertTrue(model.isSuccess());
        // With one game in each bucket this is 1, so the length does not total all three buckets.
        assertEquals(1, model.getLengthArray());
        GetGamesModel mine = model.getListYourMove().get(0), theirs = model.getListTheirMove().get(0), over = model.getListGameOver().get(0);
        // Each bucket stamps its own order: your_move 0, their_move 1, game_over 2.
        assertEquals(Arrays.asList(0, 1, 2), Arrays.asList(mine.getGamesListOrder(), theirs.getGamesListOrder(), over.getGamesListOrder()));
        // Only the their_move game, whose id "2" was in the selection list, comes back with
        // isswipeon set.
        assertEquals(Arrays.asList(false, true, false), Arrays.asList(mine.getisswipeon(), theirs.getisswipeon(), over.getisswipeon()));
        // A chat_count of 2 becomes "2", but 0 becomes an empty string, so no badge shows for
        // zero.
        assertEquals(Arrays.asList("2", ""), Arrays.asList(mine.getChatCount(), theirs.getChatCount()));
        // An empty last_move_txt is replaced with "No Moves Yet."
        assertEquals("No Moves Yet.", theirs.getLastMoveText());
        // In game_over, p2_player_id becomes the opponent id and end_date the end date.
        assertEquals(Arrays.asList("0", "1 Feb"), Arrays.asList(over.getOpponentId(), over.getEnddate()));
        // Empty buckets give length 0.
        assertEquals(0, new GetGamesParser().getParsedEntity("{\"success\":1,\"games\":{\"your_move\":[],\"their_move\":[],\"game_over\":[]}}", new ArrayList<String>()).getLengthArray());
        // A reply with success 0 gives a model that reports failure rather than null.
        assertFalse(new GetGamesParser().getParsedEntity("{\"success\":0}", new ArrayList<String>()).isSuccess());
    }

    private static UserModel user(String first) {
        return newUser(first, "Lee");
    }

    private static void giveUp(UserModel who, GameModel game) {
        // Posts a give-up for the game on behalf of who; the reply is not checked.
        post("give_up.php", WSNameValueListGenerator.getGiveUpNameValueParams(4, who.getId(), game.getId()));
    }

    private static GetGamesListModel games(UserModel user) {
        // Reads the server's current list for a user, with nothing marked as selected.
        return new GetGamesParser().getParsedEntity(post("get_games.php", WSNameValueListGenerator.getGetGamesNameValueParams(user.getId())),
                new ArrayList<String>());
    }

    private static List<String> names(List<GetGamesModel> games) {
        List<String> names = new ArrayList<>();
        for (GetGamesModel game : games) {
            names.add(game.getNote());
        }
        return names;
    }

    private static MainActivity home() throws Exception {
        MainActivity home = (MainActivity) launch();
        // Waits until the list fragment has its games model, read by reflection, so the list has
        // had data to bind.
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof GameListFragment && ReflectionHelpers.getField(f, "gamesListModel") != null));
        return home;
    }

    private static ListView list(Activity home) {
        return home.findViewById(R.id.your_go);
    }

    /** The text each row of the list shows: section titles and opponents' names, as rendered by the adapter. */
    private static List<String> rows(Activity home) {
        ListView list = list(home);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A row may hold any of these three text views; title rows and game rows carry
            // different ones, and each one present adds its text.
            for (int id : new int[]{R.id.txtName, R.id.gamelist_actitheir_txtvw, R.id.gamelist_acti_theirgo_txtvw}) {
                if (row.findViewById(id) != null) {
                    rows.add(((TextView) row.findViewById(id)).getText().toString());
                }
            }
        }
        return rows;
    }

    /** Taps the rematch button of a row and returns the game type the board is opened with. */
    private static int rematch(MainActivity home, int row) throws Exception {
        // Uses the laid-out child at that position, so the list must already be drawn when this
        // runs.
        list(home).getChildAt(row).findViewById(R.id.imgvwremtch).performClick();
        Activity board = createdBoard(home);
        // The game handed to the board must be one the server created successfully.
        assertTrue(((GameModel) board.getIntent().getSerializableExtra("gameModel")).getSuccess());
        // A missing gameType extra would read as 0.
        return board.getIntent().getIntExtra("gameType", 0);
    }
}
