/*
 * Holds a games response split into three lists of GetGamesModel, along with a success flag and a
 * separate length count. Each list stays null until its setter runs, and no member here builds or
 * checks the lists.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

import java.util.List;

public class GetGamesListModel extends BaseModel {

    /**
     * Starts false, so an instance that is never updated reads as a failure.
     */
    private boolean success = false;

    /**
     * The your-move, their-move and game-over lists can share entries, because the setters store
     * whatever list they are given.
     */
    private List<GetGamesModel> listYourMove;

    private List<GetGamesModel> listTheirMove;

    private List<GetGamesModel> listGameOver;

    /**
     * Starts at 0 and changes only through setLengthArray; nothing here ties it to the sizes of
     * the three lists.
     */
    private int lengthArray =0;

    public List<GetGamesModel> getListYourMove() {
        return listYourMove;
    }

    public void setListYourMove(List<GetGamesModel> listYourMove) {
        this.listYourMove = listYourMove;
    }

    public List<GetGamesModel> getListTheirMove() {
        return listTheirMove;
    }

    public void setListTheirMove(List<GetGamesModel> listTheirMove) {
        this.listTheirMove = listTheirMove;
    }

    public List<GetGamesModel> getListGameOver() {
        return listGameOver;
    }

    public void setListGameOver(List<GetGamesModel> listGameOver) {
        this.listGameOver = listGameOver;
    }



    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getLengthArray() {
        return lengthArray;
    }

    public void setLengthArray(int lengthArray) {
        this.lengthArray = lengthArray;
    }
}
