package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.SchoolStoreBillSummaryActivity;

/**
 * Expands or collapses the selected-items section of the bill summary, swapping the plus and minus
 * cart icons. The activity's hasCashDelivery flag serves as the current expanded state.
 */
public class CartToggleClickListener implements View.OnClickListener {

	public final SchoolStoreBillSummaryActivity activity;
	
	public CartToggleClickListener(SchoolStoreBillSummaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// When the flag is true the section is shown, so this click hides it.
		if(activity.getHasCashDelivery()) {
			activity.getItemsHeading().setVisibility(View.GONE);
			activity.getSelectedItemsList().setVisibility(View.GONE);
			activity.getCartButtonsLayout().setVisibility(View.GONE);
			activity.getShowItemsImage().setImageResource(R.drawable.plus_cart);
		}
		else {
			// Kits never show the cart buttons, even when the section is expanded.
			if (activity.isKit()) {
				activity.getCartButtonsLayout().setVisibility(View.GONE);
			}
			else {
				activity.getCartButtonsLayout().setVisibility(View.VISIBLE);
			}
			activity.getItemsHeading().setVisibility(View.VISIBLE);
			activity.getSelectedItemsList().setVisibility(View.VISIBLE);
			activity.getShowItemsImage().setImageResource(R.drawable.minus_cart);
		}

		// The flag is flipped last, so the next click takes the other branch.
		activity.setHasCashDelivery(!activity.getHasCashDelivery());
		
	}

}
