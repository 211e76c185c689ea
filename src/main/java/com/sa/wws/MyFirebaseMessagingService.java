package com.sa.wws;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sa.wws.activities.SplashScreenActivity;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.utility.ApplicationStateUtils;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns FCM data messages into a notification that opens the splash screen.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    private static final int NOTIFICATION_TYPE_DEFAULT = 0;
    private static final int NOTIFICATION_TYPE_MARKETING = 1;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> mapData = remoteMessage.getData();
            // The "data" value is a JSON string; if it is absent, the defaults below stay in use.
            String data = mapData.get("data");
            Log.i(TAG, "Received message" + data);

            String soundFileName = "";
            long gameId = 0;
            String msg = "WWS Notification Received";
            long chatId = 0;

            String title = getString(R.string.app_name);

            int notificationType = NOTIFICATION_TYPE_DEFAULT;

            try {
                if (data != null) {
                    JSONObject objData = new JSONObject(data);

                    if (objData.has("sound_file")) {
                        soundFileName = objData.getString("sound_file");
                    }
                    if (objData.has("game_id")) {
                        gameId = Long.valueOf(objData.getString("game_id"));
                    }
                    if (objData.has("msg")) {
                        msg = objData.getString("msg");
                    }
                }
                // Marketing keys are read from the top-level map, not from the "data" JSON, and
                // they override the title, the sound and the message.
                if(mapData.containsKey("marketing_title")){
                    title = mapData.get("marketing_title");
                    notificationType = NOTIFICATION_TYPE_MARKETING;
                    //plays regular word played sound
                    soundFileName = getResources().getResourceEntryName(R.raw.regularwordplayed_pushnotification_sound) + ".";
                    if(mapData.containsKey("marketing_msg")){
                        msg = mapData.get("marketing_msg");
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only logged-in users get notified, and only while the app is not in the foreground
            // (marketing notifications are always shown).
            if (ApplicationSharedPreference.getInstance(this).getLoggedInUserID("pref_logged_user_id") != -1000L &&
                    (ApplicationStateUtils.isApplicationBroughtToBackground(this) || ApplicationStateUtils.isDeviceLocked(this) || notificationType == NOTIFICATION_TYPE_MARKETING))
                generateNotification(title, msg, notificationType, chatId, gameId, soundFileName);
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Keeps the device token that sign-up and login send to the game server.
     */
    @Override
    public void onNewToken(String token) {
        ApplicationSharedPreference.getInstance(this).setStringValue(ApplicationConstants.GCM_REG_ID, token);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param title title of the notification
     * @param messageBody FCM message body received.
     */
    private void generateNotification(String title, String messageBody, int notificationType, long chatId, long gameId, String soundFilePath) {

        Intent notificationIntent = new Intent(this, SplashScreenActivity.class);

        //add marketing_title & marketing message
        if(notificationType == NOTIFICATION_TYPE_MARKETING){
            notificationIntent.putExtra("marketing_title",title);
            notificationIntent.putExtra("marketing_msg",messageBody);
        }

        // A game id of 0 means "no game", so no extra is added.
        if (gameId != 0)
            notificationIntent.putExtra("game_id", gameId);

        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Each notification gets its own request code, so every PendingIntent keeps its own extras.
        // FLAG_ONE_SHOT allows the intent to be sent once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = null;
        // For example, "sound.mp3" splits into {"sound", "mp3"}, giving the URI .../raw/sound.
        String[] soundFilewithouExten = soundFilePath.split("\\.");

        if(soundFilewithouExten.length > 0){
            defaultSoundUri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + soundFilewithouExten[0]);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        int notificationId;

        // Without a game id, use the current time as a unique notification id
        notificationId = gameId == 0 ? (int)Calendar.getInstance().getTimeInMillis() : (int)gameId;

        notificationManager.notify(notificationId, notificationBuilder.build());
        ApplicationSharedPreference.getInstance(this).setBooleanValue("pref_is_from_gamelistactivity", true);

    }
}
