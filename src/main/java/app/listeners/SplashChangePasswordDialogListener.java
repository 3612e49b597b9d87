/*
 * Dialog button handler for the splash login task. It opens the change password screen and
 * finishes the splash activity, so the user lands on password change and the splash screen leaves
 * the back stack. Any button press does this.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalbenia.srigayatri.activity.ChangePasswordActivity;
import com.dalbenia.srigayatri.activity.SplashActivity;

public class SplashChangePasswordDialogListener implements DialogInterface.OnClickListener {

    public final SplashActivity.LoginTask owner;

    public SplashChangePasswordDialogListener(SplashActivity.LoginTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(owner.activity.getApplicationContext(), ChangePasswordActivity.class);
        owner.activity.startActivity(i);
        owner.activity.finish();
    }
}
