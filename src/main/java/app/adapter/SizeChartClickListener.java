/*
 * Finds the clicked store item by the position in the view's tag. It then asks
 * SchoolStoreItemAdapter to load a size chart using the item's school id, store category id, name,
 * stock id and minimum quantity.
 */
package app.adapter;

import android.view.View;

import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemsModelClass;

public class SizeChartClickListener implements View.OnClickListener {

	public final SchoolStoreItemAdapter dialog;

	public SizeChartClickListener(SchoolStoreItemAdapter dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		final int position = Integer.parseInt(v.getTag().toString().trim());
		// The list comes through the adapter's static getItems accessor, and the element is cast
		// to SchoolStoreIndividualItemsModelClass. A tag that is not a number throws
		// NumberFormatException before this point.
		SchoolStoreIndividualItemsModelClass item = (SchoolStoreIndividualItemsModelClass) SchoolStoreItemAdapter.getItems(dialog).get(position);

		final String Name = item.getItemName();

		final int SCHOOLID = item.getSchoolId();
		final int STORECATEGORYID = item.getStoreCategoryId();
		final int STOCKID = item.getStockId();
		final int MINQTY = item.getMinQuantity();

		SchoolStoreItemAdapter.loadSizeChartFor(dialog, SCHOOLID, STORECATEGORYID, Name, STOCKID, MINQTY);
	}
	
}
