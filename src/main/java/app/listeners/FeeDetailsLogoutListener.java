/*
 * Logs the user out from the fee details screen. It sets the "isloggedin" flag to false through
 * the activity's editor, finishes the navigation, profile and menu activities still referenced,
 * then opens the login screen and closes the fee details screen itself.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.dalbenia.srigayatri.activity.FeeDetailsTabsActivity;
import com.dalbenia.srigayatri.activity.LoginActivity;
import com.dalbenia.srigayatri.activity.MenuHomeActivity;
import com.dalbenia.srigayatri.activity.NavigationActivity;
import com.dalbenia.srigayatri.activity.ProfileActivity;

/**
 * Fee details listener for logout
 */
public class FeeDetailsLogoutListener implements DialogInterface.OnClickListener {
    public final FeeDetailsTabsActivity activity;

    public FeeDetailsLogoutListener(FeeDetailsTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.editor.putBoolean("isloggedin", false);
        // The flag is committed before any screen is finished or the login screen is started.
        activity.editor.commit();
        Intent i = new Intent(activity, LoginActivity.class);
        // The profile menu logout sends this same "From" value to the login screen.
        i.putExtra("From", "FromSplash");
        // Each of these static references is skipped when null.
        if (NavigationActivity.activeActivity != null) {
            NavigationActivity.activeActivity.finish();
        }
        if (ProfileActivity.currentActivity != null) {
            ProfileActivity.currentActivity.finish();
        }
        // This local variable shadows the activity field, which is why the last two calls go
        // through this.activity.
        Activity activity = MenuHomeActivity.currentActivity;
        if (activity != null) {
            activity.finish();
        }
        this.activity.startActivity(i);
        this.activity.finish();
    }

}
