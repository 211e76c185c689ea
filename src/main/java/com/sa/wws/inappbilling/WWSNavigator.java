/*
 * Starts the pro purchase screen for a result from a given activity.
 */
package com.sa.wws.inappbilling;

import android.app.Activity;
import android.content.Intent;

public class WWSNavigator {

    public static final int REQUEST_PRODUCT_PURCHASE = 2012;
    private final Activity activity;

    public WWSNavigator(final Activity activity) {
	this.activity = activity;
    }

    public void toPurchaseProductActivityForResult() {
	Intent intent = new Intent(activity, PurchaseProActivity.class);
	// The caller's onActivityResult receives this request code along with the purchase screen's
	// result.
	activity.startActivityForResult(intent, REQUEST_PRODUCT_PURCHASE);
    }
}
