/*
 * Searches for users by name and passes the matches to DisplaySelectedContactActivity. The search
 * button checks connectivity and a non-blank query before starting SearchUser. SearchUser reads
 * the query on the UI thread, rebuilds the logged-in user from JSON in shared preferences to get
 * its id, and posts both to the search service. Matches are forwarded as a JSON string in the
 * intent bundle and this screen closes. A single-item list whose item reports failure is treated
 * as an error, not as one match.
 */
package com.sa.wws.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sa.wws.R;
import com.sa.wws.base.BaseActivity;
import com.sa.wws.helper.WebServiceConstants;
import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.SearchUserParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.Utility;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchUserActivity extends BaseActivity
{

	private EditText	edtSearch;

	private Button		btnSearch;

	private ImageButton	imgButtonClose;

	/**
	 * Replaced by the parsed list in doInBackground. onPostExecute reads it and serializes it for
	 * the next screen.
	 */
	private List<UserModel>	lstUserModels;

	private UserModel			userDataModel;

	private String				LoggedUserData;

	WWSApplication		wwsApplication;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.search_user_dialog);
		edtSearch = (EditText) findViewById(R.id.edtSearch);
		btnSearch = (Button) findViewById(R.id.btnSearch);
		imgButtonClose = (ImageButton) findViewById(R.id.imgbtnClose);

		btnSearch.setOnClickListener(SearchClickListener);
		imgButtonClose.setOnClickListener(closeButtonClickListener);

		lstUserModels = new ArrayList<UserModel>();
		// The cast requires the application class to be WWSApplication; otherwise it throws
		// ClassCastException.
		wwsApplication = (WWSApplication) getApplicationContext();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/* ****************************** Listeners Declared here ************************************** */

	View.OnClickListener	SearchClickListener			= new View.OnClickListener()
													{

														@Override
														public void onClick(View v)
														{
															{
																if (NetworkUtils.haveNetworkConnection(SearchUserActivity.this))
																{

																	// The blank check trims, so a query of only spaces
																	// is rejected. The text sent is the untrimmed value
																	// read in onPreExecute.
																	if (edtSearch.getText().toString().trim().length() > 0)
																	{
																			new SearchUser().execute();
																	}
																	else
																	{
																		edtSearch.setError("Field cannot be left blank.");
																	}

																}
																else
																{
																	NetworkUtils.showInternetAlertDialog(SearchUserActivity.this);
																}
															}
														}
													};
	View.OnClickListener	closeButtonClickListener	= new View.OnClickListener()
													{
														@Override
														public void onClick(View v)
														{
															SearchUserActivity.this.finish();
														}
													};

	/* *************************************** Asynch Tasks *************************************** */

	public class SearchUser extends AsyncTask<Void, Void, List<UserModel>>
	{

		ProgressDialog	progressDialog;
		String searchName = "";

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = new ProgressDialog(SearchUserActivity.this);
			progressDialog.setCancelable(true);
			progressDialog.setMessage("Searching Users...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setProgress(0);
			progressDialog.show();

			// The query is read here, on the UI thread, so doInBackground works only from
			// searchName.
			searchName = edtSearch.getText().toString();
		}

		@Override
		protected List<UserModel> doInBackground(Void... params)
		{

			LoggedUserData = ApplicationSharedPreference.getInstance(SearchUserActivity.this).getLoggedInUserData("pref_loggedin_user_data");
			Gson gson = new Gson();
			// The anonymous TypeToken subclass captures the type. For the non-generic UserModel
			// this is the same as UserModel.class.
			Type userType = new TypeToken<UserModel>()
			{
			}.getType();
			// The logged-in user's id is sent with the query, so userDataModel must be parsed from
			// valid stored JSON.
			userDataModel = gson.fromJson(LoggedUserData, userType);

			lstUserModels = new SearchUserParser().getParsedEntity(new WebServiceHelper("https://api.app.example/v2/search_user.php",
					WSNameValueListGenerator.getSearchUserNameValueParams(searchName, userDataModel.getId())).executePost());

			return lstUserModels;
		}

		@Override
		protected void onPostExecute(List<UserModel> result)
		{
			super.onPostExecute(result);

			if (isAlive())
			{

				// For example, a single item with isSuccess false shows that item's error message.
				// A null or empty list shows the WS_SUCCESS_FALSE text. Three users go to the next
				// screen.
				if (lstUserModels != null && lstUserModels.size() == 1 && lstUserModels.get(0).isSuccess() == false)
				{
					Utility.showAlertDialog(SearchUserActivity.this, lstUserModels.get(0).getErrorMessage());
				}
				else if (result == null || result.isEmpty())
				{
					Utility.showAlertDialog(SearchUserActivity.this, WebServiceConstants.WS_SUCCESS_FALSE);
				}
				else
				{
					LogUtils.trace("Size is : " + lstUserModels.size());

					Intent intentSearchUserIntent = new Intent(SearchUserActivity.this, DisplaySelectedContactActivity.class);

					Gson gson = new Gson();
					String lstUserModelsAsStr = gson.toJson(lstUserModels);

					Bundle bundle = new Bundle();
					bundle.putString("jsonUserModelsList", lstUserModelsAsStr);
					bundle.putInt("GameType", 1003);

					intentSearchUserIntent.putExtras(bundle);

					startActivity(intentSearchUserIntent);

					// Finishing after starting the results screen removes this search screen from
					// the back stack.
					SearchUserActivity.this.finish();
				}
				if(progressDialog != null)
					progressDialog.dismiss();
			}
		}
	}

}
