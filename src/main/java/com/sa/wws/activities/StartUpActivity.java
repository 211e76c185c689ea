/*
 * Lets a user enter the app through the Login or Sign Up screens, both started for result with
 * request code 1, or through Facebook login, and on success opens MainActivity and finishes. The
 * Facebook path runs fbLogin through FbUtils with the shared CallbackManager, and its result
 * arrives in onSuccess. onSuccess fetches the user's Graph profile, copies name, email and picture
 * into shared preferences, and hands the UserModel to registerDeviceForGCM, which posts it to the
 * add_user web service. A successful reply is stored as JSON with the user id, the default tile
 * set is written, and MainActivity is started. On each create and resume the board font sizes are
 * rewritten to fixed values.
 */
package com.sa.wws.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.sa.wws.R;
import com.sa.wws.WakeLocker;
import com.sa.wws.base.BaseActivity;
import com.sa.wws.facebook.base.FBConstant;
import com.sa.wws.facebook.base.IfaceBookLogin;
import com.sa.wws.fragment.myapplication.MainActivity;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.RegisterUserParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.socialnetworking.facebook.FbMeParser;
import com.sa.wws.socialnetworking.facebook.FbUtils;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.utility.StringUtils;
import com.sa.wws.utility.Utility;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

/**
 * The initial start up activity for the project
 */
public class StartUpActivity extends BaseActivity implements View.OnClickListener, IfaceBookLogin {

    private RelativeLayout rlFacabook, rlLogin;

    /**
     * Sent as the final argument of both registration requests in this class.
     */
    private static final int IS_ANDROID = 1;
    /**
     * Filled from the stored GCM_REG_ID preference in registerDeviceForGCM just before it is sent
     * to the server.
     */
    private String regID = "";
    private AsyncTask<Void, Void, Void> mRegisterTask;
    private static final String EXTRA_MESSAGE = "message";

    private MessageDigest md;
    //Facebook
    private CallbackManager callbackManager;
    /**
     * Points at this activity itself (set in onCreate) and is handed to FbUtils, so login results
     * come back through onSuccess, onCancel and onError.
     */
    private IfaceBookLogin fbLoginListener;
    /**
     * Created in onSuccess and dismissed after registration; it stays null until a Facebook login
     * succeeds, hence the null checks before dismissing.
     */
    private ProgressDialog progressDialog;

    /**
     * Shows a received push message on the screen
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the text under the "message" extra; getExtras() must be non-null for an intent
            // delivered here.
            String newMessage = intent.getExtras().getString(EXTRA_MESSAGE);
            // Waking up mobile if it is sleeping
            WakeLocker.acquire(getApplicationContext());

            // Showing received message
            Toast.makeText(getApplicationContext(), "New Message: " + newMessage, Toast.LENGTH_LONG).show();

            // Released right after the toast is queued, so the wake lock only spans this method.
            WakeLocker.release();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.startup_activity);
        fbLoginListener = this;

        // Writes the board font sizes before the screen is shown; onResume repeats it so the fixed
        // values are restored whenever this screen returns.
        gamebordFontSet();
        initControls();
        setHashKey();
        // Must exist before any Facebook login starts, since fbLogin hands it to FbUtils and
        // onActivityResult forwards every result to it.
        callbackManager = CallbackManager.Factory.create();

    }

    @Override
    protected void onResume() {
        super.onResume();
        gamebordFontSet();
    }

    /**
     * Overwrites eight top and bottom grid font-size preferences with fixed values, for example
     * the bottom tile font becomes 30 and the top tile font 13, discarding any value stored
     * earlier.
     */
    private void gamebordFontSet() {

        ApplicationSharedPreference.getInstance(this).setFloatValue("topGridViewTileViewFont", 13);
        ApplicationSharedPreference.getInstance(this).setFloatValue("topGridViewPointViewFont", 7);
        ApplicationSharedPreference.getInstance(this).setFloatValue("topGridViewTotalWordPointView", 7);
        ApplicationSharedPreference.getInstance(this).setFloatValue("topGridViewTileDeifinition", 7);
        ApplicationSharedPreference.getInstance(this).setFloatValue("bottomGridViewTileViewFont", 30);
        ApplicationSharedPreference.getInstance(this).setFloatValue("bottomGridViewPointViewFont", 13);
        ApplicationSharedPreference.getInstance(this).setFloatValue("bottomGridViewTotalWordPointView", 7);
        ApplicationSharedPreference.getInstance(this).setFloatValue("bottomGridViewTileDeifinition", 7);
    }

