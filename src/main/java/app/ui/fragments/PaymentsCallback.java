/*
 * Handles the reply to the course-pack request behind the payments screen. It first closes the
 * fragment's loading dialog if it is showing, then either fills the payments list with a
 * PaymentHistoryAdapter or swaps the list for the alert text. Every view and the context are
 * reached through PaymentsFragment's static accessors, so the fragment must have built them before
 * the reply arrives. A reply without a body and a failed call both end in
 * UiUtils.showNetworkErrorDialog on the host activity.
 */
package app.ui.fragments;

import android.view.View;

import app.adapter.PaymentHistoryAdapter;
import app.model.ApiResponse;
import app.model.CoursePack;
import app.util.UiUtils;

import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the payments list with the paid (subscribed) course packs or shows the alert message.
 */
public class PaymentsCallback implements Callback<ApiResponse<CoursePack>> {
    public final PaymentsFragment fragment;

    public PaymentsCallback(PaymentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ApiResponse<CoursePack>> call, Response<ApiResponse<CoursePack>> response) {
        if (PaymentsFragment.getLoadingDialog(fragment) != null && PaymentsFragment.getLoadingDialog(fragment).isShowing()) {
            PaymentsFragment.getLoadingDialog(fragment).dismiss();
        }
        // With a body present, only status 1 with at least one pack fills the list. Any other
        // status, or an empty list, falls through to the alert text; for example, status 1 with
        // zero packs hides the list.
        if (response.body() != null) {
            if (response.body().getStatus() == 1) {
                ArrayList<CoursePack> payments = response.body().getData();
                if (payments.size() > 0) {
                    PaymentHistoryAdapter adapter = new PaymentHistoryAdapter(PaymentsFragment.getAppContext(fragment), payments);
                    PaymentsFragment.getPaymentsList(fragment).setAdapter(adapter);
                    PaymentsFragment.getPaymentsList(fragment).setVisibility(View.VISIBLE);
                    PaymentsFragment.getAlertText(fragment).setVisibility(View.GONE);
                    return;
                }
            }
            PaymentsFragment.getPaymentsList(fragment).setVisibility(View.GONE);
            PaymentsFragment.getAlertText(fragment).setVisibility(View.VISIBLE);
        } else {
            UiUtils.showNetworkErrorDialog(PaymentsFragment.getHostActivity(fragment));
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<CoursePack>> call, Throwable t) {
        if (PaymentsFragment.getLoadingDialog(fragment) != null && PaymentsFragment.getLoadingDialog(fragment).isShowing()) {
            PaymentsFragment.getLoadingDialog(fragment).dismiss();
        }
        UiUtils.showNetworkErrorDialog(PaymentsFragment.getHostActivity(fragment));
    }
}
