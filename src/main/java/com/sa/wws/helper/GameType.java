/*
 * Integer codes from 1000 to 1004, one for each way a game can be set up.
 */
package com.sa.wws.helper;

public class GameType {
	
	public static final int PASS_AND_PLAY = 1000;
	public static final int RANDOM = 1001;
	public static final int FB_FRIENDS = 1002;
	public static final int BY_USER_NAME = 1003;
	public static final int BY_CONTACT_LIST = 1004;

}
