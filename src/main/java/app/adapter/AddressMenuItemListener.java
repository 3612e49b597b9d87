/*
 * Reacts to a choice in the edit/delete popup that AddressMenuClickListener shows for one address
 * row. The row comes from AddressAdapter's selected position, which the click listener stores
 * before it shows the menu, so that order must hold. "Edit" copies the address fields into an
 * Intent for AddDeliveryAddressActivity. "Delete" only opens a confirmation dialog whose buttons
 * hand control to DeleteAddressConfirmListener or DeleteAddressCancelListener.
 */
package app.adapter;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.dalbenia.srigayatri.activity.AddDeliveryAddressActivity;

import app.model.AddressItem;

/**
 * Listener for edit/delete address menu item click
 * 
 *
 */
public class AddressMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Click listener that opened the menu
     */
    public final AddressMenuClickListener owner;

    /**
     * Creates new instance of listener
     * 
     * @param owner
     *            Click listener that opened the menu
     */
    public AddressMenuItemListener(AddressMenuClickListener owner) {
        this.owner = owner;
    }

    /**
     * Executed on menu item click
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Items are told apart by their displayed title, so renaming an entry in the menu resource
        // stops its branch from running.
        if (item.getTitle().equals("Edit")) {

            // owner.owner is the AddressAdapter, reached through the click listener that opened
            // this menu.
            AddressItem address = AddressAdapter.getAddresses(owner.owner).get(AddressAdapter.getSelectedPosition(owner.owner));

            int intAddressId = address.getAddressId();
            String strTitle = address.getTitle(), strFirstName = address.getFirstName(), strLastName = address.getLastName(), strMobileNo = address.getMobileNo(), strAddress1 = address.getAddress1(), strAddress2 = address.getAddress2(), strLocation = address.getSelectedLocation();
            double dblLatitude = address.getLatitude(), dblLongitude = address.getLongitude();
            String strPinCode = address.getPinCode();

            Intent intent = new Intent(AddressAdapter.getContext(owner.owner), AddDeliveryAddressActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets the adapter's context start the activity even when that
            // context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // These extra keys must match the keys AddDeliveryAddressActivity reads.
            intent.putExtra("addressId", intAddressId);
            intent.putExtra("title", strTitle);
            intent.putExtra("firstName", strFirstName);
            intent.putExtra("lastName", strLastName);
            intent.putExtra("mobileNo", strMobileNo);
            intent.putExtra("address1", strAddress1);
            intent.putExtra("address2", strAddress2);
            intent.putExtra("selectedLocation", strLocation);
            intent.putExtra("lat", dblLatitude);
            intent.putExtra("lang", dblLongitude);
            intent.putExtra("pincode", strPinCode);
            AddressAdapter.getContext(owner.owner).startActivity(intent);

        } else if (item.getTitle().equals("Delete")) {

            androidx.appcompat.app.AlertDialog.Builder build = new androidx.appcompat.app.AlertDialog.Builder(AddressAdapter.getActivity(owner.owner));
            build.setTitle("Alert");
            build.setMessage("Are you sure you want to delete?");
            // The dialog is not cancelable, so it closes only through the yes or no button.
            build.setCancelable(false);

            build.setPositiveButton(android.R.string.yes, new DeleteAddressConfirmListener(AddressMenuItemListener.this));
            build.setNegativeButton(android.R.string.no, new DeleteAddressCancelListener(AddressMenuItemListener.this));
            build.show();

        }

        // True marks the click as consumed for every title, whether it matched a branch or not.
        return true;

    }

}
