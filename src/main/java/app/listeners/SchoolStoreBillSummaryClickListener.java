/*
 * Opens the bill summary for individually chosen store items when the cart has at least one item.
 * Otherwise it shows an alert asking the user to select items.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.SchoolStoreBillSummaryActivity;
import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemDetailActivity;

public class SchoolStoreBillSummaryClickListener implements View.OnClickListener {
    public final SchoolStoreIndividualItemDetailActivity activity;

    public SchoolStoreBillSummaryClickListener(SchoolStoreIndividualItemDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // A cart count of zero or less takes the alert branch, so the bill screen never opens with
        // an empty cart.
        if(activity.getCartCount(activity) > 0) {
            Intent billSummary = new Intent(activity.getContext(activity), SchoolStoreBillSummaryActivity.class);
            billSummary.putExtra("IsKit", false);
            // The academic year and class ids are held as strings and parsed here, so a
            // non-numeric value throws NumberFormatException before the screen opens.
            billSummary.putExtra("AcademicYearId", Integer.parseInt(activity.getAcademicYearId(activity)));
            billSummary.putExtra("ClassId", Integer.parseInt(activity.getClassId(activity)));
            // From this listener IsKit is always false and SaleTypeId is always 0.
            billSummary.putExtra("SaleTypeId", 0);
            activity.startActivity(billSummary);
        } else {
            // The alert is shown on the static currentActivity rather than on the activity held by
            // this listener.
            UiUtils.showAlertDialog(SchoolStoreIndividualItemDetailActivity.currentActivity, "Please select items");
        }
    }
}
