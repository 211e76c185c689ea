/*
 * Buys the GoPro product as soon as billing setup succeeds and reports the outcome to the starting
 * activity: RESULT_OK after a successful purchase, RESULT_CANCELED after a setup or purchase
 * failure.
 */
package com.sa.wws.inappbilling;

import android.os.Bundle;

import com.sa.wws.IabResult;
import com.sa.wws.Purchase;

public class PurchaseProActivity extends PurchaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
	}

	// Part of IAB Listener - called when billing setup failed.
	@Override
	protected void dealWithIabSetupFailure() {
		popBurntToast("Sorry buying this product is not available at this current time");
		finish();
	}

	// Part of IAB Listener - called when billing setup succeeded.
	@Override
	protected void dealWithIabSetupSuccess() {
		purchaseItem(GoPro.SKU);
	}

	@Override
	protected void dealWithPurchaseSuccess(IabResult result, Purchase info) {
		super.dealWithPurchaseSuccess(result, info);
		// Set after the base hook, so the caller gets OK only once the pro flag is stored.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void dealWithPurchaseFailed(IabResult result) {
		super.dealWithPurchaseFailed(result);
		setResult(RESULT_CANCELED);
		finish();
	}

}
