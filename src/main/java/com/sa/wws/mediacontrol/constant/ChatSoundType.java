/*
 * String keys for chat sounds: a general key plus separate send and receive variants.
 */
package com.sa.wws.mediacontrol.constant;

public class ChatSoundType {
    public static final String CHAT_SOUND = "chat_sound";
    public static final String CHAT_SOUND_SEND= "chat_sound_send";
    public static final String CHAT_SOUND_RECEIVE="chat_sound_receive";
}
