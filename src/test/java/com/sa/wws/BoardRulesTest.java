/*
 * Checks the board rules without any UI: `ScoreCalculation` scores words against bonus cells,
 * `WordMakingUtility` checks placements and dictionary words, and three move-reply parsers write
 * into a `GameModel`. Each test gets fresh `board` and `game` fields, since JUnit builds a new
 * instance per test method. Tiles placed on earlier turns are added by `played()` to both the
 * board's model grid and the game's board list. Tiles of the current move go only into
 * `board.mPendingTileSprites`, and `assertPlacement()` and `words()` run the utility over that
 * pair.
 */
package com.sa.wws;

import com.sa.wws.database.DBAdapter;
import com.sa.wws.helper.GameBoardConstants;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.TileModel;
import com.sa.wws.model.UserModel;
import com.sa.wws.model.ValidateWords;
import com.sa.wws.parsers.PassMoveParser;
import com.sa.wws.parsers.SendMoveParser;
import com.sa.wws.parsers.SwapTileParser;
import com.sa.wws.score.ScoreCalculation;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.BoardSprite;
import com.sa.wws.ui.TileSprite;
import com.sa.wws.utility.WordMakingUtility;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the board's jobs rest on: placement, words, scores, and the move replies. */
public class BoardRulesTest extends AppTest {

    private final BoardSprite board = new BoardSprite(15, 15, 40, RuntimeEnvironment.getApplication());
    private final GameModel game = new GameModel();

    {
        // `played()` adds to this list, and the parsers set scores on the players, so neither may
        // be null.
        game.setBoardTileModels(new ArrayList<TileModel>());
        game.setPlayer1(new UserModel());
        game.setPlayer2(new UserModel());
    }

    @Test
    public void scoreAppliesLetterThenWordBonusesOfNewTilesOnly() {
        // Row 1: (1,3) triples the word, (1,6) triples the letter.
        ArrayList<TileSprite> hats = new ArrayList<>(Arrays.asList(tile("H", 4, 1, 3), tile("A", 1, 1, 4),
                tile("T", 1, 1, 5), tile("S", 1, 1, 6)));
        HashMap<String, ArrayList<TileSprite>> words = new HashMap<>();
        words.put("HATS", hats);
        // All four tiles are new, so every bonus applies: (4 + 1 + 1 + 3·1) · 3 = 27.
        assertEquals((4 + 1 + 1 + 3) * 3, ScoreCalculation.getInstance().calcuateSingleWordScore(words));
        // Once the bonus tiles count as played, their cells stop adding bonuses, leaving the plain
        // sum 4 + 1 + 1 + 1 = 7.
        hats.get(0).setIsPlayed(true);
        hats.get(3).setIsPlayed(true);
        assertEquals(4 + 1 + 1 + 1, ScoreCalculation.getInstance().calcuateSingleWordScore(words));
        // (0,2) quadruples the word, (0,5) quadruples the letter; (3,3) adds 10; the words add up.
        words.put("ZAXE", new ArrayList<>(Arrays.asList(tile("Z", 10, 0, 2), tile("A", 1, 0, 3), tile("X", 8, 0, 4),
                tile("E", 1, 0, 5))));
        words.put("BE", new ArrayList<>(Arrays.asList(tile("B", 3, 3, 3), tile("E", 1, 3, 4))));
        // The scores of all the words are summed: HATS gives 7, ZAXE gives (10 + 1 + 8 + 1·4) · 4
        // = 92, and BE gives 3 + 1 + 10 = 14, so the total is 113.
        assertEquals(7 + (10 + 1 + 8 + 4) * 4 + (3 + 1 + 10), ScoreCalculation.getInstance().calcuateSingleWordScore(words));
    }

    @Test
    public void placementFollowsTheBoardRules() {
        // Two tiles in row 7 that cover the centre cell (7,7) form a valid opening move.
        assertPlacement(null, pending(7, 6), pending(7, 7));
        // A single tile on an empty board fails even when it sits on the centre.
        assertPlacement(GameBoardConstants.MSG_FIRST_TWO, pending(7, 7));
        assertPlacement(GameBoardConstants.MSG_CENTER_WORD, pending(0, 0), pending(0, 1));
        assertPlacement(GameBoardConstants.MSG_ROW_OR_COL, pending(7, 7), pending(8, 8));
        assertPlacement(GameBoardConstants.MSG_NO_GAPS, pending(7, 7), pending(7, 9));
        // The played tile at (7,8) fills the gap between (7,7) and (7,9), so the same pair now
        // passes.
        played(7, 8);
        assertPlacement(null, pending(7, 7), pending(7, 9));
        // Once the board holds a tile, a single tile next to it is enough.
        assertPlacement(null, pending(8, 8));
        // Tiles far from every played tile fail with the touch message.
        assertPlacement(GameBoardConstants.MSG_TOUCH_EXT, pending(0, 0), pending(0, 1));
    }

    @Test
    public void everyWordTheMoveFormsMustBeInTheDictionary() {
        DBAdapter.getInstance(RuntimeEnvironment.getApplication()).copyRawDatabase();
        // A played A sits in the centre, and the pending T at (7,8) completes AT along row 7.
        played(7, 7).setLetter("A");
        board.mPendingTileSprites.add(tile("T", 1, 7, 8));
        ValidateWords at = words();
        assertTrue(at.isValid());
        assertEquals("AT", at.getmArrLastPlayedWords().get(0).get("word"));
        // Q at (7,9) stretches the row word to ATQ, and the error message names that word.
        board.mPendingTileSprites.add(tile("Q", 10, 7, 9));
        ValidateWords atq = words();
        assertFalse(atq.isValid());
        assertEquals("Sorry, ATQ is not recognized", atq.getsErrorMsg());
        board.mPendingTileSprites.clear();
        // O at (8,7) and X at (8,8) form OX along row 8 and AO down column 7. The check fails, and
        // `getWord` reports AO.
        board.mPendingTileSprites.add(tile("O", 1, 8, 7));
        board.mPendingTileSprites.add(tile("X", 8, 8, 8));
        ValidateWords crossing = words();
        assertFalse(crossing.isValid());
        assertEquals("AO", crossing.getWord());
    }

