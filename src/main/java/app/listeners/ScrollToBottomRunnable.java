/*
 * Runnable that scrolls the submit screen's scroll view to its bottom. As a Runnable, it can be
 * posted so the scroll happens after the layout pass.
 */
package app.listeners;

import static com.dalbenia.srigayatri.activity.SubmitOnlineAssignmentActivity.getScrollView;

import android.view.View;

import com.dalbenia.srigayatri.activity.SubmitOnlineAssignmentActivity;

public class ScrollToBottomRunnable implements Runnable {

    public final SubmitOnlineAssignmentActivity activity;

    public ScrollToBottomRunnable(SubmitOnlineAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        getScrollView(activity).fullScroll(View.FOCUS_DOWN);
    }
}
