package com.sa.wws.inappbilling;

import com.sa.wws.base.BaseActivity;
import com.sa.wws.utility.Utility;

/**
 * Base of the billing screens: an app activity that can show a short message to the buyer.
 */
public abstract class IntentActivity extends BaseActivity {

	protected void popBurntToast(String msg) {
		Utility.toast(msg, this);
	}
}
