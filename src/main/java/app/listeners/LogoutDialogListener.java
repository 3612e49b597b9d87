/*
 * Logs the user out when the navigation screen's confirmation dialog button is pressed, then opens
 * the login screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalbenia.srigayatri.activity.LoginActivity;
import com.dalbenia.srigayatri.activity.NavigationActivity;
import com.dalbenia.srigayatri.activity.ProfileActivity;

public class LogoutDialogListener implements DialogInterface.OnClickListener {

    public final NavigationActivity activity;

    public LogoutDialogListener(NavigationActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){

        // commit writes synchronously, so the logged-in flag is already false before any screen
        // closes.
        NavigationActivity.prefsEditor.putBoolean("isloggedin", false);
        NavigationActivity.prefsEditor.commit();

        Intent intent = new Intent(activity, LoginActivity.class);
        // The launch is marked with From set to FromSplash for LoginActivity to read.
        intent.putExtra("From", "FromSplash");
        // Screens held in static fields are finished so that back navigation from login cannot
        // return to them.
        if (NavigationActivity.activeActivity != null)
            NavigationActivity.activeActivity.finish();
        if (ProfileActivity.currentActivity != null)
            ProfileActivity.currentActivity.finish();
        activity.startActivity(intent);
        activity.finish();
    }
}
