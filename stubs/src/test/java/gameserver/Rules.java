/* Stand-in for the game server: its tile bag, letter points and move scoring (api.md §3.2, §3.3). */
package gameserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The game rules the server owns: a 100-tile bag and the client's score preview
 * (ScoreCalculation), applied to a 15x15 board held as 225 row-major cells.
 */
final class Rules {

    static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ*";
    private static final int[] COUNTS = {9, 2, 2, 4, 12, 2, 3, 2, 9, 1, 1, 4, 2, 6, 8, 2, 1, 6, 4, 6, 4, 2, 2, 1, 2, 1, 2};
    private static final int[] POINTS = {1, 3, 3, 2, 1, 4, 2, 4, 1, 8, 5, 1, 4, 1, 1, 3, 10, 1, 1, 1, 1, 4, 4, 8, 4, 10, 0};
    /** Same digits as ScoreCalculation: 1 word x4, 2 letter x4, 3 word x3, 4 letter x3, 6 word +10. */
    private static final String LAYOUT = "001002000200100000300404003000100040000040001030600030006030004000404000400200002000200002040040000040040000300050003000040040000040040200002000200002004000404000400030600030006030100040000040001000300404003000001002000200100";

    private Rules() {
    }

    static int points(String letter) {
        int i = LETTERS.indexOf(letter);
        return letter.length() != 1 || i < 0 ? 0 : POINTS[i];
    }

    static List<String> newBag(Random random) {
        List<String> bag = new ArrayList<String>();
        for (int i = 0; i < COUNTS.length; i++) {
            for (int n = 0; n < COUNTS[i]; n++) {
                bag.add(LETTERS.substring(i, i + 1));
            }
        }
        Collections.shuffle(bag, random);
        return bag;
    }

    /**
     * The words the new tiles form, main word first, each as its cells in reading order; keyed by
     * text like the client, so a repeated word counts once. Null when the tiles share no line.
     */
    static Map<String, List<Integer>> words(String[] board, List<Integer> fresh) {
        int first = fresh.get(0);
        boolean across = fresh.size() == 1 ? run(board, first, true).size() > 1 : fresh.get(fresh.size() - 1) / 15 == first / 15;
        for (int cell : fresh) {
            if (across ? cell / 15 != first / 15 : cell % 15 != first % 15) {
                return null;
            }
        }
        Map<String, List<Integer>> words = new LinkedHashMap<String, List<Integer>>();
        add(words, board, run(board, first, across));
        for (int cell : fresh) {
            add(words, board, run(board, cell, !across));
        }
        return words;
    }

    /** Letter bonuses on new tiles, then each new tile's word bonus in tile order, summed over the words. */
    static long score(Map<String, List<Integer>> words, int[] points, List<Integer> fresh) {
        long total = 0;
        for (List<Integer> word : words.values()) {
            long sum = 0;
            for (int cell : word) {
                char square = LAYOUT.charAt(cell);
                sum += points[cell] * (fresh.contains(cell) && square == '4' ? 3 : fresh.contains(cell) && square == '2' ? 4 : 1);
            }
            for (int cell : word) {
                char square = LAYOUT.charAt(cell);
                if (fresh.contains(cell)) {
                    sum = square == '3' ? sum * 3 : square == '1' ? sum * 4 : square == '6' ? sum + 10 : sum;
                }
            }
            total += sum;
        }
        return total;
    }

    private static void add(Map<String, List<Integer>> words, String[] board, List<Integer> cells) {
        if (cells.size() > 1) {
            StringBuilder text = new StringBuilder();
            for (int cell : cells) {
                text.append(board[cell]);
            }
            words.put(text.toString(), cells);
        }
    }

    private static List<Integer> run(String[] board, int cell, boolean across) {
        int step = across ? 1 : 15;
        while (cell - step >= 0 && board[cell - step] != null && (!across || cell % 15 > 0)) {
            cell -= step;
        }
        List<Integer> cells = new ArrayList<Integer>();
        for (; cell < 225 && board[cell] != null; cell += step) {
            cells.add(cell);
            if (across && cell % 15 == 14) {
                break;
            }
        }
        return cells;
    }
}
