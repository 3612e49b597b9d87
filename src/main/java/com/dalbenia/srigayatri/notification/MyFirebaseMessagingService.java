/*
 * Receives push messages from Firebase Cloud Messaging and turns them into in-app signals and
 * system notifications. A notification payload's body goes to broadcastMessage, which sends a
 * local broadcast and plays a ringtone only when the app is not in the foreground. A data payload
 * is copied into a JSONObject and read by handleDataPayload, which builds an intent to
 * SplashActivity and hands it to showNotification. Refreshed registration tokens are saved to
 * shared preferences by onNewToken.
 */
package com.dalbenia.srigayatri.notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.notification.NotificationHelper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalbenia.srigayatri.activity.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("LongLogTag")
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The tag is 26 characters, over the 23-character log tag limit that the LongLogTag lint check
     * warns about, which is why the class suppresses that check.
     */
    public static final String TAG = "MyFirebaseMessagingService";

    /**
     * Replaced with a new NotificationHelper on every showNotification call.
     */
    public NotificationHelper notificationHelper;

    public boolean isShowing=false;

    /**
     * NEW_TASK is needed because the intent is started from a service context, and CLEAR_TASK
     * makes a tap start a fresh task at SplashActivity. Note that handleDataPayload passes the
     * ImagePath value as the username argument.
     */
    public final void showNotification(Context context, String contentText, Intent intent, String username) {
        notificationHelper = new NotificationHelper(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showNotification(contentText, intent, username);
    }


    /**
     * A message can carry both payloads, and each one is handled on its own, so it may produce
     * both a broadcast and a notification.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        if (remoteMessage == null)
            return;
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
            broadcastMessage(remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
            try {
                // Any failure while converting or handling the data map is caught and logged, so a
                // malformed payload does not escape the callback.
                JSONObject json = new JSONObject(remoteMessage.getData());
                handleDataPayload(json);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * The "message", "type" and "ImagePath" keys are required, and getString throws JSONException
     * if any is missing, so nothing is shown. "Link" is optional and defaults to an empty string.
     */
    public final void handleDataPayload(JSONObject json) {
        Log.e(TAG, "push json: " + json.toString());
        try{
            String message = json.getString("message");
            String type = json.getString("type");
            String imagePath = json.getString("ImagePath");

            String link="";
            if(json.has("Link")) {
                link = json.getString("Link");
            }

            Context context = getApplicationContext();

            Intent intent = new Intent(context, SplashActivity.class);

            // A link is forwarded only if it is non-empty, is not the text "null" in any case (so
            // "NULL" is dropped), and begins with the case-sensitive prefix "http".
            if (link != null && link.length() > 0
                    && !link.equalsIgnoreCase("null") && link.startsWith("http")) {
                intent.putExtra("Link", link);
            }

            intent.putExtra("NotificationType", type);
            // Setting the current time in milliseconds as the action makes each intent differ from
            // earlier ones under Intent.filterEquals.
            intent.setAction(Long.toString(System.currentTimeMillis()));
            showNotification(getApplicationContext(), message, intent, imagePath);

        }
        catch(JSONException e){
            Log.e(TAG, "Json Exception: " + e.getMessage());
        }
        catch (Exception e){
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }

    /**
     * Stores the new token under "RegisterId" in the preferences file named by PREFS_NAME, with
     * mode 0. commit writes synchronously before returning.
     */
    @Override
    public void onNewToken(String  s) {
        Log.d(TAG, "Refreshed token: " + s);
        super.onNewToken(s);


        String PREFS_NAME = "";
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putString("RegisterId", s);
        editor.commit();
    }

    /**
     * Broadcasting new message
     */
    public final void broadcastMessage(String message) {
        // notify the main app if its in background
        if (!NotificationHelper.isAppInForeground(getApplicationContext())) {
            // Only receivers registered with LocalBroadcastManager in this process for the action
            // "pushNotification" get this, with the body in the "message" extra.
            Intent intent = new Intent("pushNotification");
            intent.putExtra("message", message);

            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            
            //Ring mobile
            NotificationHelper notificationHelper=new NotificationHelper(getApplicationContext());
            notificationHelper.playRingtone();
        }
    }
}
