package com.sa.wws.activities;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Bundle;

import com.sa.wws.R;
import com.sa.wws.base.BaseActivity;
import com.sa.wws.database.DBAdapter;
import com.sa.wws.database.DBConstants;
import com.sa.wws.database.DatabaseHelper;
import com.sa.wws.fragment.myapplication.MainActivity;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.utility.StringUtils;

/**
 * Launcher. Puts the bundled dictionary in place while the app's database has no words yet, then
 * opens the home for a stored user (passing a push message's extras on) or the start-up screen.
 */
public class SplashScreenActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		new PrepareDictionary().execute();
	}

	private void openNextScreen() {
		Intent intent;
		if (StringUtils.isNotEmpty(ApplicationSharedPreference.getInstance(this).getLoggedInUserData("pref_loggedin_user_data"))) {
			intent = new Intent(this, MainActivity.class);
			// marketing_title, marketing_msg and game_id of a push notification
			intent.putExtras(getIntent());
		} else {
			intent = new Intent(this, StartUpActivity.class);
		}
		startActivity(intent);
		finish();
	}

	/**
	 * The helper creates empty tables on first use, so an empty American table means the
	 * bundled dictionary has not been copied yet.
	 */
	public class PrepareDictionary extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			DatabaseHelper helper = new DatabaseHelper(SplashScreenActivity.this);
			long words = DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), DBConstants.TABLE_AMERICAN_DIC);
			helper.close();
			if (words == 0) {
				DBAdapter.getInstance(SplashScreenActivity.this).copyRawDatabase();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (isAlive()) {
				openNextScreen();
			}
		}
	}
}
