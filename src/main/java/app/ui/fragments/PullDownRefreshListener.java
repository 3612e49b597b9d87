package app.ui.fragments;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/*
 * A listener for the pull-to-refresh actions.
 */
public class PullDownRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public final EventCalendarFragment owner;

    public PullDownRefreshListener(EventCalendarFragment owner) {
        this.owner = owner;
    }

    /**
     * Pulling up fetches events, and pulling down updates the last-updated label and then reloads.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        EventCalendarFragment.fetchEventsOf(owner);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The label is built from the current time with abbreviated date and time, and shown on
        // the loading layout.
        String label = DateUtils.formatDateTime(owner.context,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        EventCalendarFragment.reloadEventsOf(owner);
    }
}
