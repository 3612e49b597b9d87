package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.model.AddressItem;

/**
 * "Deliver to this address" on a row of the delivery address list: hands the address back to the
 * bill summary that opened the list, and closes it.
 */
public class DeliverAddressClickListener implements View.OnClickListener {
    public final AddressAdapter adapter;

    public DeliverAddressClickListener(AddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the row position.
        int position = Integer.parseInt(v.getTag().toString().trim());
        AddressItem address = AddressAdapter.getAddresses(adapter).get(position);
        Intent data = new Intent();
        // Only the address id goes back, under the exact key "AddressId", and the receiving screen
        // must read that key.
        data.putExtra("AddressId", address.getAddressId());
        Activity activity = AddressAdapter.getActivity(adapter);
        // The result is set before finish so that it is delivered when the list closes.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
