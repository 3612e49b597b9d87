/*
 * Checks the reply dialog's input before sending. The trimmed text is stored as the fragment's
 * subject. Only when both recipients and subject are non-empty does it call sendReply and then
 * cancel the dialog.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class CancelOrderSubmitListener implements View.OnClickListener {
    public final ReplyClickListener replyListener;

    public CancelOrderSubmitListener(ReplyClickListener replyClickListener) {
        this.replyListener = replyClickListener;
    }

    public void onClick(View view) {
        this.replyListener.fragment.subject = this.replyListener.fragment.replyInput.getText().toString().trim();
        // If either value is empty, the method stops here and the dialog stays open so the input
        // can be corrected.
        if (this.replyListener.fragment.recipients.length() <= 0 || this.replyListener.fragment.subject.length() <= 0) {
            // Recipients are checked first, so when both values are empty only this first toast
            // appears.
            if (this.replyListener.fragment.recipients.length() == 0) {
                Toast toast = Toast.makeText(this.replyListener.fragment.context, "Enter Subject", Toast.LENGTH_SHORT);
                toast.show();
            } else if (this.replyListener.fragment.subject.length() == 0) {
                Toast toast2 = Toast.makeText(this.replyListener.fragment.context, "Enter Message", Toast.LENGTH_SHORT);
                toast2.show();
            }
            return;
        }
        this.replyListener.fragment.sendReply();
        this.replyListener.fragment.replyDialog.cancel();
    }
}
