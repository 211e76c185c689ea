/*
 * Holds one upcoming game: its id, the two player ids and their scores, plus one player's id,
 * display name, picture and country and state fields for showing who is waiting. Each field has a
 * plain getter and setter, so the object is filled field by field and read back unchanged.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

/**
 * The game waiting after the current one ("next_game" in pick_game.php); passed between
 * screens as a Serializable extra.
 */
public class NextGameItem extends BaseModel {

    /**
     * Ids are kept as Strings exactly as received; nothing here checks or converts them.
     */
    private String gameId;
    private String p1Id;
    private String p2Id;
    /**
     * Scores are primitive ints, so a score that was never set reads 0 rather than null.
     */
    private int p1Score;
    private int p2Score;
    /**
     * playerId and the fields after it describe a single player, separate from p1Id and p2Id; the
     * name, picture and flags stay null until set.
     */
    private String playerId;
    private String displayName;
    private String profilePic;
    private String countryName;
    private String countryFlag;
    private String stateName;
    private String stateFlag;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getP1Id() {
        return p1Id;
    }

    public void setP1Id(String p1Id) {
        this.p1Id = p1Id;
    }

    public void setP2Id(String p2Id) {
        this.p2Id = p2Id;
    }

    public int getP1Score() {
        return p1Score;
    }

    public void setP1Score(int p1Score) {
        this.p1Score = p1Score;
    }

    public int getP2Score() {
        return p2Score;
    }

    public void setP2Score(int p2Score) {
        this.p2Score = p2Score;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getStateFlag() {
        return stateFlag;
    }

    public void setStateFlag(String stateFlag) {
        this.stateFlag = stateFlag;
    }
}
