/*
 * Holds one game's row data as plain fields with getters and setters and no logic of its own. Most
 * text fields start as "" and numbers start at fixed defaults, so a new instance returns no nulls
 * until a setter stores one. Scores, counts and dates are kept as strings, so any math or ordering
 * is up to the code that reads them.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

public class GetGamesModel extends BaseModel {

    /**
     * If instances are serialized through BaseModel, Java uses this fixed id to match stored data;
     * changing it makes data already stored fail to load.
     */
    private static final long serialVersionUID = 8400964071204404453L;
    /**
     * Boxed Long starting at 0; setId accepts null, and after that getId returns null.
     */
    private Long id = (long) 0;
    private String ago = "";
    private String note = "";
    private String firstLetter = "";
    private String profilePic = "";
    private String lastMoveText = "";
    /**
     * Has no initializer, so it starts false; isswipeon() and getisswipeon() both read this same
     * field.
     */
    private boolean isswipeon;
    /**
     * Starts at 0; nothing here checks it against the list position.
     */
    private int gamesListOrder = 0;
    /**
     * Starts false, so a row that is never filled reads as unsuccessful.
     */
    private boolean success = false;
    private boolean isRemind = false;
    /**
     * Held as text; turning "3" into a number is left to whoever reads it.
     */
    private String chatCount = "";
    /**
     * Last move score, also text, so "12" and "9" compare as strings unless parsed.
     */
    private String lastScore = "";
    private String lastMoveWord = "";
    /**
     * yourScore and opponentScore are separate strings, and nothing here compares them or derives
     * a winner from them.
     */
    private String yourScore = "";
    private String opponentScore = "";
    /**
     * End date as free text with no format enforced here.
     */
    private String enddate="";
    /**
     * Opponent id as a string, unlike the numeric id and winnerId.
     */
    private String opponentId="";
	public String getCountryflag() {
		return countryflag;
	}
	public void setCountryflag(String countryflag) {
		this.countryflag = countryflag;
	}
	/**
	 * Starts at -1 while id starts at 0, so an unset winner can be told apart from a default id.
	 */
	private long winnerId=-1;
	private String countryflag="";
    private String statename="";
    /**
     * A static accessor that returns the serialization id above.
     */
    public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getCountryname() {
		return countryname;
	}
	public void setCountryname(String countryname) {
		this.countryname = countryname;
	}
	private String countryname="";
	/**
	 * Country and state fields are independent strings, and none is derived from another.
	 */
	private String stateflag="";

    public String getStatename() {
		return statename;
	}
	public void setStatename(String statename) {
		this.statename = statename;
	}
	public String getStateflag() {
		return stateflag;
	}
	public void setStateflag(String stateflag) {
		this.stateflag = stateflag;
	}
	/**
	 * Returns the same field as getisswipeon; either getter can be used.
	 */
	public boolean isswipeon() {
        return isswipeon;
    }

    public String getYourScore() {
        return yourScore;
    }

    public void setYourScore(String yourScore) {
        this.yourScore = yourScore;
    }

    public String getOpponentScore() {
        return opponentScore;
    }

    public void setOpponentScore(String opponentScore) {
        this.opponentScore = opponentScore;
    }

    public String getLastMoveWord() {
        return lastMoveWord;
    }

    public void setLastMoveWord(String lastMoveWord) {
        this.lastMoveWord = lastMoveWord;
    }

    public String getLastScore() {
        return lastScore;
    }

    public void setLastScore(String lastScore) {
        this.lastScore = lastScore;
    }

    public boolean isRemind() {
        return isRemind;
    }

    /**
     * The parameter shares its name with the field, so this. is needed to write the field.
     */
    public void setRemind(boolean isRemind) {
        this.isRemind = isRemind;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAgo() {
        return ago;
    }

    public void setAgo(String ago) {
        this.ago = ago;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getLastMoveText() {
        return lastMoveText;
    }

    public void setLastMoveText(String lastMoveText) {
        this.lastMoveText = lastMoveText;
    }

    public int getGamesListOrder() {
        return gamesListOrder;
    }

    public void setGamesListOrder(int gamesListOrder) {
        this.gamesListOrder = gamesListOrder;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setChatCount(String chatCount) {
        this.chatCount = chatCount;
    }

    public String getChatCount() {
        return chatCount;
    }
    /**
     * A duplicate getter for isswipeon with the same result as isswipeon().
     */
    public boolean getisswipeon() {
        return isswipeon;
    }

    public void setIsswipeon(boolean isswipeon) {
        this.isswipeon = isswipeon;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getOpponentId() {
        return opponentId;
    }

    public void setOpponentId(String opponentId) {
        this.opponentId = opponentId;
    }

    public long getWinnerId() {
		return winnerId;
	}

	public void setWinnerId(long winnerId) {
		this.winnerId = winnerId;
	}
}
