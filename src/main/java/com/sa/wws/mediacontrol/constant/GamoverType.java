/*
 * String constants for game outcomes and the key under which an outcome is stored, plus two
 * helpers.
 */
package com.sa.wws.mediacontrol.constant;

public class GamoverType {
    public static final String WIN = "win";
    public static final String LOSS = "loss";
    public static final String GAMEOVER_TYPE = "game_over_type";
    
    
    /**
     * Returns points unchanged and stores nothing, like setLessThan below.
     */
    public int setGreatherThan(int points){
        return points;
    }
    
    public int setLessThan(int points){
        return points;
    }
    
}
