/*
 * Toggles the rich-text toolbar's scroll position on each click, using a flag held by the submit
 * activity to remember which way it moved last.
 */
package app.listeners;

import android.view.View;

import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.dalbenia.srigayatri.activity.SubmitOnlineAssignmentActivity;

public class ToolbarScrollListener implements View.OnClickListener {

    public final SubmitOnlineAssignmentActivity activity;

    public ToolbarScrollListener(SubmitOnlineAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the flag is set, scrolling by the most negative amount brings the toolbar back to
        // its start, and the flag is cleared.
        if (SubmitOnlineAssignmentActivity.getBusy(activity)) {
            ((ARE_ToolbarDefault) SubmitOnlineAssignmentActivity.getToolbar(activity)).smoothScrollBy(-Integer.MAX_VALUE, 0);
            SubmitOnlineAssignmentActivity.setBusy(activity,false);
        } else {
            // Otherwise the toolbar scrolls forward by the width of its first child, and the flag
            // is set.
            int childWidth = ((ARE_ToolbarDefault) SubmitOnlineAssignmentActivity.getToolbar(activity)).getChildAt(0).getWidth();
            ((ARE_ToolbarDefault) SubmitOnlineAssignmentActivity.getToolbar(activity)).smoothScrollBy(childWidth, 0);
            SubmitOnlineAssignmentActivity.setBusy(activity,true);
        }
    }
}
