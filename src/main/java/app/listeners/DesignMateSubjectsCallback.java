/*
 * Handles the reply to the design-mate subjects request for DesignMateSubjectsActivity. It reads
 * and changes the activity's list, views and progress dialog through accessors that take the
 * activity itself as their argument. Both outcomes first close the progress dialog if it is
 * showing. A body with status 1 replaces the subject list and rebinds it. Any other status hides
 * the list and shows the no-data view, and a null body or a failed call shows the network error
 * dialog.
 */
package app.listeners;

import android.view.View;

import app.model.ApiResponse;
import app.model.DesignMateSubject;
import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.DesignMateSubjectsActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DesignMateSubjectsCallback implements Callback<ApiResponse<DesignMateSubject>> {
    public final DesignMateSubjectsActivity activity;

    public DesignMateSubjectsCallback(DesignMateSubjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ApiResponse<DesignMateSubject>> call, Response<ApiResponse<DesignMateSubject>> response) {
        // The dialog is dismissed only if it exists and is showing, so a request that started
        // without a dialog still gets through this step.
        if(activity.getProgressDialog(activity) != null && activity.getProgressDialog(activity).isShowing()) {
            activity.getProgressDialog(activity).dismiss();

        }

        // Retrofit gives a null body for a non-2xx response, so that case is treated as a server
        // error rather than as empty data.
        if(response.body() != null) {
            // data received successfully
            if(response.body().getStatus() == 1) {
                // success result
                activity.getSubjectList(activity).clear();
                // The list is emptied first, so the rows that get bound come only from this
                // response's data.
                activity.setSubjectList(activity, response.body().getData());
                activity.bindSubjects(activity);
            } else {
                // no data
                activity.getListView(activity).setVisibility(View.GONE);
                // A status other than 1, such as 0, swaps the list for the no-data view, and
                // nothing is bound.
                activity.getNoDataView(activity).setVisibility(View.VISIBLE);
            }
        } else {
            // server side error
            UiUtils.showNetworkErrorDialog(activity.getContext(activity));
        }
    }
    @Override
    public void onFailure(Call<ApiResponse<DesignMateSubject>> call, Throwable throwable) {
        // network error
        if(activity.getProgressDialog(activity) != null && activity.getProgressDialog(activity).isShowing()) {
            activity.getProgressDialog(activity).dismiss();
        }

        // Any transport failure, such as a timeout or no connection, ends in the same dialog as a
        // null body on the response path.
        UiUtils.showNetworkErrorDialog(activity.getContext(activity));
    }
}
