/*
 * Handles the confirm button of the sibling-removal dialog: it dismisses the dialog and passes the
 * profile's enrollment id, parsed as an int, to the listener of the adapter behind
 * DeleteSiblingListener.
 */
package app.adapter;

import android.content.DialogInterface;

import app.model.StudentProfile;

public class CancelConfirmListener implements DialogInterface.OnClickListener {
    public final StudentProfile studentProfile;
    public final DeleteSiblingListener deleteSiblingListener;

    public CancelConfirmListener(DeleteSiblingListener deleteSiblingListener, StudentProfile studentProfile) {
        this.deleteSiblingListener = deleteSiblingListener;
        this.studentProfile = studentProfile;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // parseInt throws NumberFormatException when the enrollment id is not a plain integer
        // string.
        this.deleteSiblingListener.adapter.listener.onDeleteSibling(Integer.parseInt(this.studentProfile.getStudentEnrollmentId()));
    }
}
