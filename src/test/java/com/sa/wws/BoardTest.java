/*
 * Drives `GameBoardActivity` the way a user would, on a fixed 360×740 dp screen. Views are
 * clicked, and synthetic `MotionEvent`s go to the private `mCanvasView`, whose sprites and rack
 * are read with `field`. `openBoard` signs up a player and deals new games until the rack holds
 * the letters a test needs, then opens the board logged in as `me`. Canvas points come from the
 * rack and cell rectangles, mapped into the container sprite's coordinates. Each gesture then
 * idles the main looper for a second, so drops and animations finish before the asserts.
 */
package com.sa.wws;

import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.sa.wws.activities.GameBoardActivity;
import com.sa.wws.activities.SplashScreenActivity;
import com.sa.wws.helper.GameType;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.TileModel;
import com.sa.wws.model.UserModel;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.BoardSprite;
import com.sa.wws.ui.Sprite;
import com.sa.wws.ui.TileSprite;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The game board, driven as the user does: taps on its views, fingers on its canvas. */
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class BoardTest extends AppTest {

    /**
     * The player signed up last by `openBoard`; `pickGame` and the fake server's user map are
     * looked up by this player.
     */
    private UserModel me;
    /**
     * Written into `pref_tutorial` before each board opens. It is true by default, so the tutorial
     * overlay stays hidden unless a test clears it first.
     */
    private boolean tutorialSeen = true;

    // ------------------------------------------------------------------ jobs

    @Test
    public void tutorialPagesThroughAndIsMarkedSeen() throws Exception {
        tutorialSeen = false;
        GameBoardActivity board = openBoard("", false, false);
        View tutorial = board.findViewById(R.id.rlTurialTop);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        // Five Next clicks page through the tutorial, and the last one closes it and records it as
        // seen.
        for (int page = 1; page <= 5; page++) {
            board.findViewById(R.id.rlNext).performClick();
        }
        assertEquals(View.GONE, tutorial.getVisibility());
        assertTrue(ApplicationSharedPreference.getInstance(board).getBooleanValue("pref_tutorial"));
    }

    @Test
    public void tilesGoToTheBoardMoveAndComeBackAndTheBoardZooms() throws Exception {
        GameBoardActivity board = openBoard("", false, false);
        BoardSprite sprite = field(board, "mBoardSprite");
        String letter = letter(board, 0);
        // Dropping a rack tile on the centre puts its model at (7,7), empties rack slot 0 and
        // leaves the zoom at 1.
        drag(board, rack(board, 0), cell(board, 7, 7));
        assertEquals(letter, sprite.getTileModel(7, 7).getLetter());
        assertNull(slots(board)[0]);
        assertEquals(1f, sprite.getScale(), 0f);
        // A pending tile can move from cell to cell; the cell it leaves reads null afterwards.
        drag(board, cell(board, 7, 7), cell(board, 8, 7));
        assertNull(sprite.getTileModel(7, 7));
        assertEquals(letter, sprite.getTileModel(8, 7).getLetter());
        // Dropping a pending tile on rack slot 6 takes it off the board and puts it in that slot.
        drag(board, cell(board, 8, 7), rack(board, 6));
        assertEquals(0, sprite.getPendingTileCount());
        assertEquals(letter, letter(board, 6));
        String second = letter(board, 1);
        // Rack tiles can also be moved between slots, here from 1 to 4.
        drag(board, rack(board, 1), rack(board, 4));
        assertEquals(second, letter(board, 4));
        // A double tap on the board changes the scale from 1 to 0.5.
        doubleTap(board, cell(board, 7, 7));
        assertEquals(0.5f, sprite.getScale(), 0f);
    }

    @Test
    public void blankTileTakesTheChosenLetter() throws Exception {
        GameBoardActivity board = openBoard("*", false, false);
        // The blank is found in the rack as the letter " ", and dropping it on the board opens the
        // letter chooser.
        drag(board, rack(board, slot(board, " ")), cell(board, 7, 7));
        View letters = board.findViewById(R.id.rlAlphabet);
        assertEquals(View.VISIBLE, letters.getVisibility());
        // The chooser button tagged "81" gives the blank Q at 0 points and hides the chooser
        // again.
        letters.findViewWithTag("81").performClick();
        TileModel blank = ((BoardSprite) field(board, "mBoardSprite")).getTileModel(7, 7);
        assertEquals("Q", blank.getLetter());
        assertEquals(0, blank.getPoint());
        assertEquals(View.INVISIBLE, letters.getVisibility());
    }

    @Test
    public void wordsAreCheckedAndScoredWhilePlacing() throws Exception {
        GameBoardActivity board = openBoard("AT", false, false);
        BoardSprite sprite = field(board, "mBoardSprite");
        place(board, "AT", 7);
        // The live check shows the word's score, 2, on its last tile at (7,8).
        assertEquals(2, (long) scored(board, 7, 8));
        assertFalse(pending(sprite, 7, 7).isInvalid());
        // Moving T to (7,6) puts it before the A at (7,7). `tick` waits until the live check marks
        // the A tile invalid.
        drag(board, cell(board, 7, 8), cell(board, 7, 6));
        tick(() -> pending(sprite, 7, 6).isInvalid());
    }

    @Test
    public void playingAWordSendsTheMoveAndPassesTheTurn() throws Exception {
        // `opponent` true deals a game against a second player, so the turn can pass to someone
        // else.
        GameBoardActivity board = openBoard("AT", false, true);
        place(board, "AT", 7);
        scored(board, 7, 8);
        // The play button opens a confirmation that names the word; Yes sends the move.
        board.findViewById(R.id.img_player).performClick();
        waitFor(() -> board.findViewById(R.id.txtWordName) != null);
        assertEquals("Play AT", ((TextView) board.findViewById(R.id.txtWordName)).getText().toString());
        board.findViewById(R.id.rlYes).performClick();
        TextView score = board.findViewById(R.id.txt_Player1_score);
        // The player's score text turning to 2 shows that the reply has been handled.
        waitFor(() -> "2".equals(score.getText().toString()));
        assertNull(board.findViewById(R.id.rlYes));
        // After the move the dialog is gone, the rack is refilled to seven tiles and the play
        // button is hidden.
        assertEquals(7, count(slots(board)));
        assertEquals(View.GONE, board.findViewById(R.id.img_player).getVisibility());
        // The stored game holds the score, the refilled rack, the opponent as next turn, and T as
        // the second board tile.
        GameModel stored = pickGame(me, board);
        assertEquals(2, stored.getPlayer1().getScore());
        assertEquals(7, stored.getCurruntTileModels().size());
        assertEquals((long) stored.getPlayer2().getId(), stored.getNextTurnUserId());
        assertEquals("T", stored.getBoardTileModels().get(1).getLetter());
    }

    @Test
    public void passFromTheMenuPassesTheTurn() throws Exception {
        GameBoardActivity board = openBoard("", false, false);
        board.findViewById(R.id.img_arrowup).performClick();
        waitFor(() -> board.findViewById(R.id.rel_passturn) != null);
        board.findViewById(R.id.rel_passturn).performClick();
        // The pass asks for confirmation, and OK sends it.
        dialog(board, "Dialog").getView().findViewById(R.id.btnOk).performClick();
        TextView message = board.findViewById(R.id.txt_game_message);
        waitFor(() -> "Ann Lee passed!".equals(message.getText().toString()));
        // In pass-and-play `openBoard` creates the game with opponent id 0, so the passed turn
        // goes to id 0.
        assertEquals(0, pickGame(me, board).getNextTurnUserId());
    }

    @Test
    public void swapSendsTheSelectedTiles() throws Exception {
        GameBoardActivity board = openBoard("", false, false);
        // The bag size before the swap, compared after it: the swapped tiles go back into the bag,
        // so the count is unchanged.
        int bag = pickGame(me, board).getRemainingTiles();
        openSwap(board);
        View swap = board.findViewById(R.id.rl_swap_view);
        assertEquals(View.VISIBLE, swap.getVisibility());
        Sprite panel = field(board, "mSwapDialogSprite");
        // Tapping two tiles of the swap panel selects them, and the swap button sends both.
        tap(board, swapTile(board, panel.getChildren().get(0)));
        tap(board, swapTile(board, panel.getChildren().get(1)));
        board.findViewById(R.id.img_btn_swap_tile).performClick();
        TextView message = board.findViewById(R.id.txt_game_message);
        waitFor(() -> "Ann Lee swapped 2 tiles!".equals(message.getText().toString()));
        assertEquals(View.INVISIBLE, swap.getVisibility());
        assertEquals(7, count(slots(board)));
        GameModel stored = pickGame(me, board);
        assertEquals(0, stored.getNextTurnUserId());
        assertEquals(bag, stored.getRemainingTiles());
    }

    @Test
    public void swapPanelClosedAndOpenedAgainSendsOnlyTheNewSelection() throws Exception {
        GameBoardActivity board = openBoard("", false, false);
        Sprite panel = field(board, "mSwapDialogSprite");
        openSwap(board);
        tap(board, swapTile(board, panel.getChildren().get(0)));
        board.findViewById(R.id.imgBtnSwapClose).performClick();
        // Lets the closing panel's posted work run before the panel is opened again.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        openSwap(board);
        tap(board, swapTile(board, panel.getChildren().get(1)));
        board.findViewById(R.id.img_btn_swap_tile).performClick();
        TextView message = board.findViewById(R.id.txt_game_message);
        // `waitFor` only waits for a swap message; the exact assert then shows that the selection
        // made before closing was dropped.
        waitFor(() -> message.getText().toString().endsWith("tiles!"));
        assertEquals("Ann Lee swapped 1 tiles!", message.getText().toString());
    }

    @Test
    public void boardOpenedWithNoOneLoggedInGoesBackToTheSplash() throws Exception {
        // The game is opened without logging anyone in, so the activity finishes and starts the
        // splash screen.
        GameModel game = createGame(newUser("Ann", "Lee"), GameType.PASS_AND_PLAY, 0, false);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GameBoardActivity.class)
                .putExtra("gameModel", game).putExtra("gameType", GameType.PASS_AND_PLAY);
        GameBoardActivity board = Robolectric.buildActivity(GameBoardActivity.class, open).setup().get();
        tick(board::isFinishing);
        assertEquals(SplashScreenActivity.class.getName(), Shadows.shadowOf(board).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shuffleReordersTheRack() throws Exception {
        GameBoardActivity board = openBoard("", false, false);
        String before = rackText(board);
        // Shuffles up to five times until the order changes. The check then asks only that the
        // order differs and the letters are the same multiset.
        for (int i = 0; i < 5 && before.equals(rackText(board)); i++) {
            board.findViewById(R.id.img_shuffle).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertNotEquals(before, rackText(board));
        assertEquals(sorted(before), sorted(rackText(board)));
    }

    @Test
    public void recallBringsPendingTilesBack() throws Exception {
        GameBoardActivity board = openBoard("", false, false);
        BoardSprite sprite = field(board, "mBoardSprite");
        drag(board, rack(board, 0), cell(board, 7, 7));
        drag(board, rack(board, 1), cell(board, 7, 8));
        // The pass button's tag is "1" while tiles are pending and returns to "0" after recall.
        assertEquals("1", board.findViewById(R.id.img_btn_pass).getTag());
        board.findViewById(R.id.img_recall).performClick();
        assertEquals(0, sprite.getPendingTileCount());
        assertEquals(7, count(slots(board)));
        assertEquals("0", board.findViewById(R.id.img_btn_pass).getTag());
    }

    @Test
    public void tapOnMarkedTilesCornerExplainsIt() throws Exception {
        // `slang` is true here and the rack holds T, E and A.
        GameBoardActivity board = openBoard("TEA", true, false);
        BoardSprite sprite = field(board, "mBoardSprite");
        place(board, "TE", 7);
        // TE is marked invalid, and a tap on its corner mark opens the explanation dialog.
        tick(() -> pending(sprite, 7, 7).isInvalid());
        tap(board, corner(board, 7, 7));
        DialogFragment invalid = dialog(board, "fragInvalid");
        assertTrue(((TextView) invalid.getView().findViewById(R.id.tvInvalidText)).getText().toString().startsWith("TE isn"));
        invalid.getView().findViewById(R.id.img_close_suggest).performClick();
        // A goes to (7,9), after T at (7,7) and E at (7,8), making TEA, and the move is sent.
        place(board, "A", 9);
        confirm(board);
        // Once the move is accepted, the tile at (7,7) carries the slang mark; a corner tap now
        // shows the word with its meaning.
        waitFor(() -> sprite.getTileSprite(7, 7) != null && sprite.getTileSprite(7, 7).isHasSlangD());
        tap(board, corner(board, 7, 7));
        assertEquals("TEA : Gossip", ((TextView) dialog(board, "Dialog").getView().findViewById(R.id.tvDialogMessage)).getText().toString());
    }

    @Test
    public void menuOffersTheGameActions() throws Exception {
        GameBoardActivity board = openBoard("", false, false);
        board.findViewById(R.id.img_arrowup).performClick();
        waitFor(() -> board.findViewById(R.id.rel_backtogam) != null);
        // "Back to game" closes the menu; the wait on its view disappearing confirms that.
        board.findViewById(R.id.rel_backtogam).performClick();
        waitFor(() -> board.findViewById(R.id.rel_backtogam) == null);
        board.findViewById(R.id.img_arrowup).performClick();
        waitFor(() -> board.findViewById(R.id.rel_giveup) != null);
        board.findViewById(R.id.rel_giveup).performClick();
        assertEquals("Are you sure you want to quit?", ((TextView) dialog(board, "Dialog").getView().findViewById(R.id.tvDialogMessage)).getText().toString());
    }

    @Test
    public void slangWordCanBeSuggested() throws Exception {
        GameBoardActivity board = openBoard("", false, false);
        board.findViewById(R.id.img_arrowup).performClick();
        waitFor(() -> board.findViewById(R.id.rel_suggestion) != null);
        board.findViewById(R.id.rel_suggestion).performClick();
        DialogFragment suggest = dialog(board, "fragInvalid");
        // Sending with empty fields brings up an error dialog and stores nothing.
        suggest.getView().findViewById(R.id.btnSuggestSend).performClick();
        assertEquals("Required Fields Cannot be Blank !!", dialogText(board, "Dialog", R.id.tvDialogMessage));
        ((TextView) suggest.getView().findViewById(R.id.edtSuggestWord)).setText("RIZZ");
        AutoCompleteTextView category = suggest.getView().findViewById(R.id.actvSuggestCategory);
        category.performClick();
        waitFor(category::isPopupShowing);
        ((ListPopupWindow) ReflectionHelpers.getField(category, "mPopup")).performItemClick(3);
        suggest.getView().findViewById(R.id.btnSuggestSend).performClick();
        assertEquals("Thanks for suggesting \"RIZZ\" as Nasty Words!",
                ((TextView) dialog(board, "suggest_thanks").getView().findViewById(R.id.txtvwmsg)).getText().toString());
        // The fake server keeps, for each user id, a list of [word, category] pairs; the single
        // stored entry shows that the blank send stored nothing.
        List<String[]> stored = field(((Map<?, ?>) field(server, "users")).get(me.getId().intValue()), "suggestions");
        assertArrayEquals(new String[]{"RIZZ", "Nasty Words"}, stored.get(0));
        assertEquals(1, stored.size());
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Signs a player up and opens, from the game list, a new game whose rack holds the given letters
     * ("*" = blank): new players are dealt games until one gets them. Pass-and-play, or against a
     * second player.
     */
    private GameBoardActivity openBoard(String letters, boolean slang, boolean opponent) throws Exception {
        GameModel game;
        do {
            me = newUser("Ann", "Lee");
            long other = opponent ? newUser("Bob", "Ray").getId() : 0;
            // With no opponent, the game is pass-and-play with 0 as the other player's id.
            game = createGame(me, opponent ? GameType.BY_CONTACT_LIST : GameType.PASS_AND_PLAY, other, slang);
        } while (!rackHolds(game, letters));
        // Set before launching, so the board that opens sees whether the tutorial was seen.
        ApplicationSharedPreference.getInstance(RuntimeEnvironment.getApplication()).setBooleanValue("pref_tutorial", tutorialSeen);
        return openBoard(launchLoggedIn(me));
    }

    /** Drags the word's letters from the rack onto the middle row, from the column on. */
    static void place(GameBoardActivity board, String word, int col) {
        for (int i = 0; i < word.length(); i++) {
            // Each letter's slot is looked up just before its drag. Earlier drags leave their
            // slots null, so a repeated letter takes the next matching slot.
            drag(board, rack(board, slot(board, word.substring(i, i + 1))), cell(board, 7, col + i));
        }
    }

    /** Waits for the score preview on the last placed tile, taps play and confirms the move. */
    static void confirm(GameBoardActivity board) throws Exception {
        List<TileSprite> placed = ((BoardSprite) field(board, "mBoardSprite")).getPendingTileSprites();
        // The move can be confirmed only after the live check has put a score on the last placed
        // tile.
        tick(() -> placed.get(placed.size() - 1).getTile().getTotalScore() != null);
        board.findViewById(R.id.img_player).performClick();
        waitFor(() -> board.findViewById(R.id.rlYes) != null);
        board.findViewById(R.id.rlYes).performClick();
    }

    private static TileSprite[] slots(GameBoardActivity board) {
        // The rack slots, where null marks an empty slot.
        return field(board, "mRackTileSprites");
    }

    private static int count(TileSprite[] slots) {
        int n = 0;
        for (TileSprite slot : slots) {
            n += slot == null ? 0 : 1;
        }
        return n;
    }

    private static String letter(GameBoardActivity board, int slot) {
        return slots(board)[slot].getTile().getLetter();
    }

    /**
     * Returns the first non-empty slot holding the letter, and fails the test if there is none.
     */
    private static int slot(GameBoardActivity board, String letter) {
        for (int i = 0; i < slots(board).length; i++) {
            if (slots(board)[i] != null && letter.equals(letter(board, i))) {
                return i;
            }
        }
        throw new AssertionError("no " + letter + " in the rack");
    }

    private static String rackText(GameBoardActivity board) {
        StringBuilder text = new StringBuilder();
        for (TileSprite slot : slots(board)) {
            // Empty slots show as "_", so the text keeps each tile's slot position.
            text.append(slot == null ? "_" : slot.getTile().getLetter());
        }
        return text.toString();
    }

    /**
     * Sorting the characters compares two racks as multisets of letters, ignoring their order.
     */
    private static String sorted(String text) {
        char[] chars = text.toCharArray();
        java.util.Arrays.sort(chars);
        return new String(chars);
    }

    private static TileSprite pending(BoardSprite sprite, int row, int col) {
        for (TileSprite tile : sprite.getPendingTileSprites()) {
            if (tile.getRow() == row && tile.getColumn() == col) {
                return tile;
            }
        }
        // Fails the test when no pending tile is at (row, col).
        throw new AssertionError("no pending tile at " + row + "," + col);
    }

    /** Waits for the live word check after a drop: it ends by showing the score on the word's last tile. */
    private static Long scored(GameBoardActivity board, int row, int col) throws Exception {
        BoardSprite sprite = field(board, "mBoardSprite");
        // `tick` repeats until the live check has stored a score on that tile; a null score means
        // the check is still running.
        tick(() -> pending(sprite, row, col).getTile().getTotalScore() != null);
        return pending(sprite, row, col).getTile().getTotalScore();
    }

    /** The centre of rack slot i, in the board canvas's coordinates. */
    private static PointF rack(GameBoardActivity board, int i) {
        // Calls the activity's private `getRackTileRect(int)`.
        RectF frame = ReflectionHelpers.callInstanceMethod(board, "getRackTileRect", ReflectionHelpers.ClassParameter.from(int.class, i));
        return new PointF(frame.centerX(), frame.centerY());
    }

    /** A point of board cell (row, col), 0-based, at the given fractions of the cell, on the canvas. */
    private static PointF cell(GameBoardActivity board, int row, int col, float x, float y) {
        BoardSprite sprite = field(board, "mBoardSprite");
        RectF rect = new RectF();
        // `getTileRect` takes the column before the row.
        sprite.getTileRect(col, row, rect);
        // Maps the cell from board-sprite coordinates into the container sprite's coordinates, the
        // ones the canvas touches use.
        RectF onCanvas = sprite.convertRectToSprite(rect, (Sprite) field(board, "mContainerSprite"));
        // x and y are fractions of the cell: 0.5, 0.5 is the centre, and 0.2, 0.8 lies toward the
        // lower left.
        return new PointF(onCanvas.left + onCanvas.width() * x, onCanvas.top + onCanvas.height() * y);
    }

    private static PointF cell(GameBoardActivity board, int row, int col) {
        return cell(board, row, col, 0.5f, 0.5f);
    }

    /** The lower-left corner of a cell, where a tile's slang or invalid mark sits. */
    private static PointF corner(GameBoardActivity board, int row, int col) {
        return cell(board, row, col, 0.2f, 0.8f);
    }

    private static void openSwap(GameBoardActivity board) throws Exception {
        board.findViewById(R.id.img_arrowup).performClick();
        waitFor(() -> board.findViewById(R.id.rel_swaptiles) != null);
        board.findViewById(R.id.rel_swaptiles).performClick();
    }

    /** Where a tile of the open swap panel shows on the board canvas. */
    private static PointF swapTile(GameBoardActivity board, Sprite tile) {
        View panel = board.findViewById(R.id.rl_swap_view);
        View content = board.findViewById(R.id.GameContentLayout);
        // The tile's frame is relative to the swap panel, so the panel's offset from
        // `GameContentLayout` is added to it.
        return new PointF(tile.getFrame().centerX() + panel.getLeft() - content.getLeft(),
                tile.getFrame().centerY() + panel.getTop() - content.getTop());
    }

    private static void touch(GameBoardActivity board, long down, long time, int action, PointF at) {
        View canvas = field(board, "mCanvasView");
        // All the events of one gesture share the `down` time, which is how a move or an up is
        // tied to its down; the meta state is 0.
        canvas.dispatchTouchEvent(MotionEvent.obtain(down, time, action, at.x, at.y, 0));
    }

    /** Drags with one finger on the board canvas, and lets the animations run. */
    private static void drag(GameBoardActivity board, PointF from, PointF to) {
        long now = SystemClock.uptimeMillis();
        touch(board, now, now, MotionEvent.ACTION_DOWN, from);
        // Moves through the midpoint and then to the target, 50 ms apart, before lifting there.
        touch(board, now, now + 50, MotionEvent.ACTION_MOVE, new PointF((from.x + to.x) / 2, (from.y + to.y) / 2));
        touch(board, now, now + 100, MotionEvent.ACTION_MOVE, to);
        touch(board, now, now + 150, MotionEvent.ACTION_UP, to);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static void tap(GameBoardActivity board, PointF at) {
        long now = SystemClock.uptimeMillis();
        touch(board, now, now, MotionEvent.ACTION_DOWN, at);
        touch(board, now, now + 50, MotionEvent.ACTION_UP, at);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static void doubleTap(GameBoardActivity board, PointF at) {
        long now = SystemClock.uptimeMillis();
        touch(board, now, now, MotionEvent.ACTION_DOWN, at);
        touch(board, now, now + 50, MotionEvent.ACTION_UP, at);
        // The second tap goes down 150 ms after the first, with each press lasting 50 ms.
        touch(board, now + 150, now + 150, MotionEvent.ACTION_DOWN, at);
        touch(board, now + 150, now + 200, MotionEvent.ACTION_UP, at);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }
}
