/*
 * Holds the game board's shared settings as static fields: the messages shown when a tile
 * placement, word or swap is rejected, the 15 by 15 grid size, the seven-tile rack limit, and the
 * scale factors for tiles on the rack and board.
 */
package com.sa.wws.helper;

public class GameBoardConstants {

	public static String MSG_NOT_VALID_MOVE = "Not a valid tile placement.";
	/**
	 * Puts the rejected word into a fixed sentence, so "cat" gives "Sorry, cat is not recognized".
	 */
	public static String MSG_NOT_VALID_WORD(String word) {
		return "Sorry, " + word + " is not recognized";
	}
	public static String MSG_CENTER_WORD = "The first word played must cross the center bullseye.";
	public static String MSG_ROW_OR_COL = "You may only place tiles in one row or column at a time.";
	public static String MSG_NO_GAPS = "You cannot have gaps between tiles.";
	public static String MSG_TOUCH_EXT = "Your tiles must touch at least one previously placed tile.";
	public static String WORD_SEP = " ";

	/**
	 * Adds the plural "s" only when size is above 1, so 1 gives "You may swap up to 1 tile" and 7
	 * gives "...up to 7 tiles".
	 */
	public static String MSG_MAX_SWAP(int size) {
		return "You may swap up to " + size + " tile"
				+ (size > 1 ? "s" : "");
	}

	public static String MSG_FIRST_TWO = "You must place at least two tiles on the first move.";
	public static String MSG_SWAP_SELECT = "Select at-least one tile";

	public static int MAX_CURRENT_TILES = 7;

	public static int H_TILES = 15;

	public static int V_TILES = 15;

	public static float DEFAULT_RACK_SCALE = 0.94f;

	public static float ANIMATION_RACK_SCALE = 0.6f;

	public static float BOARD_TILE_SCALE = 1.0f;

	public static float ZOOM_TILE_SCALE = 1.7f;
}
