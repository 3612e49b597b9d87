/*
 * Removes an attachment when its remove control is clicked. The view's tag holds the attachment's
 * index as text, that entry is dropped from the activity's file path list, and the attachment
 * views are refreshed.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.NewConversationActivity;

/**
 * Remove listener for new message
 */
public class NewConversationRemoveListener implements View.OnClickListener {
    public final NewConversationActivity activity;

    public NewConversationRemoveListener(NewConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = Integer.parseInt(v.getTag().toString());
        NewConversationActivity.getFilePaths(activity).remove(position);
        NewConversationActivity.refreshAttachments(activity);
    }
}
