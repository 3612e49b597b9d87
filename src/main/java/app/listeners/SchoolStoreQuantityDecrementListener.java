/*
 * On each click, lowers the quantity of the item shown on the store item screen by one. It wraps
 * around instead of stopping at zero, then refreshes the displayed price and saves the cart entry.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemDetailActivity;

public class SchoolStoreQuantityDecrementListener implements View.OnClickListener{
    public final SchoolStoreIndividualItemDetailActivity activity;
    public SchoolStoreQuantityDecrementListener(SchoolStoreIndividualItemDetailActivity schoolStoreIndividualItemDetailActivity){
        this.activity=schoolStoreIndividualItemDetailActivity;
    }

    @Override
    public void onClick(View view) {
        int qantity = SchoolStoreIndividualItemDetailActivity.getItem(this.activity).getQuantity() - 1;
        // Reaching zero wraps to the item's maximum. With quantity 1 the new value is 0, so
        // getMaxQuantity is used; with quantity 3 the quantity simply becomes 2.
        if (qantity == 0)
            SchoolStoreIndividualItemDetailActivity.getItem(this.activity).setQuantity(SchoolStoreIndividualItemDetailActivity.getItem(this.activity).getMaxQuantity());
        else
            SchoolStoreIndividualItemDetailActivity.getItem(this.activity).setQuantity(qantity);
        // The price is recomputed from the item only after its quantity has been set.
        SchoolStoreIndividualItemDetailActivity.updatePriceDisplay(this.activity, SchoolStoreIndividualItemDetailActivity.getItem(this.activity));
        SchoolStoreIndividualItemDetailActivity.saveCartItem(this.activity, SchoolStoreIndividualItemDetailActivity.getItem(this.activity).getItemId(), qantity);

    }

}
