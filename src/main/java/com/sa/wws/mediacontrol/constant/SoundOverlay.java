/*
 * Overlay sound keys; these values use camelCase, unlike the snake_case keys in sibling classes.
 */
package com.sa.wws.mediacontrol.constant;

public class SoundOverlay {
    public static final String OVERLAY_SOUND = "overlaySound";
    public static final String OVERLAY_SOUND_ENTER= "overlaySoundEnter";
    public static final String OVERLAY_SOUND_EXIT="overlaySoundExit";
}
