/*
 * Keeps the address-type text field in step with the Home, Work and Other radio buttons, and shows
 * a free-text layout only for Other.
 */
package app.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.dalbenia.srigayatri.activity.AddDeliveryAddressActivity;
import com.dalbenia.srigayatri.activity.R;

public class AddressTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final AddDeliveryAddressActivity activity;

    public AddressTypeCheckListener(AddDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Hidden first on every change, so moving from Other back to Home or Work collapses it; an
        // unknown id leaves it hidden and the text unchanged.
        activity.otherTypeLayout.setVisibility(View.GONE);
        if (checkedId == R.id.rbtn_home) {
            activity.addressTypeInput.setText("Home");
        } else if (checkedId == R.id.rbtn_work) {
            activity.addressTypeInput.setText("Work");
        } else if (checkedId == R.id.rbtn_other) {
            activity.otherTypeLayout.setVisibility(View.VISIBLE);
            // Cleared and focused so the user types their own label instead of a leftover Home or
            // Work.
            activity.addressTypeInput.setText("");
            activity.addressTypeInput.requestFocus();
        }
    }
}
