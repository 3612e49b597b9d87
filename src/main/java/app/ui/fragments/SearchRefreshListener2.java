/*
 * Pull-to-refresh handler for AssignmentsFragment's list. In both directions it empties and
 * collapses the search view before reloading, so no earlier query stays on screen. Pulling up
 * calls refreshNewer. Pulling down first stamps the current date and time as the last-updated
 * label and then calls refreshOlder.
 */
package app.ui.fragments;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/*
 * A listener for the pull-to-refresh actions.
 */
public class SearchRefreshListener2 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public final AssignmentsFragment owner;

    public SearchRefreshListener2(AssignmentsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Passing false empties the query text without submitting it.
        owner.getSearchView().setQuery("", false);
        owner.getSearchView().clearFocus();
        owner.getSearchView().onActionViewCollapsed();

		// refreshes the results
        owner.refreshNewer();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(owner.getHostContext(), System
				.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
				| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        owner.getSearchView().setQuery("", false);
        owner.getSearchView().clearFocus();
        owner.getSearchView().onActionViewCollapsed();

		// refreshes the results
		owner.refreshOlder();
	}
}
