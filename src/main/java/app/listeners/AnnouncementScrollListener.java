package app.listeners;

import android.view.ViewTreeObserver;

import com.dalbenia.srigayatri.activity.DetailAnnouncementActivity;

// Scroll listener for the outer ScrollView. When the user scrolls more than
// 150px away from the last recorded position, the new position is recorded
// and the activity is notified.
public class AnnouncementScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final DetailAnnouncementActivity activity;

    public AnnouncementScrollListener(DetailAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        int y = DetailAnnouncementActivity.getScrollView(activity).getScrollY();
        // These two lines give the absolute distance between the current scroll offset and the
        // last recorded offset, with 0 when they are equal.
        int diff = activity.pendingCount > y ? activity.pendingCount - y : 0;
        diff = activity.pendingCount < y ? y - activity.pendingCount : diff;

        // The recorded offset moves only after a jump of more than 150px, so small scrolls never
        // pause videos.
        if (diff > 150) {
            activity.pendingCount = y;
            DetailAnnouncementActivity.pauseVideosOf(activity);
        }
    }
}
