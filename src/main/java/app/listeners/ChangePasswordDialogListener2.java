/*
 * Starts ChangePasswordActivity from the activity held by the login task, building the Intent with
 * the application context. The login activity is not finished, so it stays below the new screen on
 * the back stack.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalbenia.srigayatri.activity.ChangePasswordActivity;
import com.dalbenia.srigayatri.activity.LoginActivity;

/**
 * Opens the change password screen from the login dialog.
 */
public class ChangePasswordDialogListener2 implements DialogInterface.OnClickListener {

    public final LoginActivity.LoginTask listener;

    public ChangePasswordDialogListener2(LoginActivity.LoginTask listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(listener.activity.getApplicationContext(), ChangePasswordActivity.class);
        listener.activity.startActivity(i);
    }
}
