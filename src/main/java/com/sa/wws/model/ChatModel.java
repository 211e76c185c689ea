/*
 * Holds one chat message with its game, sender and receiver ids and a success flag. Only the id,
 * text and meSent can be read back; the other fields can only be set.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

/**
 * One chat message of a game; meSent is 1 when the logged-in user wrote it.
 */
public class ChatModel extends BaseModel {

    private long chatId;
    private String chatMessage;
    /**
     * An int, not a boolean: 1 marks a message the logged-in user wrote.
     */
    private int meSent;
    private long gameId;
    private long senderId;
    private long receiverId;
    private boolean success;

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public String getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(String chatMessage) {
        this.chatMessage = chatMessage;
    }

    public int getMeSent() {
        return meSent;
    }

    public void setMeSent(int meSent) {
        this.meSent = meSent;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
