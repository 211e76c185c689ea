/*
 * Records where and what the last word played was: a starting cell, whether it runs along a row,
 * the word itself, and slang details. Numeric fields start at -1 and flags at false, so a new
 * instance describes no placed word until its setters run.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

public class LastPlayedWordModel extends BaseModel {

    /**
     * A fixed serialization id; changing it breaks loading of instances stored with the old id, if
     * BaseModel is serialized.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Row and column start at -1, outside any zero-based index, to mean that no cell is set yet.
     */
    private int curRowNumber = -1;
    private int curColNumber = -1;
    private boolean isLastPlayed = false;
    /**
     * The isSlang flag and slangDefination are set separately, so a true flag can sit alongside an
     * empty definition.
     */
    private boolean isSlang = false;
    private String slangDefination = "";
    /**
     * The accessor names come out as isSetTileDefinition and setSetTileDefinition because the
     * field name already starts with set.
     */
    private boolean setTileDefinition = false;
    /**
     * False by default; when false, the word's direction is not a row.
     */
    private boolean isRow = false;
    private String lastPlayedWord = "";

    public String getLastPlayedWord() {
        return lastPlayedWord;
    }

    public void setLastPlayedWord(String lastPlayedWord) {
        this.lastPlayedWord = lastPlayedWord;
    }

    public boolean isRow() {
        return isRow;
    }

    public void setRow(boolean isRow) {
        this.isRow = isRow;
    }

    public boolean isLastPlayed() {
        return isLastPlayed;
    }

    public void setLastPlayed(boolean isLastPlayed) {
        this.isLastPlayed = isLastPlayed;
    }

    public int getCurRowNumber() {
        return curRowNumber;
    }

    public int getCurColNumber() {
        return curColNumber;
    }

    public void setCurRowNumber(int curRowNumber) {
        this.curRowNumber = curRowNumber;
    }

    public void setCurColNumber(int curColNumber) {
        this.curColNumber = curColNumber;
    }

    public boolean isSlang() {
        return isSlang;
    }

    public void setSlang(boolean isSlang) {
        this.isSlang = isSlang;
    }

    public String getSlangDefination() {
        return slangDefination;
    }

    public void setSlangDefination(String slangDefination) {
        this.slangDefination = slangDefination;
    }

    public boolean isSetTileDefinition() {
        return setTileDefinition;
    }

    public void setSetTileDefinition(boolean setTileDefinition) {
        this.setTileDefinition = setTileDefinition;
    }
}
