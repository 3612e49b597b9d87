/*
 * Logs the user out from a dialog button. It clears the logged-in flag in shared preferences and
 * closes the home menu and profile screens if they are open. It then opens the login screen and
 * finishes the main activity.
 */
package app.listeners;

import static com.dalbenia.srigayatri.activity.MainActivity.preferencesEditor;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalbenia.srigayatri.activity.LoginActivity;
import com.dalbenia.srigayatri.activity.MainActivity;
import com.dalbenia.srigayatri.activity.ProfileActivity;
import com.dalbenia.srigayatri.activity.MenuHomeActivity;

public class LogoutDialogListener2 implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public LogoutDialogListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        preferencesEditor.putBoolean("isloggedin", false);
        // commit writes synchronously, so the cleared flag is saved before the login screen
        // starts.
        preferencesEditor.commit();
        Intent intent3 = new Intent(activity, LoginActivity.class);
        intent3.putExtra("From", "FromSplash");
        // The static current-activity references are checked for null because those screens may
        // never have been opened.
        if (MenuHomeActivity.currentActivity != null) {
            MenuHomeActivity.currentActivity.finish();
        }
        if (ProfileActivity.currentActivity != null) {
            ProfileActivity.currentActivity.finish();
        }
        activity.startActivity(intent3);
        activity.finish();
    }
}
