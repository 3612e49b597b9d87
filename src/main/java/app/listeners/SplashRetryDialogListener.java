/*
 * Splash dialog handler that restarts the permission check only when the positive button is
 * pressed; other buttons do nothing here beyond the dialog's own dismissal.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.SplashActivity;

public class SplashRetryDialogListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public SplashRetryDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            SplashActivity.startPermissionCheck(activity);
        }
    }
}
