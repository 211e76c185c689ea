package com.sa.wws;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.gson.Gson;
import com.sa.wws.activities.GameBoardActivity;
import com.sa.wws.activities.SplashScreenActivity;
import com.sa.wws.fragment.myapplication.MainActivity;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.TileModel;
import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.CreateGameParser;
import com.sa.wws.parsers.LoginNewParser;
import com.sa.wws.parsers.PickGameParser;
import com.sa.wws.parsers.RegisterUserParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

import org.apache.http.NameValuePair;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Base of the app's tests: the stand-in game server on loopback, and helpers that follow the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static GameServer server;
    private static int users;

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

    /** A device starts the app in a new process: drop singletons bound to an earlier test's app (preferences, dictionary, Picasso, running animations). */
    @Before
    public void freshSingletons() {
        ReflectionHelpers.setStaticField(com.sa.wws.setting.ApplicationSharedPreference.class, "instance", null);
        ReflectionHelpers.setStaticField(com.sa.wws.database.DBAdapter.class, "dbAdapter", null);
        ReflectionHelpers.setStaticField(com.squareup.picasso.Picasso.class, "singleton", null);
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        // nor a Facebook account or sign-in
        System.clearProperty("facebook.account");
        com.facebook.login.LoginManager.getInstance().logOut();
    }

    /** After a test the app goes to the background, as on a device: pausing its screens stops their poll timers, and the requests under way finish (else they run on into later tests). */
    @After
    public void pauseScreens() throws Exception {
        for (Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        }
        settle();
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

    /** Like waitFor, but lets the clock run (delayed messages, animations); returns the value once there (not null, not false). */
    protected static <T> T tick(Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        T result;
        while ((result = value.call()) == null || Boolean.FALSE.equals(result)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return result;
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

    protected interface Step {
        void run() throws Exception;
    }

    /** Takes the step, and lets the requests it starts finish, while the server can't be reached (a free port), as on a device gone offline. */
    protected static void offline(Step step) throws Exception {
        String server = System.getProperty("wws.server");
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("wws.server", "http://localhost:" + free.getLocalPort());
        }
        try {
            step.run();
            settle();
        } finally {
            System.setProperty("wws.server", server);
        }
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

    /** Creates (only as far as its onCreate) the game board the screen started, and returns it. */
    protected static Activity createdBoard(Activity from) throws Exception {
        waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(GameBoardActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GameBoardActivity.class, intent).create().get();
    }

    /** The dialog fragment shown under the tag, once there. */
    protected static DialogFragment dialog(Activity screen, String tag) throws Exception {
        return tick(() -> (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag));
    }

    /** The text of the view with the id in the dialog shown under the tag, which is then dismissed. */
    protected static String dialogText(Activity screen, String tag, int id) throws Exception {
        DialogFragment dialog = dialog(screen, tag);
        String text = ((TextView) dialog.getView().findViewById(id)).getText().toString();
        dialog.dismissAllowingStateLoss();
        return text;
    }

    /** The text of the latest message dialog, once shown. */
    protected static String shownMessage() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtvwmsg) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtvwmsg)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object o, String name) {
        return (T) ReflectionHelpers.getField(o, name);
    }

    /** Posts to the game server through the app's own web-service helper. */
    protected static String post(String endpoint, List<NameValuePair> params) {
        return new WebServiceHelper("https://api.wordgame.example/v2/" + endpoint, params).executePost();
    }

    /** Signs a new user up with the server, through the app's own registration code. */
    protected static UserModel signUp(String first, String last, String email) {
        UserModel user = RegistrationUtils.register(RuntimeEnvironment.getApplication(), first, last, email, "");
        assertTrue(user.getErrorMessage(), user.isSuccess());
        return user;
    }

    /** Signs up a user with a fresh e-mail address. */
    protected static UserModel newUser(String first, String last) {
        return signUp(first, last, first.toLowerCase() + (++users) + "@example.com");
    }

    /** Signs a user in with the server through Facebook, as the start-up screen does. */
    protected static UserModel facebookUser(String first, String last, String email, long facebookId) {
        UserModel user = new RegisterUserParser().getParsedEntity(post("add_user.php",
                WSNameValueListGenerator.getRegistrationNameValueParams(first, last, email, "", true, facebookId, 1)), new UserModel());
        assertTrue(user.isSuccess());
        return user;
    }

    /** Starts the app with the device's Facebook account ("id,first,last,e-mail") and logs in with it from the start-up screen. */
    protected static MainActivity facebookLogin(String account) throws Exception {
        System.setProperty("facebook.account", account);
        Activity startUp = launch();
        startUp.findViewById(R.id.rlFacebook).performClick();
        MainActivity main = (MainActivity) follow(startUp);
        tick(() -> tilesSaved(main));
        return main;
    }

    /** The home has saved the images of the default tile pair (id 1), which the boards and lists draw. */
    private static boolean tilesSaved(Activity main) {
        return new File(main.getFilesDir(), "Slang Gold_normal.png").exists() && new File(main.getFilesDir(), "Slang Gold_slang.png").exists();
    }

    /** A game the creator starts against the opponent (0: pass-and-play's second seat), as create_game answers it. */
    protected static GameModel createGame(UserModel creator, int type, long opponent, boolean slang) {
        GameModel game = new CreateGameParser().getParsedEntity(post("create_game.php",
                WSNameValueListGenerator.getCreateGameContactNameValueParams(creator.getId(), type, opponent, slang ? 1 : 0)));
        assertTrue(game.getSuccess());
        return game;
    }

    /** The game as the server has it for the player, read by the app's pick_game parser. */
    protected static GameModel pickGame(UserModel player, long gameId) {
        return new PickGameParser().getParsedEntity(post("pick_game.php", WSNameValueListGenerator.getPickGameNameValueParams(player.getId(), gameId)));
    }

    protected static GameModel pickGame(UserModel player, GameBoardActivity board) {
        return pickGame(player, ((GameModel) field(board, "gameModel")).getId());
    }

    /** Whether the game's rack holds the letters ("*" = blank). */
    protected static boolean rackHolds(GameModel game, String letters) {
        StringBuilder rack = new StringBuilder();
        for (TileModel tile : game.getCurruntTileModels()) {
            rack.append(tile.getLetter());
        }
        for (char letter : letters.toCharArray()) {
            int at = rack.indexOf("" + letter);
            if (at < 0) {
                return false;
            }
            rack.deleteCharAt(at);
        }
        return true;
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

    /**
     * Logs the player in through the app's login call (which stores the tile set that the home screen
     * then downloads) and starts the app; waits for the tile images and the first slang-word sync,
     * which shares the dictionary with the board's live word check.
     */
    protected static MainActivity launchLoggedIn(UserModel player) throws Exception {
        logIn(new LoginNewParser().getParsedEntity(post("login_new.php",
                WSNameValueListGenerator.getNewLogInNameValueParams(player.getEmail(), player.getMessage().replaceAll("\\D", ""), "", 1)), player));
        MainActivity main = (MainActivity) launch();
        ApplicationSharedPreference preferences = ApplicationSharedPreference.getInstance(main);
        long neverSynced = preferences.getLastUnixDate("pref_last_unix_date");
        tick(() -> tilesSaved(main) && preferences.getLastUnixDate("pref_last_unix_date") != neverSynced);
        settle();
        return main;
    }

    /** Taps the first game of the home's list and returns its board once it takes touches (or shows the finished game). */
    protected static GameBoardActivity openBoard(MainActivity main) throws Exception {
        ListView list = main.findViewById(R.id.your_go);
        waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        return drawn(follow(main));
    }

    /** Waits until the started board has drawn its first frame and takes touches (or shows its finished game). */
    protected static GameBoardActivity drawn(Activity started) throws Exception {
        GameBoardActivity board = (GameBoardActivity) started;
        View canvas = field(board, "mCanvasView");
        tick(() -> field(board, "gameModel") != null
                && (((GameModel) field(board, "gameModel")).isFinish() || Shadows.shadowOf(canvas).getOnTouchListener() != null));
        settle();
        return board;
    }
}
