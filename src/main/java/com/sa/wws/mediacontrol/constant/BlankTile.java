/*
 * One string constant used as a fixed key for gifted blank tiles.
 */
package com.sa.wws.mediacontrol.constant;

public class BlankTile {
    public static final String GIFT_BLANK_TILES = "gift_blank_tile";
}
