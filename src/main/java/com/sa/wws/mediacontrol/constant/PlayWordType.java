/*
 * String keys for kinds of played words; each value is lower snake case.
 */
package com.sa.wws.mediacontrol.constant;

public class PlayWordType {
    public static final String LUDA_WORD = "luda_word";
    public static final String BEAST_WORD = "beast_word";
    public static final String HATE_WORD = "hate_word";
    public static final String PLAYED_WORD = "played_word";
    public static final String SEVEN_SLAP_WORD = "seven_slap_word";
}
