/*
 * Pauses the assignment's videos once the scroll view has moved more than 150 pixels from the
 * position last recorded in the activity, then records the new position.
 */
package app.listeners;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity;

public class ScrollThresholdListener implements ViewTreeObserver.OnScrollChangedListener {

    public final DetailedOnlineAssignmentActivity activity;
    public final ScrollView scrollView;

    public ScrollThresholdListener(DetailedOnlineAssignmentActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void onScrollChanged() {
        int scrollY = this.scrollView.getScrollY();

        // Absolute difference between the stored position and the current scroll offset. For
        // example, stored 100 and now 300 gives 200, which passes the threshold and stores 300;
        // now 200 gives 100 and nothing happens.
        int finalY = 0;
        // distance scrolled since the last recorded position
        if (DetailedOnlineAssignmentActivity.getSubmissionStatus(activity) > scrollY)
            finalY = DetailedOnlineAssignmentActivity.getSubmissionStatus(activity) - scrollY;
        else
            finalY = scrollY - DetailedOnlineAssignmentActivity.getSubmissionStatus(activity);
        if (finalY > 150) {
            DetailedOnlineAssignmentActivity.setSubmissionStatus(activity,scrollY);
            DetailedOnlineAssignmentActivity.pauseVideosFor(activity);
        }
    }
}
