/*
 * Dialog button handler that cancels the dialog and then finishes the activity hosting the exam
 * fragment, which closes that screen.
 */
package app.ui.fragments;

import android.content.DialogInterface;

public class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final ObjectiveExamsFragment2 dialogFragment;

    public ExitDialogClickListener(ObjectiveExamsFragment2 dialogFragment) {
        this.dialogFragment = dialogFragment;

    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();

        dialogFragment.getActivity().finish();
    }
}
