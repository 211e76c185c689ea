/*
 * A single string constant used as the word-suggestion key.
 */
package com.sa.wws.mediacontrol.constant;

public class PlayaWordSuggestion {
    public static final String SUGGESTION = "suggestion";
}
