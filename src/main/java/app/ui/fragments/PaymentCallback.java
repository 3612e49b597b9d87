/*
 * Handles the Retrofit response to a payment save request made by CoursePacksFragment. Status 1
 * opens OnlinePaymentActivity with a URL built from the returned payment id. Any other status, an
 * empty body, or a failed call shows the network error dialog. The loading dialog is closed first
 * on every path.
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

/*
 * BACKGROUND HANDLER FOR CONFIRM PAYMENT REQUEST
 */
public class PaymentCallback implements Callback<ResultStatus> {
    public final CoursePacksFragment fragment;

    public PaymentCallback(CoursePacksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResultStatus> call, Response<ResultStatus> response) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        // Only status 1 counts as success, and an empty body is treated as an error.
        if (response.body() != null && response.body().getStatus() == 1) {
            int paymentId = response.body().getResult();
            Intent intent = new Intent(fragment.context, OnlinePaymentActivity.class);

            // The payment id is appended as the postData query to the configured payment URL; for
            // example, a result of 42 ends the URL with OnlinePayment_Web.aspx?postData=42.
            intent.putExtra("PayOnlineUrl", fragment.getString(R.string.payonline_url) + "/OnlinePayment_Web.aspx?postData=" + paymentId);

            fragment.startActivity(intent);
        } else {
            UiUtils.showNetworkErrorDialog(fragment.activity);
        }
    }

    @Override
    public void onFailure(Call<ResultStatus> call, Throwable t) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        UiUtils.showNetworkErrorDialog(fragment.activity);
    }
}
