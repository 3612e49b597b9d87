/*
 * Handles the result of a location-settings check. On success it does nothing. When the user has
 * to change a setting, it starts the system resolution dialog from the stored activity.
 */
package app.util;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public final class LocationSettingsResultCallback
        implements ResultCallback<LocationSettingsResult> {
    public final Activity activity;

    public LocationSettingsResultCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(LocationSettingsResult result) {
        Status status = result.getStatus();
        result.getLocationSettingsStates();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // The user's choice comes back through the activity's onActivityResult with
                    // request code 1000. Any other status code falls through the switch and
                    // nothing happens.
                    status.startResolutionForResult(activity,1000);
                }
                catch (IntentSender.SendIntentException ignored) {
                }
        }
    }

}
