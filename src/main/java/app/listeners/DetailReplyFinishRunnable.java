/*
 * Runnable that reloads the reply screen's messages; it reads the activity from the given refresh
 * task when it runs, not when it is built.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.DetailReplyMessageActivity;

/**
 * Reloads the messages of the reply screen
 */
public class DetailReplyFinishRunnable implements Runnable {
    public final DetailReplyRefreshTask holder;

    public DetailReplyFinishRunnable(DetailReplyRefreshTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        DetailReplyMessageActivity.reloadMessages(holder.activity);
    }
}
