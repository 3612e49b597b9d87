/*
 * Dialog button handler that cancels the dialog and then finishes the fee-due activity, so
 * dismissing the prompt also leaves the screen.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.FeeTypewiseFeeDueDetailsActivity;

public class FeeDueDialogCancelListener implements DialogInterface.OnClickListener {

    public final FeeTypewiseFeeDueDetailsActivity activity;

    public FeeDueDialogCancelListener(FeeTypewiseFeeDueDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        activity.finish();
    }
}
