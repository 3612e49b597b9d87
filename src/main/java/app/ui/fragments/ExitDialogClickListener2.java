/*
 * Dialog button handler that cancels the dialog and then finishes the activity held by the owning
 * SubjectResultFragment.
 */
package app.ui.fragments;

import android.content.DialogInterface;

public class ExitDialogClickListener2 implements DialogInterface.OnClickListener {
    public final SubjectResultFragment owner;
    public ExitDialogClickListener2(SubjectResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		owner.activity.finish();
	}
}
