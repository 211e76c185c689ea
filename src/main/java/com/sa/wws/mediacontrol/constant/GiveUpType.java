/*
 * A single string constant naming the give-up action by value.
 */
package com.sa.wws.mediacontrol.constant;

public class GiveUpType {
    public static final String GIVE_UP = "give_up";
}
