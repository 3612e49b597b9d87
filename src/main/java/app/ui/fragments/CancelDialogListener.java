/*
 * Closes whichever dialog it is attached to by cancelling it; the constructor argument is ignored.
 */
package app.ui.fragments;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener
{
    public CancelDialogListener(ParentChatFragment parentChatFragment) {}

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
