package app.listeners;

import android.view.ViewTreeObserver;

import com.dalbenia.srigayatri.activity.SubmitOnlineAssignmentActivity;

/**
 * OnScrollChangedListener for the assignment ScrollView; once the scroll position has
 * moved more than 150 pixels from the last stored one, it stores the new position and stops the videos.
 */
public class AssignmentScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final SubmitOnlineAssignmentActivity activity;

    public AssignmentScrollListener(SubmitOnlineAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        int scrollY = SubmitOnlineAssignmentActivity.getScrollView(activity).getScrollY();

        // val1 and val2 together give the absolute distance from the last stored position.
        int val1 = 0;
        if (SubmitOnlineAssignmentActivity.getPendingIndex(activity) > scrollY) {
            val1 = SubmitOnlineAssignmentActivity.getPendingIndex(activity) - scrollY;
        }
        int val2 = 0;
        if (scrollY > SubmitOnlineAssignmentActivity.getPendingIndex(activity)) {
            val2 = scrollY - SubmitOnlineAssignmentActivity.getPendingIndex(activity);
        }
        val1 = val2 > val1 ? val2 : val1;
        int threshHold = 150;
        // Example: stored 100, scroll 260 gives 160, above 150, so 260 is stored and videos stop;
        // scroll 200 does nothing.
        if (val1 > threshHold) {
            SubmitOnlineAssignmentActivity.setPendingIndex(activity, scrollY);
            SubmitOnlineAssignmentActivity.stopVideos(activity);
        }
    }
}
