/*
 * Opens a FileUploadDialog built from the activity's current attachment paths, a true flag and the
 * activity's callback object. The dialog is shown through the support fragment manager.
 */
package app.listeners;

import android.view.View;

import app.ui.fragments.FileUploadDialog;
import com.dalbenia.srigayatri.activity.SubmitOnlineAssignmentActivity;

/**
 * Implements the logic assigned to the file-upload/attachment button on the
 * Submit Online Assignment screen.
 */
public class SubmitAssignmentClickListener implements View.OnClickListener {

    public final SubmitOnlineAssignmentActivity activity;

    public SubmitAssignmentClickListener(SubmitOnlineAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FileUploadDialog fileUploadDialog = new FileUploadDialog(
                SubmitOnlineAssignmentActivity.getAttachmentPaths(activity),
                true,
                SubmitOnlineAssignmentActivity.getCallback(activity)
        );
        // The tag passed is the new fragment's own getTag, which is null before the fragment is
        // added, so the dialog is shown without a tag.
        fileUploadDialog.show(activity.getSupportFragmentManager(), fileUploadDialog.getTag());
    }
}
