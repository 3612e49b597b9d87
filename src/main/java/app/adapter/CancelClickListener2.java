/*
 * Negative-button handler for the note-delete confirmation; it only cancels the dialog and leaves
 * the note untouched.
 */
package app.adapter;

import android.content.DialogInterface;

public class CancelClickListener2 implements DialogInterface.OnClickListener {
    public final DeleteClickListener owner;

    public CancelClickListener2(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface d, int i) {
        d.cancel();
    }
}
