/*
 * Resets a password in two steps on one screen, for the address passed in the launching intent's
 * "email" extra. The checkbox switches the single button and the input fields between modes.
 * Unchecked, the button asks the forgot-password service to send a code. Checked, it enables the
 * new-password and code fields and submits them through PasswordReset. A successful reset shows a
 * CommanAlertDialog, and its Ok callback, DialogOk, closes the activity.
 */
package com.sa.wws.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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

import com.sa.dialoges.CommanAlertDialog;
import com.sa.wws.R;
import com.sa.wws.base.BaseActivity;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.ForgotPasswordParser;
import com.sa.wws.parsers.ResetPasswordParser;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.StringUtils;
import com.sa.wws.utility.Utility;
import com.sa.wws.utility.ValidationUtils;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

public class ResetPassword extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CommanAlertDialog.CommanAlertDialogMethod,

TextView.OnEditorActionListener{

	private CheckBox chkResetCode;

	private TextView tvEmail ,tvNewPassword,tvResetCode;

	private EditText edtNewPassword, edResetcode;
	/**
	 * email comes from the intent. password and resetCode are read in resetPass and then used by
	 * PasswordReset.doInBackground.
	 */
	private String email = null, password,resetCode;

	/**
	 * Mirrors the checkbox state. onClick uses it to choose between requesting a code and
	 * submitting the reset.
	 */
	private boolean checked = false;
	
	private ImageButton btnBack;
	private Button btnResetCode;

	private UserModel userModel;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_reset_password);

		initViewControls();
	}

	@Override
	protected void initViewControls()
	{
		super.initViewControls();
		tvEmail = (TextView) findViewById(R.id.tvEmailValues);
		tvNewPassword = (TextView) findViewById(R.id.tvNewPassword);
		tvResetCode = (TextView) findViewById(R.id.tvResetCode);
		edtNewPassword = (EditText) findViewById(R.id.edNewPassword);
		edResetcode = (EditText) findViewById(R.id.edResetcode);
		chkResetCode = (CheckBox) findViewById(R.id.chkResetCode);
		btnResetCode = (Button) findViewById(R.id.btnResetCode);
		btnBack = (ImageButton) findViewById(R.id.btnBack);

		btnBack.setOnClickListener(this);
		btnResetCode.setOnClickListener(this);
		chkResetCode.setOnCheckedChangeListener(this);
		edResetcode.setOnEditorActionListener(this);
		email = getIntent().getStringExtra("email");
		tvEmail.setText(email);
		
		// Fields start disabled, matching the request-code mode that onCheckedChanged sets when
		// the box is unchecked.
		edtNewPassword.setEnabled(false);
		
		edResetcode.setEnabled(false);
		
		tvNewPassword.setEnabled(false);
		
		tvResetCode.setEnabled(false);
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
	{
		if (!isChecked)
		{
			checked = false;
			btnResetCode.setText(getResources().getString(R.string.request_code));
			
			edtNewPassword.setEnabled(false);
			edResetcode.setEnabled(false);
			tvNewPassword.setEnabled(false);
			tvResetCode.setEnabled(false);
			
		}
		else
		{
			checked = true;
			btnResetCode.setText(getResources().getString(R.string.submit_code));
			
			edtNewPassword.setEnabled(true);
			edResetcode.setEnabled(true);
			tvNewPassword.setEnabled(true);
			tvResetCode.setEnabled(true);
		}
	}

	@Override
	public void onClick(View view)
	{
		// Views are compared by reference against the stored button fields rather than by id.
		if (view == btnResetCode)
		{

			if (!checked)
			{
				RequestCode();
			}
			else
			{
				resetPass();
			}
		}
		else if (view == btnBack)
		{
			finish();
		}

	}

	private void RequestCode()
	{
		// The parser receives this model together with the response, and then the service's
		// message or error message is shown. A blank or invalid email, or a null parsed model,
		// shows nothing.
		UserModel userModel = new UserModel();
		userModel.setEmail(email);
		if (StringUtils.isNotEmpty(email) && Utility.isValidEmailAddress(email))
		{
			userModel = new ForgotPasswordParser().getParsedEntity(new WebServiceHelper("https://api.app.example/v2/forgot_password.php",
					WSNameValueListGenerator.getForgotPasswordNameValuePair(userModel.getEmail())).executePost(), userModel);

			if (userModel != null)
			{
				if (userModel.isSuccess())
				{
					Utility.showAlertDialog(ResetPassword.this, userModel.getMessage());
				}
				else
				{
					Utility.showAlertDialog(ResetPassword.this, userModel.getErrorMessage());
				}
			}
		}
	}
	
	private void resetPass(){
		password = edtNewPassword.getText().toString();
		resetCode = edResetcode.getText().toString();

		// The email is not typed on this screen, so the format check only catches a bad value in
		// the intent extra.
		if (StringUtils.isNotEmpty(password) && StringUtils.isNotEmpty(resetCode)  && StringUtils.isNotEmpty(email))
		{
			if (ValidationUtils.IsValidEmailAddress(email))
			{
				if (NetworkUtils.haveNetworkConnection(ResetPassword.this))
				{
					new PasswordReset().execute();
				}
				else
				{
					NetworkUtils.showInternetAlertDialog(ResetPassword.this);
				}
			}
			else
			{
				Utility.showAlertDialog(ResetPassword.this, "Invalid Email", "Please Enter Correct Email Address !!");
			}
		}
		else
		{
			Utility.showAlertDialog(ResetPassword.this, "Invalid Input", "Required Fields Cannot be Blank !!");
		}
		
	}
			
	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		// Pressing Done in the code field submits the same way as the button. Returning false lets
		// the system's default handling for the key still run.
		if(actionId == EditorInfo.IME_ACTION_DONE) {
			resetPass();
		}
		return false;
	}
	public class PasswordReset extends AsyncTask<Void, Void, UserModel> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(ResetPassword.this);
			progressDialog.setCancelable(true);
			progressDialog.setMessage("Updating Password...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setProgress(0);
			progressDialog.show();
		}

		@Override
		protected UserModel doInBackground(Void... params) {
			// Sends email, password and code to the reset service. The parsed model is also kept
			// in the userModel field.
			userModel = new ResetPasswordParser().getParsedEntity(new WebServiceHelper(
					"https://api.app.example/v2/reset_password.php",
					WSNameValueListGenerator.getResetPasswordNameValuePair(email, password, resetCode)).executePost());
			return userModel;
		}

		@Override
		protected void onPostExecute(UserModel result) {
			super.onPostExecute(result);
			if (isAlive()) {
				// On success the dialog is created with DIALOG_PASSWORD_RESET as its id, and its
				// Ok button leads to DialogOk below.
				if (result.isSuccess()) {
					FragmentManager fragmentManager = getSupportFragmentManager();
					CommanAlertDialog.newInstance(ApplicationConstants.DIALOG_PASSWORD_RESET,
							"Password Updated !!", result.getMessage(), "1", "Ok", "").show(fragmentManager, "Dialog");
				} else {
					Utility.showAlertDialog(ResetPassword.this, "Error Updating Password ", result.getErrorMessage());
				}
				progressDialog.dismiss();
			}
		}
	}
	@Override
	public void DialogOk(String id) {
		finish();

	}

	@Override
	public void DialogCancel(String id) {

	}
}
