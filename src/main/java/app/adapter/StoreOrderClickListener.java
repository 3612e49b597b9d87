/*
 * Opens the order-items screen for an already paid store order. The tapped view's tag gives the
 * order's index into the adapter's list, read through MyOrdersAdapter's static accessors. The
 * sale's identifiers, amounts and dates are copied into intent extras, with IsPaid fixed to true.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.StoreSale;

import com.dalbenia.srigayatri.activity.MySchoolStoreOrdersItemsActivity;

public class StoreOrderClickListener implements View.OnClickListener {
	public final MyOrdersAdapter adapter;
	
	public StoreOrderClickListener(MyOrdersAdapter ad){
		this.adapter=ad;
	}

	@Override
	public void onClick(View v) {
		// The tag must be the order's index as text, or parseInt throws.
		final int position=Integer.parseInt(v.getTag().toString().trim());
		final StoreSale mySale = MyOrdersAdapter.getOrders(adapter).get(position);
		
		Intent mySaleItemIntent = new Intent(MyOrdersAdapter.getContext(adapter),MySchoolStoreOrdersItemsActivity.class);
		// The activity is started from the adapter's context, and that context may not be an
		// Activity, which requires this flag.
		mySaleItemIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mySaleItemIntent.putExtra("TransactionId",mySale.getMcbTransactionId());
		mySaleItemIntent.putExtra("ReceiptNo", mySale.getReceiptNo());		
		mySaleItemIntent.putExtra("PaidDate", mySale.getPaidDate());
		mySaleItemIntent.putExtra("SaleTotal", mySale.getSaleTotal());
		mySaleItemIntent.putExtra("DeliveryCharges", mySale.getDeliveryCharges());
		mySaleItemIntent.putExtra("SchoolStoreSaleId", mySale.getSchoolStoreSaleId());
		mySaleItemIntent.putExtra("Date",mySale.getSaleDate());
		// Always true here, since this listener serves paid orders only.
		mySaleItemIntent.putExtra("IsPaid",true);	
		mySaleItemIntent.putExtra("IsKit", mySale.isKit());	
		MyOrdersAdapter.getContext(adapter).startActivity(mySaleItemIntent);	
	}

}
