/*
 * One string constant used as the tile-recall key, in camelCase.
 */
package com.sa.wws.mediacontrol.constant;

public class TileRecall {
    public static final String TILE_RECALL = "tileRecall";
}
