/*
 * On each click, raises the quantity of the item on the store item screen by one, up to a fixed
 * ceiling, then refreshes the price and saves the new count to the cart.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemDetailActivity;

public class SchoolStoreQuantityIncrementListener implements View.OnClickListener{

    public final SchoolStoreIndividualItemDetailActivity activity;
    public SchoolStoreQuantityIncrementListener(SchoolStoreIndividualItemDetailActivity schoolStoreIndividualItemDetailActivity) {
        this.activity = schoolStoreIndividualItemDetailActivity;
    }

    @Override
    public void onClick(View view) {
        int qantity = SchoolStoreIndividualItemDetailActivity.getItem(this.activity).getQuantity();
        // The ceiling is 19: a quantity of 18 becomes 19, while at 19 or above a click does
        // nothing, with no price update and no save. Unlike the decrement handler, it neither
        // wraps nor reads getMaxQuantity.
        if(qantity < 19) {
            qantity++;
            SchoolStoreIndividualItemDetailActivity.getItem(this.activity).setQuantity(qantity);
            // The price display is refreshed before the new quantity is saved to the cart.
            SchoolStoreIndividualItemDetailActivity.updatePriceDisplay(this.activity, SchoolStoreIndividualItemDetailActivity.getItem(this.activity));
            SchoolStoreIndividualItemDetailActivity.saveCartItem(this.activity, SchoolStoreIndividualItemDetailActivity.getItem(this.activity).getItemId(), qantity);
        }
    }



}
