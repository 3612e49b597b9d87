package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalbenia.srigayatri.activity.LoginActivity;
import com.dalbenia.srigayatri.activity.ProfileActivity;
import com.dalbenia.srigayatri.activity.ProfileMenuActivity;

/**
 * Accept listener for Profile menu logout
 */
public class ProfileMenuLogoutListener implements DialogInterface.OnClickListener {
    public final ProfileMenuActivity activity;

    public ProfileMenuLogoutListener(ProfileMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        // The flag is cleared and committed synchronously before any screen closes, so a restart
        // goes to login.
        activity.preferencesEditor.putBoolean("isloggedin", false);
        activity.preferencesEditor.commit();
        Intent i = new Intent(activity,
                LoginActivity.class);
        /** Here passing extra data to identify from where you are redirecting to login screen */
        i.putExtra("From", "FromSplash");
        // Both the menu instance and the profile screen are finished without null checks before
        // login starts.
        ProfileMenuActivity.getInstance().finish();
        ProfileActivity.currentActivity.finish();
        activity.startActivity(i);
        activity.finish();
    }
}
