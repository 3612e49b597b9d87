/*
 * Adds the current store item to the cart at its default quantity, then saves it under the item's
 * type id.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemDetailActivity;

public class SchoolStoreAddQuantityClickListener implements View.OnClickListener {
    public final SchoolStoreIndividualItemDetailActivity activity;

    public SchoolStoreAddQuantityClickListener(SchoolStoreIndividualItemDetailActivity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        // The default quantity replaces the cart quantity rather than adding to it. For example,
        // with a default of 1 and a cart quantity of 3, both the item and the saved cart hold 1.
        int quantity = activity.getItem(activity).getDefaultQuantity();
        activity.getItem(activity).setCartQuantity(quantity);
        activity.saveCartItem(activity, activity.getItem(activity).getItemTypeId(), quantity);
    }
}
