/*
 * Dialog button handler that cancels its dialog whatever button id it receives, leaving the
 * activity open.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.MainActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public CancelDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
