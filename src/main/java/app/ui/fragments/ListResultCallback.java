/*
 * Retrofit callback for the assignment summary list of an OnlineAssignmentsFragment, reading and
 * updating that fragment's fields directly. Both outcomes first dismiss the fragment's loading
 * dialog if it is showing. A failed call or a null body shows the network error dialog. Otherwise
 * a non-empty list gets a new AssignmentsAdapter with the fragment's academic year id, and an
 * empty list shows the no-data text instead.
 */
package app.ui.fragments;

import android.view.View;

import app.adapter.AssignmentsAdapter;
import app.model.AssignmentSummaryModel;
import app.util.UiUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListResultCallback implements Callback<ArrayList<AssignmentSummaryModel>> {

    private final OnlineAssignmentsFragment fragment;

    public ListResultCallback(OnlineAssignmentsFragment context) {
        this.fragment = context;
    }

    @Override
    public void onFailure(Call<ArrayList<AssignmentSummaryModel>> s, Throwable throwable) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        UiUtils.showNetworkErrorDialog(fragment.activity);
    }

    @Override
    public void onResponse(Call<ArrayList<AssignmentSummaryModel>> s, Response<ArrayList<AssignmentSummaryModel>> response) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        // A null body, which Retrofit returns for a non-success HTTP code, is treated as a network
        // error, not as an empty list.
        if (response != null && response.body() != null) {
            ArrayList<AssignmentSummaryModel> assignments = response.body();
            if (assignments.size() > 0) {
                AssignmentsAdapter adapter1 = new AssignmentsAdapter(fragment.context, assignments, fragment.academicYearId);
                fragment.recyclerView.setAdapter(adapter1);
                fragment.noDataText.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);
            } else {
                fragment.noDataText.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            }
        } else {
            UiUtils.showNetworkErrorDialog(fragment.activity);
        }
    }
}
