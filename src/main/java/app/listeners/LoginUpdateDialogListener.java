/*
 * Sends the user to the address in the login activity's appStoreUrl field through an ACTION_VIEW
 * intent. It then finishes the login activity, so pressing back from the store does not return to
 * the login screen.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalbenia.srigayatri.activity.LoginActivity;

/**
 * Opens the app store URL and closes the login screen.
 */
public class LoginUpdateDialogListener implements DialogInterface.OnClickListener {

    public final LoginActivity.LoginTask listener;

    public LoginUpdateDialogListener(LoginActivity.LoginTask listener) {
        this.listener = listener;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(listener.activity.appStoreUrl));
        listener.activity.startActivity(intent);
        listener.activity.finish();
    }
}
