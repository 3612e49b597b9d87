/*
 * Dialog button handler that logs the user out from the fee screen: it clears the stored login
 * flag, then opens the login screen in a fresh task.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalbenia.srigayatri.activity.FeeActivity;
import com.dalbenia.srigayatri.activity.LoginActivity;

public class FeeLogoutListener implements DialogInterface.OnClickListener {
    public final FeeActivity activity;

    public FeeLogoutListener(FeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FeeActivity.getPrefsEditor().putBoolean("isloggedin", false);
        FeeActivity.getPrefsEditor().commit();
        Intent actIntent = new Intent(activity, LoginActivity.class);
        actIntent.putExtra("From", "FromSplash");
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, so Back from the
        // login screen cannot return to the fee screen.
        actIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(actIntent);
        activity.finish();
    }
}