    /**
     * Binds the three entry buttons to onClick; the layout must contain rlFacebook, rlLogin and
     * rlSignUp, or findViewById returns null and setOnClickListener throws.
     */
    private void initControls() {
        rlFacabook = (RelativeLayout) findViewById(R.id.rlFacebook);
        rlLogin = (RelativeLayout) findViewById(R.id.rlLogin);

        rlFacabook.setOnClickListener(this);
        rlLogin.setOnClickListener(this);
        findViewById(R.id.rlSignUp).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlFacebook:
                LogUtils.trace("Loging in using facebook");
                fbLogin();
                break;
            case R.id.rlLogin:
                Intent i = new Intent(this, LoginActivity.class);
                // Request code 1 is shared with Sign Up, and onActivityResult treats both the same
                // way.
                startActivityForResult(i, 1);
                break;
            case R.id.rlSignUp:
                startActivityForResult(new Intent(this, RegistrationActivity.class), 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from Login or Sign Up moves on; for example, a user backing out of Login
        // returns RESULT_CANCELED, matches no case, and stays here.
        if (requestCode == 1) {
            switch (resultCode) {
                case RESULT_OK:
                    Log.i("test", "LOGIN IF  2");
                    Intent gameListIntent = new Intent(StartUpActivity.this, MainActivity.class);
                    startActivity(gameListIntent);
                    finish();
                    break;
            }
        }
        // Forwarded for every request code so the Facebook SDK can finish its own login flow and
        // call onSuccess, onCancel or onError.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Logs a Base64 SHA digest of each signing certificate of the com.sa.wws package, one log line
     * per signature; failures are only logged and never stop onCreate.
     */
    public void setHashKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.sa.wws", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT, which ends the encoded text with a line break.
                String something = new String(Base64.encode(md.digest(), 0));
                Log.e("hash key", something);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
    }

    private void fbLogin() {
        FbUtils fbInstance = FbUtils.getInstance();

        // Ends any existing Facebook session first so every tap starts a fresh login with the
        // permissions set below.
        if (fbInstance.isLoggedIn()) {
            fbInstance.logOut();
        }
        fbInstance.setPermission(new String[]{"public_profile,email,user_friends"});
        // The result returns through onActivityResult into callbackManager and then to
        // fbLoginListener, which is this activity.
        fbInstance.fbLogin(callbackManager, this, fbLoginListener);
    }

    /**
     * Registers or logs in a Facebook user synchronously through add_user, sending the model's own
     * device token; unlike registerDeviceForGCM it does not touch the progress dialog or write the
     * default tile set.
     */
    public void loginIntoWWSUsingFB(UserModel userModel) {

        RegisterUserParser userLoginParser = new RegisterUserParser();
        // getFbId() must hold a numeric string, because Long.valueOf throws NumberFormatException
        // otherwise.
        UserModel loggedInUserModel = userLoginParser.getParsedEntity(new WebServiceHelper("http://api.friendgame.example/v2/add_user.php", WSNameValueListGenerator
                .getRegistrationNameValueParams(userModel.getFirstName(), userModel.getLastName(), userModel.getEmail(), userModel.getDeviceToken(), userModel.isFB(), Long.valueOf(userModel.getFbId()), IS_ANDROID)).executePost(), userModel);

        if (loggedInUserModel.isSuccess()) {
            Gson gson = new Gson();
            String loggedUserData = gson.toJson(loggedInUserModel);

            // Saves the whole reply as Gson JSON plus its id, which later screens read back as the
            // logged-in user.
            ApplicationSharedPreference.getInstance(this).setLoggedInUserData("pref_loggedin_user_data", loggedUserData);
            ApplicationSharedPreference.getInstance(this).setLoggedInUserID("pref_logged_user_id", loggedInUserModel.getId());
            Log.i("test", "LOGIN IF  3");
            Intent gameListIntent = new Intent(StartUpActivity.this, MainActivity.class);
            startActivity(gameListIntent);
            finish();
            LogUtils.trace("User Name : " + loggedInUserModel.getDisplayName() + " Id = " + loggedInUserModel.getId() + " Message = " + loggedInUserModel.getMessage());
        } else {
            Utility.showAlertDialog(StartUpActivity.this, "Error Registering User ", loggedInUserModel.getErrorMessage());
        }

    }

    /**
     * Sends the Facebook user to add_user with the GCM registration id taken from preferences, so
     * the stored id replaces whatever device token the model carries.
     */
    public void registerDeviceForGCM(UserModel model) {
        regID = ApplicationSharedPreference.getInstance(this).getStringValue(ApplicationConstants.GCM_REG_ID);
        LogUtils.trace("reg Id is : " + regID);

        RegisterUserParser registerUserParser = new RegisterUserParser();
        UserModel userModel = registerUserParser.getParsedEntity(new WebServiceHelper("http://api.friendgame.example/v2/add_user.php", WSNameValueListGenerator
                .getRegistrationNameValueParams(model.getFirstName(), model.getLastName(), model.getEmail(), regID, model.isFB(), Long.valueOf(model.getFbId()), IS_ANDROID)).executePost(), model);
        // A null reply and a failed reply both fall to the else branch, which shows an alert with
        // the server's error message, or with an empty one when there is no reply.
        if (userModel != null && userModel.isSuccess()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Gson gson = new Gson();
            String loggedUserData = gson.toJson(userModel);

            ApplicationSharedPreference.getInstance(this).setLoggedInUserData("pref_loggedin_user_data", loggedUserData);
            ApplicationSharedPreference.getInstance(this).setLoggedInUserID("pref_logged_user_id", userModel.getId());
            ApplicationSharedPreference.getInstance(this).setStringValue("pref_user_image", userModel.getProfilePic());
            ApplicationConstants.DEFAULT_BITMAP_SLANG = null;
            ApplicationConstants.DEFAULT_BITMAP_NORMAL = null;
            ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("tile_pair_name","");
            ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("tile_pair_id","");
            ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_font_color_slangTile","");
            ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_font_color_normalTile","");
            ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_score_slangTile","");
            ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_score_normalTile","");
            ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_image_normalTile","");
            ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_image_slangTile","");
            ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_backgroundUrl","");
            ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_background_name","");
            // A stored background id is kept here because it decides the IS_DEFAULTBG flag below.
            String BGImageId = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_background_id","");
            ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_slan_coin_amount","");
            // Resets the tile images, colours and pair to pair 1 before MainActivity starts.
            setDefaultTilesSet();

            // For example, a stored id of "3" sets IS_DEFAULTBG, while an empty id leaves the flag
            // as it was; IS_DEFAULTTILE is set in either case because the tiles were just reset.
            if(!BGImageId.equals("")) {
                ApplicationConstants.IS_DEFAULTBG = true;
            }
            ApplicationConstants.IS_DEFAULTTILE = true;
            Intent gameListIntent = new Intent(StartUpActivity.this, MainActivity.class);
            startActivity(gameListIntent);
            finish();
            LogUtils.trace("User Name : " + userModel.getDisplayName() + " Id = " + userModel.getId() + " Message = " + userModel.getMessage());
            Log.i("test", "LOGIN IF  1");
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (userModel != null) {
                Utility.showAlertDialog(this, "Error Registering User ", userModel.getErrorMessage());
            } else {
                Utility.showAlertDialog(this, "Error Registering User ", "");
            }
        }
    }

    /**
     * Writes the default tile pair, id "1" named "Slang Gold", with its two resized tile image
     * URLs and black text and score colours, into the application-wide preferences.
     */
    private void setDefaultTilesSet() {
        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_image_normalTile","http://api.tilegame.example/resize.php?path=images/slang_tiles_pairs/1/normal_tile_pair_1.png&w=170");
        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_image_slangTile","http://api.tilegame.example/resize.php?path=images/slang_tiles_pairs/1/slang_tile_pair_1.png&w=170");
        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_font_color_slangTile","#000000");
        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_font_color_normalTile","#000000");
        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_score_slangTile","#000000");
        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("global_score_normalTile","#000000");
        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("tile_pair_id","1");
        ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).setStringValue("tile_pair_name","Slang Gold");

    }

