/*
 * Dialog button handler for MonthWiseExamFragment. It cancels the dialog and then finishes the
 * fragment's activity, so that field must be non-null when the button is tapped.
 */
package app.ui.fragments;

import android.content.DialogInterface;

public class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final MonthWiseExamFragment fragment;

    public FinishOnClickListener(MonthWiseExamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        fragment.activity.finish();
    }
}
