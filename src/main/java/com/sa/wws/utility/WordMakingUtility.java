/*
 * Validates a tile move in two stages and returns ValidatePlacement and ValidateWords results.
 * isValidPlacement checks the geometry of board.mPendingTileSprites: one row or one column, the
 * centre cell on a first move, no gaps, and contact with placed tiles. It also sorts that list in
 * place. validateWords scans each row and column holding a pending tile for runs of two or more
 * letters and stores each run as a map of string fields. It then looks the words up through
 * DBAdapter in the slang and American dictionaries; unfound words make the move invalid and become
 * the message.
 */
package com.sa.wws.utility;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.sa.wws.database.DBAdapter;
import com.sa.wws.helper.GameBoardConstants;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.TileModel;
import com.sa.wws.model.ValidatePlacement;
import com.sa.wws.model.ValidateWords;
import com.sa.wws.ui.BoardSprite;
import com.sa.wws.ui.TileSprite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds only static methods; state lives in the BoardSprite and GameModel arguments and in
 * DBAdapter.
 */
public class WordMakingUtility {
	/**
	 * Method to check placement of words on board
	 * 
	 * @param board
	 * @return isValidPlacement
	 */
	public static ValidatePlacement isValidPlacement(BoardSprite board,
			GameModel gameModel) {

		// The result starts valid with the generic not-valid-move message, and each failing rule
		// sets isValid false with its own message. Later rules run only while isValid is still
		// true, so the first failing rule's message is returned. A valid result still carries the
		// default message, so callers must read isValid, not the message.
		boolean isValid = true;
		String sErrorMsg = GameBoardConstants.MSG_NOT_VALID_MOVE;

		// This is the board's own pending-tile list, not a copy, so the sort below reorders
		// board.mPendingTileSprites for every later reader.
		ArrayList<TileSprite> tiles = board.mPendingTileSprites;

		// Two or more pending tiles go through the line rules; zero or one tile goes to the
		// first-move and contact checks in the else branch.
		if (tiles.size() > 1) {

			int iLastRowCell = -1;
			boolean isHrPlacement = false;

			// Rule 1
			for (TileSprite tile : tiles) {
				if (!isValid) {
					break;
				}

				// Rule 1: the first tile fixes the row and every later tile must share it. One
				// mismatch marks the move as not horizontal, and the loop stops on the next pass.
				// Example: rows 7, 7, 8 fail at the third tile.
				if (iLastRowCell == -1) {
					iLastRowCell = tile.getRow();
				} else if (iLastRowCell == tile.getRow()) {
					iLastRowCell = tile.getRow();
				} else {
					isValid = false;
					sErrorMsg = GameBoardConstants.MSG_ROW_OR_COL;
				}
			}

			// Rule 1 failed, so the flag and tracker are reset and Rule 2 repeats the same test on
			// columns; a move passing neither keeps MSG_ROW_OR_COL.
			if (!isValid) {
				isValid = true;
				iLastRowCell = -1;

				// Rule 2
				for (TileSprite tile : tiles) {
					if (!isValid) {
						break;
					}

					if (iLastRowCell == -1) {
						iLastRowCell = tile.getColumn();
					} else if (iLastRowCell == tile.getColumn()) {
						iLastRowCell = tile.getColumn();
					} else {
						isValid = false;
						sErrorMsg = GameBoardConstants.MSG_ROW_OR_COL;
					}
				}

				// A vertical move leaves isHrPlacement false, which selects row ordering and makes
				// the column the fixed index below.
				if (isValid) {
					isHrPlacement = false;
				}
			} else {
				// All tiles share a row, so the move is horizontal and columns vary along the
				// word.
				isHrPlacement = true;
			}

			// if rule 1 or rule 2 passed
			if (isValid) {

				// Rule : It happens when somebody wants to place word in
				// center on first move.
				if (gameModel.getBoardTileModels().size() == 0) {
					// With no tiles yet recorded in the game model this is the first move, and the
					// board must report a tile at (7, 7).
					if (!board.containsTile(7, 7)) {
						isValid = false;
						sErrorMsg = GameBoardConstants.MSG_CENTER_WORD;
					}
				}

				// Rule 3

				// If Rule 1 and 2 followed and word placing in center
				if (isValid) {

					// Bubble sort on the varying coordinate (column for horizontal, row for
					// vertical) so the first and last tiles give the ends of the span.
					int n = tiles.size();
					int i;
					// Sort the pending tiles in ascending order (row Ex. 1,2,3
					// .... or column Ex.1,2,3, ...)
					for (i = 0; i < n - 1; i++) {
						for (int j = 0; j < n - i - 1; j++) {
							if (isHrPlacement) {
								if (tiles.get(j).getColumn() > tiles.get(j + 1)
										.getColumn()) {

									TileSprite swap = tiles.get(j);
									tiles.set(j, tiles.get(j + 1));
									tiles.set(j + 1, swap);
								}
							} else {
								if (tiles.get(j).getRow() > tiles.get(j + 1)
										.getRow()) {
									TileSprite swap = tiles.get(j);
									tiles.set(j, tiles.get(j + 1));
									tiles.set(j + 1, swap);
								}
							}
						}
					}

					// After sorting, start and end are the smallest and largest varying
					// coordinate, and iStaticRowCell is the shared one. Example: a horizontal move
					// on row 7 at columns 9, 7, 8 sorts to 7, 8, 9, giving start 7, end 9 and
					// fixed row 7.
					int iStartIndex;
					int iEndIndex;
					int iStaticRowCell;

					// Take the start index and end index also fixed row and
					// column index
					if (isHrPlacement) {
						iStartIndex = tiles.get(0).getColumn();
						iEndIndex = tiles.get(tiles.size() - 1).getColumn();
						iStaticRowCell = tiles.get(0).getRow();

					} else {
						iStartIndex = tiles.get(0).getRow();
						iEndIndex = tiles.get(tiles.size() - 1).getRow();
						iStaticRowCell = tiles.get(0).getColumn();
					}

					// Verify does any more tile on board data in-between
					// pending tile selected and if so continue else stop
					for (i = iStartIndex; i <= iEndIndex; i++) {

						// containsTile is called column first, row second in both branches.
						// Example: span 7..9 on row 7 checks (7,7), (8,7), (9,7).
						boolean hasTile = false;

						if (isHrPlacement) {
							hasTile = board.containsTile(i, iStaticRowCell);
						} else {
							hasTile = board.containsTile(iStaticRowCell, i);
						}

						// Only the first empty cell sets the message; the loop still runs to the
						// end but cannot change the result.
						if (!hasTile) {
							if (isValid) {
								isValid = false;
								sErrorMsg = GameBoardConstants.MSG_NO_GAPS;
							}
						}
					}

					// Rule - if tiles are on board and user is not touch-in any
					// of the existing tile.
					if (isValid) {
						// Once the game model holds board tiles, the move must sit next to at
						// least one of them; see isExternalTileUsed.
						if (gameModel.getBoardTileModels().size() > 0) {
							boolean isExternalUsed = isExternalTileUsed(board);

							if (!isExternalUsed) {
								isValid = false;
								sErrorMsg = GameBoardConstants.MSG_TOUCH_EXT;
							}
						}
					}
				}
			}
		} else {
			// A lone tile on an empty board is rejected, so a first move needs two or more tiles.
			// Otherwise a single tile must still touch an existing one. With zero pending tiles,
			// isExternalTileUsed finds nothing and the move fails with MSG_TOUCH_EXT.
			if (gameModel.getBoardTileModels().size() == 0) {
				isValid = false;
				sErrorMsg = GameBoardConstants.MSG_FIRST_TWO;
			} else {
				boolean isExternalUsed = isExternalTileUsed(board);

				if (!isExternalUsed) {
					isValid = false;
					sErrorMsg = GameBoardConstants.MSG_TOUCH_EXT;
				}
			}
		}

		// Packs the flag and message; isValid alone decides acceptance.
		ValidatePlacement validatePlacement = new ValidatePlacement();
		validatePlacement.setsErrorMsg(sErrorMsg);
		validatePlacement.setValid(isValid);
		return validatePlacement;
	}

