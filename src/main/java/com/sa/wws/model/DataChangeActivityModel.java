package com.sa.wws.model;

/**
 * Process-wide holder of the one listener (the main screen) that is told when its data changed.
 */
public class DataChangeActivityModel {

    private static DataChangeActivityModel instance;
    private OnCustomStateListener listener;

    public interface OnCustomStateListener {
        void stateChanged();
    }

    public static DataChangeActivityModel getInstance() {
        if (instance == null) {
            instance = new DataChangeActivityModel();
        }
        return instance;
    }

    public void setListener(OnCustomStateListener listener) {
        this.listener = listener;
    }
}
