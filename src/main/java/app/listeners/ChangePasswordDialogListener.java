/*
 * Dialog button handler that moves the user from the OTP screen to password change. It starts
 * ChangePasswordActivity using the watcher's activity, then finishes the recorded parent selection
 * screen and the OTP activity, so back navigation reaches neither of them.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalbenia.srigayatri.activity.ChangePasswordActivity;
import com.dalbenia.srigayatri.activity.ParentDetailsSelectionForLoginActivity;

public class ChangePasswordDialogListener implements DialogInterface.OnClickListener {

    public final OtpTextWatcher watcher;

    public ChangePasswordDialogListener(OtpTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(watcher.activity.getApplicationContext(), ChangePasswordActivity.class);
        watcher.activity.startActivity(i);
        // currentActivity is a static field that stays null when that screen was never opened, so
        // it is checked before finish is called on it.
        if (ParentDetailsSelectionForLoginActivity.currentActivity != null) {
            ParentDetailsSelectionForLoginActivity.currentActivity.finish();
        }
        watcher.activity.finish();
    }
}
