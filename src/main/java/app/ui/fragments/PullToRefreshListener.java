package app.ui.fragments;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler for EventCalendarFragment2. The a callback refreshes events, and b
 * stamps the update time, then fetches events.
 */
public class PullToRefreshListener implements PullToRefreshBase.e_2<ListView> {
    public final EventCalendarFragment2 this_;

    public PullToRefreshListener(EventCalendarFragment2 eventCalendarFragment2) {
        this.this_ = eventCalendarFragment2;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        EventCalendarFragment2.refreshEventsOf(this.this_);
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        // Same DateUtils bitmask as the fee refresh listener, so both show the last-updated label
        // in the same format.
        String string = DateUtils.formatDateTime(this.this_.context, System.currentTimeMillis(), 524305);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(string);
        EventCalendarFragment2.fetchEventsOf(this.this_);
    }
}
