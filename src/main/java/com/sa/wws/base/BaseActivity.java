/*
 * Base activity for the app's screens: it removes the title bar, fixes portrait orientation,
 * records the screen size, and ties the game background music to the activity lifecycle and to
 * audio focus. onResume starts the sound service when a user is logged in and music is enabled,
 * requests music-stream focus, and may lower the volume once; onPause gives up focus and stops the
 * sound when the app goes to the background or the device is locked. The focus listener built in
 * onCreate starts or stops the sound depending on mAudioFocusGranted, which onStart and onPause
 * clear and onResume sets. getNewWordSlang uses timestamps kept in preferences to decide whether
 * to run NewWords, which downloads slang words, stores them through DBAdapter and updates those
 * timestamps.
 */
package com.sa.wws.base;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sa.wws.activities.WWSApplication;
import com.sa.wws.database.DBAdapter;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.helper.GameSoundService;
import com.sa.wws.model.NewAmericanSlangWordsModel;
import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.GetNewAmericanSlangWordParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.utility.ApplicationStateUtils;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.StringUtils;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

import java.util.List;

/**
 * @description This class is the parent class for all the activity
 */
public class BaseActivity extends FragmentActivity {


	/**
	 * Starts true; it is false from onStart or onPause until the next onResume, so the focus
	 * listener starts the sound only while the activity is resumed.
	 */
	private boolean mAudioFocusGranted = true;
	/**
	 * Application instance.
	 */
	protected WWSApplication wwsApplication;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before any content view is set, so subclasses should
		// call setContentView only after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		getScreenSize();

