/*
 * Timer task for the reply screen: each run posts a DetailReplyFinishRunnable to the activity's
 * handler, so that runnable's work happens on the handler's thread and not on the timer thread.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.DetailReplyMessageActivity;

import java.util.TimerTask;

public class DetailReplyRefreshTask extends TimerTask {

    public final DetailReplyMessageActivity activity;

    public DetailReplyRefreshTask(DetailReplyMessageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(new DetailReplyFinishRunnable(this));
    }
}
