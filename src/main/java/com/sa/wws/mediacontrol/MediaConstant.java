/*
 * Player-type names and the 50 and 100 point thresholds used when choosing a sound.
 */
package com.sa.wws.mediacontrol;

public class MediaConstant {
	
	
	public final static String PLAYER = "player";
	
	public final static String OPPONNENT = "opponent";
	
	public static int FIFITYPOINTS = 50;

	public static int HUNDREDSPOINTS = 100;

}
