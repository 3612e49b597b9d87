/*
 * Removes an attachment when its delete view is clicked, using the view's tag as the list index,
 * then asks the activity to refresh the attachment views.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.SubmitOnlineAssignmentActivity;

public class RemoveItemClickListener implements View.OnClickListener {
    public final SubmitOnlineAssignmentActivity activity;

    public RemoveItemClickListener(SubmitOnlineAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int position;
        // The tag must hold the item's index as text; for example, "2" removes the third path.
        // Removal shifts every later path down by one.
        position = Integer.parseInt(view.getTag().toString());
        SubmitOnlineAssignmentActivity.getAttachmentPaths(activity).remove(position);
        SubmitOnlineAssignmentActivity.triggerRefreshAttachments(activity);
    }
}
