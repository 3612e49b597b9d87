package app.ui.fragments;

import android.view.View;

import app.adapter.DesignMateListHost;
import app.model.ApiResponse;
import app.model.CoursePack;
import app.util.UiUtils;

import java.util.ArrayList;

/**
 * Fills the course pack list from the API response or shows the alert message.
 */
public class ResultsCallback implements n.d_2<ApiResponse<CoursePack>> {
    public final CoursePacksFragment2 fragment;

    public ResultsCallback(CoursePacksFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(n.b_2<ApiResponse<CoursePack>> call, n.u<ApiResponse<CoursePack>> response) {
        if (CoursePacksFragment2.getProgressDialog(this.fragment) != null && CoursePacksFragment2.getProgressDialog(this.fragment).isShowing()) {
            CoursePacksFragment2.getProgressDialog(this.fragment).dismiss();
        }
        // A null body means the request did not succeed, so the network error dialog is shown.
        if (response.a() != null) {
            // Status other than 1, or an empty list, shows the alert message in place of the list.
            if (response.a().getStatus() == 1) {
                ArrayList<CoursePack> coursePacks = response.a().getData();
                if (coursePacks.size() > 0) {
                    DesignMateListHost adapter = new DesignMateListHost
                            (CoursePacksFragment2.getAppContext(this.fragment), coursePacks,
                                    CoursePacksFragment2.getListener(this.fragment));
                    CoursePacksFragment2.getPacksList(this.fragment).setAdapter(adapter);
                    CoursePacksFragment2.getPacksList(this.fragment).setVisibility(View.VISIBLE);
                    CoursePacksFragment2.getAlertMessage(this.fragment).setVisibility(View.GONE);
                    // Returns so the empty-state code below runs only on failure or an empty
                    // result.
                    return;
                }
            }
            CoursePacksFragment2.getPacksList(this.fragment).setVisibility(View.GONE);
            CoursePacksFragment2.getAlertMessage(this.fragment).setVisibility(View.VISIBLE);
        } else {
            UiUtils.showNetworkErrorDialog(CoursePacksFragment2.getHostActivity(this.fragment));
        }
    }

    @Override
    public void a(n.b_2<ApiResponse<CoursePack>> call, Throwable t) {
        if (CoursePacksFragment2.getProgressDialog(this.fragment) != null && CoursePacksFragment2.getProgressDialog(this.fragment).isShowing()) {
            CoursePacksFragment2.getProgressDialog(this.fragment).dismiss();
        }
        UiUtils.showNetworkErrorDialog(CoursePacksFragment2.getHostActivity(this.fragment));
    }
}
