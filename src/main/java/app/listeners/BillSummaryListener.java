/*
 * Checks the item selections on the vendor-wise kit screen and, if they pass, opens the bill
 * summary with them. Items are scanned section by section. A selected item that needs a size but
 * has size id 0 stops the scan and shows a size prompt. No selected items shows a select-items
 * prompt. Otherwise the selected items and the activity's year, class and level travel in an
 * Intent.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreBillSummaryActivity;
import com.dalbenia.srigayatri.activity.SchoolStoreKitCatVendorWiseItemsActivity;
import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;
import app.model.SchoolStoreItemSection;
import app.util.UiUtils;

import java.util.ArrayList;

public class BillSummaryListener implements View.OnClickListener {

    public final SchoolStoreKitCatVendorWiseItemsActivity activity;

    public BillSummaryListener(SchoolStoreKitCatVendorWiseItemsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v){
        // rule turns false at the first selected item that lacks a size. The inner break leaves
        // only the item loop, which is why the section loop checks rule again.
        boolean rule = true;
        ArrayList<SchoolStoreItemsModelClass> itemList = new ArrayList<>();
        for (SchoolStoreItemSection section : activity.vendorList) {
            for (SchoolStoreItemsModelClass model : section.getItems()) {
                if (model.isSelected()){
                    // a selected item that needs a size must have one chosen
                    if (model.isSizeRequired() && model.getSelectedSizeId()==0){
                        rule = false;
                        break;
                    }
                    itemList.add(model);
                }
            }
            if (!rule){
                break;
            }
        }
        if (rule) {
            // This point is reached only when every selected item passed the size check.
            if (!(itemList.size()>0)) {
                UiUtils.showAlertDialog(SchoolStoreKitCatVendorWiseItemsActivity.currentActivity, "Please select items");
            }
            else {
                Intent i = new Intent(activity.getApplicationContext(), SchoolStoreBillSummaryActivity.class);
                i.putParcelableArrayListExtra("SelectedItems", itemList);
                i.putExtra("IsKit", true);
                i.putExtra("AcademicYearId", activity.academicYearId);
                i.putExtra("ClassId", activity.academicClassId);
                // SaleTypeId 2 and IsKit true are fixed values sent with every launch from this
                // screen.
                i.putExtra("SaleTypeId", 2);
                i.putExtra("AssignedLevel", activity.assignedLevel);
                activity.startActivity(i);
            }
        } else {
            UiUtils.showAlertDialog(SchoolStoreKitCatVendorWiseItemsActivity.currentActivity, "Please select size of item");
        }
    }
}
