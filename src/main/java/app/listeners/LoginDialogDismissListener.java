/*
 * Reads the activity's scan dialog through a static accessor and dismisses it only when it exists
 * and is showing, so a click with no open dialog does nothing.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.LoginActivity;

/**
 * Dismisses the login activity's dialog if it is showing.
 */
public class LoginDialogDismissListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginDialogDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (LoginActivity.getScanDialog(activity) != null && LoginActivity.getScanDialog(activity).isShowing()) {
            LoginActivity.getScanDialog(activity).dismiss();
        }
    }
}
