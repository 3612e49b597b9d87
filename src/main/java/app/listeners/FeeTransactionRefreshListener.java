/*
 * Pull-to-refresh listener for the fee transaction list. Pulling down only writes the current date
 * and time into the loading header as its last-updated label, and pulling up does nothing.
 */
package app.listeners;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import app.ui.fragments.FeeTransactionDetailsFragment;

public class FeeTransactionRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public final FeeTransactionDetailsFragment activity;


    public FeeTransactionRefreshListener(FeeTransactionDetailsFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The flags put both date and time in the label, and FORMAT_ABBREV_ALL shortens month and
        // weekday names. The time comes from the system clock at the moment of the pull.
        String label = DateUtils.formatDateTime(activity.context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy()
                .setLastUpdatedLabel(label);
    }
}
