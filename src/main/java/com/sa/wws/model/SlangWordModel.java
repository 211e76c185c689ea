package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

/**
 * A slang word placed on the board, identified by its start row, start column and whether it runs
 * along a row.
 */
public class SlangWordModel extends BaseModel {
    
    private static final long serialVersionUID = -3315464016515787205L;
    
    private int row;
    /**
     * @return the row
     */
    public int getRow() {
        return row;
    }
    
    /**
     * @param row
     *            the row to set
     */
    public void setRow(int row) {
        this.row = row;
    }
    
    /**
     * @return the column
     */
    public int getColumn() {
        return column;
    }
    
    /**
     * @param column
     *            the column to set
     */
    public void setColumn(int column) {
        this.column = column;
    }
    
    /**
     * @return the isRow
     */
    public boolean getIsRow() {
        return isRow;
    }
    
    /**
     * @param isRow
     *            the isRow to set
     */
    public void setIsRow(boolean isRow) {
        this.isRow = isRow;
    }
    
    private int column;
    private boolean isRow;
    private String slangWord;
    
    /**
     * @return the slangWord
     */
    public String getSlangWord() {
        return slangWord;
    }
    
    /**
     * @param slangWord
     *            the slangWord to set
     */
    public void setSlangWord(String slangWord) {
        this.slangWord = slangWord;
    }
    
    /**
     * Setter which signals that this slang word was placed
     * on a slang tile.
     * @param isOnSlangTile
     */
    public void setOnSlangTile(boolean isOnSlangTile) {
        this.isOnSlangTile = isOnSlangTile;
    }
    
    /**
     * Getter to find out if this word was placed on a slang tile.
     */
    public boolean isOnSlangTile() {
        return isOnSlangTile;
    }
    
    //flag to indicate that this word was placed on a slang tile
    private boolean isOnSlangTile = false;

    //equals override
    @Override
    public boolean equals(Object other) {
        // Two words are equal only when direction, row, column and text all match; isOnSlangTile
        // is not compared.
        if (!(other instanceof SlangWordModel)) {
            return false;
        }
        SlangWordModel tMod = (SlangWordModel) other;
        if (this.isRow == tMod.isRow && this.row == tMod.row && this.column == tMod.column  ) {
        	// The text comparison is case-sensitive.
        	if(slangWord == null ? tMod.getSlangWord() == null : slangWord.equals(tMod.getSlangWord())){
        		return true;
        	}else return false;
            
        } else {
            return false;
        }
    }

    //hashCode override, consistent with equals
    @Override
    public int hashCode() {
        int result = isRow ? 1 : 0;
        result = 31 * result + row;
        result = 31 * result + column;
        result = 31 * result + (slangWord == null ? 0 : slangWord.hashCode());
        return result;
    }
    
}
