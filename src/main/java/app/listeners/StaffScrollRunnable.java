/*
 * Runnable that scrolls the staff comments screen's scroll view all the way down with
 * fullScroll(FOCUS_DOWN), bringing the last content into view.
 */
package app.listeners;

import android.widget.ScrollView;

import com.dalbenia.srigayatri.activity.StaffPostToStudentCommentsActivity;

public class StaffScrollRunnable implements Runnable {
    public final StaffPostToStudentCommentsActivity activity;

    public StaffScrollRunnable(StaffPostToStudentCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StaffPostToStudentCommentsActivity.getScrollView(activity).fullScroll(ScrollView.FOCUS_DOWN);
    }
}
