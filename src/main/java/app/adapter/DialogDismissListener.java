/*
 * Click handler that closes the dialog reached through an ExpandableListHost; it does nothing when
 * there is no dialog or the dialog is not showing.
 */
package app.adapter;

import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final ExpandableListHost holder;

    public DialogDismissListener(ExpandableListHost holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (ExpandableListHost.getDialog(holder) != null && ExpandableListHost.getDialog(holder).isShowing()) {
            ExpandableListHost.getDialog(holder).dismiss();
        }
    }
}
