/*
 * Runnable that scrolls the conversation activity's scroll view all the way down with
 * fullScroll(FOCUS_DOWN), bringing the last content into view.
 */
package app.listeners;

import android.widget.ScrollView;

import com.dalbenia.srigayatri.activity.DetailedConversationActivity;

public class ConversationScrollRunnable implements Runnable {
    public final DetailedConversationActivity activity;

    public ConversationScrollRunnable(DetailedConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DetailedConversationActivity.getScrollView(activity).fullScroll(ScrollView.FOCUS_DOWN);
    }
}
