/*
 * Dialog button handler that cancels the dialog and then finishes the discipline detail screen,
 * whatever button id it is given.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.DisciplineDetailActivity;

public class DisciplineExitDialogListener implements DialogInterface.OnClickListener {

    public final DisciplineDetailActivity activity;

    public DisciplineExitDialogListener(DisciplineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        activity.finish();
    }
}
