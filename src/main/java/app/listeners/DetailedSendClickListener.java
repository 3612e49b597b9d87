/*
 * Send-button handler for the detailed conversation screen. It trims the attachment message text
 * and rejects an empty result with an "Enter Message" toast. Without a network it shows a
 * connection toast instead of sending.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;
import app.util.UiUtils;
import com.dalbenia.srigayatri.activity.DetailedConversationActivity;

public class DetailedSendClickListener implements View.OnClickListener {
    public final DetailedConversationActivity activity;

    public DetailedSendClickListener(DetailedConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String message = activity.attachmentMessage.getText().toString().trim();
        if(message.length()>0){
            if(UiUtils.isNetworkAvailable(activity.getApplicationContext())){
                AppUtils.hideKeyboard(activity);
                // The message was captured above, so clearing the comment field here does not
                // change what sendComment receives; the keyboard is hidden first.
                DetailedConversationActivity.getCommentField(activity).setText("");
                DetailedConversationActivity.sendComment(activity,message);
            }
            else {
                Toast.makeText(activity.getApplicationContext(),"Please check your internet connection",Toast.LENGTH_SHORT).show();
            }

        }else{
            Toast.makeText(activity.getApplicationContext(),"Enter Message",Toast.LENGTH_SHORT).show();
        }

    }
}
