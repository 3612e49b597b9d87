/*
 * Cancels the dialog and then finishes the login activity, so choosing this button closes the
 * login screen along with the prompt.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.LoginActivity;

public class LoginDialogCancelListener implements DialogInterface.OnClickListener {

    public final LoginActivity activity;

    public LoginDialogCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        activity.finish();
    }
}
