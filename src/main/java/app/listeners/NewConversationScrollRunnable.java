/*
 * Runnable that scrolls the new conversation screen's scroll view fully down; because it is a
 * Runnable, it can be posted to run after pending layout work.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.NewConversationActivity;

/**
 * Runnable for new message
 */
public class NewConversationScrollRunnable implements Runnable {
    public final NewConversationActivity activity;

    public NewConversationScrollRunnable(NewConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NewConversationActivity.getScrollView(activity).fullScroll(View.FOCUS_DOWN);
    }
}
