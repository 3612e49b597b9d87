/*
 * Pull-to-refresh listener for the fee status list. Pulling up does nothing. Pulling down only
 * sets the last-updated label to the current date and time, formatted with the activity's context.
 */
package app.listeners;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalbenia.srigayatri.activity.FeeTransactionStatusActivity;

public class FeeStatusRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public final FeeTransactionStatusActivity activity;

    public FeeStatusRefreshListener(FeeTransactionStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // The flags combine time and date with abbreviated names, giving a compact label for the
        // loading header.
        String label = DateUtils.formatDateTime(activity.context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }
}
