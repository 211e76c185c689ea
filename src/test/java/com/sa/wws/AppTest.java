package com.sa.wws;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.Gson;
import com.sa.wws.activities.SplashScreenActivity;
import com.sa.wws.model.UserModel;
import com.sa.wws.setting.ApplicationSharedPreference;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import gameserver.GameServer;

import static org.junit.Assert.assertTrue;

/** Base of the app's tests: the stand-in game server on loopback, and helpers that follow the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = GameServer.start();
        System.setProperty("wws.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Robolectric's networks have no type name, which a device's always have. */
    @Before
    public void nameNetworks() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    /** A device starts the app in a new process: drop singletons bound to an earlier test's app (dictionary, Picasso, running animations). */
    @Before
    public void freshSingletons() {
        ReflectionHelpers.setStaticField(com.sa.wws.database.DBAdapter.class, "dbAdapter", null);
        ReflectionHelpers.setStaticField(com.squareup.picasso.Picasso.class, "singleton", null);
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
    }

    /** Runs the main looper (and lets background tasks finish) until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Waits until the AsyncTasks started so far have delivered their results (they run one after another). */
    protected static void settle() throws Exception {
        final boolean[] done = {false};
        new android.os.AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... none) {
                return null;
            }

            @Override
            protected void onPostExecute(Void none) {
                done[0] = true;
            }
        }.execute();
        waitFor(() -> done[0]);
    }

    /** Starts the activity the given one started last, as the system would. */
    protected static Activity follow(final Activity from) throws Exception {
        waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** Hands the result of a finished activity to the one that started the request intent for a result. */
    protected static void returnResult(Activity to, Intent request, Activity finished) throws Exception {
        waitFor(finished::isFinishing);
        Shadows.shadowOf(to).receiveResult(request, Shadows.shadowOf(finished).getResultCode(), Shadows.shadowOf(finished).getResultIntent());
    }

    /** Signs a new user up with the server, through the app's own registration code. */
    protected static UserModel signUp(String first, String last, String email) {
        UserModel user = RegistrationUtils.register(RuntimeEnvironment.getApplication(), first, last, email, "");
        assertTrue(user.getErrorMessage(), user.isSuccess());
        return user;
    }

    /** Stores the user as the logged-in one, as the login screens do. */
    protected static UserModel logIn(UserModel user) {
        ApplicationSharedPreference preferences = ApplicationSharedPreference.getInstance(RuntimeEnvironment.getApplication());
        preferences.setLoggedInUserID("pref_logged_user_id", user.getId());
        preferences.setLoggedInUserData("pref_loggedin_user_data", new Gson().toJson(user));
        return user;
    }

    /** Starts the app from its launcher and follows it to the first screen after the splash. */
    protected static Activity launch() throws Exception {
        return follow(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
    }
}