    @Override
    public void onBackPressed() {
        // Sends the user to the home screen instead of calling super, so this activity is not
        // finished by a back press.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending registration task, interrupting it if it is running.
        if (mRegisterTask != null) {
            mRegisterTask.cancel(true);
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the empty catch lets onDestroy still reach super.onDestroy.
        try {
            unregisterReceiver(mHandleMessageReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(LoginResult result) {
        final AccessToken accessToken = result.getAccessToken();
        final String strAccessToken = accessToken.getToken();
        if (accessToken != null) {
            // The spinner covers the Graph request and the registration that follows; it is
            // cancelable, so a back press can dismiss it early.
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
            progressDialog.show();
            // Asks for the user's own profile with the fields in FBConstant.REQUEST_FIELDS and
            // handles the reply in onCompleted.
            GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    Log.d("RES", response.toString());
                    Log.d("RES", "onCompleted" + object.toString());

                    if (StringUtils.isNotEmpty(object.toString())) {
                        UserModel userModel = FbMeParser.getInstance().getFacebookModel(object);
                        Log.i("test", "test" + userModel.getEmail());
                        // A missing email is replaced by an empty string so the registration
                        // parameters carry a value.
                        if (StringUtils.isEmpty(userModel.getEmail())) {
                            userModel.setEmail("");
                            Log.v("StartUpActivity", "email is empty for userId = " + userModel.getId());
                        }
                        userModel.setFB(true);
                        userModel.setAccessToken(strAccessToken);
                        // Stores first name, last name, email and picture before registering, so
                        // these preferences hold the Facebook values even if registration fails.
                        ApplicationSharedPreference.getInstance(StartUpActivity.this).setStringValue(
                                "pref_user_fname", userModel.getFirstName());
                        ApplicationSharedPreference.getInstance(StartUpActivity.this).setStringValue(
                                "pref_user_lname", userModel.getLastName());
                        ApplicationSharedPreference.getInstance(StartUpActivity.this).setStringValue(
                                "pref_user_email", userModel.getEmail());
                        ApplicationSharedPreference.getInstance(StartUpActivity.this).setStringValue(
                                "pref_user_image", userModel.getProfilePic());

                        registerDeviceForGCM(userModel);
                        progressDialog.dismiss();
                    }
                }
            });
            Bundle parameters = new Bundle();
            parameters.putString("fields", FBConstant.REQUEST_FIELDS);
            request.setParameters(parameters);
            // Runs the request asynchronously; onCompleted is invoked when the response arrives.
            GraphRequest.executeBatchAsync(request);
        }
    }

    /**
     * A cancelled Facebook login leaves the screen unchanged, and no progress dialog has been
     * shown at that point.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {
        // Login errors are only logged, and the user stays on this screen.
        Log.e("Error", error.toString());
    }
}
