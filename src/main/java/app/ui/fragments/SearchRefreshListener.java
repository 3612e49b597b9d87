package app.ui.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh clears the search and reloads the full list.
 */
public class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HandBookFragment host;

    public SearchRefreshListener(HandBookFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onRefresh() {
        // false clears the text without submitting it, so no search runs before the reload.
        host.searchView.setQuery("", false);

        // To collapse the search view after text is reset
        host.searchView.clearFocus();
        host.searchView.onActionViewCollapsed();
        //triggering fetching data
        HandBookFragment.triggerHandBookLoad( host );
    }
}
