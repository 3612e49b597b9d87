/*
 * Closes the new-conversation screen on click, first dismissing its alert dialog if it is showing
 * so that the dialog is not left attached to a finishing activity.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.NewConversationActivity;

public class ConversationCloseListener implements View.OnClickListener {

    public final NewConversationActivity activity;

    public ConversationCloseListener(NewConversationActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v){
        if (NewConversationActivity.getAlertDialog(activity) != null && NewConversationActivity.getAlertDialog(activity).isShowing()){
            NewConversationActivity.getAlertDialog(activity).dismiss();
        }
        activity.finish();
    }
}
