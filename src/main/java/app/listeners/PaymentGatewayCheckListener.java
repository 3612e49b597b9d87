/*
 * Records the chosen payment gateway whenever the radio selection changes. The checked button's
 * view id is stored as the selected gateway id, once as a number and once as text, and the proceed
 * button is then shown.
 */
package app.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.dalbenia.srigayatri.activity.SelectPaymentGateWayActivity;

/**
 * Gateway check listener
 */
public class PaymentGatewayCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final SelectPaymentGateWayActivity.GatewayFetchTask owner;

    public PaymentGatewayCheckListener(SelectPaymentGateWayActivity.GatewayFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // With nothing checked, getCheckedRadioButtonId returns -1, so -1 and "-1" would be
        // stored.
        owner.activity.selectedGatewayId = owner.activity.paymentTypeGroup.getCheckedRadioButtonId();
        owner.activity.selectedGatewayIdText = String.valueOf(owner.activity.paymentTypeGroup.getCheckedRadioButtonId());
        owner.activity.proceedButton.setVisibility(View.VISIBLE);
    }
}
