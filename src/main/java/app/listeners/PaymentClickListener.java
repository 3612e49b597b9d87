/*
 * Starts fee payment only after the terms checkbox is ticked, sending the fee data to the
 * gateway-selection screen. Otherwise it asks the user to accept the terms.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.FeeTypewiseFeeDueDetailsActivity;
import com.dalbenia.srigayatri.activity.SelectPaymentGateWayActivity;

public class PaymentClickListener implements View.OnClickListener {

    public final FeeTypewiseFeeDueDetailsActivity activity;

    public PaymentClickListener(FeeTypewiseFeeDueDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        if(activity.termsCheckBox.isChecked()) {
            // Closes a visible terms dialog first so it doesn't stay attached to the screen being
            // left behind.
            if(activity.termsDialog != null && activity.termsDialog.isShowing()) {
                activity.termsDialog.dismiss();
            }
            Intent intent = new Intent(activity, SelectPaymentGateWayActivity.class);
            // The academic year id goes as a string, both JSON collections go as their text form,
            // and the payable amount goes as stored.
            intent.putExtra("AcademicYearId",String.valueOf(FeeTypewiseFeeDueDetailsActivity.getAcademicYearId(activity)));
            intent.putExtra("jsonarray", activity.feePaymentDetails.toString());
            intent.putExtra("array", activity.balanceDetails.toString());
            intent.putExtra("payingAmount",activity.payableAmountText);
            activity.startActivity(intent);
        }else {
            Toast.makeText(activity.context,"Please accept terms and conditions",Toast.LENGTH_SHORT).show();
        }
    }

}
