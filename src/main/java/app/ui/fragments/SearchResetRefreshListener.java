/*
 * Pull-to-refresh handler for MessagesFragment. Both directions first clear the search query, drop
 * focus and collapse the search view. Pull-up then starts fetching older messages, and pull-down
 * stamps the refresh time and fetches new ones.
 */
package app.ui.fragments;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class SearchResetRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public final MessagesFragment fragment;

    public SearchResetRefreshListener(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.searchView.setQuery("", false);
        fragment.searchView.clearFocus();

        fragment.searchView.onActionViewCollapsed();
        MessagesFragment.startOlderMessagesFetch(fragment);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.context,
                System.currentTimeMillis(),
                DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        fragment.searchView.setQuery("", false);
        fragment.searchView.clearFocus();
        fragment.searchView.onActionViewCollapsed();
        // newestMessageId is zeroed before the fetch starts, so startNewMessagesFetch reads 0
        // rather than the earlier value.
        fragment.newestMessageId = 0;
        MessagesFragment.startNewMessagesFetch(fragment);
    }
}
