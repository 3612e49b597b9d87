/*
 * Click listener that dismisses the Dialog passed to its constructor each time the view it is set
 * on is clicked.
 */
package app.ui.fragments;

import android.app.Dialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final ParentDetailsFragment owner;
    public final Dialog dialog;

    public DismissDialogListener(ParentDetailsFragment parent, Dialog dlg) {
        this.owner = parent;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
