/*
 * Leaves the payment flow from the cancelled-transaction screen by finishing the gateway
 * selection, online payment and cancel screens. It reaches all three through static fields.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.OnlinePaymentActivity;
import com.dalbenia.srigayatri.activity.SelectPaymentGateWayActivity;
import com.dalbenia.srigayatri.activity.TransactionCancelActivity;

public class FinishActivitiesClickListener implements View.OnClickListener {
    public final TransactionCancelActivity activity;

    public FinishActivitiesClickListener(TransactionCancelActivity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
           // The screens are finished in order: gateway selection, then online payment, then the
           // cancel screen itself.
           SelectPaymentGateWayActivity.activity.finish();
           OnlinePaymentActivity.instance.finish();
           TransactionCancelActivity.instance.finish();
    }
}
