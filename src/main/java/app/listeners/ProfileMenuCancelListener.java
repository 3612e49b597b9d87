package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.ProfileMenuActivity;

/**
 * CancelListener for Profile menu logout
 */
public class ProfileMenuCancelListener implements DialogInterface.OnClickListener {
    public final ProfileMenuActivity activity;

    public ProfileMenuCancelListener(ProfileMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        // Only dismisses the logout prompt; the user stays logged in.
        dialog.cancel();
    }
}
