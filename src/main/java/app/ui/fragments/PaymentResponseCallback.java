package app.ui.fragments;

import android.content.Intent;

import app.model.ResultStatus;
import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.OnlinePaymentActivity;

/**
 * Handles the payment-initiation response; only status 1 opens the online payment screen.
 */
public class PaymentResponseCallback implements n.d_2<ResultStatus> {
    public final app.ui.fragments.PaymentFragment host;

    public PaymentResponseCallback(app.ui.fragments.PaymentFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void a(n.b_2<ResultStatus> call, Throwable t) {
        if (app.ui.fragments.PaymentFragment.getProgressDialog(host) != null && app.ui.fragments.PaymentFragment.getProgressDialog(host).isShowing()) {
            app.ui.fragments.PaymentFragment.getProgressDialog(host).dismiss();
        }
        UiUtils.showNetworkErrorDialog(app.ui.fragments.PaymentFragment.getHostActivity(host));
    }

    @Override
    public void a(n.b_2<ResultStatus> call, n.u<ResultStatus> response) {
        if (app.ui.fragments.PaymentFragment.getProgressDialog(host) != null && app.ui.fragments.PaymentFragment.getProgressDialog(host).isShowing()) {
            app.ui.fragments.PaymentFragment.getProgressDialog(host).dismiss();
        }
        // A missing body and any status other than 1 both show the same network error dialog.
        if (response.a() != null && response.a().getStatus() == 1) {
            int result = response.a().getResult();
            Intent mIntent = new Intent(app.ui.fragments.PaymentFragment.getAppContext(host), OnlinePaymentActivity.class);
            // The numeric result is appended as the postData query value, unencoded.
            mIntent.putExtra("PayOnlineUrl", "https://payments.example/OnlinePayment_Web.aspx?postData=" + result);
            host.startActivity(mIntent);
        } else {
            UiUtils.showNetworkErrorDialog(PaymentFragment.getHostActivity(host));
        }
    }
}
