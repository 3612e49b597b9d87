/*
 * When a message's reply control is clicked, reads the row position from the view's tag. It copies
 * that message's fields into WebContainer's shared reply state. It then shows a titleless,
 * cancelable reply dialog with the subject and an input field. The dialog's submit button is
 * handled by CancelOrderSubmitListener, which is built with this listener.
 */
package app.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import app.model.ListRowHolder;

import com.dalbenia.srigayatri.activity.R;

public class ReplyClickListener implements View.OnClickListener {
    public final WebContainer fragment;

    public ReplyClickListener(WebContainer fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The tag must hold a decimal integer string; trim allows surrounding spaces, and any
        // other text throws NumberFormatException.
        int position = Integer.parseInt(view.getTag().toString().trim());

        ListRowHolder msgObj = fragment.messages.get(position);

        // These fields live on WebContainer and are overwritten on every click, so they always
        // describe the last message whose reply was opened.
        fragment.userName = msgObj.getPrimaryText();
        fragment.fileUrl = msgObj.getNoteText();
        fragment.subject = msgObj.getStatusText();
        fragment.messageBody = msgObj.getTertiaryText();
        // attachmentPath takes the same note text that fileUrl took above.
        fragment.attachmentPath = msgObj.getNoteText();
        fragment.recipients = msgObj.getAmountText();
        fragment.parentMessageId = msgObj.getCount();
        fragment.attachmentName = msgObj.getActionText();
        fragment.sectionId = msgObj.getTotal();

        fragment.replyDialog = new Dialog(view.getRootView().getContext());
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        fragment.replyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fragment.replyDialog.setCancelable(true);
        fragment.replyDialog.setContentView(R.layout.dialog_reply);

        TextView txvMessage = fragment.replyDialog.findViewById(R.id.message);

        // The input is stored on WebContainer rather than in a local, so code outside this method
        // can read what was typed.
        fragment.replyInput = fragment.replyDialog.findViewById(R.id.chat_edit_text_reply);
        ImageButton buttonSubmit = fragment.replyDialog.findViewById(R.id.enter_chat_reply);

        txvMessage.setText(fragment.subject);

        buttonSubmit.setOnClickListener(new CancelOrderSubmitListener(this));

        fragment.replyDialog.show();
    }
}
