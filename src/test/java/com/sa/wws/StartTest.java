/*
 * Checks what the app does at start. Without a stored user the launcher opens the start-up screen,
 * and with one it opens the games list. The first start installs the shipped dictionary. A tapped
 * marketing push goes through the splash screen to home and shows its text there, while a turn
 * push in the foreground shows no notification.
 */
package com.sa.wws;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.sa.wws.activities.SplashScreenActivity;
import com.sa.wws.activities.StartUpActivity;
import com.sa.wws.database.DBAdapter;
import com.sa.wws.fragment.myapplication.MainActivity;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.setting.ApplicationSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherWithoutUserOpensStartUp() throws Exception {
        Activity screen = launch();
        // The activity's class name serves as the failure message, so a wrong screen is named.
        assertTrue(screen.getClass().getName(), screen instanceof StartUpActivity);
    }

    @Test
    public void launcherWithStoredUserOpensGamesList() throws Exception {
        logIn(signUp("Ann", "Lee", "ann@example.com"));
        Activity screen = launch();
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);
        // The games list opens on the main pager's first page.
        waitFor(() -> ((MainActivity) screen).vpContent.getCurrentItem() == 0);
    }

    @Test
    public void firstStartInstallsShippedDictionary() throws Exception {
        launch();
        DBAdapter dictionary = DBAdapter.getInstance(RuntimeEnvironment.getApplication());
        // A common word is found and a nonsense one is not, so the installed word list is the real
        // one and not empty.
        assertTrue(dictionary.isWordAvailableInAmericanDictionary("zebra"));
        assertFalse(dictionary.isWordAvailableInAmericanDictionary("zqxv"));
    }

    @Test
    public void pushTapOpensHomeWithMessage() throws Exception {
        logIn(signUp("Cy", "Dee", "cy@example.com"));
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A new push token is stored under the registration-id preference.
        service.onNewToken("token-1");
        assertEquals("token-1", ApplicationSharedPreference.getInstance(service).getStringValue(ApplicationConstants.GCM_REG_ID));
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The app is in the foreground here: a turn push shows nothing, a marketing one always shows.
        service.onMessageReceived(new RemoteMessage.Builder("wws").addData("data", "{\"game_id\":\"5\",\"msg\":\"Your turn\"}").build());
        // No notification is posted for the turn push.
        assertEquals(0, Shadows.shadowOf(notifications).size());
        service.onMessageReceived(new RemoteMessage.Builder("wws").addData("marketing_title", "Sale").addData("marketing_msg", "Coins half price").build());
        Notification notification = Shadows.shadowOf(notifications).getAllNotifications().get(0);
        // Rebuilds the splash screen from the intent saved in the notification's PendingIntent, as
        // a tap would launch it.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                Shadows.shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        Activity home = follow(splash);
        assertTrue(home instanceof MainActivity);
        // The marketing message text reaches home's dialog fragment tagged Dialog.
        assertEquals("Coins half price", dialogText(home, "Dialog", R.id.tvDialogMessage));
    }
}
