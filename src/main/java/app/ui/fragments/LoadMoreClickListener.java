package app.ui.fragments;

import android.view.View;

/**
 * "Load more" under the announcements: fetches the announcements older than those shown.
 */
public class LoadMoreClickListener implements View.OnClickListener {

    public final AnnouncementsFragment owner;

    public LoadMoreClickListener(AnnouncementsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // All paging logic stays in the fragment; the listener only forwards the click.
        owner.loadOlderAnnouncements();
    }
}