		// Kept so the listener and lifecycle methods can call startGameSoundService and
		// stopGameSoundService.
		wwsApplication = (WWSApplication) getApplicationContext();


		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy =
					new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}



		// Created here because onResume and onPause pass this same instance to requestAudioFocus
		// and abandonAudioFocus.
		mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
			public void onAudioFocusChange(int focusChange) {

				switch (focusChange) {
					case AudioManager.AUDIOFOCUS_GAIN:
						Log.i(TAG, "AUDIOFOCUS_GAIN");


						// Nothing happens on a gain when no user data is stored or music is turned
						// off.
						if (getLoggedInUser() != null) {
							/**Only handle the game sound when music is turned on in the preferences*/

							if (ApplicationSharedPreference.getInstance(BaseActivity.this).getIsMusicOn("pref_is_music_on")) {

								/**Start the board sound while focus is granted, otherwise stop it,
								 * whether or not the sound service is already running
								 * */

								if (!isMyServiceRunning(GameSoundService.class)) {

									// Both branches reset the board sound index to 0 before
									// starting, so a gain always restarts with index 0; a gain
									// arriving after onPause but before onResume stops the sound
									// instead.
									if (mAudioFocusGranted) {
										if (WWSApplication.intBoardSound != 0)
											WWSApplication.intBoardSound = 0;
										wwsApplication.startGameSoundService(WWSApplication.intBoardSound);

									} else
										wwsApplication.stopGameSoundService(WWSApplication.intBoardSound);

								} else {
									if (mAudioFocusGranted) {
										WWSApplication.intBoardSound = 0;
										wwsApplication.startGameSoundService(WWSApplication.intBoardSound);
									} else
										wwsApplication.stopGameSoundService(WWSApplication.intBoardSound);
								}
							}
						}

						break;

					// Index 0 is passed to stop, whatever the current board sound index is.
					case AudioManager.AUDIOFOCUS_LOSS:
						Log.e(TAG, "AUDIOFOCUS_LOSS");
						// Lost focus for an unbounded time: stop the game sound
						wwsApplication.stopGameSoundService(0);

						break;

					case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
						// Both a transient and a permanent loss stop the sound here.
						Log.e(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
						// Lost focus for a short time: stop the game sound
						wwsApplication.stopGameSoundService(0);

						break;

					// Ducking leaves playback unchanged; the remaining cases only log.
					case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
						Log.e(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
						// Lost focus for a short time, but it's ok to keep playing
						break;
					case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
						Log.e(TAG, "AUDIOFOCUS_REQUEST_FAILED");
						break;
					case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
						Log.i(TAG, "AUDIOFOCUS_GAIN_TRANSIENT");
						break;
					case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
						Log.i(TAG, "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
						break;

				}
			}
		};

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Cleared so that a focus gain delivered before onResume does not start the music.
		mAudioFocusGranted = false;
	}

	/**
	 * Gets the screen size and save in instance variables.<br>
	 */
	private void getScreenSize() {
		LogUtils.trace("getScreenSize()");
		// The raw display size goes into the protected fields, while the DisplayMetrics pixel size
		// goes into preferences for use outside this activity.
		DISPLAY_WIDTH = getWindowManager().getDefaultDisplay().getWidth();
		DISPLAY_HEIGHT = getWindowManager().getDefaultDisplay().getHeight();

		metrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		ApplicationSharedPreference.getInstance(BaseActivity.this).setIntValue(ApplicationConstants.SCREEN_WIDTH, metrics.widthPixels);
		ApplicationSharedPreference.getInstance(BaseActivity.this).setIntValue(ApplicationConstants.SCREEN_HEIGHT, metrics.heightPixels);
	}

	protected void initViewControls() {
		LogUtils.trace("Initializing view controls of Activity");
	}

	/**
	 * @param dp
	 * @return pixels from dp
	 */
	public int getDPI(int dp, DisplayMetrics metrics) {
		// Rounds to nearest: dp 10 at density 1.5 gives 15.5, truncated to 15; dp 3 gives 4.5 +
		// 0.5 = 5.
		final float scale = metrics.density;
		int pixels = (int) (dp * scale + 0.5f);
		return pixels;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mAudioFocusGranted = true;
		// A logged-out state always stops the sound; a logged-in user with music on gets the
		// service started when it is not running, or restarted only when the index was non-zero
		// (index 3 is reset to 0 and started, index 0 leaves it alone).
		if (getLoggedInUser() != null) {

			if (ApplicationSharedPreference.getInstance(this).getIsMusicOn("pref_is_music_on")) {

				if (!isMyServiceRunning(GameSoundService.class)) {

					if (WWSApplication.intBoardSound != 0) {
						WWSApplication.intBoardSound = 0;
					}

					wwsApplication.startGameSoundService(WWSApplication.intBoardSound);
				} else {
					if (WWSApplication.intBoardSound != 0) {
						WWSApplication.intBoardSound = 0;
						wwsApplication.startGameSoundService(WWSApplication.intBoardSound);
					}
				}
			}

		} else {
			wwsApplication.stopGameSoundService(0);
		}

		// Request audio focus for playback
		AudioManager am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		// Focus is requested after playback has already been started above; a refused request is
		// only logged.
		int result = am.requestAudioFocus(mOnAudioFocusChangeListener,
				// Use the music stream.
				AudioManager.STREAM_MUSIC,
				// Request permanent focus.
				AudioManager.AUDIOFOCUS_GAIN);

		if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			Log.e(TAG,">>>>>>>>>>>>> FAILED TO GET AUDIO FOCUS <<<<<<<<<<<<<<<<<<<<<<<<");

		}

        /*Lower the music volume to half once when the resume-volume flag is set*/

		if (ApplicationSharedPreference.getInstance(BaseActivity.this).getVolumeOnResume("pref_volume_on_resume")){
			AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

			// Integer halving: max 15 and current 12 gives 12 > 7, so the volume becomes 7; a
			// current volume of 7 or less is left as is.
			if (currentVolume > (max/2) && max != 0){
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (max/2), 0);
			}
			// Clearing the flag limits the lowering to one resume until the preference is set
			// again.
			ApplicationSharedPreference.getInstance(BaseActivity.this).setVolumeOnResume("pref_volume_on_resume", false);
		}

	}

	/**
	 * Downloads new slang words on first run, or when at least five minutes
	 * have passed since the last sync.
	 */
	public void getNewWordSlang() {
		// Equality with this fixed stored value selects the branch logged as the first-time call;
		// only this branch checks the syncing flag.
		if (ApplicationSharedPreference.getInstance(this).getLastUnixDate("pref_last_unix_date") == 1485964063L) {
			if (!ApplicationConstants.IS_SLANG_WORD_SYNCING) {
				LogUtils.trace("First time Call");
				if (NetworkUtils.haveNetworkConnection(this)) {
					new NewWords().execute();
				} else
					LogUtils.trace("No internet connection!");

			}
		} else {
			// A later sync needs 300000 ms since the stored system time: a last sync at 1,000,000
			// ms allows the next one from 1,300,000 ms.
			LogUtils.trace("App on foreground Check!!");
			LogUtils.trace("App on foreground!!");
			LogUtils.trace("Last unix time " + ApplicationSharedPreference.getInstance(BaseActivity.this).getLastUnixDate("pref_last_unix_date"));
			/*Check using system time*/
			if (System.currentTimeMillis() >= (ApplicationSharedPreference.getInstance(BaseActivity.this).getLastSystemTime("pref_last_system_time_milis")
					+ 300000L)) {
				LogUtils.trace("Current time resume " + System.currentTimeMillis());
				LogUtils.trace("Current unix time resume " + System.currentTimeMillis() / 1000);
				if (NetworkUtils.haveNetworkConnection(this)) {
					new NewWords().execute();
				} else
					LogUtils.trace("No internet connection!");
			}
		}
	}

	/**
	 * Downloads words behind a non-cancelable spinner, writes them to the database off the main
	 * thread, and refreshes both sync timestamps.
	 */
	public class NewWords extends AsyncTask<Void, Void, List<NewAmericanSlangWordsModel>> {

		private ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(BaseActivity.this);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage("Downloading words...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setProgress(0);
			progressDialog.show();
		}

		@Override
		protected List<NewAmericanSlangWordsModel> doInBackground(Void... params) {
			LogUtils.trace("Current time bg " + System.currentTimeMillis());
			// Global flag read by getNewWordSlang to skip a first-time sync while this one runs.
			ApplicationConstants.IS_SLANG_WORD_SYNCING = true;
			// Sends the stored last unix date as a request parameter and parses the POST response;
			// the result may be null or empty.
			lstNewWords = new GetNewAmericanSlangWordParser().
					getParsedEntity(new WebServiceHelper("http://api.wordservice.example/v2/get_slang_words_v2.php",
							WSNameValueListGenerator.getNewSlangWordsNameValueParams(ApplicationSharedPreference.getInstance(BaseActivity.this).getLastUnixDate("pref_last_unix_date"))).executePost());

			// Stored twice: milliseconds for the five-minute check and seconds for the next
			// request, e.g. 1,234,567 ms becomes 1234 s.
			long currentSystemTime = System.currentTimeMillis();
			long currentUnixTimestamp = currentSystemTime / 1000;
			LogUtils.trace("Current time post " + System.currentTimeMillis());
			LogUtils.trace("set unix time " + (currentUnixTimestamp));
			// Timestamps are updated even when nothing was returned, so a failed download waits
			// another five minutes before retrying.
			ApplicationSharedPreference.getInstance(BaseActivity.this).setLastSystemTime("pref_last_system_time_milis", currentSystemTime);
			ApplicationSharedPreference.getInstance(BaseActivity.this).setLastUnixDate("pref_last_unix_date", currentUnixTimestamp);

			ApplicationConstants.IS_SLANG_WORD_SYNCING = false;
			// Only a non-empty list reaches the database insert.
			if ((lstNewWords != null) && !lstNewWords.isEmpty()) {
				LogUtils.trace("Lst not empty!!" + lstNewWords.size());

				DBAdapter.getInstance(BaseActivity.this).insertIntoNewDictionary(lstNewWords);
			} else
				LogUtils.trace("List is empty!!");

			return lstNewWords;
		}

		@Override
		protected void onPostExecute(List<NewAmericanSlangWordsModel> strings) {
			super.onPostExecute(strings);
			// The dialog is dismissed only while the activity is neither finishing nor destroyed.
			if (isAlive() && progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
	//check status of Application in foreground or background
	@Override
	protected void onPause() {
		super.onPause();
		mAudioFocusGranted = false;
		// Focus is requested again in onResume.
		((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(mOnAudioFocusChangeListener);

		// Staying in the foreground with the device unlocked leaves the music playing; otherwise
		// the shared flag is set and the sound stops.
		if (!ApplicationStateUtils.isApplicationBroughtToBackground(this)
				&& !ApplicationStateUtils.isDeviceLocked(getBaseContext())) {
			ApplicationStateUtils.isAppBroughtToFront = false;
			LogUtils.trace("app not to bg!!");
			LogUtils.trace("Base Activity ----  application is foreground...!!");
		} else {
			ApplicationStateUtils.isAppBroughtToFront = true;
			/**To stop or pause the game music on background of app*/
			wwsApplication.stopGameSoundService(0);

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	/**
	 * Returns null when no user data is stored; otherwise Gson builds a UserModel from the stored
	 * JSON on each call.
	 */
	public UserModel getLoggedInUser() {
		Gson gson = new Gson();
		UserModel cUser = null;
		String strUserData = ApplicationSharedPreference.getInstance(this).getLoggedInUserData("pref_loggedin_user_data");
		if (StringUtils.isNotEmpty(strUserData)) {
			cUser = gson.fromJson(strUserData,
					new TypeToken<UserModel>() {
					}.getType());

		}
		return cUser;
	}

	/**
	 * @return whether activity is alive or not.
	 */
	public boolean isAlive() {
		boolean alive = false;
		// isDestroyed exists only from API 17, so older versions rely on isFinishing alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			alive = !(this.isDestroyed() || this.isFinishing());
		} else {
			alive = !this.isFinishing();
		}

		return alive;
	}


	/*
	* Check Service is running or not
	* */
	public boolean isMyServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Matches the fully qualified class name against every running service the system reports.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}


	/*If sound is on and service is not running
    * start the service
    * */
	private void isMusicStart() {
		if (ApplicationSharedPreference.getInstance(this).getBooleanValue("pref_is_music_on", false)) {
			if (getLoggedInUser() != null && !isMyServiceRunning(GameSoundService.class)) {
				Intent mSIntent = new Intent(this, GameSoundService.class);
				mSIntent.putExtra("rawId", 0);
				startService(mSIntent);
			}
		}
	}


	private static final String TAG = BaseActivity.class.getName();
	/**
	 * Written by the background task and returned to onPostExecute.
	 */
	private List<NewAmericanSlangWordsModel> lstNewWords;


	/**
	 * Set in onCreate by getScreenSize, so they are valid only after super.onCreate.
	 */
	protected int DISPLAY_WIDTH;
	protected int DISPLAY_HEIGHT;
	protected DisplayMetrics metrics;


	private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener;

}
