/*
 * Opens the payment screen for a store order that is still to be paid. It uses the same
 * tag-to-index lookup as the paid-order listener. Compared with that listener, it adds the
 * academic year and the delivery-charge display name. It omits the receipt number, the paid date
 * and IsPaid.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.StoreSale;

import com.dalbenia.srigayatri.activity.MySchoolStoreOrdersItemsToPayActivity;

public class StoreOrderPayClickListener implements View.OnClickListener {
	public final MyOrdersAdapter adapter;
	
	public StoreOrderPayClickListener(MyOrdersAdapter ad){
		this.adapter=ad;
	}

	@Override
	public void onClick(View v) {
		// The tag must hold the order index as text, or parseInt throws.
		final int position=Integer.parseInt(v.getTag().toString().trim());
		final StoreSale mySale = MyOrdersAdapter.getOrders(adapter).get(position);
		
		Intent mySaleItemIntent = new Intent(MyOrdersAdapter.getContext(adapter),MySchoolStoreOrdersItemsToPayActivity.class);
		// Starting an activity from a context that may not be an Activity needs this flag.
		mySaleItemIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mySaleItemIntent.putExtra("TransactionId",mySale.getMcbTransactionId());
		// The academic year id is sent as text, so the receiving screen must read it as a string
		// extra.
		mySaleItemIntent.putExtra("AcademicYearId", String.valueOf(mySale.getAcademicYearId()));
		mySaleItemIntent.putExtra("SaleTotal", mySale.getSaleTotal());
		mySaleItemIntent.putExtra("DeliveryCharges", mySale.getDeliveryCharges());
		mySaleItemIntent.putExtra("DeliveryChargesDisplayName", mySale.getDeliveryChargesDisplayName());
		mySaleItemIntent.putExtra("SchoolStoreSaleId", mySale.getSchoolStoreSaleId());
		mySaleItemIntent.putExtra("Date",mySale.getSaleDate());	
		mySaleItemIntent.putExtra("IsKit", mySale.isKit());	
		MyOrdersAdapter.getContext(adapter).startActivity(mySaleItemIntent);	
	}

}
