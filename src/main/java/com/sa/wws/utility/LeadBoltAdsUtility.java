/*
 * Wraps the AppTracker ad library for one activity under the fixed "inapp" location. The
 * constructor registers a listener and starts a session with auto-caching. Callers then check
 * readiness and show the ad, and lifecycle methods pause the tracker or close the session. When an
 * ad is closed, the listener starts caching a fresh module, so a new ad is requested after each
 * display. Pause and stop both detach the listener, so later cache, close or failure events go
 * unheard until a new instance registers it again.
 */
package com.sa.wws.utility;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.facebook.FacebookSdk;

public class LeadBoltAdsUtility {
	public static final String LOCATION_CODE = "inapp";
	public static final String TAG = LeadBoltAdsUtility.class.getSimpleName();

	private Activity activity;
	private Context context;

	private final AppModuleListener leadboltListener = new AppModuleListener() {

		@Override
		public void onModuleCached(String location) {
			Log.d(TAG, location + " cached");
		}

		@Override
		public void onModuleClicked(String location) {
		}

		@Override
		public void onModuleClosed(String location) {
			startCachModule();
		}

		@Override
		public void onModuleFailed(String location, String err,
				boolean isException) {
			Log.d(TAG, "error: " + err);
		}

		@Override
		public void onModuleLoaded(String location) {
			Log.d(TAG, location + " loaded");
		}

		@Override
		public void onMediaFinished(boolean watchComplete) {
		}
	};

	public LeadBoltAdsUtility(Context context, Bundle savedInstanceState) {

		this.context = context;
		// The cast means the context must be an Activity, or construction throws a
		// ClassCastException.
		activity = (Activity) context;

		AppTracker.setModuleListener(leadboltListener);
		AppTracker.startSession(FacebookSdk.getApplicationContext(),
				"YOUR_LEADBOLT_APP_KEY",
				AppTracker.ENABLE_AUTO_CACHE);
	}

	public boolean isCheckAddReady() {
		return AppTracker.isAdReady(LOCATION_CODE);
	}

	public void startCachModule() {
		// Destroys the current module before requesting a new one for the same location to be
		// cached.
		AppTracker.destroyModule();
		AppTracker.loadModuleToCache(FacebookSdk.getApplicationContext(),
				LOCATION_CODE);
	}

	public void showLoadsAdvertisment() {
		AppTracker.loadModule(FacebookSdk.getApplicationContext(),
				LOCATION_CODE);
	}

	private void showLoadAds() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AppTracker.loadModule(FacebookSdk.getApplicationContext(),
						LOCATION_CODE);
			}
		});
	}

	public void onPausAds() {
		AppTracker.pause(FacebookSdk.getApplicationContext());
		AppTracker.setModuleListener(null);
	}

	public void onStopAds() {
		AppTracker.pause(FacebookSdk.getApplicationContext());
		AppTracker.setModuleListener(null);
	}

	public void onDestroyAds() {
		AppTracker.closeSession(FacebookSdk.getApplicationContext(), true);
	}
}
