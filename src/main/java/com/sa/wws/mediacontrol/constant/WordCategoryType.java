/*
 * WORD_CATEGORY is the lookup key and the CAT_ values are its display-style values with spaces and
 * capitals, so exact string matches are case- and space-sensitive.
 */
package com.sa.wws.mediacontrol.constant;

public class WordCategoryType {
    public static final String WORD_CATEGORY = "category";
    public static final String CAT_NASTY = "Nasty Words";
    public static final String CAT_SHAKESPEARE = "Shakespeare";
    public static final String CAT_LUDA = "LUDA";
    public static final String CAT_HATE_WORDS = "Hate Words";
    public static final String CAT_CURSE = "Curse Words";
}
