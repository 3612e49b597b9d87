package app.adapter;

import android.content.DialogInterface;

/**
 * Yes in the delete-address dialog: deletes the address the menu was opened for.
 */
public class DeleteAddressConfirmListener implements DialogInterface.OnClickListener {
    public final AddressMenuItemListener owner;

    public DeleteAddressConfirmListener(AddressMenuItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AddressAdapter adapter = owner.owner.owner;
        // The id is read when Yes is tapped, from the adapter's selected position. That position
        // must still index the address list at that moment.
        adapter.addressId = AddressAdapter.getAddresses(adapter).get(AddressAdapter.getSelectedPosition(adapter)).getAddressId();
        adapter.removeAddress();
    }
}
