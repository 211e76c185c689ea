/*
 * Wraps a state list answer: a success flag and the list of AllStateModel entries.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

import java.util.ArrayList;

/**
 * The state list of a country answered by the server.
 */
public class StateListModel extends BaseModel {

    private boolean success;
    private ArrayList<AllStateModel> allStates;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * getAllState and setAllstates read and write the same allStates field, which is null until
     * set.
     */
    public ArrayList<AllStateModel> getAllState() {
        return allStates;
    }

    public void setAllstates(ArrayList<AllStateModel> allStates) {
        this.allStates = allStates;
    }
}
