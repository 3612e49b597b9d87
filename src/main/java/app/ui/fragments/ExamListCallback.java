/*
 * Handles the reply to a course-pack list request and updates a CoursePacksFragment's screen
 * through that class's static accessors. Both paths first dismiss the fragment's loading dialog if
 * it is showing. A body with status 1 and at least one item fills the course list. Any other
 * status, or an empty list, shows the alert text instead. A missing body or a failed call shows
 * the network error dialog on the host activity.
 */
package app.ui.fragments;

import android.view.View;

import java.util.ArrayList;

import app.adapter.DesignMateListHost;
import app.model.ApiResponse;
import app.model.CoursePack;
import app.util.UiUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamListCallback implements Callback<ApiResponse<CoursePack>> {

    /**
     * Fragment whose list, alert text, loading dialog and host activity this callback changes;
     * fixed at construction.
     */
    public final CoursePacksFragment owner;

    public ExamListCallback(CoursePacksFragment activity) {
        owner = activity;
    }

    @Override
    public void onResponse(Call<ApiResponse<CoursePack>> call,
                  Response<ApiResponse<CoursePack>> response) {
        if (CoursePacksFragment.getLoadingDialog(owner) != null
                && CoursePacksFragment.getLoadingDialog(owner).isShowing()) {
            CoursePacksFragment.getLoadingDialog(owner).dismiss();
        }

        if (response.body() != null) {
            // Status 1 is the only value treated as success; any other value, such as 0, takes the
            // same path as an empty list.
            if (response.body().getStatus() == 1) {
                ArrayList<CoursePack> items = response.body().getData();
                if (items.size() > 0) {
                    // The adapter gets the fragment's context and callback, so item events go back
                    // to the fragment; the list is shown and the alert hidden only after the
                    // adapter is set.
                    DesignMateListHost adapter =
                            new DesignMateListHost(CoursePacksFragment.getContext(owner), items,
                                    CoursePacksFragment.getCallback(owner));
                    CoursePacksFragment.getCourseList(owner).setAdapter(adapter);
                    CoursePacksFragment.getCourseList(owner).setVisibility(View.VISIBLE);
                    CoursePacksFragment.getAlertText(owner).setVisibility(View.GONE);
                } else {
                    CoursePacksFragment.getCourseList(owner).setVisibility(View.GONE);
                    CoursePacksFragment.getAlertText(owner).setVisibility(View.VISIBLE);
                }
            } else {
                CoursePacksFragment.getCourseList(owner).setVisibility(View.GONE);
                CoursePacksFragment.getAlertText(owner).setVisibility(View.VISIBLE);
            }
        } else {
            UiUtils.showNetworkErrorDialog(CoursePacksFragment.getHostActivity(owner));
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<CoursePack>> call, Throwable throwable) {
        if (CoursePacksFragment.getLoadingDialog(owner) != null
                && CoursePacksFragment.getLoadingDialog(owner).isShowing()) {
            CoursePacksFragment.getLoadingDialog(owner).dismiss();
        }

        UiUtils.showNetworkErrorDialog(CoursePacksFragment.getHostActivity(owner));
    }
}
