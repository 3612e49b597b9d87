/*
 * Opens the bill summary for individually picked store items when the cart holds at least one
 * item; otherwise it shows a "Please select items" alert.
 */
package app.listeners;

import static app.util.UiUtils.showAlertDialog;
import static com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemCatsActivity.currentActivity;
import static com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemCatsActivity.getAcademicYearId;
import static com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemCatsActivity.getAppContext;
import static com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemCatsActivity.getCartCount;
import static com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemCatsActivity.getClassId;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreBillSummaryActivity;
import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemCatsActivity;

public class BillSummaryClickListener implements View.OnClickListener {

    public final SchoolStoreIndividualItemCatsActivity activity;

    public BillSummaryClickListener(SchoolStoreIndividualItemCatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (getCartCount(activity) > 0) {
            Intent intent = new Intent(getAppContext(activity), SchoolStoreBillSummaryActivity.class);
            // The extras mark a non-kit order with sale type and assigned level 0. The year and
            // class ids are held as text and parsed to int here, so a non-numeric value throws
            // NumberFormatException.
            intent.putExtra("IsKit", false);
            intent.putExtra("AcademicYearId", Integer.parseInt(getAcademicYearId(activity)));
            intent.putExtra("ClassId", Integer.parseInt(getClassId(activity)));
            intent.putExtra("SaleTypeId", 0);
            intent.putExtra("AssignedLevel", 0);
            activity.startActivity(intent);
            return;
        }
        // The alert is shown on the static current activity rather than on the listener's own
        // activity reference.
        showAlertDialog(currentActivity, "Please select items");
    }
}
