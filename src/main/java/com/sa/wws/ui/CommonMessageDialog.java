package com.sa.wws.ui;

/**
 * One-button message dialog (server results, errors); shown as a StoreAlertDialog.
 */
public class CommonMessageDialog extends StoreAlertDialog {

    public CommonMessageDialog() {
    }

    public CommonMessageDialog(String message) {
        super(message);
    }
}
