package app.ui.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on the announcements: fetches the announcements newer than those shown.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final AnnouncementsFragment owner;

    public RefreshListener(AnnouncementsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // This listener never stops the refresh indicator; the fragment must end it itself.
        owner.loadLatestAnnouncements();
    }
}