	/**
	 * Method to check validation of words formed on board
	 * 
	 * @param board
	 * @return isValidWords
	 */
	public static ValidateWords validateWords(BoardSprite board,
			GameModel gameModel, Context context, Long curUserId,
			boolean isFromDropTile) {

		// One Gson instance serialises each word's per-letter modifier list into the
		// special_type_tile string.
		Gson gson = new Gson();

		// This is the game model's own list; on a valid move with executeLevel set, newly found
		// slang words are appended to it at the end.
		ArrayList<HashMap<String, String>> mArrSlangWords = gameModel
				.getSlangWords();
		boolean isValid = true;
		String sErrorMsg = "";
		// Stays 0 unless the move is valid and the game model's executeLevel is set.
		int iSlangCount = 0;
		// Maps a row number, as a string, to the words found on that row; dicCells does the same
		// per column.
		HashMap<String, ArrayList<HashMap<String, String>>> dicRows = new HashMap<String, ArrayList<HashMap<String, String>>>();
		HashMap<String, ArrayList<HashMap<String, String>>> dicCells = new HashMap<String, ArrayList<HashMap<String, String>>>();

		ArrayList<Integer> mArrCells = new ArrayList<Integer>();
		ArrayList<Integer> mArrRows = new ArrayList<Integer>();
		ArrayList<TileSprite> tiles = board.mPendingTileSprites;
		// Gathers the distinct rows and columns of the pending tiles, so each line is scanned once
		// even when several tiles share it.
		for (TileSprite tile : tiles) {
			if (!mArrRows.contains(tile.getRow())) {
				mArrRows.add(tile.getRow());
			}

			if (!mArrCells.contains(tile.getColumn())) {
				mArrCells.add(tile.getColumn());
			}
		}

		// First check the left-right words
		for (int iRow : mArrRows) {
			// Per-row scan state: w is the current run of letters, and isBlank is -1 before any
			// cell, 1 inside a run and 0 after a gap. iWRow and iWCell mark where the run began,
			// and mArrWords_pointtiles holds one {char_type, type} map per letter of the run.
			ArrayList<HashMap<String, String>> mArrWords_pointtiles = new ArrayList<HashMap<String, String>>();
			String w = "";
			int isBlank = -1;
			int iWRow = -1;
			int iWCell = -1;
			boolean isInCurrentMove = false;
			boolean isOnSlangTile = false;

			ArrayList<HashMap<String, String>> mArrWords = new ArrayList<HashMap<String, String>>();

			// Walks every column of this row left to right; a run is reported when a gap ends it
			// or the last column is reached.
			for (int i = 0; i < GameBoardConstants.H_TILES; i++) {

				if (board.containsTile(i, iRow)) {

					// The first tile after a gap, or at the start of the row, fixes the word's
					// starting cell.
					if (isBlank == 0 || isBlank == -1) {
						iWRow = iRow;
						iWCell = i;
					}

					isBlank = 1;

					// A run counts as part of this move when any of its columns is a column of
					// some pending tile; runs failing this test are dropped at the gap.
					if (!isInCurrentMove) {
						if (mArrCells.contains(i)) {
							isInCurrentMove = true;
						}
					}

					// Only pending tiles are checked, and only until one lands on a slang cell;
					// iWRow equals iRow inside a run.
					if (!isOnSlangTile) {
						if (board.containsPendingTile(i, iRow)) {
							isOnSlangTile = isTileOnSlang(iWRow, i);
						}
					}
					// getTileModel takes row first and column second, the reverse of containsTile.
					TileModel tile = board.getTileModel(iRow, i);
					w += tile.getLetter();

					if (tile != null) {
						Log.i("test", "i " + i + "   IRow" + iRow);
						// The position string is read row-major with 15 cells per row, and the
						// character there is parsed as a digit and passed to getTileTypeModifier.
						// Example: row 7, column 8 reads index 7 * 15 + 8 = 113.
						int numberWord = ((iRow * 15) + i);
						char stringgetchat = "001002000200100000300404003000100040000040001030600030006030004000404000400200002000200002040040000040040000300050003000040040000040040200002000200002004000404000400030600030006030100040000040001000300404003000001002000200100"
								.charAt(numberWord);
						Log.i("test",
								"setmArrLastPlayedWords::::: 1_if "

										+ getTileTypeModifier(Integer
												.parseInt(String
														.valueOf(stringgetchat)))
										+ "  " + tile.getLetter());
						// Each letter's map records the letter under char_type and the cell's
						// modifier label under type, which is "" on a plain cell.
						HashMap<String, String> point_title_dic = new HashMap<String, String>();
						point_title_dic.put("char_type", "" + tile.getLetter());
						point_title_dic.put(
								"type",
								""
										+ getTileTypeModifier(Integer
												.parseInt(String
														.valueOf(stringgetchat))));
						mArrWords_pointtiles.add(point_title_dic);
					}

				} else {
					// if the following condition matched then we have found a
					// word move on
					if (isBlank == 1 && w.length() > 1) {
						// A gap closes the run. A run of two or more characters that touches the
						// move is stored with is_row "1", its start cell, the slang flag and the
						// next-turn user id.
						if (isInCurrentMove) {
							HashMap<String, String> dic = new HashMap<String, String>();
							dic.put("row", "" + iWRow);
							dic.put("cell", "" + iWCell);
							dic.put("is_row", "1");
							dic.put("is_on_slang_tile", ""
									+ (isOnSlangTile ? "1" : "0"));
							dic.put("word", w);
							dic.put("player_id",
									"" + gameModel.getNextTurnUserId());

							// An empty letter list still yields the JSON text "[]", so the field
							// is always present on words stored here.
							if (mArrWords_pointtiles.size() > 0) {
								String jsonGameBoard = gson
										.toJson(mArrWords_pointtiles);
								dic.put("special_type_tile", jsonGameBoard);
								Log.i("test", jsonGameBoard
										+ "setmArrLastPlayedWords::::: 1_ELSe "
										+ mArrWords_pointtiles.toString());
							} else {
								dic.put("special_type_tile", "[]");
							}

							mArrWords.add(dic);
						}
					}

					// Resetting after every empty cell means a run ending on the last column is
					// flushed only by the block below. An empty last cell leaves w empty, so
					// nothing is added twice.
					iWRow = -1;
					iWCell = -1;
					isBlank = 0;
					isInCurrentMove = false;
					isOnSlangTile = false;
					w = "";
					mArrWords_pointtiles.clear();
				}

				if (i == GameBoardConstants.H_TILES - 1) {

					// Flushes a run that reaches the row's last column, since no gap follows to
					// trigger the else branch.
					if (w.length() > 1 && isInCurrentMove) {
						HashMap<String, String> dic = new HashMap<String, String>();
						dic.put("row", "" + iWRow);
						dic.put("cell", "" + iWCell);
						dic.put("is_row", "1");
						dic.put("is_on_slang_tile", ""
								+ (isOnSlangTile ? "1" : "0"));
						dic.put("word", w);
						dic.put("player_id", "" + gameModel.getNextTurnUserId());

						TileModel tile = board.getTileModel(iRow, i);
						if (tile != null) {
							Log.i("test", "i " + i + "   IRow" + iWRow);
							int numberWord = ((iWRow * 15) + i);
							char stringgetchat = "001002000200100000300404003000100040000040001030600030006030004000404000400200002000200002040040000040040000300050003000040040000040040200002000200002004000404000400030600030006030100040000040001000300404003000001002000200100"
									.charAt(numberWord);
							Log.i("test",
									"setmArrLastPlayedWords::::: 1_1_if "
											+ getTileTypeModifier(Integer
													.parseInt(String
															.valueOf(stringgetchat)))
											+ "  " + tile.getLetter());
							HashMap<String, String> point_title_dic = new HashMap<String, String>();
							point_title_dic.put("char_type",
									"" + tile.getLetter());
							point_title_dic
									.put("type",
											""
													+ getTileTypeModifier(Integer
															.parseInt(String
																	.valueOf(stringgetchat))));
							if (mArrWords_pointtiles.size() > 0) {
								String jsonGameBoard = gson
										.toJson(mArrWords_pointtiles);
								dic.put("special_type_tile", jsonGameBoard);
							} else {
								dic.put("special_type_tile", "[]");
							}
						}
						mArrWords.add(dic);
					}
				}
			}

			// Rows with no qualifying word are left out, so dicRows only holds non-empty lists.
			if (mArrWords.size() > 0) {
				dicRows.put("" + iRow, mArrWords);
			} else {
				dicRows.remove("" + iRow);
			}
		}

		// Now check the top-bottom words
		for (int iCell : mArrCells) {
			// Mirrors the row scan for each pending tile's column, walking rows top to bottom.
			// Words here get is_row "0", and membership in the move is tested against the pending
			// rows.
			ArrayList<HashMap<String, String>> mArrWords_pointtiles = new ArrayList<HashMap<String, String>>();
			String w = "";
			int isBlank = -1;
			int iWRow = -1;
			int iWCell = -1;
			boolean isInCurrentMove = false;
			boolean isOnSlangTile = false;

			ArrayList<HashMap<String, String>> mArrWords = new ArrayList<HashMap<String, String>>();

			for (int i = 0; i < GameBoardConstants.V_TILES; i++) {

				if (board.containsTile(iCell, i)) {

					if (isBlank == 0 || isBlank == -1) {
						iWRow = i;
						iWCell = iCell;
					}

					isBlank = 1;

					if (!isInCurrentMove) {
						if (mArrRows.contains(i)) {
							isInCurrentMove = true;
						}
					}
					TileModel tile = board.getTileModel(i, iCell);
					w += tile.getLetter();

					if (!isOnSlangTile) {
						if (board.containsPendingTile(iCell, i)) {
							isOnSlangTile = isTileOnSlang(i, iCell);
						}
					}
					Log.i("test", "i " + i + "   IRow" + iCell);
					// Same row-major index as the row scan, written as column + row * 15.
					int numberWord = (iCell + i * 15);
					if (tile != null) {
						char stringgetchat = "001002000200100000300404003000100040000040001030600030006030004000404000400200002000200002040040000040040000300050003000040040000040040200002000200002004000404000400030600030006030100040000040001000300404003000001002000200100"
								.charAt(numberWord);
						Log.i("test", "setmArrLastPlayedWords::::: 2_if "

								+ getTileTypeModifier(Integer
										.parseInt(String.valueOf(stringgetchat)))
								+ "  " + tile.getLetter());
						HashMap<String, String> point_title_dic = new HashMap<String, String>();
						point_title_dic.put("char_type", "" + tile.getLetter());
						point_title_dic.put(
								"type",
								""
										+ getTileTypeModifier(Integer
												.parseInt(String
														.valueOf(stringgetchat))));
						mArrWords_pointtiles.add(point_title_dic);
					}

				} else {
					// if the following condition matched then we have found a
					// word move on
					if (isBlank == 1 && w.length() > 1) {

						if (isInCurrentMove) {
							HashMap<String, String> dic = new HashMap<String, String>();
							dic.put("row", "" + iWRow);
							dic.put("cell", "" + iWCell);
							dic.put("is_row", "0");
							dic.put("is_on_slang_tile", ""
									+ (isOnSlangTile ? "1" : "0"));
							dic.put("word", w);
							dic.put("player_id",
									"" + gameModel.getNextTurnUserId());

							if (mArrWords_pointtiles.size() > 0) {
								String jsonGameBoard = gson
										.toJson(mArrWords_pointtiles);
								Log.i("test", jsonGameBoard
										+ "setmArrLastPlayedWords::::: 2_ELSe "
										+ mArrWords_pointtiles.toString());
								dic.put("special_type_tile", jsonGameBoard);
							} else {
								dic.put("special_type_tile", "[]");
							}
							mArrWords.add(dic);
						}
					}

					iWRow = -1;
					iWCell = -1;
					isBlank = 0;
					isInCurrentMove = false;
					isOnSlangTile = false;
					w = "";
					mArrWords_pointtiles.clear();
				}

				// Flushes a run that ends on the board's last row, as in the row scan.
				if (i == GameBoardConstants.V_TILES - 1) {
					if (w.length() > 1 && isInCurrentMove) {
						HashMap<String, String> dic = new HashMap<String, String>();
						dic.put("row", "" + iWRow);
						dic.put("cell", "" + iWCell);
						dic.put("is_row", "0");
						dic.put("is_on_slang_tile", ""
								+ (isOnSlangTile ? "1" : "0"));
						dic.put("word", w);
						dic.put("player_id", "" + gameModel.getNextTurnUserId());

						TileModel tile = board.getTileModel(i, iWCell);
						Log.i("test", "i " + i + "   IRow" + iWCell);
						int numberWord = ((iWCell) + i * 15);
						char stringgetchat = "001002000200100000300404003000100040000040001030600030006030004000404000400200002000200002040040000040040000300050003000040040000040040200002000200002004000404000400030600030006030100040000040001000300404003000001002000200100"
								.charAt(numberWord);
						if (tile != null) {
							HashMap<String, String> point_title_dic = new HashMap<String, String>();
							point_title_dic.put("char_type",
									"" + tile.getLetter());
							point_title_dic
									.put("type",
											""
													+ getTileTypeModifier(Integer
															.parseInt(String
																	.valueOf(stringgetchat))));
							if (mArrWords_pointtiles.size() > 0) {
								String jsonGameBoard = gson
										.toJson(mArrWords_pointtiles);
								dic.put("special_type_tile", jsonGameBoard);
							} else {
								dic.put("special_type_tile", "[]");
							}
						}
						mArrWords.add(dic);
					}
				}
			}

			if (mArrWords.size() > 0) {
				dicCells.put("" + iCell, mArrWords);
			} else {
				dicCells.remove("" + iCell);
			}
		}

		// Now take all the words in one dictionary
		int iCount = 0;
		// Merges row words and then column words under keys "0", "1", and so on. Because dicRows
		// and dicCells are HashMaps, the order of lines within each group is not fixed.
		HashMap<String, HashMap<String, String>> finalWords = new HashMap<String, HashMap<String, String>>();

		Iterator<String> iter = dicRows.keySet().iterator();
		while (iter.hasNext()) {
			String sKey = iter.next();
			ArrayList<HashMap<String, String>> wrds = dicRows.get(sKey);
			for (HashMap<String, String> dicWrd : wrds) {
				finalWords.put("" + iCount, dicWrd);
				iCount++;
			}
		}

		iter = dicCells.keySet().iterator();
		while (iter.hasNext()) {
			String sKey = iter.next();
			ArrayList<HashMap<String, String>> wrds = dicCells.get(sKey);
			for (HashMap<String, String> dicWrd : wrds) {
				finalWords.put("" + iCount, dicWrd);
				iCount++;
			}
		}

		// Collect all the words formed by this move

		ArrayList<HashMap<String, String>> mArrLastPlayedWords = new ArrayList<HashMap<String, String>>();
		// The same HashMap objects are listed here, so fields changed later (category,
		// is_on_slang_tile, player_id) also show in the returned list.
		if (finalWords.size() > 0) {
			iter = finalWords.keySet().iterator();
			while (iter.hasNext()) {
				String sKey = iter.next();
				HashMap<String, String> wrdDic = finalWords.get(sKey);
				mArrLastPlayedWords.add(wrdDic);
			}
		}

		// A move that forms no word of two or more letters is invalid with an empty message.
		if (finalWords.size() == 0) {
			isValid = false;
		}

		if (isValid) {
			ArrayList<HashMap<String, String>> _mArrSlangWords = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> _mArrCateWords = new ArrayList<HashMap<String, String>>();

			// if not isFromDropTile then check the slang dictionary for a
			// slang game
			if (!isFromDropTile) {
				// In a slang game, and when the call is not made for a dropped tile, words in the
				// slang dictionary are accepted first and get is_on_slang_tile "0". They are then
				// removed so the American lookup skips them.
				if (gameModel.isSlangGame()) {
					if (finalWords.size() > 0) {
						iter = finalWords.keySet().iterator();
						ArrayList<String> keys = new ArrayList<String>();
						while (iter.hasNext()) {
							String sKey = iter.next();
							HashMap<String, String> wrdDic = finalWords
									.get(sKey);

							if (DBAdapter
									.getInstance(context)
									.isWordAvailableInSlangDictionary(
											wrdDic.get("word"))) {

								// Check category exist in this category also.
								String wordCategory = DBAdapter
										.getInstance(context)
										.categoryAvailableInSlangDictionary(
												wrdDic.get("word"));

								// Word is found in the slang dictionary, make
								// this word a slang word
								wrdDic.put("is_on_slang_tile", "0");
								long playerUserId = gameModel
										.getNextTurnUserId();
								wrdDic.put("player_id", "" + playerUserId);
								_mArrSlangWords.add(wrdDic);

								// Add category words also
								if (wordCategory != null
										&& !wordCategory.equalsIgnoreCase("")) {
									// A non-empty category is stored on the word map, and the word
									// also goes into the category list.
									wrdDic.put("category", wordCategory);
									_mArrCateWords.add(wrdDic);
								}

								keys.add(sKey);
							}
						}
						// Keys are collected and removed after the loop because removing from a
						// HashMap while iterating its key set throws
						// ConcurrentModificationException.
						for (String key : keys) {
							finalWords.remove(key);
						}
					}

				}
			}

			// Counts American-dictionary words on slang cells so they can be subtracted from the
			// slang total later.
			int iAmericanSlangCount = 0;
			if (finalWords.size() > 0) {
				iter = finalWords.keySet().iterator();
				ArrayList<String> keys = new ArrayList<String>();
				while (iter.hasNext()) {
					String key = iter.next();
					HashMap<String, String> wrdDic = finalWords.get(key);

					if (DBAdapter.getInstance(context)
							.isWordAvailableInAmericanDictionary(
									wrdDic.get("word"))) {

						// Check category exist in this category also.
						String wordCategory = DBAdapter
								.getInstance(context)
								.categoryAvailableInAmericanDictionary(
										wrdDic.get("word"));

						// An American word on a slang cell also joins the slang list, keeping its
						// flags unchanged.
						if ("1".equals(wrdDic.get("is_on_slang_tile"))) {
							_mArrSlangWords.add(wrdDic);
							iAmericanSlangCount++;
						}

						// Add category words also
						if (wordCategory != null
								&& !wordCategory.equalsIgnoreCase("")) {
							wrdDic.put("category", wordCategory);
							_mArrCateWords.add(wrdDic);
						}
						keys.add(key);
					}

				}
				for (String key : keys) {
					finalWords.remove(key);
				}
			}

			// Any word still left was found in neither dictionary. The move fails, and the words,
			// joined by StringUtils.join with ", ", become both the message argument and the
			// returned word.
			if (finalWords.size() > 0) {
				ArrayList<String> mArrOnlyWords = new ArrayList<String>();
				iter = finalWords.keySet().iterator();
				while (iter.hasNext()) {
					String sKey = iter.next();
					HashMap<String, String> wrdDic = finalWords.get(sKey);
					mArrOnlyWords.add(wrdDic.get("word"));
				}

				isValid = false;
				sErrorMsg = StringUtils.join(mArrOnlyWords, ", ");
			} else {
				if (gameModel.isExecuteLevel()) {
					// The slang total excludes American words on slang cells. Example: three
					// slang-list entries, one of them from the American dictionary, add 2.
					iSlangCount += _mArrSlangWords.size() - iAmericanSlangCount;
					mArrSlangWords.addAll(_mArrSlangWords);
				}

				isValid = true;
			}
		}

		// The message always passes through MSG_NOT_VALID_WORD, even on success, when sErrorMsg is
		// "".
		ValidateWords validate = new ValidateWords();
		validate.setsErrorMsg(GameBoardConstants.MSG_NOT_VALID_WORD(sErrorMsg));
		validate.setValid(isValid);
		validate.setiSlangCount(iSlangCount);
		validate.setmArrLastPlayedWords(mArrLastPlayedWords);
		validate.setWord(sErrorMsg);

		return validate;
	}

