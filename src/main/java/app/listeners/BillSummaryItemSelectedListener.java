package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalbenia.srigayatri.activity.SchoolStoreBillSummaryActivity;

import java.text.DecimalFormat;

/**
 * Reacts to the delivery-source spinner on the bill summary. It copies the chosen source's id,
 * charge label, lower-cased name and charge into the activity. It then shows or hides the amount,
 * address card and charge line, and rebuilds the payable text from subtotal, tax and delivery
 * charge.
 */
public class BillSummaryItemSelectedListener implements AdapterView.OnItemSelectedListener {

	public final SchoolStoreBillSummaryActivity activity;
	
	public BillSummaryItemSelectedListener(SchoolStoreBillSummaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long arg3) {
		
		// The spinner position is used as an index into getDeliverySources(), so the spinner
		// entries must be in the same order as that list.
		activity.setDeliverySourceId(activity.getDeliverySources().get(position).getSourceId());
		
		activity.setDeliveryChargesName(activity.getDeliverySources().get(position).getDeliveryChargesName());
		
		// The name is stored lower-cased so the later "home" check matches any casing.
		activity.setSelectedSourceName(activity.getDeliverySources().get(position).getSourceName().toLowerCase());
		
		activity.setDeliveryCharges(activity.getDeliverySources().get(position).getDeliveryCharges());
		
		// A blank label or the literal text "null" falls back to the default "Delivery Charges"
		// label.
		if(activity.getDeliveryChargesName() == null || activity.getDeliveryChargesName().trim().length() == 0 || activity.getDeliveryChargesName().equalsIgnoreCase("null") ) {
			activity.setDeliveryChargesName("Delivery Charges");
		}
		
		// Source id 0 means nothing to deliver or charge, so the amount, address and charge views
		// are all hidden.
		if(activity.getDeliverySourceId() == 0) {
			activity.getAmount().setVisibility(View.GONE);
			activity.getAddressCard().setVisibility(View.GONE);
			activity.getDeliveryChargesText().setVisibility(View.GONE);
		}
		else {
			
			activity.getAmount().setVisibility(View.VISIBLE);
			// A positive id whose name contains "home" needs an address, so addresses are loaded
			// and the card shown. Any other source, including a negative id, resets the address id
			// to 0.
			if(activity.getDeliverySourceId() > 0 && activity.getSelectedSourceName() != null && activity.getSelectedSourceName().length() > 0 && activity.getSelectedSourceName().contains("home")) {	
				activity.invokeLoadAddresses();
				activity.getAddressCard().setVisibility(View.VISIBLE);
			}	
			else {
				activity.setAddressId(0);
				activity.getAddressCard().setVisibility(View.GONE);
			}
			
			// "##.##" prints at most two decimals and drops trailing zeros. For example, subtotal
			// 100, tax 5.5 and delivery 20 give "Rs.125.5", and 125.456 gives "Rs.125.46".
			DecimalFormat df = new DecimalFormat("##.##");
			activity.getAmount().setText(
					"Amount to be paid: Rs."
							+ df.format(activity.getSubtotal() + activity.getTaxTotal() + activity.getDeliveryCharges()));
						
			activity.getDeliveryChargesText().setText(
					activity.getDeliveryChargesName() + ": Rs."
							+ new DecimalFormat("##.##").format(activity.getDeliveryCharges()));
			
			// A zero charge keeps the charge line hidden, even though its text was just set.
			if(activity.getDeliveryCharges() > 0)
				activity.getDeliveryChargesText().setVisibility(View.VISIBLE);
			else
				activity.getDeliveryChargesText().setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

}
