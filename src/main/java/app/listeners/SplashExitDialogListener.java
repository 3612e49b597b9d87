/*
 * Dialog handler that cancels the dialog and then finishes the splash activity, closing that
 * screen whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.SplashActivity;

public class SplashExitDialogListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public SplashExitDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
