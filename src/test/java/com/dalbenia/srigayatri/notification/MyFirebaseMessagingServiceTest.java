package com.dalbenia.srigayatri.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.app;
import static testsupport.AppTestSupport.prefs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dalbenia.srigayatri.activity.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push notifications: a data message as FCM hands it to the service. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    static MyFirebaseMessagingService service() {
        // Only created, never started. The tests call the service's callbacks directly.
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void dataMessageShowsANotificationThatOpensTheSplashWithItsTypeAndLink() {
        // The message and its type become the notification text and tap target, and the Link is
        // handed on to the splash.
        service().onMessageReceived(new RemoteMessage.Builder("school@fcm.googleapis.com")
                .addData("message", "Term 2 fee is due on 15 December 2026.").addData("type", "feedetails")
                .addData("ImagePath", "").addData("Link", "http://localhost:8642/terms").build());

        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Term 2 fee is due on 15 December 2026.", shadowOf(shown).getContentText().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("feedetails", tap.getStringExtra("NotificationType"));
        assertEquals("http://localhost:8642/terms", tap.getStringExtra("Link"));
    }

    @Test
    public void dataMessageWithoutItsTypeShowsNothing() {
        // Without a "type" entry the message is dropped and no notification is shown.
        service().onMessageReceived(new RemoteMessage.Builder("school@fcm.googleapis.com")
                .addData("message", "Hello").addData("ImagePath", "").build());

        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void newTokenIsKeptForTheNextLogin() {
        service().onNewToken("token-123");
        // The token is stored under "RegisterId" in the app's preferences, to be sent with the
        // next login.
        assertEquals("token-123", prefs().getString("RegisterId", ""));
    }

    @Test
    public void notificationMessageRingsWhileTheAppIsInTheBackground() {
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), 1, null);
        // A cached importance makes the app's only process count as in the background.
        process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((android.app.ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(java.util.Collections.singletonList(process));
        android.os.Bundle fcm = new android.os.Bundle();
        // The gcm.n keys mark an FCM notification message, as opposed to the data messages above.
        fcm.putString("gcm.n.e", "1");
        fcm.putString("gcm.n.body", "Bus 4 is running late.");
        service().onMessageReceived(new RemoteMessage(fcm));
        // In the background the message leads to RingtonePlayingService being started.
        Intent ring = shadowOf(app()).getNextStartedService();
        assertNotNull(ring);
        assertEquals(RingtonePlayingService.class.getName(), ring.getComponent().getClassName());
    }
}
