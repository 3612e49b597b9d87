/*
 * Closes the size chart dialog of the item detail screen when tapped. Nothing happens if the
 * dialog was never created or is already hidden.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemDetailActivity;

/**
 * Close button of the size chart dialog on the item detail screen.
 */
public class SchoolStoreDialogDismissListener implements View.OnClickListener {
    public final SchoolStoreIndividualItemDetailActivity activity;

    public SchoolStoreDialogDismissListener(SchoolStoreIndividualItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // These checks make repeated taps harmless.
        if (activity.sizeChartDialog != null && activity.sizeChartDialog.isShowing()) {
            activity.sizeChartDialog.dismiss();
        }
    }
}