	/**
	 * Applies to one word map the same steps the slang branch of validateWords performs inline:
	 * clears is_on_slang_tile, stamps the next-turn user id, appends the map to the slang list and
	 * queues its key for removal.
	 */
	private static void testSlangWord(GameModel gameModel,
			ArrayList<HashMap<String, String>> _mArrSlangWords,
			ArrayList<String> keys, String sKey,
			HashMap<String, String> wrdDic) {
		wrdDic.put("is_on_slang_tile", "0");
		long playerUserId = gameModel.getNextTurnUserId();
		wrdDic.put("player_id", "" + playerUserId);
		_mArrSlangWords.add(wrdDic);
		keys.add(sKey);
	}

	/**
	 * Methods which check if is used external tile exist
	 * 
	 * @param board
	 * @return
	 */
	private static boolean isExternalTileUsed(BoardSprite board) {

		// Returns true once any pending tile has a tile directly above, below, left or right of
		// it, as reported by containsBoardTile (column first, row second). After one is found, the
		// remaining neighbour tests are skipped. An empty pending list returns false.
		boolean isExternalUsed = false;

		ArrayList<TileSprite> arrTiles = board.mPendingTileSprites;

		for (TileSprite tile : arrTiles) {

			if (tile.getRow() + 1 < GameBoardConstants.H_TILES) {
				if (!isExternalUsed) {
					if (board.containsBoardTile(tile.getColumn(),
							tile.getRow() + 1)) {
						isExternalUsed = true;
					}
				}
			}

			if (tile.getRow() - 1 < GameBoardConstants.H_TILES) {
				if (!isExternalUsed) {
					if (board.containsBoardTile(tile.getColumn(),
							tile.getRow() - 1)) {
						isExternalUsed = true;
					}
				}
			}

			if (tile.getColumn() + 1 < GameBoardConstants.V_TILES) {
				if (!isExternalUsed) {
					if (board.containsBoardTile(tile.getColumn() + 1,
							tile.getRow())) {
						isExternalUsed = true;
					}
				}
			}

			if (tile.getColumn() - 1 < GameBoardConstants.V_TILES) {
				if (!isExternalUsed) {
					if (board.containsBoardTile(tile.getColumn() - 1,
							tile.getRow())) {
						isExternalUsed = true;
					}
				}
			}
		}

		return isExternalUsed;
	}

	/**
	 * True only on the four cells where row and column are each 3 or 11: (3,3), (3,11), (11,3) and
	 * (11,11).
	 */
	public static boolean isTileOnSlang(int iRow, int iCell) {

		boolean isOnSlang = false;
		if ((iRow == 3 || iRow == 11) && (iCell == 3 || iCell == 11)) {
			isOnSlang = true;
		}

		return isOnSlang;
	}

	/**
	 * Maps a digit from the position string to a label: 1 gives "QW", 2 "QL", 3 "TW", 4 "TL" and 6
	 * "SLANG", while 0, 5 and any other value give "". Example: the character '4' parses to 4 and
	 * yields "TL".
	 */
	public static String getTileTypeModifier(int paramInt) {
		String tiletype = "";
		switch (paramInt) {
		case 0:
			tiletype = "";
			break;
		case 1:
			tiletype = "QW";
			break;
		case 2:
			tiletype = "QL";
			break;
		case 3:
			tiletype = "TW";
			break;
		case 4:
			tiletype = "TL";
			break;
		case 5:
			tiletype = "";
			break;
		case 6:
			tiletype = "SLANG";
			break;
		default:
			tiletype = "";
			break;
		}
		return tiletype;
	}

}
