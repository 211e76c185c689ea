package com.sa.wws.helper;

import android.graphics.Bitmap;

/**
 * App-wide constants, plus the run-time globals (selected board look, coins, flags, tile bitmap
 * caches) that screens share while the process lives.
 */
public class ApplicationConstants {

    /** Ids of the three coin packs, sent to purchase_coins.php. */
    public static final int COINS_DESC_ID_1000 = 1000;
    public static final int COINS_DESC_ID_2000 = 2000;
    public static final int COINS_DESC_ID_3000 = 3000;

    /** Preference keys. */
    public static final String GCM_REG_ID = "gcm_reg_id";
    public static final String SCREEN_WIDTH = "screen_width";
    public static final String SCREEN_HEIGHT = "screen_height";

    /** Id of the "password reset" alert dialog. */
    public static final String DIALOG_PASSWORD_RESET = "PasswordReset";

    /** Values of the preference "pref_activity_change_inapp": the screen a purchase started from. */
    public static final String FROM_GAMELISTACTIVITY = "GameListActivity";
    public static final String FROM_GAMEBOARDACTIVITY = "GameBoardActivity";

    /** Package of a paid edition, which counts as pro without a purchase. */
    public static final String PRO_PACKAGE_NAME = "com.sa.wws.pro";

    /** Look of the "United We Slang" title when the game names none. */
    public static final String GAMEBOARD_UNITED_WE_SLANG_DEFAULT_COLOR = "#000000";
    public static final String GAMEBOARD_UNITED_WE_SLANG_DEFAULT_OPACITY = "1.0";

    public static final int MAX_GRID_ROWS = GameBoardConstants.V_TILES;
    public static final int MAX_GRID_COLS = GameBoardConstants.H_TILES;
    /** Board position of the first square of each row. */
    public static final int[] GAME_START_POINTS = {0, 15, 30, 45, 60, 75, 90, 105, 120, 135, 150, 165, 180, 195, 210};

    /** Look of the current game board, as set by the game or the store. */
    public static String GAMEBOARD_PLAYACTION_OPACITY;
    public static String GAMEBOARD_UNITED_WE_SLANG_COLOR;
    public static String GAMEBOARD_UNITED_WE_SLANG_OPACITY;
    public static String GLOBAL_GAMEBNORMAL_TILE_FONT_COLOR;
    public static String GLOBAL_GAMEBNORMAL_TILE_SCORE_COLOR;
    public static String GLOBAL_GAMEBSLANG_TILE_FONT_COLOR;
    public static String GLOBAL_GAMEBSLANG_TILE_SCORE_COLOR;
    public static String GLOBAL_NORMAL_BGTILE_IMG_NAME;
    public static String GLOBAL_SLANG_BGTILE_IMG_NAME;
    public static String SELECTED_BOARD_BACKGROUND;
    public static String SELECTED_BOARD_PAIR_ID;
    public static int GLOBAL_COINS_REMAIN;

    public static boolean ISFROMSETTINGBUY;
    public static boolean ISNEWGAMEOVER;
    public static boolean ISRULEBACK;
    public static boolean IS_DEFAULTBG;
    public static boolean IS_DEFAULTTILE;
    public static boolean IS_SLANG_WORD_SYNCING;

    /** Tile background bitmaps: the default pair and the player's chosen pair. */
    public static Bitmap DEFAULT_BITMAP_NORMAL;
    public static Bitmap DEFAULT_BITMAP_SLANG;
    public static Bitmap MYBITMAP_NORMAL;
    public static Bitmap MYBITMAP_SLANG;
}
