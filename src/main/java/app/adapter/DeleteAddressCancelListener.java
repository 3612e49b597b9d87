package app.adapter;

import android.content.DialogInterface;

/**
 * No in the delete-address dialog: closes it and keeps the address.
 */
public class DeleteAddressCancelListener implements DialogInterface.OnClickListener {
    public final AddressMenuItemListener owner;

    public DeleteAddressCancelListener(AddressMenuItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the dialog is dismissed. The owner is not used and nothing is deleted.
        dialog.dismiss();
    }
}
