/*
 * Click handler that dismisses the fee due screen's terms dialog and does nothing when that dialog
 * was never created or is already hidden.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.FeeDueDetailsActivity;

/**
 * Dialog dismiss listener
 */
public class FeeDueDialogDismissListener implements View.OnClickListener {
    public final FeeDueDetailsActivity activity;

    public FeeDueDialogDismissListener(FeeDueDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.termsDialog != null && activity.termsDialog.isShowing()) {
            activity.termsDialog.dismiss();
        }
    }
}
