/*
 * Refreshes the fee-due list when the user pulls down. It stamps the pull view with the current
 * time and resets payment state before reloading.
 */
package app.listeners;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalbenia.srigayatri.activity.FeeTypewiseFeeDueDetailsActivity;

/**
 * Pull-to-refresh handler; only the pull-from-start callback reloads data, the pull-from-end one does nothing.
 */
public class FeeDueRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public final FeeTypewiseFeeDueDetailsActivity activity;

    public FeeDueRefreshListener(FeeTypewiseFeeDueDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The abbreviated date and time of this refresh, shown as the last-updated label.
        String label = DateUtils.formatDateTime(activity.context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Terms are set to accepted and the pay button text is emptied before the reload, so the
        // rebuilt list starts from this state.
        FeeTypewiseFeeDueDetailsActivity.setTermsAccepted(activity,true);
        activity.payButtonText.setText("");
        FeeTypewiseFeeDueDetailsActivity.triggerLoadFeeDues(activity);
    }
}
