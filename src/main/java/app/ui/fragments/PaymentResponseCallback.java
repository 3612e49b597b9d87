/*
 * Retrofit callback that handles the server's answer to a payment request made by a
 * PaymentFragment. In every case it first dismisses the fragment's progress dialog if it is
 * showing. A body with status 1 opens OnlinePaymentActivity on a URL built from the result. A
 * failure, a missing body or any other status shows the network error dialog on the host activity.
 */
package app.ui.fragments;

import android.content.Intent;

import app.model.ResultStatus;
import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.OnlinePaymentActivity;
import com.dalbenia.srigayatri.activity.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentResponseCallback implements Callback<ResultStatus> {
    public final app.ui.fragments.PaymentFragment host;

    public PaymentResponseCallback(app.ui.fragments.PaymentFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onFailure(Call<ResultStatus> call, Throwable t) {
        if (app.ui.fragments.PaymentFragment.getProgressDialog(host) != null && app.ui.fragments.PaymentFragment.getProgressDialog(host).isShowing()) {
            app.ui.fragments.PaymentFragment.getProgressDialog(host).dismiss();
        }
        UiUtils.showNetworkErrorDialog(app.ui.fragments.PaymentFragment.getHostActivity(host));
    }

    @Override
    public void onResponse(Call<ResultStatus> call, Response<ResultStatus> response) {
        if (app.ui.fragments.PaymentFragment.getProgressDialog(host) != null && app.ui.fragments.PaymentFragment.getProgressDialog(host).isShowing()) {
            app.ui.fragments.PaymentFragment.getProgressDialog(host).dismiss();
        }
        if (response.body() != null && response.body().getStatus() == 1) {
            int result = response.body().getResult();
            Intent mIntent = new Intent(app.ui.fragments.PaymentFragment.getAppContext(host), OnlinePaymentActivity.class);
            // The URL is the payonline_url string resource plus a fixed page path, with the
            // integer result appended as postData; for example, result 42 ends the URL with
            // postData=42.
            mIntent.putExtra("PayOnlineUrl", host.getString(R.string.payonline_url) + "/OnlinePayment_Web.aspx?postData=" + result);
            host.startActivity(mIntent);
        } else {
            UiUtils.showNetworkErrorDialog(PaymentFragment.getHostActivity(host));
        }
    }
}
