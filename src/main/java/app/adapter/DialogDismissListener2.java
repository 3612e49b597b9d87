/*
 * Closes the dialog held by an OnlineClassAdapter when the view is tapped, doing nothing if that
 * adapter has no dialog or the dialog is not showing.
 */
package app.adapter;

import android.view.View;

public class DialogDismissListener2 implements View.OnClickListener {
    public final OnlineClassAdapter owner;

    public DialogDismissListener2(OnlineClassAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        if (OnlineClassAdapter.getDialog(owner) != null && OnlineClassAdapter.getDialog(owner).isShowing()) {
            OnlineClassAdapter.getDialog(owner).dismiss();
        }
    }
}
