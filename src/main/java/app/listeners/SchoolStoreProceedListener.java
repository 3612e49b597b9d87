/*
 * Gathers the selected items from every kit group on the store screen and, if all is in order,
 * opens the bill summary with them. A selected item that offers sizes but has a size count of zero
 * stops the scan and shows a size alert. If no items are selected, a select-items alert is shown
 * instead. The bill summary receives the items with the kit flag, academic year, class, sale type
 * and assigned level.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.model.SchoolStoreItemGroup;
import app.util.UiUtils;
import com.dalbenia.srigayatri.activity.SchoolStoreBillSummaryActivity;
import com.dalbenia.srigayatri.activity.SchoolStoreKitCatWiseItemsActivity;
import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkout or proceed listener prior to Bill summary activity
 */
public class SchoolStoreProceedListener implements View.OnClickListener {
    public final SchoolStoreKitCatWiseItemsActivity activity;

    public SchoolStoreProceedListener(SchoolStoreKitCatWiseItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Items keep the group order, and within each group the order of that group's items.
        ArrayList<SchoolStoreItemsModelClass> itemList = new ArrayList<>();
        /* Looping through all items list to find whether size is selected or not */
        boolean isSizeSelected = true;
        ArrayList<SchoolStoreItemGroup> list = SchoolStoreKitCatWiseItemsActivity.getKitList(activity);
        for (SchoolStoreItemGroup group : list) {
            List<SchoolStoreItemsModelClass> items = group.getItems();
            for (SchoolStoreItemsModelClass item : items) {
                if (item.isSelected()) {
                    if (item.hasSizes() && item.getSizeCount() == 0) {
                        isSizeSelected = false;
                        // This break leaves only the inner loop; the check after that loop stops
                        // the outer one too, so one missing size ends the whole scan.
                        break;
                    }
                    itemList.add(item);
                }
            }
            if (!isSizeSelected) {
                break;
            }
        }
//		 If size is not selected, Show alert
        if (!isSizeSelected) {
            // Items already gathered are discarded here, and nothing opens until every selected
            // item that has sizes also has a size count above zero.
            UiUtils.showAlertDialog(SchoolStoreKitCatWiseItemsActivity.currentActivity, "Please select size of item");
        } else {
            if (itemList.size() > 0) {
                Intent intent = new Intent(activity.getApplicationContext(), SchoolStoreBillSummaryActivity.class);
                intent.putParcelableArrayListExtra("SelectedItems", itemList);
                intent.putExtra("IsKit", true);
                intent.putExtra("AcademicYearId", SchoolStoreKitCatWiseItemsActivity.getAcademicYearId(activity));
                intent.putExtra("ClassId", SchoolStoreKitCatWiseItemsActivity.getAcademicClassId(activity));
                // On this kit path SaleTypeId is always 1, sent together with IsKit set to true.
                intent.putExtra("SaleTypeId", 1);
                intent.putExtra("AssignedLevel", SchoolStoreKitCatWiseItemsActivity.getAssignedLevel(activity));
                activity.startActivity(intent);
            } else {
                UiUtils.showAlertDialog(SchoolStoreKitCatWiseItemsActivity.currentActivity, "Please select items");
            }
        }
    }
}
