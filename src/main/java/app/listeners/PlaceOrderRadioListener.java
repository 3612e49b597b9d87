/*
 * Relabels the bill's action button according to whether one given radio button is checked, and
 * resets the sale quantity to zero on every change.
 */
package app.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalbenia.srigayatri.activity.SchoolStoreBillSummaryActivity;

public class PlaceOrderRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final SchoolStoreBillSummaryActivity activity;
    public final RadioButton button;

    public PlaceOrderRadioListener(SchoolStoreBillSummaryActivity activity, RadioButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(RadioGroup rg, int i) {
        // Reads the button passed in at construction rather than the checked id, so any change in
        // the group reflects that one button's state.
        if(button.isChecked()) {
            SchoolStoreBillSummaryActivity.setSaleQuantity(activity,0);
            SchoolStoreBillSummaryActivity.getPlaceOrderButton(activity).setText("Place Order");
        }
        else {
            SchoolStoreBillSummaryActivity.setSaleQuantity(activity,0);
            SchoolStoreBillSummaryActivity.getPlaceOrderButton(activity).setText("Proceed To Pay");
        }
    }
}
