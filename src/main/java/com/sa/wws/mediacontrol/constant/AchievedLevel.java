/*
 * Three fixed string constants for achievement levels, compared or sent by exact value.
 */
package com.sa.wws.mediacontrol.constant;

public class AchievedLevel {
public static final String ACHIVED_LEVEL = "achived";

public static final String ACHIVED_SLANG="achived_slang";
public static final String ACHIVED_SWAGALIOUS="achived_swagalious";
}
