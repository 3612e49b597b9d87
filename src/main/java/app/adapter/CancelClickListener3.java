/*
 * Dialog button listener that cancels the dialog it was clicked in, whatever button index it
 * receives.
 */
package app.adapter;

import android.content.DialogInterface;

public class CancelClickListener3 implements DialogInterface.OnClickListener {
    public final WebContainer messageAdapter;

    public CancelClickListener3(WebContainer messageAdapter) {
        this.messageAdapter = messageAdapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
