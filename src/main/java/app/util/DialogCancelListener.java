/*
 * Dialog button listener that cancels the dialog whose button was clicked, whatever button it was.
 */
package app.util;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
