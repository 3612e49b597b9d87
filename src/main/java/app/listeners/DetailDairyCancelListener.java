/*
 * Dialog button handler that cancels its dialog and then finishes the diary detail activity, so
 * choosing this button leaves the screen as well as the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.DetailDairyActivity;

/**
 * Cancel listener that also closes the diary detail screen
 */
public class DetailDairyCancelListener implements DialogInterface.OnClickListener {
    public final DetailDairyActivity activity;

    public DetailDairyCancelListener(DetailDairyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
