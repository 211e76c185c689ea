/*
 * Holds the server's category names and success flag; both can only be set, since this class has
 * no getters.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

import java.util.ArrayList;

/**
 * The slang word categories answered by the server.
 */
public class GameCategoryModel extends BaseModel {

    private boolean success;
    private ArrayList<String> allSlangCategories;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setAllSlangCategories(ArrayList<String> allSlangCategories) {
        this.allSlangCategories = allSlangCategories;
    }
}
