/*
 * Plain holder of a state's id, name and flag as strings, each with a getter and a setter and no
 * checks, so values not set stay null.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

/**
 * One state of a country's state list.
 */
public class AllStateModel extends BaseModel {

    private String stateId;
    private String stateName;
    private String stateFlag;

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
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
