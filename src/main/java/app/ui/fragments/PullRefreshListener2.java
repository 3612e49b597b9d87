package app.ui.fragments;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

// Pull-to-refresh listener that stamps the last-updated label.
public class PullRefreshListener2
    implements PullToRefreshBase.OnRefreshListener2<ListView> {

    // Host fragment that owns the list view.
    public final FeeDetailsFragment2 host;

    public PullRefreshListener2(FeeDetailsFragment2 host) {
        this.host = host;
    }

    /**
     * Pull-from-end callback; it does nothing, so no refresh or label update happens.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> v) {
        // Intentionally left blank.
    }

    // Updates the last-updated label with the current date and time.
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> v) {

        // Fetch formatted time stamp for the update event.
        String updateTimestamp = DateUtils.formatDateTime(
            host.appContext,
            System.currentTimeMillis(),
            DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_ABBREV_ALL
        );

        // Apply the refreshed label to the current view
        v.getLoadingLayoutProxy()
         .setLastUpdatedLabel(updateTimestamp);
    }
}
