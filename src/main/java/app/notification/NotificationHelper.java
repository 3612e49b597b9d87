/*
 * Turns an incoming message into a system notification. showNotification makes sure the channel
 * exists on Android O and later and wraps the caller's intent in a one-shot PendingIntent. It uses
 * a big-picture style when a remote image loads and a big-text style otherwise. loadBitmap fetches
 * that image on the calling thread, playRingtone hands sound to a separate service, and
 * isAppInForeground tells callers whether the app's main process is in front.
 */
package app.notification;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.notification.RingtonePlayingService;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Shows the school's push messages as system notifications and rings for them.
 */
public class NotificationHelper {
    public static final String CHANNEL_ID = "school_notifications";
    public final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Posts a notification with the message; tapping it starts the given intent. An http image
     * path is shown as the big picture, otherwise the whole message is.
     */
    public void showNotification(String message, Intent intent, String imagePath) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists changes nothing, so this runs on every call.
        // Below O, channels don't exist and the builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // Masking the clock with 0xfffffff keeps the value a positive int. It serves as both the
        // request code and the notification id, so messages posted in different milliseconds don't
        // replace each other.
        int requestCode = (int) (System.currentTimeMillis() & 0xfffffff);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. FLAG_ONE_SHOT
        // lets the tap fire it only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        Bitmap picture = null;
        // Only a path starting with http is fetched. Any other path, or a failed download, leaves
        // picture null and falls back to the text style.
        if (imagePath != null && imagePath.startsWith("http")) {
            picture = loadBitmap(imagePath);
        }
        if (picture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(message));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        notificationManager.notify(requestCode, builder.build());
    }

    /**
     * Returns the decoded bitmap, or null if the stream can't be opened or read.
     * BitmapFactory.decodeStream itself returns null for data it can't decode.
     */
    public static Bitmap loadBitmap(String imageUrl) {
        try {
            InputStream input = new URL(imageUrl).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Plays the app's notification sound (RingtonePlayingService).
     */
    public void playRingtone() {
        context.startService(new Intent(context, RingtonePlayingService.class));
    }

    /**
     * True when one of the app's processes runs in the foreground.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // A process counts only when its importance is foreground and its name equals the
            // package name. Other app processes with different names are not counted.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
