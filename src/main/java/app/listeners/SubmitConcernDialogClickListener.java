package app.listeners;

import android.content.DialogInterface;

import com.dalbenia.srigayatri.activity.SubmitParentConcernFormActivity;

/**
 * OK button of the message shown after submitting a concern: a saved concern (status 1) closes the
 * form, any other status leaves it open to try again.
 */
public class SubmitConcernDialogClickListener implements DialogInterface.OnClickListener {

    public final SubmitParentConcernFormActivity.SubmitConcernTask task;
    public final int status;

    public SubmitConcernDialogClickListener(SubmitParentConcernFormActivity.SubmitConcernTask task, int status) {
        this.task = task;
        this.status = status;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only status exactly 1 finishes the form through task.activity; 0, 2 or any other value
        // keeps it open.
        if (status == 1) {
            task.activity.finish();
        }
    }
}
