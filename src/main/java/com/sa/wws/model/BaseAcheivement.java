/*
 * Read-only achievement record. Gson fills the annotated fields straight from the JSON keys named
 * in @SerializedName, and the class has getters only.
 */
package com.sa.wws.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sa.wws.base.BaseModel;

/**
 * One achievement category of get_player_achievements.php, filled by Gson: level is text
 * ("1" = nothing earned yet) and progress a percent 0..100.
 */
public class BaseAcheivement extends BaseModel {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("level")
    @Expose
    private String level;

    /**
     * Gson maps the JSON key is_active to this boolean; a missing key leaves it false.
     */
    @SerializedName("is_active")
    @Expose
    private boolean isActive;

    @SerializedName("current_count")
    @Expose
    private int currentCount;

    @SerializedName("count_needed")
    @Expose
    private int countNeeded;

    /**
     * Kept as a double so a percent such as 37.5 survives; this class does not work it out from
     * currentCount and countNeeded.
     */
    @SerializedName("progress")
    @Expose
    private double progress;

    public String getTitle() {
        return title;
    }

    public String getLevel() {
        return level;
    }

    public boolean isActve() {
        return isActive;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public int getCountNeeded() {
        return countNeeded;
    }

    public double getProgress() {
        return progress;
    }
}
