/*
 * Result of checking the words formed by a move. It carries a validity flag, an error message, the
 * word checked, a slang count, and two lists of string maps, one for slang words and one for last
 * played words. The fields are independent, so nothing here keeps the count equal to the slang
 * list's size or clears the message when the result is valid.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class ValidateWords extends BaseModel {

    private static final long serialVersionUID = 1L;
    private boolean isValid;  
    private String sErrorMsg;
    private int iSlangCount;
    private String word;
    /**
     * Returns the stored list itself, so a caller's changes to it change this model.
     */
    public ArrayList<HashMap<String,String>> getmArrLastPlayedWords() {
        return mArrLastPlayedWords;
    }

    /**
     * Keeps the passed reference, not a copy, so later changes to that list show through here.
     */
    public void setmArrLastPlayedWords(ArrayList<HashMap<String,String>> mArrLastPlayedWords) {
        this.mArrLastPlayedWords = mArrLastPlayedWords;
    }

    /**
     * Null until set; callers must check before iterating.
     */
    private ArrayList<HashMap<String,String>> mArrLastPlayedWords;
    
    public String getsErrorMsg() {
        return sErrorMsg;
    }

    public void setsErrorMsg(String sErrorMsg) {
        this.sErrorMsg = sErrorMsg;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }

    /**
     * Set separately from mArrSlangWords, so it can differ from that list's size.
     */
    public int getiSlangCount() {
        return iSlangCount;
    }

    public void setiSlangCount(int iSlangCount) {
        this.iSlangCount = iSlangCount;
    }

    public ArrayList<HashMap<String, String>> getmArrSlangWords() {
        return mArrSlangWords;
    }

    public void setmArrSlangWords(ArrayList<HashMap<String, String>> mArrSlangWords) {
        this.mArrSlangWords = mArrSlangWords;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Null until set, like mArrLastPlayedWords, and returned by reference in the same way.
     */
    private ArrayList<HashMap<String, String>> mArrSlangWords;

	/**
	 * @return the word
	 */
	public String getWord() {
		return word;
	}

	/**
	 * @param word the word to set
	 */
	public void setWord(String word) {
		this.word = word;
	}
   
	
}
