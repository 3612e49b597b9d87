/*
 * Handles the Retrofit reply for the assignment list and works on AssignmentsFragment's state only
 * through that fragment's static accessors. Each outcome first ends the pull-to-refresh state and
 * hides the progress dialog. A failure or a missing body then shows a network error dialog. A body
 * builds a new displayed list from the items already held plus the received items whose question
 * bank question id is 0, sorts it, records assignment ids from its ends as the paging bounds, and
 * rebuilds the list adapter.
 */
package app.ui.fragments;

import android.view.View;

import app.adapter.AssignmentListAdapter;
import app.model.Assignment;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultCallback implements Callback<ArrayList<Assignment>> {
    public final AssignmentsFragment fragment;

    public ResultCallback(AssignmentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ArrayList<Assignment>> call, Throwable t) {
        AssignmentsFragment.getRefreshList(fragment).onRefreshComplete();
        // The dialog may never have been created or may already be closed, so it is dismissed only
        // when it exists and is showing.
        if (AssignmentsFragment.getProgressDialog(fragment) != null
                && AssignmentsFragment.getProgressDialog(fragment).isShowing()) {
            AssignmentsFragment.getProgressDialog(fragment).dismiss();
        }
        UiUtils.showNetworkErrorDialog(AssignmentsFragment.getHostActivity(fragment));
    }

    @Override
    public void onResponse(Call<ArrayList<Assignment>> call, Response<ArrayList<Assignment>> resp) {

        if (AssignmentsFragment.getProgressDialog(fragment) != null
                && AssignmentsFragment.getProgressDialog(fragment).isShowing()) {
            AssignmentsFragment.getProgressDialog(fragment).dismiss();
        }
        AssignmentsFragment.getRefreshList(fragment).onRefreshComplete();
        // Retrofit leaves body() null for an unsuccessful status, so such replies go to the error
        // dialog below.
        if (resp != null && resp.body() != null) {
            ArrayList<Assignment> result = resp.body();

            // An empty result leaves the displayed list untouched, so the size check below still
            // reflects what was shown before.
            if (result != null && result.size() > 0) {
                AssignmentsFragment.setDisplayedItems(fragment, null);

                AssignmentsFragment.setDisplayedItems(fragment, new ArrayList<Assignment>());

                // Held items are copied first and new ones are appended after them, skipping any
                // with a nonzero question bank question id. For example, 3 held items plus 4
                // received ones, one of which has id 5, give 6 displayed items.
                for (Assignment item : AssignmentsFragment.getAllItems(fragment)) {
                    AssignmentsFragment.getDisplayedItems(fragment).add(item);
                }
                for (Assignment item : result) {
                    if (item.getQuestionBankQuestionId() == 0)
                        AssignmentsFragment.getDisplayedItems(fragment).add(item);
                }
            }

            if (AssignmentsFragment.getDisplayedItems(fragment).size() > 0) { // list is not empty
                // The same list object becomes the full list, so the sort below reorders both.
                AssignmentsFragment.setAllItems(fragment, AssignmentsFragment.getDisplayedItems(fragment));

                Collections.sort(AssignmentsFragment.getDisplayedItems(fragment), new ReverseRankComparator(this));
                // The first sorted item's assignment id, parsed as an int, becomes the "to" bound.
                // A non-numeric id throws NumberFormatException inside this callback.
                AssignmentsFragment.setToTime(fragment,
                        Integer.parseInt(AssignmentsFragment.getDisplayedItems(fragment).get(0).getAssignmentId()));

                // The "from" bound, taken from the last sorted item, is updated only while a load
                // is flagged as in progress.
                if (AssignmentsFragment.isLoading(fragment)) {
                    AssignmentsFragment.setFromTime(fragment,
                            Integer.parseInt(AssignmentsFragment.getDisplayedItems(fragment)
                                    .get(AssignmentsFragment.getDisplayedItems(fragment).size() - 1).getAssignmentId()));
                }

                // setting list adapter
                AssignmentsFragment.setAdapter(fragment, new AssignmentListAdapter(
                        AssignmentsFragment.getHostContext(fragment), AssignmentsFragment.getDisplayedItems(fragment)));
                // A fresh adapter replaces the old one, and setSelection(0) scrolls back to the
                // top.
                AssignmentsFragment.getListView(fragment).setAdapter(AssignmentsFragment.getAdapter(fragment));
                AssignmentsFragment.getListView(fragment).setSelection(0);

                AssignmentsFragment.getEmptyMessage(fragment).setVisibility(View.GONE);

                AssignmentsFragment.getRefreshList(fragment).setVisibility(View.VISIBLE);
            } else {
                // With nothing to show, the empty message replaces the list.
                AssignmentsFragment.getEmptyMessage(fragment).setVisibility(View.VISIBLE);
                AssignmentsFragment.getRefreshList(fragment).setVisibility(View.GONE);
            }
            // The loading flag is cleared only once a body has arrived. The error branch leaves it
            // set.
            if (AssignmentsFragment.isLoading(fragment)) {
                AssignmentsFragment.setLoading(fragment, false);
            }
        } else {
            UiUtils.showNetworkErrorDialog(AssignmentsFragment.getHostActivity(fragment));
        }
    }
}
