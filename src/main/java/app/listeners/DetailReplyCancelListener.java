/*
 * Dialog button handler that only cancels its dialog and leaves the reply message screen running,
 * unlike the diary handler, which also finishes its activity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.DetailReplyMessageActivity;

/**
 * Cancel listener
 */
public class DetailReplyCancelListener implements DialogInterface.OnClickListener {
    public final DetailReplyMessageActivity activity;

    public DetailReplyCancelListener(DetailReplyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

    }
}
