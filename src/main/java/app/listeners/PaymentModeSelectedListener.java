package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalbenia.srigayatri.activity.SchoolStoreBillSummaryActivity;

import java.text.DecimalFormat;

/**
 * Reacts to the payment-mode spinner on the bill summary. It matches the chosen label to set the
 * round-off flag, the place-order button text and the payable amount, which is whole rupees or up
 * to two decimals.
 */
public class PaymentModeSelectedListener implements AdapterView.OnItemSelectedListener {

	public final SchoolStoreBillSummaryActivity activity;
	
	public PaymentModeSelectedListener(SchoolStoreBillSummaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long arg3) {
		
		// The position indexes getPaymentTypes(), so the spinner entries must be in that list's
		// order.
		String currentPaymentType = activity.getPaymentTypes().get(position);
		
		// Labels are compared ignoring case, and any label not listed only sets the round-off flag
		// to 0.
		if(currentPaymentType.equalsIgnoreCase("Cash On Delivery")) {
			activity.setRoundOffAmounts(1);
			activity.getPlaceOrderButton().setText("Place Order");
			// Math.round rounds half up to a whole number. For example, 100 + 5.5 + 20 = 125.5
			// shows "Rs.126".
			activity.getAmount().setText(
					"Amount to be paid: Rs."
							+ Math.round(activity.getSubtotal() + activity.getTaxTotal() + activity.getDeliveryCharges()));
			
		}
		else {			
			activity.setRoundOffAmounts(0);
			
			if(currentPaymentType.equalsIgnoreCase("Online Payment")) {
				// Online payment keeps up to two decimals, for example 125.456 shows "Rs.125.46".
				DecimalFormat df = new DecimalFormat("##.##");
				activity.getAmount().setText(
						"Amount to be paid: Rs."
								+ df.format(activity.getSubtotal() + activity.getTaxTotal() + activity.getDeliveryCharges()));

				activity.getPlaceOrderButton().setText("Place Order and Pay");
			}
			else if(currentPaymentType.equalsIgnoreCase("Pay At School")) {
				// Pay-at-school shows a rounded amount even though the round-off flag stays 0.
				activity.getAmount().setText(
						"Amount to be paid: Rs."
								+ Math.round(activity.getSubtotal() + activity.getTaxTotal() + activity.getDeliveryCharges()));
				
				activity.getPlaceOrderButton().setText("Book Order");
			}
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

}
