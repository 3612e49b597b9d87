package app.ui.fragments;

import android.content.DialogInterface;

/** DialogInterface.OnClickListener that cancels the dialog and finishes the class diary screen. */
public class DismissAndFinishListener implements DialogInterface.OnClickListener {

    /**
     * Dialog button handler for ClassDiaryFragment.
     */
    public final ClassDiaryFragment owner;

    public DismissAndFinishListener(ClassDiaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, int id) {
        // Cancels the dialog before finishing, so it is not left attached to a finishing activity.
        dialog.cancel();
        owner.getHostActivity().finish();
    }
}
