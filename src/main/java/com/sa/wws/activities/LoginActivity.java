/*
 * Sign-in screen that checks an email and password, posts them with a stored push registration ID
 * to a login web service in a background task, and parses the reply into a UserModel. On success
 * it reads saved default board and tile settings, may preload two tile bitmaps into static fields,
 * stores the user ID and the user as JSON in preferences, then returns RESULT_OK and finishes. A
 * checkbox switches the same button into reset-password mode, which posts only the email to a
 * forgot-password service and opens ResetPassword. The button's current label is the shared state
 * that decides which of the two actions a click or Done key runs.
 */
package com.sa.wws.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.sa.wws.R;
import com.sa.wws.base.BaseActivity;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.ForgotPasswordParser;
import com.sa.wws.parsers.LoginNewParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.ProfileUpdateDialoge;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.ProgressDialogUtils;
import com.sa.wws.utility.StringUtils;
import com.sa.wws.utility.Utility;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

/**
 * The activity is its own listener for the button clicks, the mode checkbox and the password
 * field's keyboard action, so all input handling goes through the three callbacks below.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener {

	private EditText edtLoginEmail, edtLoginPassword;
	private CheckBox chkForgetPassword;
	private TextView tvLoginPassword;
	private ImageButton btnBack;
	private Button btnLogin;
	/**
	 * Holds the most recently shown message dialog; it is replaced each time a validation or
	 * server message is shown.
	 */
	private ProfileUpdateDialoge profileUpdateDialoge;
	/**
	 * Filled from the launching intent only on the registration path; it must equal "true",
	 * ignoring case, for the email to be prefilled, so the empty default means no prefill.
	 */
	private String isUserRegistered = "";
	private String userEmail = null;
	private String message = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.login_activity);
		// Must run after setContentView, because every findViewById call reads the layout inflated
		// there.
		initViewControls();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Request code passed with Play services' resolution dialog in checkPlayServices.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	@Override
	protected void initViewControls() {
		edtLoginEmail = (EditText) findViewById(R.id.edtLoginEmail);
		edtLoginPassword = (EditText) findViewById(R.id.edtLoginPassword);
		// The box bound to chkForgetPassword switches the screen between login and reset-password
		// modes through onCheckedChanged.
		chkForgetPassword = (CheckBox) findViewById(R.id.chkshow_again);
		tvLoginPassword = (TextView) findViewById(R.id.tvLoginPassword);
		chkForgetPassword.setOnCheckedChangeListener(this);
		btnBack = (ImageButton) findViewById(R.id.btnBack);
		btnLogin = (Button) findViewById(R.id.btnLogin);
		btnLogin.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		// Lets the keyboard's Done action on the password field submit the login, handled in
		// onEditorAction.
		edtLoginPassword.setOnEditorActionListener(this);
		// Coming from registration: prefill the registered email
		if(ApplicationSharedPreference.getInstance(this).getBooleanValue("fromRegistration")){
			// The flag is cleared before the extras are read, so the prefill runs only once per
			// registration hand-off.
			ApplicationSharedPreference.getInstance(this).setBooleanValue("fromRegistration", false);			
			// Precondition: whenever the flag is set, the launching intent must carry
			// isUserRegistered, email and message extras, since each is dereferenced with
			// toString.
			isUserRegistered = getIntent().getExtras().getString("isUserRegistered").toString();
			userEmail = getIntent().getExtras().getString("email").toString();
			message = getIntent().getExtras().getString("message").toString();
			if ("true".equalsIgnoreCase(isUserRegistered)) {
				edtLoginEmail.setText(userEmail);
			}	
		}
		
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			finish();
		}
		else if (v.getId() == R.id.btnLogin) {
			String unm = edtLoginEmail.getText().toString();
			String pwd = edtLoginPassword.getText().toString();
			// The mode comes from comparing the button's label with the two string resources;
			// onCheckedChanged sets that label, so a label matching neither resource makes the
			// click do nothing.
			if (btnLogin.getText().equals(getResources().getString(R.string.login_btn))) {
				if (validateInput(unm, pwd)) {
					// Parameter order is fixed: email, password, stored push registration ID, read
					// in doInBackground as params[0], params[1] and params[2].
					new loginAsyncTask()
							.execute(new String[] {
									unm,
									pwd,
									ApplicationSharedPreference.getInstance(this).getStringValue(ApplicationConstants.GCM_REG_ID)
							});
				}
			} else if (btnLogin.getText().equals(getResources().getString(R.string.reset_password))) {
				// Reset mode needs only the email; the password was cleared and disabled when the
				// box was checked.
				if (StringUtils.isNotEmpty(unm)) {
					// The emptiness test uses the untrimmed text but the format test uses trimmed
					// text, so an entry of only spaces passes the first and fails here with
					// "Invalid Email Address".
					if (!Utility.isValidEmailAddress(edtLoginEmail.getText()
							.toString().trim())) {
						profileUpdateDialoge = new ProfileUpdateDialoge(
								"Invalid Email Address");
						profileUpdateDialoge.show(getSupportFragmentManager(),
								"Message");
					} else {
						RequestCode();
					}
				} else {
					profileUpdateDialoge = new ProfileUpdateDialoge(
							"Please provide email address");
					profileUpdateDialoge.show(getSupportFragmentManager(),
							"Message");
				}

			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Unchecked restores login mode and re-enables the password field and its label.
		if (!isChecked) {
			btnLogin.setText(getResources().getString(R.string.login_btn));
			edtLoginPassword.setEnabled(true);
			tvLoginPassword.setEnabled(true);
		} else {
			btnLogin.setText(getResources().getString(R.string.reset_password));
			// The password is cleared before the field is disabled, so no hidden password stays in
			// the field during reset mode.
			edtLoginPassword.setText("");
			edtLoginPassword.setEnabled(false);
			tvLoginPassword.setEnabled(false);
		}

	}
	/**
	 * Returns true only when Play services report SUCCESS; a user-resolvable error shows the
	 * resolution dialog, any other error finishes the activity, and both failures return false.
	 */
	private boolean checkPlayServices() {
		GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
		int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (apiAvailability.isUserResolvableError(resultCode)) {
				apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				finish();
			}
			return false;
		}
		return true;
	}

	/**
	 * Checks run in order, blank user name, blank password, then email format, and the first
	 * failure shows its dialog and returns false; for example, both fields empty shows only "User
	 * name cannot be blank".
	 */
	public boolean validateInput(String userName, String password) {
		boolean isValidData = false;
		if (StringUtils.isEmpty(userName)) {
			profileUpdateDialoge = new ProfileUpdateDialoge(
					"User name cannot be blank");
			profileUpdateDialoge.show(getSupportFragmentManager(), "Message");
		} else if (StringUtils.isEmpty(password)) {
			profileUpdateDialoge = new ProfileUpdateDialoge(
					"Please enter Password.");
			profileUpdateDialoge.show(getSupportFragmentManager(), "Message");
		} else if (!Utility.isValidEmailAddress(userName)) {
			profileUpdateDialoge = new ProfileUpdateDialoge(
					getString(R.string.alert_invalid_email));
			profileUpdateDialoge.show(getSupportFragmentManager(), "Message");
		} 
		else {
			isValidData = true;
		}
		return isValidData;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId,
			KeyEvent keyEvent) {

		// Only the Done action submits; any other action id is ignored.
		if (actionId == EditorInfo.IME_ACTION_DONE) {

			if (validateInput(edtLoginEmail.getText().toString(), edtLoginPassword.getText().toString())) {
				new loginAsyncTask().execute(new String[] {edtLoginEmail.getText().toString(), edtLoginPassword.getText().toString(), 
						ApplicationSharedPreference.getInstance(this).getStringValue(ApplicationConstants.GCM_REG_ID)});
			}
		}
		// Returning false leaves the action unconsumed, so the keyboard's default handling still
		// runs.
		return false;
	}

	/******************************************************************************
	 *******************************
	 * @category Request for Code
	 *****************************************************************************
	 *******************************/

	private void RequestCode() {
		// Shows a progress dialog, posts the email to the forgot-password service and parses the
		// reply; on success it shows the server message and opens ResetPassword with the email,
		// otherwise it shows the error message.
		ProgressDialog progressDialoge = ProgressDialogUtils
				.createProgressDialoge(this, "Updating Password...");
		progressDialoge.show();
		String email = edtLoginEmail.getText().toString().trim();

		UserModel userModel = new UserModel();
		userModel.setEmail(email);

		// Repeats the emptiness and format checks on the trimmed email, so when either fails no
		// request is sent.
		if (StringUtils.isNotEmpty(email)
				&& Utility.isValidEmailAddress(email)) {
			// The parser receives the raw POST response and the model already holding the email,
			// and its return value replaces that model.
			userModel = new ForgotPasswordParser().getParsedEntity(
					new WebServiceHelper(
							"https://api.wordgame.example/v2/forgot_password.php",
							WSNameValueListGenerator
									.getForgotPasswordNameValuePair(userModel
											.getEmail())).executePost(),
					userModel);

			if (userModel != null) {
				progressDialoge.dismiss();
				if (userModel.isSuccess()) {

					Utility.showAlertDialog(this, userModel.getMessage());
					// ResetPassword receives the trimmed email under the "email" extra.
					startActivity(new Intent(this, ResetPassword.class).putExtra("email", email));

				} else {

					Utility.showAlertDialog(this, userModel.getErrorMessage());

				}
			}

		}
	}
	
	/******************************************************************************
	 *******************************
	 * @category User LogIn
	 *****************************************************************************
	 *******************************/
	
	public class loginAsyncTask extends AsyncTask<String, Void, UserModel> {

		/**
		 * Created and shown in onPreExecute on the UI thread and dismissed at the end of
		 * onPostExecute.
		 */
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(LoginActivity.this);
			progressDialog.setCancelable(true); //true: allow cancel of the dialogue
			progressDialog.setMessage("Logging In...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setProgress(0);
			progressDialog.show();
		}

		@Override
		protected UserModel doInBackground(String... params) {
			// The model is seeded with the email so the parser and the offline path both start
			// from a model carrying it.
			UserModel userModel = new UserModel();
			userModel.setEmail(params[0]);
			// Without a connection no request is made and the returned model carries only the
			// email and the connection error message.
			if (NetworkUtils.haveNetworkConnection(LoginActivity.this)) {
				userModel = new LoginNewParser()
						.getParsedEntity(
								new WebServiceHelper("https://api.wordgame.example/v2/login_new.php",
										WSNameValueListGenerator
												.getNewLogInNameValueParams(
														userModel.getEmail(),
														params[1], params[2], 1))
										.executePost(), userModel);
				// The email from the parsed model is saved right after the request, before
				// onPostExecute checks whether login succeeded.
				ApplicationSharedPreference.getInstance(LoginActivity.this)
						.setLoggedInUserEmail(
								"pref_loggedin_user_email",
								userModel.getEmail());

			} else {
				userModel.setErrorMessage("Please check your internet connection.");
			}
			return userModel;
		}

		@Override
		protected void onPostExecute(final UserModel userModel) {
			// Results are applied only while isAlive reports true for this activity.
			if (LoginActivity.this.isAlive()) {
				if (userModel != null) {
					if (userModel.isSuccess()) 
					{
						// Both static tile bitmaps are cleared first, so after this login they
						// hold only bitmaps loaded below or null.
						ApplicationConstants.DEFAULT_BITMAP_SLANG = null;
						ApplicationConstants.DEFAULT_BITMAP_NORMAL = null;
						
						// Each saved default falls back to an empty string, and the checks below
						// treat an empty string as no saved default.
						String defaultTilePairName = ApplicationSharedPreference
								.getInstance(
										WWSApplication.getInstance())
								.getStringValue(
										"tile_pair_name","");
						String defaultTilePairID = ApplicationSharedPreference
								.getInstance(
										WWSApplication.getInstance())
								.getStringValue(
										"tile_pair_id","");
						String defaultSlangTileFontColor= ApplicationSharedPreference
								.getInstance(
										WWSApplication.getInstance())
								.getStringValue(
										"global_font_color_slangTile","");
						String defaultNormalTileFontColor = ApplicationSharedPreference
								.getInstance(
										WWSApplication.getInstance())
								.getStringValue(
										"global_font_color_normalTile","");
						String defaultSlangTileScore = ApplicationSharedPreference
								.getInstance(
										WWSApplication.getInstance())
								.getStringValue(
										"global_score_slangTile","");
						String defaultNormalTileScore = ApplicationSharedPreference
								.getInstance(
										WWSApplication.getInstance())
								.getStringValue(
										"global_score_normalTile","");
						
						final String defaultNormalTileImageUrl = ApplicationSharedPreference
								.getInstance(
										WWSApplication.getInstance())
								.getStringValue(
										"global_image_normalTile","");
						
						final String defaultSlangTileImageUrl = ApplicationSharedPreference
								.getInstance(
										WWSApplication.getInstance())
								.getStringValue(
										"global_image_slangTile","");
						
						String defaultBoardBackgroundUrl = ApplicationSharedPreference
								.getInstance(
										WWSApplication.getInstance())
								.getStringValue(
										"global_backgroundUrl","");
						
						String defaultBoardBackgroundName = ApplicationSharedPreference
								.getInstance(
										WWSApplication.getInstance())
								.getStringValue(
										"global_background_name","");
						
						String defaultBoardBackgroundId = ApplicationSharedPreference
								.getInstance(
										WWSApplication.getInstance())
								.getStringValue(
										"global_background_id","");
						String defaultSlanCoinPurchase = ApplicationSharedPreference
								.getInstance(
										WWSApplication.getInstance())
								.getStringValue(
										"global_slan_coin_amount","");
						
						ApplicationConstants.SELECTED_BOARD_BACKGROUND = defaultBoardBackgroundName;
						
						// The default-background flag is set only when a background ID is saved;
						// nothing here sets it back to false.
						if(!defaultBoardBackgroundId.equals("")){
							
							ApplicationConstants.IS_DEFAULTBG = true;
							
						}
						// A saved tile pair ID sets the default-tile flag and leads to the bitmap
						// preload; with no ID the login finishes at once.
						if(!defaultTilePairID.equals("")){			
						
							ApplicationConstants.IS_DEFAULTTILE = true;	

						// Load the default slang tile, then the normal tile, before finishing
						if(!defaultNormalTileImageUrl.equals("")){
							// Loads as a 50 by 50 bitmap with full disk caching; using the
							// application context ties the request to the application rather than
							// this activity.
							Glide.with(WWSApplication.getInstance())
								 .load(defaultSlangTileImageUrl).asBitmap()
								 .diskCacheStrategy(DiskCacheStrategy.ALL)
           					     .into(new SimpleTarget<Bitmap>(50,50) {
        	
				           @Override
				           public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
				        	   
				        	   // The slang bitmap is stored before the normal tile load starts, so
				        	   // if that load fails, the slang bitmap stays set and the normal one
				        	   // stays null.
				        	   ApplicationConstants.DEFAULT_BITMAP_SLANG = bitmap;
				        	   Glide.with(WWSApplication.getInstance())
									.load(defaultNormalTileImageUrl).asBitmap()
									.diskCacheStrategy(DiskCacheStrategy.ALL)
								    .into(new SimpleTarget<Bitmap>(50,50) {
			        	
						           @Override
						           public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
				        	   
					        	       // Every success path ends with the same steps: store the
					        	       // user ID, store the whole model as Gson JSON, set
					        	       // RESULT_OK and finish, so the caller sees a result only
					        	       // after the tile loads have finished or failed.
					        	       ApplicationConstants.DEFAULT_BITMAP_NORMAL = bitmap;
					        	       //call shared preferences for setting login credentials
					        	       ApplicationSharedPreference.getInstance(LoginActivity.this).setLoggedInUserID(
													"pref_logged_user_id", userModel.getId());
					        	       Gson gson = new Gson();
					        		   String loggedUserData = gson.toJson(userModel);
					        		   ApplicationSharedPreference.getInstance(LoginActivity.this)
					        				.setLoggedInUserData("pref_loggedin_user_data",
					        						loggedUserData);
					        	       Intent returnIntent = new Intent();
					        	       setResult(Activity.RESULT_OK, returnIntent);
					        		   finish();
					        	   }

						           @Override
						           public void onLoadFailed(Exception e, Drawable errorDrawable) {
					        	       // A failed normal tile load still completes the login; only
					        	       // DEFAULT_BITMAP_NORMAL stays null.
					        	       super.onLoadFailed(e, errorDrawable);
					        	       ApplicationSharedPreference.getInstance(LoginActivity.this).setLoggedInUserID(
													"pref_logged_user_id", userModel.getId());
					        	       Gson gson = new Gson();
					        		   String loggedUserData = gson.toJson(userModel);
					        		   ApplicationSharedPreference.getInstance(LoginActivity.this)
					        				.setLoggedInUserData("pref_loggedin_user_data",
					        						loggedUserData);
					        	       Intent returnIntent = new Intent();
					        	       setResult(Activity.RESULT_OK, returnIntent);
					        		   finish();
					        	   }
								});
				        	   
				           }

			        	@Override
						public void onLoadFailed(Exception e, Drawable errorDrawable) {
							   // A failed slang load skips the normal tile load, so both static
							   // bitmaps stay null and the login completes.
							   super.onLoadFailed(e, errorDrawable);  
							   ApplicationSharedPreference.getInstance(LoginActivity.this).setLoggedInUserID(
										"pref_logged_user_id", userModel.getId());
					           Gson gson = new Gson();
					    	   String loggedUserData = gson.toJson(userModel);
					    	   ApplicationSharedPreference.getInstance(LoginActivity.this)
					    			.setLoggedInUserData("pref_loggedin_user_data",
					    							loggedUserData);
					    	   Intent returnIntent = new Intent();
					    	   setResult(Activity.RESULT_OK, returnIntent);
					    	   finish();
							}
				           
					   });
							}else{
								// A tile pair ID with no normal tile URL completes the login
								// without loading any bitmap.
								ApplicationSharedPreference.getInstance(LoginActivity.this).setLoggedInUserID(
										"pref_logged_user_id", userModel.getId());
								Gson gson = new Gson();
								String loggedUserData = gson.toJson(userModel);
								ApplicationSharedPreference.getInstance(LoginActivity.this)
										.setLoggedInUserData("pref_loggedin_user_data",
												loggedUserData);
								Intent returnIntent = new Intent();
								setResult(Activity.RESULT_OK, returnIntent);
								finish();		
								
							}	
						}else{
							// No saved tile pair ID: the login completes at once with both static
							// bitmaps null.
							ApplicationSharedPreference.getInstance(LoginActivity.this).setLoggedInUserID(
									"pref_logged_user_id", userModel.getId());
							Gson gson = new Gson();
							String loggedUserData = gson.toJson(userModel);
							ApplicationSharedPreference.getInstance(LoginActivity.this)
									.setLoggedInUserData("pref_loggedin_user_data",
											loggedUserData);
							Intent returnIntent = new Intent();
							setResult(Activity.RESULT_OK, returnIntent);
							finish();							
						
						
					}	
					} else 
						{
							// On a failed login the server's error message is shown and the
							// activity stays open for another attempt.
							profileUpdateDialoge = new ProfileUpdateDialoge(
								userModel.getErrorMessage());
							profileUpdateDialoge.show(getSupportFragmentManager(), 
													  "Message");
						}
					}
					// Runs for both outcomes while the activity is alive; on the tile path it runs
					// before the Glide callbacks, so the spinner is gone while the bitmaps are
					// still loading.
					progressDialog.dismiss();
				}
			}
		}
	}
