/*
 * Pull-to-refresh callback for the list in FeeTransactionDetailsFragment. A pull down only sets
 * the loading layout's last-updated label to the current date and time, abbreviated and formatted
 * with the fragment's context. It starts no reload, and a pull up does nothing, so the fragment's
 * context must be set before the first pull.
 */
package app.ui.fragments;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class FeeListRefreshListener
        implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public final FeeTransactionDetailsFragment fragment;

    public FeeListRefreshListener(FeeTransactionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.context,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy()
                .setLastUpdatedLabel(label);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
