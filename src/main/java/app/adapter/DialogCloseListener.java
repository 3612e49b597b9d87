/*
 * Closes the installments dialog of the given DialogHolder when the view is clicked; nothing
 * happens if that dialog is null or already hidden.
 */
package app.adapter;

import android.view.View;

public class DialogCloseListener implements View.OnClickListener {
    public final DialogHolder holder;

    public DialogCloseListener(DialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.installmentsDialog != null && holder.installmentsDialog.isShowing ()) {
            holder.installmentsDialog.dismiss ();

        }

    }
}
