/*
 * Handles the Retrofit reply to a course pack request made from PaymentFragment, reaching that
 * fragment's dialog, views, context and listener through its static accessors. Both outcomes first
 * dismiss the progress dialog if it is showing. A status 1 reply with at least one pack fills the
 * list with a DesignMateListHost adapter and hides the alert; any other non-null body shows the
 * alert instead, and a null body or a failed call shows the network error dialog.
 */
package app.ui.fragments;

import android.view.View;

import app.adapter.DesignMateListHost;
import app.model.ApiResponse;
import app.model.CoursePack;
import app.util.UiUtils;

import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultsCallback implements Callback<ApiResponse<CoursePack>> {
    public final PaymentFragment fragment;

    public ResultsCallback(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ApiResponse<CoursePack>> call, Response<ApiResponse<CoursePack>> response) {
        if (PaymentFragment.getProgressDialog(this.fragment) != null && PaymentFragment.getProgressDialog(this.fragment).isShowing()) {
            PaymentFragment.getProgressDialog(this.fragment).dismiss();
        }
        // Retrofit's body() is null for non-2xx responses, so HTTP errors reach the error dialog
        // rather than the alert.
        if (response.body() != null) {
            if (response.body().getStatus() == 1) {
                ArrayList<CoursePack> coursePacks = response.body().getData();
                if (coursePacks.size() > 0) {
                    DesignMateListHost adapter = new DesignMateListHost
                            (PaymentFragment.getAppContext(this.fragment), coursePacks,
                                    PaymentFragment.getListener(this.fragment));
                    PaymentFragment.getPacksList(this.fragment).setAdapter(adapter);
                    PaymentFragment.getPacksList(this.fragment).setVisibility(View.VISIBLE);
                    PaymentFragment.getAlertMessage(this.fragment).setVisibility(View.GONE);
                    // Returning here skips the fallback below, which would hide the list.
                    return;
                }
            }
            PaymentFragment.getPacksList(this.fragment).setVisibility(View.GONE);
            PaymentFragment.getAlertMessage(this.fragment).setVisibility(View.VISIBLE);
        } else {
            UiUtils.showNetworkErrorDialog(PaymentFragment.getHostActivity(this.fragment));
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<CoursePack>> call, Throwable t) {
        if (PaymentFragment.getProgressDialog(this.fragment) != null && PaymentFragment.getProgressDialog(this.fragment).isShowing()) {
            PaymentFragment.getProgressDialog(this.fragment).dismiss();
        }
        UiUtils.showNetworkErrorDialog(PaymentFragment.getHostActivity(this.fragment));
    }
}
