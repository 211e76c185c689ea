/*
 * Scores a move from a map of words to their tiles, using one board layout string (one digit per
 * square) for both letter and word bonuses. Each word is scored on its own: tile points are summed
 * first, with a letter multiplier only for tiles whose isPlayed is false. Word multipliers or
 * bonuses from those same tiles are then applied on top. One shared instance is reached through
 * getInstance.
 */
package com.sa.wws.score;

import com.sa.wws.ui.TileSprite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ScoreCalculation {

	private static ScoreCalculation singltonScore = new ScoreCalculation();

	private ScoreCalculation() {

	}

	public static ScoreCalculation getInstance() {

		return singltonScore;
	}

	/**
	 * Word totals are added together, so a tile that appears in two words counts in both, and an
	 * empty map gives 0.
	 */
	public int calcuateSingleWordScore(HashMap<String, ArrayList<TileSprite>> mapWordList) {
		int size = mapWordList.size();
		int prevScore = 0;
		ArrayList<TileSprite> listQWlitst = new ArrayList<>();
		for (Map.Entry<String, ArrayList<TileSprite>> entry : mapWordList.entrySet()) {
			int wordScore = 0;
			ArrayList<TileSprite> listSingleWord = entry.getValue();
			for (TileSprite tileSprite : listSingleWord) {
				int row = tileSprite.getRow();
				int column = tileSprite.getColumn();
				if (tileSprite.isPlayed()) {
					wordScore += tileSprite.getTile().getPoint();
				} else {
					wordScore += checkScore(row, column, tileSprite.getTile().getPoint());
				}
				listQWlitst.add(tileSprite);
			}
			// Word bonuses must come after all letter points are summed, because they act on the
			// whole word total.
			wordScore = checkQWTWScore(wordScore, listSingleWord);
			prevScore += wordScore;
		}

		return prevScore;
	}

	private int checkQWTWScore(int wordScore, ArrayList<TileSprite> tileSprit) {
		for (TileSprite tileSprite : tileSprit) {
			int row = tileSprite.getRow();
			int column = tileSprite.getColumn();

			if (!tileSprite.isPlayed()) {

				wordScore = calculateCheckQWTWScore(row, column, wordScore);
			}
		}

		return wordScore;
	}

	/**
	 * Uses the same board lookup as checkScore, but digit 3 triples the word total, 1 quadruples
	 * it and 6 adds 10. Calls compound in tile order: 10, then a 6 square, then a 3 square gives
	 * (10+10)*3 = 60, while the reverse order gives 10*3+10 = 40.
	 */
	private int calculateCheckQWTWScore(int row, int column, int wordScore) {
		int numberWord = (row * 15) + column;

		int index = numberWord;
		// board layout, one digit per square, 15 squares per row
		int position = Integer.parseInt(("" + "001002000200100000300404003000100040000040001030600030006030004000404000400200002000200002040040000040040000300050003000040040000040040200002000200002004000404000400030600030006030100040000040001000300404003000001002000200100"
				.charAt(index)));
		switch (position) {
		case 3:
			wordScore *= 3;
			break;
		case 1:
			wordScore *= 4;
			break;
		case 6:
			wordScore += 10;
			break;

		}

		return wordScore;
	}

	/**
	 * The board index is row*15+column, so row 2, column 3 gives 33, and the digit read there
	 * picks the multiplier: 4 triples the tile point and 2 quadruples it. An index beyond the
	 * string makes charAt throw.
	 */
	private int checkScore(int row, int column, int tilePoint) {
		int numberWord = (row * 15) + column;
		int index = numberWord;
		// board layout, one digit per square, 15 squares per row
		int position = Integer.parseInt(("" + "001002000200100000300404003000100040000040001030600030006030004000404000400200002000200002040040000040040000300050003000040040000040040200002000200002004000404000400030600030006030100040000040001000300404003000001002000200100"
				.charAt(index)));
		switch (position) {
		case 4:
			tilePoint *= 3;
			break;
		case 2:
			tilePoint *= 4;
			break;

		}
		return tilePoint;
	}

}
