package com.sa.wws.helper;

/**
 * Names and texts shared by the web service parsers and the screens that show their errors.
 */
public class WebServiceConstants {

    /** JSON key of the player's slang coin balance. */
    public static final String SLANGCOINS = "slang_coins";

    public static final String WS_ERROR_BG_PURCHAE = "This item could not be bought. Please try again.";

    /** Last server error ("err"), set by the parsers and shown by the screens. */
    public static String WS_SUCCESS_FALSE = "";
}
