/*
 * Dialog button handler that cancels the dialog, then finishes the activity hosting the discipline
 * fragment, which closes the whole screen.
 */
package app.ui.fragments;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public final DisciplineFragment owner;

    public CancelClickListener(final DisciplineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        DisciplineFragment.getHostActivity(owner).finish();
    }
}
