package app.ui.fragments;

import android.view.View;

import app.adapter.AssignmentListAdapter;
import app.model.Assignment;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Retrofit-style callback for the assignment list. It merges new results with the items already
 * shown and updates the refresh view, the empty message and the paging bounds.
 */
public class ResultCallback implements n.d_2<ArrayList<Assignment>> {
    public final AssignmentListFragment fragment;

    public ResultCallback(AssignmentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(n.b_2<ArrayList<Assignment>> call, Throwable t) {
        // The refresh indicator is stopped on both failure and success.
        AssignmentListFragment.getRefreshList(fragment).j();
        if (AssignmentListFragment.getProgressDialog(fragment) != null
                && AssignmentListFragment.getProgressDialog(fragment).isShowing()) {
            AssignmentListFragment.getProgressDialog(fragment).dismiss();
        }
        UiUtils.showNetworkErrorDialog(AssignmentListFragment.getHostActivity(fragment));
    }

    @Override
    public void a(n.b_2<ArrayList<Assignment>> call, n.u<ArrayList<Assignment>> resp) {

        if (AssignmentListFragment.getProgressDialog(fragment) != null
                && AssignmentListFragment.getProgressDialog(fragment).isShowing()) {
            AssignmentListFragment.getProgressDialog(fragment).dismiss();
        }
        AssignmentListFragment.getRefreshList(fragment).j();
        if (resp != null && resp.a() != null) {
            ArrayList<Assignment> result = resp.a();

            if (result != null && result.size() > 0) {
                // Builds a new list instead of editing the old one, because the current all-items
                // list is copied in first.
                AssignmentListFragment.setDisplayedItems(fragment, null);

                AssignmentListFragment.setDisplayedItems(fragment, new ArrayList<Assignment>());

                for (Assignment item : AssignmentListFragment.getAllItems(fragment)) {
                    AssignmentListFragment.getDisplayedItems(fragment).add(item);
                }
                // Only items whose question bank question id is 0 are added from the response.
                for (Assignment item : result) {
                    if (item.getQuestionBankQuestionId() == 0)
                        AssignmentListFragment.getDisplayedItems(fragment).add(item);
                }
            }

            // If the response was empty, the displayed list from an earlier call is checked. If it
            // is still null, this line throws a NullPointerException.
            if (AssignmentListFragment.getDisplayedItems(fragment).size() > 0) { // list is not empty
                AssignmentListFragment.setAllItems(fragment, AssignmentListFragment.getDisplayedItems(fragment));

                // After sorting, the first element's assignment id becomes the to-time bound.
                // During loading, the last element's id becomes the from-time bound.
                // getAssignmentId must be numeric.
                Collections.sort(AssignmentListFragment.getDisplayedItems(fragment), new ReverseRankComparator(this));
                AssignmentListFragment.setToTime(fragment,
                        Integer.parseInt(AssignmentListFragment.getDisplayedItems(fragment).get(0).getAssignmentId()));

                if (AssignmentListFragment.isLoading(fragment)) {
                    AssignmentListFragment.setFromTime(fragment,
                            Integer.parseInt(AssignmentListFragment.getDisplayedItems(fragment)
                                    .get(AssignmentListFragment.getDisplayedItems(fragment).size() - 1).getAssignmentId()));
                }

                // setting list adapter
                AssignmentListFragment.setAdapter(fragment, new AssignmentListAdapter(
                        AssignmentListFragment.getHostContext(fragment), AssignmentListFragment.getDisplayedItems(fragment)));
                AssignmentListFragment.getListView(fragment).setAdapter(AssignmentListFragment.getAdapter(fragment));
                AssignmentListFragment.getListView(fragment).setSelection(0);

                AssignmentListFragment.getEmptyMessage(fragment).setVisibility(View.GONE);

                AssignmentListFragment.getRefreshList(fragment).setVisibility(View.VISIBLE);
            } else {
                AssignmentListFragment.getEmptyMessage(fragment).setVisibility(View.VISIBLE);
                AssignmentListFragment.getRefreshList(fragment).setVisibility(View.GONE);
            }
            // Clears the loading flag only after the from-time bound above has been read.
            if (AssignmentListFragment.isLoading(fragment)) {
                AssignmentListFragment.setLoading(fragment, false);
            }
        } else {
            UiUtils.showNetworkErrorDialog(AssignmentListFragment.getHostActivity(fragment));
        }
    }
}
