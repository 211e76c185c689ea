/*
 * Collects a first name, last name and email on a sign-up screen, checks them, and sends the
 * registration request on a background task. registerUser starts UserRegister only when all fields
 * are non-blank, the email is valid and a network connection exists. UserRegister saves the values
 * to shared preferences and the static fields, then calls RegistrationUtils.register with the
 * stored GCM registration id. On success the alert's Ok button opens LoginActivity with the email
 * and message read from the userModel field that doInBackground assigned, so that field must be
 * set before the dialog is used.
 */
package com.sa.wws.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.sa.wws.R;
import com.sa.wws.RegistrationUtils;
import com.sa.wws.WakeLocker;
import com.sa.wws.base.BaseActivity;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.model.UserModel;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.StringUtils;
import com.sa.wws.utility.Utility;
import com.sa.wws.utility.ValidationUtils;

public class RegistrationActivity extends BaseActivity implements View.OnClickListener {

	private EditText			edtEmail;

	private EditText			edtFirstName;

	private EditText			edtLastName;

	private Button				btnSignUp;

	private ImageButton			imgbtnClose;

	private AsyncTask<Void, Void, Void>	mRegisterTask;

	/**
	 * Copied from the instance fields inside UserRegister.doInBackground, so they hold the values
	 * from the last submitted sign-up.
	 */
	public static String		email;

	public static String		fName;

	public static String		lName;

	private String				emailId;

	private String				firstName;

	private String				lastName;

	private static final String	EXTRA_MESSAGE	= "message";

	/**
	 * Assigned in UserRegister.doInBackground and read later by the Ok handler in
	 * showRegistratioinAlertDialog for the email and message it passes to LoginActivity.
	 */
	private UserModel				userModel;

