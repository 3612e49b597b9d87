/*
 * Pull-to-refresh handler for the reply message list. A downward pull stamps the current date and
 * time as the last-updated label and then reloads the messages, while an upward pull does nothing.
 */
package app.listeners;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalbenia.srigayatri.activity.DetailReplyMessageActivity;

/**
 * Refresh listener
 */
public class DetailReplyRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView> {
    public final DetailReplyMessageActivity activity;

    public DetailReplyRefreshListener(DetailReplyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Do work to refresh the list here.
        String label = DateUtils.formatDateTime(activity.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The label records the moment of the pull and is set before the reload starts, using an
        // abbreviated date and time in the device's format.
        DetailReplyMessageActivity.reloadMessages(activity);
    }
}
