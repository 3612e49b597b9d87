package app.adapter;

import android.view.View;

/**
 * Forwards a click on a transaction row to the adapter's listener.
 */
public class ItemListClickListener implements android.view.View.OnClickListener {

	/**
	 * Holds the reference for the
	 * parent adapter to trigger the interface.
	 * */
	public final TransactionListAdapter adapter;

	/**
	 * Address the identity of parent adapter with requirement.
	 * @param parent = {@link #adapter}
	 * */
	public ItemListClickListener(TransactionListAdapter parent) {
		this.adapter = parent;
	}
	
	@Override
	public void onClick(View v) {
		// The view tag must hold the row position as text; a missing or non-numeric tag throws.
		int pos = Integer.parseInt(v.getTag().toString());
		this.adapter.listener.openReceipt(this.adapter.transactions.get(pos));
	}	
}
