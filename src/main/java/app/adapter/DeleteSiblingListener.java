/*
 * Handles the delete button on a sibling row by reading the StudentProfile stored in the button's
 * tag. It then asks for confirmation in a dialog built on SiblingAdapter's activity. Yes goes to
 * CancelConfirmListener with that profile, and No goes to DismissDialogListener.
 */
package app.adapter;

import android.view.View;

import app.model.StudentProfile;

public class DeleteSiblingListener implements View.OnClickListener {
    public final SiblingAdapter adapter;

    public DeleteSiblingListener(SiblingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // SiblingAdapter sets this tag on every bind, so it holds the sibling currently shown in
        // the row.
        final StudentProfile studentProfile = (StudentProfile) v.getTag();

        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(SiblingAdapter.getActivity(adapter));
        alertDialogBuilder.setMessage("Are you sure, you want to delete sibling : "+studentProfile.getFullName());
        alertDialogBuilder.setPositiveButton("Yes", new CancelConfirmListener(this, studentProfile));

        alertDialogBuilder.setNegativeButton("No", new DismissDialogListener(this));

        // With cancel disabled, only the Yes or No button can close the dialog.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.create().show();
    }
}
