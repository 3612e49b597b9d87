/*
 * Despite its name, handles the Retrofit reply listing pending gate passes for
 * PendingGatePassFragment, reaching the fragment's state only through its static accessors. Both
 * outcomes first dismiss the loading dialog if it is showing. A network failure or a missing body
 * shows the network error dialog. A non-empty list is stored, copied into the all-gate-passes list
 * and bound through a new GatePassAdapter3; an empty list shows the empty view instead.
 */
package app.ui.fragments;

import android.view.View;

import app.adapter.GatePassAdapter3;
import app.model.GatePass;
import app.util.UiUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessagesResponseCallback implements Callback<ArrayList<GatePass>> {
    public final PendingGatePassFragment owner;

    public MessagesResponseCallback(PendingGatePassFragment pendingGatePassFragment) {
        this.owner = pendingGatePassFragment;
    }

    @Override
    public void onFailure(Call<ArrayList<GatePass>> arrayListCall, Throwable t) {
        if (PendingGatePassFragment.getLoadingDialog(this.owner) != null && PendingGatePassFragment.getLoadingDialog(this.owner).isShowing()) {
            PendingGatePassFragment.getLoadingDialog(this.owner).dismiss();
        }
        // A transport failure, as opposed to an HTTP error, lands here.
        UiUtils.showNetworkErrorDialog(PendingGatePassFragment.getHostActivity(this.owner));
    }

    @Override
    public void onResponse(Call<ArrayList<GatePass>> arrayListCall, Response<ArrayList<GatePass>> response) {
        if (PendingGatePassFragment.getLoadingDialog(this.owner) != null && PendingGatePassFragment.getLoadingDialog(this.owner).isShowing()) {
            PendingGatePassFragment.getLoadingDialog(this.owner).dismiss();
        }
        // Retrofit calls onResponse for HTTP errors too, and body() is null for non-2xx replies,
        // so both cases get the network error dialog.
        if (response == null || response.body() == null) {
            UiUtils.showNetworkErrorDialog(PendingGatePassFragment.getHostActivity(this.owner));
            return;
        }
        // The received list replaces the fragment's current list before the size check.
        PendingGatePassFragment.setGatePasses(this.owner, response.body());
        if (PendingGatePassFragment.getGatePasses(this.owner).size() > 0) {
            // The full list is cleared then refilled, so repeated replies do not pile up
            // duplicates.
            PendingGatePassFragment.getAllGatePasses(this.owner).clear();
            PendingGatePassFragment.getAllGatePasses(this.owner).addAll(PendingGatePassFragment.getGatePasses(this.owner));
            PendingGatePassFragment.getGatePassList(this.owner).setVisibility(View.VISIBLE);
            PendingGatePassFragment.getEmptyView(this.owner).setVisibility(View.GONE);
            PendingGatePassFragment pendingGatePassFragment = this.owner;
            // A new adapter is built over the fresh list on every successful reply.
            PendingGatePassFragment.setAdapter(pendingGatePassFragment, new GatePassAdapter3(PendingGatePassFragment.getAppContext(pendingGatePassFragment), PendingGatePassFragment.getGatePasses(this.owner)));
            PendingGatePassFragment.getGatePassList(this.owner).setAdapter(PendingGatePassFragment.getAdapter(this.owner));
            return;
        }
        // An empty list hides the list and shows the empty view.
        PendingGatePassFragment.getGatePassList(this.owner).setVisibility(View.GONE);
        PendingGatePassFragment.getEmptyView(this.owner).setVisibility(View.VISIBLE);
    }
}
