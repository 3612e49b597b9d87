/*
 * Dialog button handler that cancels the dialog and then finishes the activity held by the
 * MonthExamAnalysisFragment it was built with.
 */
package app.ui.fragments;

import android.content.DialogInterface;

public class FinishDialogListener implements DialogInterface.OnClickListener {
    public final MonthExamAnalysisFragment fragment;

    public FinishDialogListener(MonthExamAnalysisFragment analysisFragment) {
        this.fragment = analysisFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.fragment.activity.finish();
    }
}
