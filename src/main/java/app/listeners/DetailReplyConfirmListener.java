/*
 * Confirm button handler for a dialog raised by the send-message task; any button press reloads
 * the messages of the task's activity through DetailReplyMessageActivity.reloadMessages, since the
 * which value is never read.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.DetailReplyMessageActivity;

public class DetailReplyConfirmListener implements DialogInterface.OnClickListener {

    public final DetailReplyMessageActivity.SendMessageTask owner;

    public DetailReplyConfirmListener(DetailReplyMessageActivity.SendMessageTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DetailReplyMessageActivity.reloadMessages(owner.activity);
    }
}