    @Test
    public void moveRepliesUpdateTheGameOnlyOnSuccess() {
        // SendMoveParser asks for the preferences without a context, as after the app's start.
        ApplicationSharedPreference.getInstance(RuntimeEnvironment.getApplication());
        String rack = "\"p1_tiles_score\":[[\"Q\",\"10\"],[\"*\",\"0\"]]";
        game.setCurruntTileModels(new ArrayList<TileModel>());
        // A failed reply sets success to false and leaves the rack list empty.
        new SendMoveParser().getParsedEntity("{\"success\":0}", game);
        assertFalse(game.getSuccess());
        assertEquals(0, game.getCurruntTileModels().size());
        new SendMoveParser().getParsedEntity("{\"success\":1,\"scoreRow\":8,\"scoreCell\":9,\"totalScore\":12,"
                + "\"last_move_txt\":\"Ann played AT\",\"is_seven_ltr_word\":0,\"p1_score\":12,\"p2_score\":3,\"nextTurn\":9,"
                + "\"is_finish\":false,\"remaining_tiles\":\"80\"," + rack + "}", game);
        assertTrue(game.getSuccess());
        // The reply's scoreRow 8 and scoreCell 9 come out as 7 and 8, one lower.
        assertEquals(7, game.getScoreRow());
        assertEquals(8, game.getScoreCell());
        assertEquals(12, game.getPlayer1().getScore());
        assertEquals(9, game.getNextTurnUserId());
        // The blank keeps "*" as its letter in the parsed rack.
        assertEquals("*", game.getCurruntTileModels().get(1).getLetter());
        // A failed pass keeps the next turn from the previous send reply.
        new PassMoveParser().getParsedEntity("{\"success\":0}", game);
        assertFalse(game.getSuccess());
        assertEquals(9, game.getNextTurnUserId());
        // A successful pass reply carries the finish flag, the winner and the `win_game` block.
        new PassMoveParser().getParsedEntity("{\"success\":1,\"last_move_txt\":\"Bob passed\",\"is_finish\":true,\"winner\":7,"
                + "\"nextTurn\":7,\"p1_score\":12,\"p2_score\":3," + rack + ",\"win_game\":{\"slang_moves\":\"0\","
                + "\"user_max_slang_word_details\":[],\"game_max_slang_word_details\":[]}}", game);
        assertTrue(game.isFinish());
        assertEquals(7, game.getNextTurnUserId());
        // A failed swap keeps the 80 remaining tiles parsed from the send reply's string "80".
        new SwapTileParser().getParsedEntity("{\"success\":0}", game);
        assertEquals(80, game.getRemainingTiles());
        // A successful swap replaces the rack, here with the single E.
        new SwapTileParser().getParsedEntity("{\"success\":1,\"remaining_tiles\":\"79\",\"last_move_txt\":\"Ann swapped 1 tiles\","
                + "\"is_finish\":false,\"nextTurn\":9,\"p1_tiles_score\":[[\"E\",\"1\"]]}", game);
        assertEquals(79, game.getRemainingTiles());
        assertEquals("E", game.getCurruntTileModels().get(0).getLetter());
        assertEquals(9, game.getNextTurnUserId());
    }

    /**
     * Builds a tile at (row, col) with the given letter and points. `updateSprite` is overridden
     * to do nothing; the tests read only the model, row and column.
     */
    private static TileSprite tile(String letter, int points, int row, int col) {
        TileModel model = new TileModel();
        model.setLetter(letter);
        model.setPoint(points);
        TileSprite sprite = new TileSprite(40, model, RuntimeEnvironment.getApplication()) {
            @Override
            public void updateSprite() {
            }
        };
        sprite.setRow(row);
        sprite.setColumn(col);
        return sprite;
    }

    /**
     * Marks (row, col) as played from an earlier turn, with letter E unless the caller changes it.
     * The tile is written both into the board's model grid and into the game's board list.
     */
    private TileModel played(int row, int col) {
        TileModel model = new TileModel();
        model.setLetter("E");
        board.getTileModel()[row][col] = model;
        game.getBoardTileModels().add(model);
        return model;
    }

    private TileSprite pending(int row, int col) {
        return tile("E", 1, row, col);
    }

    /**
     * Replaces the pending tiles with the given ones and checks the placement result. A null error
     * means the placement must be valid, and the result then still carries `MSG_NOT_VALID_MOVE` as
     * its message.
     */
    private void assertPlacement(String error, TileSprite... tiles) {
        board.mPendingTileSprites.clear();
        board.mPendingTileSprites.addAll(Arrays.asList(tiles));
        assertEquals(error == null ? GameBoardConstants.MSG_NOT_VALID_MOVE : error,
                WordMakingUtility.isValidPlacement(board, game).getsErrorMsg());
        assertEquals(error == null, WordMakingUtility.isValidPlacement(board, game).isValid());
    }

    private ValidateWords words() {
        return WordMakingUtility.validateWords(board, game, RuntimeEnvironment.getApplication(), 7L, false);
    }
}
