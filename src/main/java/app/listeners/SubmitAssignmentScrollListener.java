package app.listeners;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.dalbenia.srigayatri.activity.SubmitOnlineAssignmentActivity;

/**
 * Turns the editor toolbar's arrow to point back once the toolbar is scrolled to its end, and
 * forward again at its start; the arrow's click (ToolbarScrollListener) then scrolls that way.
 */
public class SubmitAssignmentScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final SubmitOnlineAssignmentActivity activity;
    public final ImageView arrow;

    public SubmitAssignmentScrollListener(SubmitOnlineAssignmentActivity activity, ImageView arrow) {
        this.activity = activity;
        this.arrow = arrow;
    }

    @Override
    public void onScrollChanged() {
        ARE_ToolbarDefault toolbar = (ARE_ToolbarDefault) SubmitOnlineAssignmentActivity.getToolbar(activity);
        // With no child there is no content width to compare, and getChildAt(0) would be null.
        if (toolbar.getChildCount() == 0)
            return;
        int scrollX = toolbar.getScrollX();
        // At the end when the visible edge reaches the content width, e.g. scrollX 300 + width 400
        // >= child width 700.
        if (scrollX + toolbar.getWidth() >= toolbar.getChildAt(0).getWidth()) {
            arrow.setRotation(180);
            SubmitOnlineAssignmentActivity.setBusy(activity, true);
        } else if (scrollX == 0) {
            // Only exactly 0 counts as the start; between the ends the arrow and busy flag keep
            // their last values.
            arrow.setRotation(0);
            SubmitOnlineAssignmentActivity.setBusy(activity, false);
        }
    }
}
