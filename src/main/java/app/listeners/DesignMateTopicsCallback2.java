/*
 * Handles the result of the request for design topics and updates the topic screen of the activity
 * it holds. The failure path and the response path both start by dismissing the loading dialog if
 * it exists and is showing. A reply with status 1 replaces the topic list and refills the adapter
 * from it. Any other status swaps the list for the no-data view, and a missing body is handled
 * like a network failure.
 */
package app.listeners;

import android.view.View;

import app.model.ApiResponse;
import app.model.DesignMateTopic;
import app.util.UiUtils;
import com.dalbenia.srigayatri.activity.DesignMateTopicsActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DesignMateTopicsCallback2 implements Callback<ApiResponse<DesignMateTopic>>{

    public final DesignMateTopicsActivity activity;
    public DesignMateTopicsCallback2(DesignMateTopicsActivity activity){
        this.activity=activity;
    }
    @Override
    public void onFailure(Call<ApiResponse<DesignMateTopic>> call, Throwable t) {
        // The null check comes first because the dialog may not have been created, and isShowing
        // skips a dialog that is already closed.
        if (DesignMateTopicsActivity.getLoadingDialog(this.activity) != null && DesignMateTopicsActivity.getLoadingDialog(this.activity).isShowing()) {
            DesignMateTopicsActivity.getLoadingDialog(this.activity).dismiss();
        }
        UiUtils.showNetworkErrorDialog(DesignMateTopicsActivity.getActivity(this.activity));
    }

    @Override
    public void onResponse(Call<ApiResponse<DesignMateTopic>> call, Response<ApiResponse<DesignMateTopic>> response) {
        if (DesignMateTopicsActivity.getLoadingDialog(this.activity) != null && DesignMateTopicsActivity.getLoadingDialog(this.activity).isShowing()) {
            DesignMateTopicsActivity.getLoadingDialog(this.activity).dismiss();
        }
        if (response.body() != null) {
            if (response.body().getStatus() == 1) {
                // The current list is emptied before the new data is set. The adapter is cleared
                // before addAll, so old topics do not stay next to the new ones.
                DesignMateTopicsActivity.getTopics(this.activity).clear();
                DesignMateTopicsActivity.setTopics(this.activity, response.body().getData());
                DesignMateTopicsActivity.getTopicAdapter(this.activity).clear();
                DesignMateTopicsActivity.getTopicAdapter(this.activity).addAll(DesignMateTopicsActivity.getTopics(this.activity));
                DesignMateTopicsActivity.updateTopicsView(this.activity);
                return;
            }
            // Any status other than 1 hides the list and shows the empty-state view;
            // updateTopicsView is not called on this path.
            DesignMateTopicsActivity.getTopicsListView(this.activity).setVisibility(View.GONE);
            DesignMateTopicsActivity.getNoDataView(this.activity).setVisibility(View.VISIBLE);
            return;
        }
        // Retrofit gives a null body for non-2xx replies, so those get the same network error
        // dialog as a failed call.
        UiUtils.showNetworkErrorDialog(DesignMateTopicsActivity.getActivity(this.activity));
    }
    }
