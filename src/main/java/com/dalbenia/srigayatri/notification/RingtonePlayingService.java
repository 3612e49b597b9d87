/*
 * A started, non-bindable service that plays the app's raw "notification" sound when started and
 * stops it when destroyed.
 */
package com.dalbenia.srigayatri.notification;

import android.app.Service;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class RingtonePlayingService  extends Service
{
    public Ringtone ringtone;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onDestroy()
    {
        // Stops the ringtone stored by the most recent onStartCommand, because each start replaces
        // the field.
        ringtone.stop();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Builds an android.resource URI to res/raw/notification in this app's own package.
        Uri notification = Uri.parse("android.resource://" + this.getPackageName() + "/raw/notification");
        ringtone = RingtoneManager.getRingtone(this, notification);
        ringtone.play();
        return START_NOT_STICKY; // this means that if system kills your service due to inactivity the service will not be restarted.
    }
}
