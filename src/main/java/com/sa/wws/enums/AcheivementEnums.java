/*
 * Five achievement kinds: WIN, PLAY, SLANG, RANDOM and FB_SHARE.
 */
package com.sa.wws.enums;

public enum AcheivementEnums {
    WIN,PLAY,SLANG,RANDOM,FB_SHARE
}
