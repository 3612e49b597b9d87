package app.ui.fragments;

import android.content.DialogInterface;

/**
 * Dialog listener that cancels the dialog and finishes the host activity.
 */

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final TransportInfoFragment mFragment;

    public ExitDialogListener (TransportInfoFragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * Cancelling first lets the dialog's cancel listeners run before the host activity finishes.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        mFragment.hostActivity.finish();
    }
}
