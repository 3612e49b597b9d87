/*
 * Dialog button handler that uses the navigation screen's shared preference editor and analytics;
 * the stored user name is read before leaving so it can be attached to the logout event.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dalbenia.srigayatri.activity.LoginActivity;
import com.dalbenia.srigayatri.activity.NavigationActivity;

// Listener that logs the user out and returns to the login screen.
public class NavigationLogoutListener implements DialogInterface.OnClickListener {
    public final NavigationActivity activity;

    public NavigationLogoutListener(NavigationActivity activity) {
        this.activity = activity;
    }

    // Clears the login flag, logs the logout event and opens the login screen
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        NavigationActivity.prefsEditor.putBoolean("isloggedin", false);
        // commit saves the change synchronously, so the flag is written before the login screen
        // opens.
        NavigationActivity.prefsEditor.commit();
        Intent actIntent = new Intent(activity, LoginActivity.class);
        actIntent.putExtra("From", "FromSplash");
        // Clearing the task stops Back from returning to the navigation screen after logout.
        actIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SharedPreferences sharedPrefs = activity.getSharedPreferences("", 0);
        // When no user name is stored, the empty default is used and the event is still logged.
        String user_name = sharedPrefs.getString("usernamekey", "");

        Bundle params = new Bundle();
        params.putString("user_name", user_name);
        activity.analytics.logEvent("EVENT_USER_LOGOUT", params);

        activity.startActivity(actIntent);
        activity.finish();
    }


}
