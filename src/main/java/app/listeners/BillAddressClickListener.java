/*
 * Opens the delivery-address list from the bill summary so the user can pick an address that comes
 * back as a result.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.DeliveryAddressesActivity;
import com.dalbenia.srigayatri.activity.SchoolStoreBillSummaryActivity;

public class BillAddressClickListener implements View.OnClickListener {

    public final SchoolStoreBillSummaryActivity activity;

    public BillAddressClickListener(SchoolStoreBillSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity.getApplicationContext(), DeliveryAddressesActivity.class);
        // Request code 100 identifies this request when the result is delivered back to the bill
        // activity.
        activity.startActivityForResult(intent, 100);
    }
}
