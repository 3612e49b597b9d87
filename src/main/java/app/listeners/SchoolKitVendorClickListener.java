/*
 * Click handler that makes the vendor-wise items screen run its static loadLanguagesFor routine
 * for this activity, whichever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreKitCatVendorWiseItemsActivity;

public class SchoolKitVendorClickListener implements View.OnClickListener {
    public final SchoolStoreKitCatVendorWiseItemsActivity activity;

    public SchoolKitVendorClickListener(SchoolStoreKitCatVendorWiseItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SchoolStoreKitCatVendorWiseItemsActivity.loadLanguagesFor(activity);
    }
}
