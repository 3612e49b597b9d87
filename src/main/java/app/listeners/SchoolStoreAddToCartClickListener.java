/*
 * Begins adding the current store item to the cart by asking the activity to fetch its size chart.
 * The item's colour, size, inventory number, size chart type and item type are read and passed on.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemDetailActivity;

public class SchoolStoreAddToCartClickListener implements View.OnClickListener {
    public final SchoolStoreIndividualItemDetailActivity activity;

    public SchoolStoreAddToCartClickListener(SchoolStoreIndividualItemDetailActivity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        String inventoryNumber = activity.getItem(activity).getInventoryNumber();
        int colourId = activity.getItem(activity).getColourId();
        int sizeId = activity.getItem(activity).getSizeId();
        // getSizeChartType is passed in fetchSizeChart's categoryId position.
        int categoryId = activity.getItem(activity).getSizeChartType();
        int itemTypeId = activity.getItem(activity).getItemTypeId();

        // All values are read from the item at click time, so they match whichever item the
        // activity holds at that moment.
        activity.fetchSizeChart(activity, colourId, sizeId, inventoryNumber,
                categoryId, itemTypeId);
    }
}
