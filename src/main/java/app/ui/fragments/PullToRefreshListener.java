/*
 * Forwards pull-to-refresh gestures on a ListView to static helpers of EventCalendarFragment2,
 * passing in the fragment instance given at construction.
 */
package app.ui.fragments;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler for EventCalendarFragment2. Pulling up refreshes events, and pulling
 * down stamps the update time, then fetches events.
 */
public class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public final EventCalendarFragment2 this_;

    public PullToRefreshListener(EventCalendarFragment2 eventCalendarFragment2) {
        this.this_ = eventCalendarFragment2;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        EventCalendarFragment2.refreshEventsOf(this.this_);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The label uses the fragment's context field, which must be set before the user pulls
        // down.
        String string = DateUtils.formatDateTime(this.this_.context, System.currentTimeMillis(), 524305);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(string);
        // Events are fetched only after the label is updated, so the time shown marks when the
        // fetch started.
        EventCalendarFragment2.fetchEventsOf(this.this_);
    }
}
