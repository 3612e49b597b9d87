/*
 * Dialog button handler that cancels the dialog and then finishes the activity hosting the given
 * EvaluationReportFragment.
 */
package app.ui.fragments;

import android.content.DialogInterface;

public class FinishOnCancelListener implements DialogInterface.OnClickListener {
    public final EvaluationReportFragment owner;

    public FinishOnCancelListener(EvaluationReportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.hostActivity.finish();
    }
}
