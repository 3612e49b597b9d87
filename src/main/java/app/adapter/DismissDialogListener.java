/*
 * Dialog button handler that only dismisses the dialog it is attached to and takes no other
 * action.
 */
package app.adapter;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final DeleteSiblingListener deleteSiblingListener;

    public DismissDialogListener(DeleteSiblingListener deleteSiblingListener) {
        this.deleteSiblingListener = deleteSiblingListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
