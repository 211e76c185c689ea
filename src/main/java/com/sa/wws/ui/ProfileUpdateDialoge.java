package com.sa.wws.ui;

/**
 * One-button dialog for profile results and the info popups of the settings and store screens;
 * shown as a StoreAlertDialog.
 */
public class ProfileUpdateDialoge extends StoreAlertDialog {

    public ProfileUpdateDialoge() {
    }

    public ProfileUpdateDialoge(String message) {
        super(message);
    }
}
