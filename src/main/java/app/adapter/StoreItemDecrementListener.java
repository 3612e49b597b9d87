/*
 * Lowers a store item's quantity by one for the row index held in the view tag, then recomputes
 * prices only when the quantity actually changed.
 */
package app.adapter;

import android.view.View;

import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;

public class StoreItemDecrementListener implements View.OnClickListener
{
	public final SchoolStoreAdapter adapter;
	public StoreItemDecrementListener(SchoolStoreAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		int position=Integer.parseInt(v.getTag().toString().trim());
		SchoolStoreItemsModelClass itemData=(SchoolStoreItemsModelClass)SchoolStoreAdapter.getItems(adapter).get(position);
		int quantity=itemData.getQuantity();
		int min=1;
		if(itemData.getQuantityType()==0){
			min=itemData.getMinQuantity();
		}
		// The floor is getMinQuantity() when the quantity type is 0 and 1 otherwise. Non-editable
		// items never change.
		if(itemData.isQuantityEditable() && quantity>min){
			quantity--;
			itemData.setQuantity(quantity);
			SchoolStoreAdapter.updatePrices(adapter, itemData);
		}
	}
}
