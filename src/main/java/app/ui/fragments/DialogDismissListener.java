/*
 * A click listener that dismisses the Dialog passed to its constructor each time the view it is
 * registered on is clicked.
 */
package app.ui.fragments;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ParentDetailsFragment this_;

    public DialogDismissListener(ParentDetailsFragment parentDetailsFragment, Dialog dialog) {
        this.this_ = parentDetailsFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
