/*
 * Base screen that runs one in-app purchase through IabHelper. onCreate builds the helper and
 * starts setup, and the setup callback hands off to the subclass hook for success or failure.
 * purchaseItem starts the buy flow, whose outcome comes back through onActivityResult into
 * onIabPurchaseFinished. A successful buy of the GoPro SKU, or a failure reported as already
 * owned, stores the pro flag in shared preferences. The helper lives from onCreate until
 * onDestroy, and onIabPurchaseFinished finishes the activity on every outcome.
 */
package com.sa.wws.inappbilling;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sa.wws.IabHelper;
import com.sa.wws.IabResult;
import com.sa.wws.Purchase;
import com.sa.wws.R;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.utility.NetworkUtils;

public abstract class PurchaseActivity extends IntentActivity implements
		IabHelper.OnIabSetupFinishedListener,
		IabHelper.OnIabPurchaseFinishedListener {

	private IabHelper billingHelper;
	private String baseKey = "";

	protected abstract void dealWithIabSetupFailure();

	protected abstract void dealWithIabSetupSuccess();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase);

		// The default result is cancelled, so the caller sees a cancel unless a subclass later
		// sets RESULT_OK.
		setResult(RESULT_CANCELED);

		// Going offline only shows a warning; billing setup below still starts either way.
		if (!NetworkUtils.haveNetworkConnection(PurchaseActivity.this)) {
			NetworkUtils.showInternetAlertDialog(PurchaseActivity.this);
		}
		billingHelper = new IabHelper(this, baseKey);
		// Setup reports back through onIabSetupFinished, which calls the subclass success or
		// failure hook.
		billingHelper.startSetup(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onIabSetupFinished(IabResult result) {

		if (result.isSuccess()) {
			System.out.println("In-app Billing set up" + result);
			dealWithIabSetupSuccess();
		} else {
			System.out.println("Problem setting up In-app Billing: " + result);
			dealWithIabSetupFailure();
		}
	}

	protected void purchaseItem(String sku) {
		// This activity is passed as the purchase listener, so the outcome arrives in
		// onIabPurchaseFinished; 123 is the request code for the flow's result.
		billingHelper.launchPurchaseFlow(this, sku, 123, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.trace("OnActivity of purchase activity ");
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Forwards the purchase flow's result to the helper, which reports it to
			// onIabPurchaseFinished.
			billingHelper.handleActivityResult(requestCode, resultCode, data);

		} catch (Exception e) {
		}
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase info) {
		// The failure hook runs for any failed result; the success hook runs only when the bought
		// SKU equals GoPro.SKU, so other SKUs just finish.
		if (result.isFailure()) {
			dealWithPurchaseFailed(result);
		} else if (GoPro.SKU.equals(info.getSku())) {
			dealWithPurchaseSuccess(result, info);
		}
		finish();
	}

	protected void dealWithPurchaseFailed(IabResult result) {
		System.out.println("Error purchasing: " + result);
		System.out.println("IAB Response :: " + result.getResponse());
		System.out.println("IAB message :: " + result.getMessage());

		// Already owned is treated like a completed purchase, so the pro flag is stored as true;
		// other failures leave the flag unchanged.
		if (result.getResponse() == 7) {// 7: item already owned
			Toast.makeText(this, "You already own this Product.",
					Toast.LENGTH_LONG).show();
			ApplicationSharedPreference.getInstance(PurchaseActivity.this)
					.setIsAppPro("pref_is_app_pro", true);
		} else {
			Toast.makeText(this, "Purchase Failed.", Toast.LENGTH_LONG).show();
		}

		if (ApplicationSharedPreference.getInstance(PurchaseActivity.this)
				.getActivityChangeInApp(
						"pref_activity_change_inapp")
				.equalsIgnoreCase(ApplicationConstants.FROM_GAMELISTACTIVITY)) {

		} else if (ApplicationSharedPreference
				.getInstance(PurchaseActivity.this)
				.getActivityChangeInApp(
						"pref_activity_change_inapp")
				.equalsIgnoreCase(ApplicationConstants.FROM_GAMEBOARDACTIVITY)) {

		}
	}

	protected void dealWithPurchaseSuccess(IabResult result, Purchase info) {
		System.out.println("Item purchased: " + result);
		Toast.makeText(this, "Product Successfully Purchased",
				Toast.LENGTH_LONG).show();
		// Stores the same pro preference that the already-owned failure path sets.
		ApplicationSharedPreference.getInstance(PurchaseActivity.this)
				.setIsAppPro("pref_is_app_pro", true);

		if (ApplicationSharedPreference.getInstance(PurchaseActivity.this)
				.getActivityChangeInApp(
						"pref_activity_change_inapp")
				.equalsIgnoreCase(ApplicationConstants.FROM_GAMELISTACTIVITY)) {

		} else if (ApplicationSharedPreference
				.getInstance(PurchaseActivity.this)
				.getActivityChangeInApp(
						"pref_activity_change_inapp")
				.equalsIgnoreCase(ApplicationConstants.FROM_GAMEBOARDACTIVITY)) {

		}

	}

	@Override
	protected void onDestroy() {
		disposeBillingHelper();
		super.onDestroy();
	}

	private void disposeBillingHelper() {
		// The null check lets this run even if onCreate never built the helper, and nulling the
		// field afterwards turns a repeated call into a no-op.
		if (billingHelper != null)
			billingHelper.dispose();
		billingHelper = null;
	}

}
