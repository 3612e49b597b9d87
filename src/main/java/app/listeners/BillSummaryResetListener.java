package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreBillSummaryActivity;

/**
 * Click listener that calls the bill summary activity's reset with -1.
 */
public class BillSummaryResetListener implements View.OnClickListener {

    public final SchoolStoreBillSummaryActivity activity;

    public BillSummaryResetListener(SchoolStoreBillSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The -1 argument is passed as is; its meaning lives in reset.
        activity.reset(-1);
    }
}
