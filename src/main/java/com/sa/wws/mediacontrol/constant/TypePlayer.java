/*
 * A final holder of two string keys that tell player from opponent.
 */
package com.sa.wws.mediacontrol.constant;

public final class TypePlayer {
    public static final String PLAYER = "players";
    public static final String OPPONNENT = "opponent";
}
