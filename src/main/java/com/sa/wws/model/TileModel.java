/*
 * Mutable state of one letter tile, shared by reference between whatever code places, drags,
 * scores and swaps it. Fields fall into the tile's identity (letter, point, blank), where it sits
 * (board row and column, slot in the bottom view), display state (text color, score display, last
 * played, drag allowed, swap selected) and slang data (slang flag, definition, orientation, last
 * played word). Each member is a plain getter or setter, so nothing checks that values agree with
 * one another; callers must keep, for example, row, column and the last played flag in step when a
 * tile moves.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

public class TileModel extends BaseModel {
    private static final long serialVersionUID = 1L;
    /**
     * Starts as an empty string rather than null, though the two-argument constructor and
     * setLetter can still store null.
     */
    private String letter = "";
    private int point;
    /**
     * Row and column start at -1 so an unplaced tile can be told apart from one at row 0 or column
     * 0; any code indexing a board with them must check for -1 first.
     */
    private int curRowNumber = -1;
    private int curColNumber = -1;
    private boolean isLastPlayed = false;
    /**
     * Defaults to 0, the same as a real first slot, so 0 alone does not show whether the tile ever
     * sat in the bottom view.
     */
    private int lastPositionInBottonView = 0;
    private boolean isBlankTile = false;
    /**
     * -1 is the default when no color has been set; no code here gives it a meaning.
     */
    private int textColor = -1;
    private boolean canScoreDisplay = false;
    /**
     * A boxed Long, so it is null until set and unboxing it before then throws a
     * NullPointerException.
     */
    private Long totalScore;
    private boolean allowDrag = true;
    private boolean isSlang=false;
    private String slangDefination="";
    private boolean setTileDefinition=false;
    /**
     * Orientation flag for a slang word's tile, separate from the numeric position in curRowNumber
     * and curColNumber.
     */
    private boolean isRow=false;
    private String lastPlayedWord="";
    private boolean isSwapSelected=false;
    /**
     * @return the lastPlayedWord
     */
    public String getLastPlayedWord() {
   		return lastPlayedWord;
   	}

   	/**
   	 * @param lastPlayedWord the lastPlayedWord to set
   	 */
   	public void setLastPlayedWord(String lastPlayedWord) {
   		this.lastPlayedWord = lastPlayedWord;
   	}

	/**
     * @return the isRow
     */
    public boolean isRow() {
		return isRow;
	}

	/**
	 * @param isRow the isRow to set
	 */
	public void setRow(boolean isRow) {
		// Despite the name this sets the boolean orientation flag, not a row index; the board row
		// is set through setCurRowNumber.
		this.isRow = isRow;
	}
	
    

	/**
     * @return the setTileDefinition
     */
    public boolean isSetTileDefinition() {
        return setTileDefinition;
    }

    /**
     * @param setTileDefinition the setTileDefinition to set
     */
    public void setSetTileDefinition(boolean setTileDefinition) {
        // The doubled set prefix comes from the field name setTileDefinition; the value is just a
        // stored flag.
        this.setTileDefinition = setTileDefinition;
    }

    /**
     * @return the isSlang
     */
    public boolean isSlang() {
        return isSlang;
    }

    /**
     * @param isSlang the isSlang to set
     */
    public void setSlang(boolean isSlang) {
        this.isSlang = isSlang;
    }

    /**
     * @return the slangDefination
     */
    public String getSlangDefination() {
        return slangDefination;
    }

    /**
     * @param slangDefination the slangDefination to set
     */
    public void setSlangDefination(String slangDefination) {
        this.slangDefination = slangDefination;
    }

    /**
     * @return the allowDrag
     */
    public boolean isAllowDrag() {
   		return allowDrag;
   	}

   	/**
   	 * @param allowDrag the allowDrag to set
   	 */
   	public void setAllowDrag(boolean allowDrag) {
   		this.allowDrag = allowDrag;
   	}

   	/**
     * @return the isLastPlayed
     */
    public boolean isLastPlayed() {
		return isLastPlayed;
	}

	/**
	 * @param isLastPlayed the isLastPlayed to set
	 */
	public void setLastPlayed(boolean isLastPlayed) {
		this.isLastPlayed = isLastPlayed;
	}

	/**
     * @return the totalScore
     */
    public Long getTotalScore() {
        return totalScore;
    }

    /**
     * @param totalScore the totalScore to set
     */
    public void setTotalScore(Long totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Sets only letter and point; every other field keeps its declared default, so a new tile is
     * unplaced at row and column -1, draggable and not blank.
     */
    public TileModel(String tileLetter, int tilePoint) {
        letter = tileLetter;
        point = tilePoint;
    }

    /**
     * Leaves letter as the empty string and point as 0 until the setters are called.
     */
    public TileModel() {
    }

    public String getLetter() {
        return letter;
    }

    public int getPoint() {
        return point;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setPoint(int point) {
        this.point = point;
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

    public void setLastPositionInBottonView(int lastPositionInBottonView) {
        this.lastPositionInBottonView = lastPositionInBottonView;
    }

    public int getLastPositionInBottonView() {
        return lastPositionInBottonView;
    }

    public void setBlankTile(boolean isBlankTile) {
        this.isBlankTile = isBlankTile;
    }

    public boolean isBlankTile() {
        return isBlankTile;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

	public boolean isCanScoreDisplay() {
		return canScoreDisplay;
	}

	public void setCanScoreDisplay(boolean canScoreDisplay) {
		this.canScoreDisplay = canScoreDisplay;
	}

	/**
	 * Named getIsSwapSelected rather than isSwapSelected, so tools that expect bean-style boolean
	 * getters will not find this property.
	 */
	public boolean getIsSwapSelected() {
		return isSwapSelected;
	}

	public void setIsSwapSelected(boolean isSwapSelected) {
		this.isSwapSelected = isSwapSelected;
	}

    
}
