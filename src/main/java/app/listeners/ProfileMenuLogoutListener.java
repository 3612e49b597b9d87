package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalbenia.srigayatri.activity.LoginActivity;
import com.dalbenia.srigayatri.activity.ProfileActivity;
import com.dalbenia.srigayatri.activity.MenuHomeActivity;

/**
 * Accept listener for Profile menu logout
 */
public class ProfileMenuLogoutListener implements DialogInterface.OnClickListener {
    public final MenuHomeActivity activity;

    public ProfileMenuLogoutListener(MenuHomeActivity activity) {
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
        // The menu instance and the profile screen are finished, where open, before login starts.
        if (MenuHomeActivity.currentActivity != null) {
            MenuHomeActivity.currentActivity.finish();
        }
        if (ProfileActivity.currentActivity != null) {
            ProfileActivity.currentActivity.finish();
        }
        activity.startActivity(i);
        activity.finish();
    }
}
