/*
 * String keys for tile swaps, background swaps and the in-game data bundle.
 */
package com.sa.wws.mediacontrol.constant;

public class InGameConstant {

    public static final String TILE_SWAP = "tile_swap";
    public static final String BACKGROUND_SWAP = "bacgkround_swap";
    public static final String INGAME_DATA = "in_game_data";
}