	/**
	 * Shows the intent's "message" extra as a long toast, with the toast call placed between
	 * WakeLocker.acquire and WakeLocker.release.
	 */
	private final BroadcastReceiver	mHandleMessageReceiver	= new BroadcastReceiver()
														{

															@Override
															public void onReceive(Context context, Intent intent)
															{
																// Expects the intent to carry an extras bundle,
																// since getExtras() is dereferenced directly.
																String newMessage = intent.getExtras().getString(EXTRA_MESSAGE);
																WakeLocker.acquire(getApplicationContext());
																Toast.makeText(getApplicationContext(), "New Message: " + newMessage, Toast.LENGTH_LONG)
																		.show();
																WakeLocker.release();
															}
														};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.signup_dialog);
		initViewControls();
	}

	@Override
	protected void initViewControls()
	{
		super.initViewControls();
		edtEmail = (EditText) findViewById(R.id.edtSignUpEmail);
		edtFirstName = (EditText) findViewById(R.id.edtSignUpFirstName);
		edtLastName = (EditText) findViewById(R.id.edtSignUpLastName);

		btnSignUp = (Button) findViewById(R.id.btnSignUp);
		btnSignUp.setOnClickListener(this);

		imgbtnClose = (ImageButton) findViewById(R.id.imgbtnClose);
		imgbtnClose.setOnClickListener(this);

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btnSignUp:
				registerUser();
				break;
			case R.id.imgbtnClose:
				// Closing stores false under fromRegistration, while the Ok button of the success
				// dialog stores true.
				ApplicationSharedPreference.getInstance(RegistrationActivity.this).setBooleanValue("fromRegistration", false);
				finish();
				break;
		}
	}

	private void registerUser()
	{
		firstName = edtFirstName.getText().toString();
		lastName = edtLastName.getText().toString();
		emailId = edtEmail.getText().toString();

		// Checks run in a fixed order: blank fields, then email format, then connectivity. For
		// example, an empty last name with a malformed email shows only the blank-field alert.
		if (StringUtils.isNotEmpty(firstName) && StringUtils.isNotEmpty(lastName) && StringUtils.isNotEmpty(emailId))
		{
			if (ValidationUtils.IsValidEmailAddress(emailId))
			{
				if (NetworkUtils.haveNetworkConnection(RegistrationActivity.this))
				{
					new UserRegister().execute();
				}
				else
				{
					NetworkUtils.showInternetAlertDialog(RegistrationActivity.this);
				}
			}
			else
			{
				Utility.showAlertDialog(RegistrationActivity.this, "Invalid Email", "Please Enter Correct Email Address !!");
			}
		}
		else
		{
			Utility.showAlertDialog(RegistrationActivity.this, "Invalid Input", "Required Fields Cannot be Blank !!");
		}
	}

	@Override
	protected void onDestroy()
	{
		if (mRegisterTask != null)
		{
			mRegisterTask.cancel(true);
		}
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
		// Catching it and only logging lets onDestroy still reach super.onDestroy.
		try
		{
			unregisterReceiver(mHandleMessageReceiver);
		}
		catch (Exception e)
		{
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}

	public class UserRegister extends AsyncTask<Void, Void, UserModel>
	{

		ProgressDialog	progressDialog;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// The spinner can be dismissed by the user with back, but the request keeps running.
			progressDialog = new ProgressDialog(RegistrationActivity.this);
			progressDialog.setCancelable(true);
			progressDialog.setMessage("Registering...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setProgress(0);
			progressDialog.show();
		}

		@Override
		protected UserModel doInBackground(Void... params)
		{
			// The values go to the static fields and the pref_user_fname, pref_user_lname and
			// pref_user_email keys before the request, so they are stored whether or not
			// registration succeeds.
			email = emailId;
			fName = firstName;
			lName = lastName;
			ApplicationSharedPreference.getInstance(RegistrationActivity.this).setStringValue("pref_user_fname", fName);
			ApplicationSharedPreference.getInstance(RegistrationActivity.this).setStringValue("pref_user_lname", lName);
			ApplicationSharedPreference.getInstance(RegistrationActivity.this).setStringValue("pref_user_email", email);
			// This locally built model with the FB flag cleared is replaced by whatever register
			// returns, which onPostExecute treats as possibly null.
			userModel = new UserModel(firstName, lastName, emailId);
			userModel.setFB(false);
			userModel = RegistrationUtils.register(RegistrationActivity.this, fName, lName, email, ApplicationSharedPreference.getInstance(RegistrationActivity.this).getStringValue(
					ApplicationConstants.GCM_REG_ID));
			return userModel;
		}

		@Override
		protected void onPostExecute(UserModel result)
		{
			super.onPostExecute(result);

			// isAlive comes from BaseActivity. When it is false, no alert is shown and the
			// progress dialog is not touched.
			if (RegistrationActivity.this.isAlive())
			{
				// A null result shows the server-down message. A successful one shows the
				// registration dialog, and a failed one shows the model's error message.
				if (result != null)
				{
					if (result.isSuccess())
					{
						showRegistratioinAlertDialog(RegistrationActivity.this, "User Registered !!", result.getMessage());
						LogUtils.trace("User Name : " + result.getDisplayName() + " Id = " + result.getId() + " Message = " + result.getMessage());
					}
					else
					{
						Utility.showAlertDialog(RegistrationActivity.this, result.getErrorMessage());
					}
				}
				else
				{
					Utility.showAlertDialog(RegistrationActivity.this, "Server seems to be down, please try again after sometime.");
				}
				progressDialog.dismiss();
			}
		}
	}

	public void finishRegistration()
	{
		finish();
	}

	// Show the alert and than redirect To Login Activity

	public void showRegistratioinAlertDialog(Context context, String title, String message)
	{
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				Intent loginIntent = new Intent(RegistrationActivity.this, LoginActivity.class);
				// FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to
				// LoginActivity, so a result set there reaches whoever started this screen for a
				// result.
				loginIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				// isUserRegistered is sent as the string "true", not a boolean extra.
				loginIntent.putExtra("isUserRegistered", "true");
				loginIntent.putExtra("email", userModel.getEmail()); // Email
				loginIntent.putExtra("message", userModel.getMessage());// Message
				ApplicationSharedPreference.getInstance(RegistrationActivity.this).setBooleanValue("fromRegistration", true);
				startActivity(loginIntent);
				RegistrationActivity.this.finish();
			}
		});
		alertDialog.show();
	}

	@Override
	public void onBackPressed()
	{
		// The default back handling finishes this activity, and StartUpActivity is then started
		// explicitly in its place.
		super.onBackPressed();
		Intent startUpIntent = new Intent(RegistrationActivity.this, StartUpActivity.class);
		startActivity(startUpIntent);
		finish();
	}
}
