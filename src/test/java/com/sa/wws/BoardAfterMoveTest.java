/*
 * Drives the game board through the moves, dialogs, purchases and endings that follow a turn, and
 * checks three parsers against fixed JSON replies, all against the game server the base class
 * starts. Most tests begin with deal, which signs up a fresh Ann and Bob and creates games until
 * Ann's rack suits the test, then open Ann's board through launchLoggedIn and the games list,
 * which also keeps the home screen in main. Bob's moves, chats and give-ups are posted straight to
 * the server, and the board picks them up through its own polling while tick lets the clock run.
 * Server state the app cannot set, such as a game's pass count or last-change time, is written
 * into the server's stored game by reflection.
 */
package com.sa.wws;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sa.wws.activities.ChatActivity;
import com.sa.wws.activities.GameBoardActivity;
import com.sa.wws.activities.GiveUpDialogActivity;
import com.sa.wws.activities.TwitterWebActivity;
import com.sa.wws.fragment.myapplication.MainActivity;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.helper.GameType;
import com.sa.wws.model.DefaultBgImageModel;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.GetSlanTileBackModel;
import com.sa.wws.model.SlangTilesImageModel;
import com.sa.wws.model.TileModel;
import com.sa.wws.model.UnPlayTile;
import com.sa.wws.model.UnPlayedArray;
import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.CheckForUpdateParser;
import com.sa.wws.parsers.GiveUpParser;
import com.sa.wws.parsers.SetBG;
import com.sa.wws.parsers.UnPlayedTileParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.BoardSprite;
import com.sa.wws.ui.CircularList;
import com.sa.wws.utility.LeadBoltAdsUtility;
import com.sa.wws.webservices.WSNameValueListGenerator;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The board after a move and around the game's end, two players against the server. */
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class BoardAfterMoveTest extends AppTest {

    /**
     * Set by deal on each pass of its loop, so after it they hold the pair whose game matched; me
     * is always the player whose board is opened.
     */
    private UserModel me, bob;
    /**
     * Kept by openBoard so a test can bring the games list back to the front after the board
     * closes.
     */
    private MainActivity main;

    // ------------------------------------------------------------------ jobs

    @Test
    public void nextGameSheetAfterAMoveOpensTheWaitingGame() throws Exception {
        // Ann's rack must hold A and T so that play can lay AT; the game is hers and not slang.
        deal("AT", false, true);
        // A second game against Bob, not yet played, is the one the sheet should offer after the
        // move.
        GameModel second = createGame(me, GameType.BY_CONTACT_LIST, bob.getId(), false);
        GameBoardActivity board = openBoard();
        play(board, "AT");
        // The top score bar only exists once the move has been sent, so the test waits for it to
        // be inflated.
        waitFor(() -> board.findViewById(R.id.rl_topBoardScore) != null);
        assertEquals("Bob Ray", ((TextView) board.findViewById(R.id.txt_playername)).getText().toString());
        board.findViewById(R.id.rl_topBoardScore).performClick();
        // tick, not waitFor, because the click's result may sit behind delayed messages on the
        // main looper.
        tick(() -> Shadows.shadowOf(board).peekNextStartedActivity() != null);
        // The board is singleTop, so the started intent is delivered to this same board rather
        // than to a new activity.
        newIntent(board, Shadows.shadowOf(board).getNextStartedActivity());
        // The second game has no moves, so this message shows that the board has switched games;
        // the id check below confirms which one.
        tick(() -> "No Moves Yet.".equals(((TextView) board.findViewById(R.id.txt_game_message)).getText().toString()));
        assertEquals(second.getId(), ((GameModel) field(board, "gameModel")).getId());
    }

    @Test
    public void gameOverScreenShowsTheScoresAndStartsARematch() throws Exception {
        GameModel game = deal("", false, true);
        // Bob gives up before Ann opens the board, so the board finds a finished game and starts
        // the game-over screen, which follow then builds.
        post("give_up.php", WSNameValueListGenerator.getGiveUpNameValueParams(4, bob.getId(), game.getId()));
        GameBoardActivity board = openBoard();
        Activity over = follow(board);
        assertTrue(over instanceof GiveUpDialogActivity);
        // Both players have 0 points because nothing was played; the names and scores are
        // separated by two spaces and the lines by a newline.
        assertEquals("Ann Lee  0\nBob Ray  0", ((TextView) over.findViewById(R.id.txtGameOverScores)).getText().toString());
        over.findViewById(R.id.btnRematch).performClick();
        waitFor(over::isFinishing);
        // The rematch's intent is started by the game-over screen, but it is handed to the board,
        // as the board is on top.
        newIntent(board, Shadows.shadowOf(over).getNextStartedActivity());
        // The rematch is a new game, so the test waits until the board's gameModel id differs from
        // the given-up game's id.
        tick(() -> !game.getId().equals(((GameModel) field(board, "gameModel")).getId()));
        GameModel rematch = pickGame(me, board);
        assertFalse(rematch.isFinish());
        assertEquals((long) bob.getId(), (long) rematch.getPlayer2().getId());
    }

    @Test
    public void giveUpEndsTheGameForTheOpponent() throws Exception {
        // An empty letter string matches any rack, so deal keeps its first game.
        deal("", false, true);
        GameBoardActivity board = openBoard();
        board.findViewById(R.id.img_btn_giveup).performClick();
        // Confirms the give-up question shown under the "Dialog" tag.
        ok(board, "Dialog");
        TextView message = board.findViewById(R.id.txt_game_message);
        waitFor(() -> "Ann Lee gave up".equals(message.getText().toString()));
        // Once the game is over, the give-up button no longer takes clicks.
        assertFalse(board.findViewById(R.id.img_btn_giveup).isClickable());
        GameModel stored = pickGame(me, board);
        assertTrue(stored.isFinish());
        // Ann gave up, so the server records Bob as the winner.
        assertEquals((long) bob.getId(), stored.getWinnerId());
    }

    @Test
    public void ownEndingPassShowsTheGameOverScreen() throws Exception {
        GameModel game = deal("", false, true);
        // Bob passed last: one more pass ends the game
        ReflectionHelpers.setField(((Map<?, ?>) field(server, "games")).get(game.getId().intValue()), "passes", 1);
        GameBoardActivity board = openBoard();
        // The arrow opens the panel holding the pass button, which is inflated later, hence the
        // wait.
        board.findViewById(R.id.img_arrowup).performClick();
        waitFor(() -> board.findViewById(R.id.rel_passturn) != null);
        board.findViewById(R.id.rel_passturn).performClick();
        ok(board, "Dialog");
        // The pass ends the game, so the board starts the game-over screen at once.
        assertTrue(follow(board) instanceof GiveUpDialogActivity);
        assertTrue(pickGame(me, board).isFinish());
    }

    @Test
    public void invitationCanBeAccepted() throws Exception {
        // Bob creates the game, so Ann's board opens on an invitation she has not yet accepted.
        deal("", false, false);
        GameBoardActivity board = openBoard();
        assertEquals("Accept Invitation?", title(dialog(board, "Dialog")));
        ok(board, "Dialog");
        // Each round of waitFor asks the server again, so it ends as soon as the acceptance has
        // been stored.
        waitFor(() -> pickGame(me, board).isInviteAccepted());
        assertFalse(board.isFinishing());
    }

    @Test
    public void greatMoveCanBeSharedOnTwitter() throws Exception {
        // A slang game whose rack holds T, E and A, the word that draws the "SLANG!" share dialog.
        deal("TEA", true, true);
        GameBoardActivity board = openBoard();
        play(board, "TEA");
        tick(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.img_twitter) != null);
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("SLANG!", ((TextView) share.findViewById(R.id.txt_dialog_message)).getText().toString());
        share.findViewById(R.id.img_twitter).performClick();
        Activity twitter = follow(board);
        assertTrue(twitter instanceof TwitterWebActivity);
        // The tweet text is form-encoded, so the spaces between the player's name and the word
        // appear as plus signs.
        assertTrue(Shadows.shadowOf((WebView) twitter.findViewById(R.id.wvTwitter)).getLastLoadedUrl()
                .startsWith("http://twitter.com/intent/tweet?&text=Ann+Lee+played+TEA"));
        // Choosing Twitter also closes the share dialog.
        assertFalse(share.isShowing());
    }

    @Test
    public void everyOtherMoveTriesAnAdAndTheGameGoesOn() throws Exception {
        deal("AT", false, true);
        GameBoardActivity board = openBoard();
        // Sets the odd-move flag so that this move is the one that tries an ad.
        ApplicationSharedPreference.getInstance(board).setBooleanValue("IS_ODD_MOVE", true);
        // Ad attempts are counted by the log lines written under the ad utility's tag, so the
        // count is taken before the move.
        int adRequests = ShadowLog.getLogsForTag(LeadBoltAdsUtility.TAG).size();
        play(board, "AT");
        TextView message = board.findViewById(R.id.txt_game_message);
        waitFor(() -> message.getText().toString().startsWith("Ann Lee played AT"));
        // Exactly one ad attempt was logged, and the flag below has flipped to false for the next
        // move.
        assertEquals(adRequests + 1, ShadowLog.getLogsForTag(LeadBoltAdsUtility.TAG).size());
        assertFalse(ApplicationSharedPreference.getInstance(board).getBooleanValue("IS_ODD_MOVE"));
        // The game still goes on: the turn has passed to Bob on the server.
        assertEquals((long) bob.getId(), pickGame(me, board).getNextTurnUserId());
    }

    @Test
    public void opponentsMoveShowsUpOnTheBoard() throws Exception {
        GameModel game = deal("", false, true);
        // Ann passes first so that the turn, and the first move on the empty board, are Bob's.
        post("pass_move.php", WSNameValueListGenerator.getPassAndPlayNameValueParams(me.getId(), game.getId(), false));
        GameBoardActivity board = openBoard();
        // The chat and move are posted after the board is open, so only the board's polling can
        // bring them in.
        post("add_chat.php", WSNameValueListGenerator.getAddChatNameValuePair(bob.getId(), me.getId(), game.getId(), "Your turn"));
        bobPlays(game.getId());
        TextView message = board.findViewById(R.id.txt_game_message);
        // tick lets the clock run so the board's poll timer fires and takes Bob's move.
        tick(() -> message.getText().toString().startsWith("Bob Ray played"));
        // Bob's tiles go to server row 8, cells 8 and 9; the board counts from zero, so his first
        // tile sits at sprite (7, 7).
        assertNotNull(((BoardSprite) field(board, "mBoardSprite")).getTileSprite(7, 7));
        assertTrue(board.findViewById(R.id.img_btn_pass).isClickable());
        // The chat badge counts Bob's one unread message.
        assertEquals("1", ((TextView) board.findViewById(R.id.game_board_img_btn_Chat_Notification)).getText().toString());
    }

    @Test
    public void opponentCanBeReminded() throws Exception {
        GameModel game = deal("", false, true);
        post("pass_move.php", WSNameValueListGenerator.getPassAndPlayNameValueParams(me.getId(), game.getId(), false));
        // Bob has not moved for two days (the server's clock of the game's last change)
        Object stored = ((Map<?, ?>) field(server, "games")).get(game.getId().intValue());
        // Two days earlier: 2 × 24 × 3600 × 1000 = 172,800,000 ms before now, long enough for the
        // board to offer a reminder.
        ReflectionHelpers.setField(stored, "updated", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        GameBoardActivity board = openBoard();
        assertEquals("Remind Bob Ray", title(dialog(board, "Dialog")));
        ok(board, "Dialog");
        // After the reminder is sent, the server no longer marks the game as one to remind.
        waitFor(() -> !pickGame(me, board).getIsRemind());
    }

    @Test
    public void chatButtonOpensTheChatWithTheOpponent() throws Exception {
        deal("", false, true);
        GameBoardActivity board = openBoard();
        board.findViewById(R.id.game_board_img_btn_Chat).performClick();
        Activity chat = follow(board);
        assertTrue(chat instanceof ChatActivity);
        assertEquals("Chat with Bob Ray", ((TextView) chat.findViewById(R.id.inviteFriendsBtn)).getText().toString());
    }

    @Test
    public void tileSetIsBoughtWithCoinsFromTheBoard() throws Exception {
        deal("", false, true);
        GameBoardActivity board = openBoard();
        board.findViewById(R.id.img_coin).performClick();
        // The coin button opens the store whose carousel view is created later; tick returns it
        // once findViewById finds it.
        CircularList<?> tiles = tick(() -> board.findViewById(R.id.rv_stiles));
        // row returns null until the carousel has laid out the pair with id "2", so tick retries
        // it.
        View neon = tick(() -> row(tiles, "2"));
        neon.findViewById(R.id.rel_tile_main).performClick();
        DialogFragment buy = dialog(board, "fragment_edit_name");
        assertEquals("Neon", ((TextView) buy.getDialog().findViewById(R.id.dialog_slang_name_txtvw)).getText().toString());
        buy.getDialog().findViewById(R.id.dialog_buy_btn).performClick();
        TextView coins = board.findViewById(R.id.txt_slangcount);
        // A new player starts with 100 coins (see the refusal test), and this pair leaves 50.
        waitFor(() -> "50".equals(coins.getText().toString()));
        // Buying the set also switches the app's current tile images to that pair.
        assertEquals("Neon_normal.png", ApplicationConstants.GLOBAL_NORMAL_BGTILE_IMG_NAME);
    }

    @Test
    public void remainingTilesAreListedOnceBought() throws Exception {
        deal("", false, true);
        // Coins and a store purchase are set up on the server before the board opens, so the
        // remaining-tiles list is unlocked.
        post("purchase_coins.php", WSNameValueListGenerator.getCoinPurchased("" + me.getId(), "1", 1600));
        post("set_store_details.php", WSNameValueListGenerator.getInAppPurchase("" + me.getId(), "11"));
        GameBoardActivity board = openBoard();
        // The reply comes before the dialog's first frame, as it can from loopback
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        board.findViewById(R.id.rlUnplayed).performClick();
        DialogFragment tiles = dialog(board, "dialog");
        RecyclerView grid = tiles.getView().findViewById(R.id.class_list_view);
        tick(() -> grid.getAdapter() != null);
        // Restores the usual AsyncTask executor before the assertion, so a failure does not leave
        // it changed for later tests.
        ShadowPausedAsyncTask.reset();
        // The list counts seven more tiles than the bag's remaining count: if pick_game reports
        // 86, the adapter's counts must sum to 93.
        assertEquals(pickGame(me, board).getRemainingTiles() + 7, count(grid.getAdapter()));
    }

    @Test
    public void rematchFromTheFinishedBoard() throws Exception {
        GameModel game = deal("", false, true);
        // The board of the game Bob gave up, once its score area offers a rematch.
        GameBoardActivity board = rematchOffered(game);
        View rematch = board.findViewById(R.id.rl_players_score_display);
        rematch.performClick();
        waitFor(board::isFinishing);
        // The rematch is passed as the "gameModel" extra of the intent the board starts as it
        // finishes.
        GameModel next = (GameModel) Shadows.shadowOf(board).getNextStartedActivity().getSerializableExtra("gameModel");
        assertFalse(game.getId().equals(next.getId()));
        GameModel stored = pickGame(me, next.getId());
        // The new game is again against Bob and still running.
        assertEquals((long) bob.getId(), (long) stored.getPlayer2().getId());
        assertFalse(stored.isFinish());
    }

    @Test
    public void rematchThatFailsStaysOnTheBoard() throws Exception {
        GameModel game = deal("", false, true);
        GameBoardActivity board = rematchOffered(game);
        View rematch = board.findViewById(R.id.rl_players_score_display);
        // The click and its request run while the server address points at a free port, so the
        // request cannot connect.
        offline(rematch::performClick);
        assertEquals("Please check your internet connection.", title(dialog(board, "Dialog")));
        assertFalse(board.isFinishing());
        assertNull(Shadows.shadowOf(board).getNextStartedActivity());
        // No progress dialog is left on screen after the failure.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(shown -> shown instanceof ProgressDialog && shown.isShowing()));
    }

    @Test
    public void newGameAfterGameOverOpensTheNewGamePage() throws Exception {
        GameModel game = deal("", false, true);
        post("give_up.php", WSNameValueListGenerator.getGiveUpNameValueParams(4, bob.getId(), game.getId()));
        GameBoardActivity board = openBoard();
        TextView play = board.findViewById(R.id.txt_play);
        // A finished game's play button reads "New Game" instead of playing a move.
        assertEquals("New Game", play.getText().toString());
        play.performClick();
        assertTrue(board.isFinishing());
        // the games list comes back to the front
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // The home's pager must then show its page at index 1.
        assertEquals(1, main.vpContent.getCurrentItem());
    }

    @Test
    public void backLeavesTheBoardForTheGamesList() throws Exception {
        deal("", false, true);
        GameBoardActivity board = openBoard();
        board.findViewById(R.id.game_board_img_btn_back).performClick();
        assertTrue(board.isFinishing());
        Intent list = Shadows.shadowOf(board).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
        // Only the reorder flag is masked out, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, list.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }

    // ------------------------------------------------------------------ rules and branches

    @Test
    public void declinedInvitationEndsTheGameAndLeavesTheBoard() throws Exception {
        deal("", false, false);
        GameBoardActivity board = openBoard();
        // Cancel on the invitation dialog declines the game.
        dialog(board, "Dialog").getView().findViewById(R.id.btnCancel).performClick();
        waitFor(board::isFinishing);
        GameModel stored = pickGame(me, board);
        assertTrue(stored.isFinish());
        // The server ends the game and records the decline as its last move.
        assertEquals("Ann Lee declined the game", stored.getLastMoveText());
    }

    @Test
    public void remainingTilesWaitForThePurchase() throws Exception {
        deal("", false, true);
        GameBoardActivity board = openBoard();
        board.findViewById(R.id.rlUnplayed).performClick();
        DialogFragment locked = dialog(board, "fragment_edit_name");
        // Without a purchase, tapping the remaining tiles only shows a message under
        // "fragment_edit_name".
        assertEquals("Purchase this item first.", ((TextView) locked.getView().findViewById(R.id.txtvwmsg)).getText().toString());
        // The remaining-tiles list itself, shown under "dialog", is never opened.
        assertNull(board.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void tileSetBeyondTheCoinsIsRefused() throws Exception {
        deal("", false, true);
        GameBoardActivity board = openBoard();
        board.findViewById(R.id.img_coin).performClick();
        CircularList<?> tiles = tick(() -> board.findViewById(R.id.rv_stiles));
        // The pair with id "3" costs more than the player's coins.
        tick(() -> row(tiles, "3")).findViewById(R.id.rel_tile_main).performClick();
        dialog(board, "fragment_edit_name").getDialog().findViewById(R.id.dialog_buy_btn).performClick();
        DialogFragment refused = dialog(board, "Message");
        assertEquals("Not enough coins", ((TextView) refused.getView().findViewById(R.id.txtvwmsg)).getText().toString());
        // The refusal leaves the starting balance of 100 untouched on the server.
        assertEquals(100, pickGame(me, board).getSlang_coins());
    }

    @Test
    public void tileSetBoughtAsTheBoardClosesIsStillBought() throws Exception {
        GameModel game = deal("", false, true);
        GameBoardActivity board = openBoard();
        board.findViewById(R.id.img_coin).performClick();
        CircularList<?> tiles = tick(() -> board.findViewById(R.id.rv_stiles));
        tick(() -> row(tiles, "2")).findViewById(R.id.rel_tile_main).performClick();
        dialog(board, "fragment_edit_name").getDialog().findViewById(R.id.dialog_buy_btn).performClick();
        // The board is finished and destroyed right after the buy click, while the purchase
        // request may still be under way.
        board.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(board);
        // settle waits until that request has delivered its result before the balance is read.
        settle();
        // Reads the game by its id, since the destroyed board is no longer used.
        assertEquals(50, pickGame(me, game.getId()).getSlang_coins());
    }

    @Test
    public void boardLeftSoonAfterItsReturnDoesNotPoll() throws Exception {
        deal("", false, true);
        GameBoardActivity board = openBoard();
        // Pause, resume and pause again in quick order, as when the board is left soon after
        // coming back.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(board);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(board);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(board);
        // Eleven seconds of looper time lets any delayed poll run; the timer field must still be
        // empty afterwards.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(field(board, "timer"));
    }

    @Test
    public void backgroundIsBoughtWithCoinsFromTheBoard() throws Exception {
        deal("", false, true);
        GameBoardActivity board = openBoard();
        board.findViewById(R.id.img_coin).performClick();
        CircularList<?> gallery = tick(() -> board.findViewById(R.id.rv_gallery));
        // Switches the store's carousel from tile pairs to board backgrounds.
        board.findViewById(R.id.rel_galllery).performClick();
        tick(() -> row(gallery, "1")).findViewById(R.id.rel_bg_main).performClick();
        dialog(board, "fragment_edit_name").getDialog().findViewById(R.id.dialog_buy_btn).performClick();
        TextView coins = board.findViewById(R.id.txt_slangcount);
        waitFor(() -> "50".equals(coins.getText().toString()));
        // Buying background 1 makes "Night" the selected board background, and the server balance
        // drops from 100 to 50.
        assertEquals("Night", ApplicationConstants.SELECTED_BOARD_BACKGROUND);
        assertEquals(50, pickGame(me, board).getSlang_coins());
    }

    @Test
    public void checkForUpdateTakesTheOpponentsMoveOnlyWhenThereIsOne() {
        // The same model is passed to all three parses, so each reply updates what the previous
        // one left.
        GameModel model = new GameModel();
        // With success 0 the chat count is still read, but the board tiles in the reply are
        // ignored.
        new CheckForUpdateParser().getParsedEntity("{\"success\":0,\"game_assets_success\":0,\"chat_count\":2,\"is_finish\":false,"
                + "\"last_move_txt\":\"\",\"board\":[{\"row\":8,\"cell\":8,\"char\":\"A\",\"score\":1}]}", model);
        assertFalse(model.isSuccessCheckUpdate());
        assertEquals(2, model.getChatCount());
        assertNull(model.getBoardTileModels());
        new CheckForUpdateParser().getParsedEntity("{\"success\":1,\"game_assets_success\":0,\"chat_count\":0,\"is_finish\":false,"
                + "\"board\":[{\"row\":8,\"cell\":9,\"char\":\"A\",\"score\":1}],\"p2_score\":5,\"remaining_tiles\":\"80\","
                + "\"score_tile\":{\"row\":8,\"cell\":9,\"score\":6},\"last_move_txt\":\"Bob Ray played AT\"}", model);
        assertTrue(model.isSuccessCheckUpdate());
        // Server cell 9 becomes column 8, as the board counts from zero.
        assertEquals(8, model.getBoardTileModels().get(0).getCurColNumber());
        // The total score comes from score_tile, not from the tile's own score of 1.
        assertEquals(Long.valueOf(6), model.getBoardTileModels().get(0).getTotalScore());
        assertEquals(5, model.getPlayer2().getScore());
        // remaining_tiles arrives as the string "80" and is read as a number.
        assertEquals(80, model.getRemainingTiles());
        assertEquals("Bob Ray played AT", model.getLastMoveText());
        // is_finish, winner and status are read even though success is 0.
        new CheckForUpdateParser().getParsedEntity("{\"success\":0,\"game_assets_success\":0,\"chat_count\":0,\"is_finish\":true,"
                + "\"winner\":2,\"status\":\"finished\"}", model);
        assertTrue(model.isFinish());
        assertEquals(2, model.getWinnerId());
        assertEquals("finished", model.getStatus());
    }

    @Test
    public void giveUpParserReadsTheEndOrTheFailure() {
        // A successful give-up reply carrying the scores and a win_game block with both players'
        // details.
        GameModel model = new GiveUpParser().getParsedEntity("{\"success\":1,\"winner\":2,\"last_move_txt\":\"Ann Lee gave up\",\"p1_score\":4,"
                + "\"p2_score\":9,\"win_game\":{\"slang_moves\":\"1\",\"user_max_slang_word_details\":[],\"game_max_slang_word_details\":[],"
                + "\"player_details\":[{\"player_id\":\"1\",\"display_name\":\"Ann Lee\",\"profile_pic\":\"\",\"country_name\":\"\",\"country_flag\":\"\",\"state_name\":\"\",\"state_flag\":\"\"},"
                + "{\"player_id\":\"2\",\"display_name\":\"Bob Ray\",\"profile_pic\":\"\",\"country_name\":\"Canada\",\"country_flag\":\"ca.png\",\"state_name\":\"\",\"state_flag\":\"\"}]}}", new GameModel());
        assertTrue(model.getSuccess());
        assertEquals(2, model.getWinnerId());
        // The second entry of player_details fills player 2, and p2_score gives its score of 9.
        assertEquals("Bob Ray", model.getPlayer2().getDisplayName());
        assertEquals("ca.png", model.getPlayer2().getCountryFlag());
        assertEquals(9, model.getPlayer2().getScore());
        // slang_moves arrives as the string "1" and is read as a number.
        assertEquals(1, model.getUser_slang_moves());
        assertFalse(new GiveUpParser().getParsedEntity("{\"success\":0}", new GameModel()).getSuccess());
    }

    @Test
    public void unplayedTileParserReadsTheTilesOrTheMessage() {
        // Tile counts and scores arrive as strings; the second entry is the A with a count of 5.
        UnPlayTile tiles = new UnPlayedTileParser().getParsedEntity("{\"success\":1,\"unplayed_tiles\":[{\"char\":\"*\",\"count\":\"2\","
                + "\"score\":\"0\"},{\"char\":\"A\",\"count\":\"5\",\"score\":\"1\"}]}");
        assertTrue(tiles.isSuccess());
        assertEquals(5, tiles.getUnPlayedArray().get(1).getUnplaycount());
        UnPlayTile none = new UnPlayedTileParser().getParsedEntity("{\"success\":0,\"message\":\"Game not found\",\"err\":\"x\"}");
        assertFalse(none.isSuccess());
        // The error message is taken from "message", not from "err".
        assertEquals("Game not found", none.getErrorMessage());
    }

    @Test
    public void setBgParserReadsTheBalanceOrTheRefusal() {
        GetSlanTileBackModel refused = new SetBG().getParsedEntity("{\"success\":0,\"message\":\"Not enough coins\"}");
        assertFalse(refused.getSuccess());
        assertEquals("Not enough coins", refused.getMessage());
        // A successful purchase returns the new balance and the bought background's details.
        GetSlanTileBackModel bought = new SetBG().getParsedEntity("{\"success\":1,\"slang_coins\":50,\"img_details\":{\"default_bg_id\":\"1\","
                + "\"background_name\":\"Night\",\"background_image\":\"http://x/bg.png\",\"content_type\":\"default_bg\","
                + "\"game_tiltle_color\":\"#FFFFFF\",\"game_tiltle_opacity\":\"80\",\"game_playaction_opacity\":\"0.8\"}}");
        assertTrue(bought.getSuccess());
        assertEquals(50, bought.getSlangCoin());
        // The img_details object becomes a one-entry list, and the opacity is kept as the string
        // "0.8".
        assertEquals("0.8", bought.getDefaultBgImages().get(0).getGameActionOpacity());
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Signs up two players and deals games (the first player's, or Bob's when he creates it)
     * until the first player's rack holds the given letters.
     */
    private GameModel deal(String letters, boolean slang, boolean mine) {
        // Each pass signs up two new users, since newUser gives every call a fresh e-mail address,
        // and deals one new game.
        GameModel game;
        do {
            me = newUser("Ann", "Lee");
            bob = newUser("Bob", "Ray");
            // mine picks the creator: Ann's own game, or Bob's, which reaches Ann as an
            // invitation.
            game = mine ? createGame(me, GameType.BY_CONTACT_LIST, bob.getId(), slang)
                    : createGame(bob, GameType.BY_CONTACT_LIST, me.getId(), slang);
        } while (!rackHolds(pickGame(me, game.getId()), letters));
        // The loop ends at the first game whose rack, as the server reports it to Ann, holds every
        // letter, counted with repeats.
        return game;
    }

    /** Bob gives the game up; the first player's board of it, once it offers the rematch. */
    private GameBoardActivity rematchOffered(GameModel game) throws Exception {
        // The give-up is posted before the board opens, so the board loads an already finished
        // game.
        post("give_up.php", WSNameValueListGenerator.getGiveUpNameValueParams(4, bob.getId(), game.getId()));
        GameBoardActivity board = openBoard();
        // Waits until the score area's tag reads "10000", the state in which a click on it starts
        // a rematch.
        tick(() -> "10000".equals(board.findViewById(R.id.rl_players_score_display).getTag()));
        // Drops the intents the board started while loading the finished game, such as its
        // game-over screen, so tests see only those started afterwards.
        Shadows.shadowOf(board).clearNextStartedActivities();
        return board;
    }

    /** The first player's board of the game, opened from the games list. */
    private GameBoardActivity openBoard() throws Exception {
        // Ann logs in and the app starts from its launcher each time a board is opened.
        main = launchLoggedIn(me);
        return openBoard(main);
    }

    /** Drags the word's letters from the rack onto the middle row, from the centre on, and plays it. */
    private static void play(GameBoardActivity board, String word) throws Exception {
        // Row 7 is the board's zero-based middle row, the same one where Bob's server row 8
        // appears.
        BoardTest.place(board, word, 7);
        BoardTest.confirm(board);
    }

    /** Bob lays the first two lettered tiles of his rack on the empty centre, straight against the server. */
    private void bobPlays(long gameId) {
        // Builds a JSON array of the tiles by hand: the first gets "[" before it, the rest a
        // comma, and the closing bracket is added when posting.
        StringBuilder tiles = new StringBuilder();
        // Server cells start at 8, the centre, and only cells 8 and 9 are filled.
        int cell = 8;
        for (TileModel tile : pickGame(bob, gameId).getCurruntTileModels()) {
            // Tiles of zero points are skipped; for a rack B(3), *(0), E(1), R(1) the move is B at
            // cell 8 and E at cell 9.
            if (tile.getPoint() > 0 && cell < 10) {
                tiles.append(cell == 8 ? "[" : ",").append(String.format("{\"row\":\"8\",\"cell\":\"%d\",\"char\":\"%s\",\"score\":\"%d\",\"is_current_tile\":\"1\"}",
                        cell++, tile.getLetter(), tile.getPoint()));
            }
        }
        // The reply must report success, otherwise the test stops here.
        assertTrue(post("send_move.php", WSNameValueListGenerator.getSendMoveNameValueParams(tiles + "]", "", bob.getId(), gameId,
                false, 0, "", "")).contains("\"success\":1"));
    }

    /** Hands an intent to the board on top (it is singleTop), as the system does. */
    private static void newIntent(GameBoardActivity board, Intent intent) {
        assertEquals(GameBoardActivity.class.getName(), intent.getComponent().getClassName());
        // Delivers the intent through onNewIntent, as a singleTop activity on top receives it.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(board, intent);
    }

    /** The carousel row showing the tile pair or background with this id. */
    private static View row(CircularList<?> list, String id) {
        // The carousel's first child is the RecyclerView that holds the rows.
        RecyclerView rows = (RecyclerView) list.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row's holder keeps its item in the field "t".
            Object item = field(rows.getChildViewHolder(rows.getChildAt(i)), "t");
            // Tile pairs are matched by pair id and backgrounds by background id; a row without an
            // item is skipped.
            if (item instanceof SlangTilesImageModel ? id.equals(((SlangTilesImageModel) item).getPairId())
                    : item != null && id.equals(((DefaultBgImageModel) item).getDefaultBgId())) {
                return rows.getChildAt(i);
            }
        }
        // Null while the row has not been laid out yet, so callers wrap row in tick to retry it.
        return null;
    }

    /**
     * Sums the adapter's per-letter counts: entries of 2 and 5 give 7 tiles.
     */
    private static int count(RecyclerView.Adapter<?> adapter) {
        int tiles = 0;
        for (UnPlayedArray entry : ReflectionHelpers.<List<UnPlayedArray>>getField(adapter, "unplaytileModelArrayList")) {
            tiles += entry.getUnplaycount();
        }
        return tiles;
    }

    /**
     * The title text of a dialog fragment built from the app's common dialog layout.
     */
    private static String title(DialogFragment dialog) {
        return ((TextView) dialog.getView().findViewById(R.id.tvDialogTitle)).getText().toString();
    }

    private static void ok(GameBoardActivity board, String tag) throws Exception {
        // Waits through dialog until the fragment under the tag is shown, then taps its OK button.
        dialog(board, tag).getView().findViewById(R.id.btnOk).performClick();
    }
}
