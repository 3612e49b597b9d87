/*
 * Handles the reply to a location-settings check for the bus tracking screen. When the settings
 * already suffice, it only logs. When the user can fix them, it asks the platform to show its
 * settings dialog. When they cannot be changed, it logs and does nothing else. The dialog's
 * outcome goes back to the activity, matched by the request code the activity supplies.
 */
package app.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.dalbenia.srigayatri.activity.BusTrackingActivity;

public class BusTrackingLocationListener implements ResultCallback<LocationSettingsResult> {
    public final BusTrackingActivity activity;

    public BusTrackingLocationListener(BusTrackingActivity _activity){
        activity = _activity;
    }
    @Override
    public void onResult(LocationSettingsResult result) {
        final Status status = result.getStatus();

        // Any status code other than these three matches no case, so nothing is logged or done.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                Log.i(BusTrackingActivity.getTag(), "All location settings are satisfied.");
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Log.i(BusTrackingActivity.getTag(), "Location settings are not satisfied. Show the user a dialog to " +
                        "upgrade location settings ");

                try {
                    // Show the dialog by calling startResolutionForResult().
                    status.startResolutionForResult(activity,  BusTrackingActivity.getTrackingCode(activity));
                } catch (IntentSender.SendIntentException e) {
                    // A failed PendingIntent send is logged and swallowed, so the settings stay as
                    // they were.
                    Log.i(BusTrackingActivity.getTag(), "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.i(BusTrackingActivity.getTag(), "Location settings are inadequate, and cannot be " +
                        "fixed here. Dialog not created.");
                break;
        }
    }
}
