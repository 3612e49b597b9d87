/*
 * Handles the Retrofit reply that loads assignments into AssignmentsFragment, reaching the
 * fragment's state only through its static accessors. Both callbacks first stop the
 * pull-to-refresh spinner and close the progress dialog. A non-empty reply builds a fresh
 * displayed list: the items already loaded, then each new assignment whose question bank question
 * id is zero. That list becomes the full list, is sorted by descending id, and records its
 * smallest id as the next starting point. A new adapter is then attached, and the list view or the
 * empty message is shown.
 */
package app.ui.fragments;

import app.adapter.AssignmentListAdapter;
import app.model.Assignment;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectListCallback implements Callback<ArrayList<Assignment>> {
    public final AssignmentsFragment fragment;

    public SubjectListCallback(AssignmentsFragment assignmentsFragment) {
        this.fragment = assignmentsFragment;
    }

    @Override
    public void onFailure(Call<ArrayList<Assignment>> call, Throwable th) {
        // The refresh spinner stops on failure too, so the user can pull to retry.
        AssignmentsFragment.getRefreshList(SubjectListCallback.this.fragment).onRefreshComplete();
        if (AssignmentsFragment.getProgressDialog(SubjectListCallback.this.fragment) != null && AssignmentsFragment.getProgressDialog(SubjectListCallback.this.fragment).isShowing()) {
            AssignmentsFragment.getProgressDialog(SubjectListCallback.this.fragment).dismiss();
        }
        UiUtils.showNetworkErrorDialog(AssignmentsFragment.getHostActivity(SubjectListCallback.this.fragment));
    }

    @Override
    public void onResponse(Call<ArrayList<Assignment>> call, Response<ArrayList<Assignment>> response) {
        if (AssignmentsFragment.getProgressDialog(SubjectListCallback.this.fragment) != null && AssignmentsFragment.getProgressDialog(SubjectListCallback.this.fragment).isShowing()) {
            AssignmentsFragment.getProgressDialog(SubjectListCallback.this.fragment).dismiss();
        }
        AssignmentsFragment.getRefreshList(SubjectListCallback.this.fragment).onRefreshComplete();
        // A null response or body gets the same error dialog as a failed call.
        if (response == null || response.body() == null) {
            UiUtils.showNetworkErrorDialog(AssignmentsFragment.getHostActivity(SubjectListCallback.this.fragment));
            return;
        }
        ArrayList<Assignment> response2 = response.body();
        // An empty reply skips the rebuild, so the displayed items from an earlier load are kept
        // and redrawn below.
        if (response2 != null && response2.size() > 0) {
            AssignmentsFragment.setDisplayedItems(SubjectListCallback.this.fragment, (ArrayList<Assignment>) null);
            AssignmentsFragment.setDisplayedItems(SubjectListCallback.this.fragment, new ArrayList<>());
            Iterator it = AssignmentsFragment.getAllItems(SubjectListCallback.this.fragment).iterator();
            while (it.hasNext()) {
                AssignmentsFragment.getDisplayedItems(SubjectListCallback.this.fragment).add((Assignment) it.next());
            }
            Iterator it2 = response2.iterator();
            while (it2.hasNext()) {
                Assignment assignment = (Assignment) it2.next();
                // Only assignments with no question bank question are added; the rest are dropped
                // from the list.
                if (assignment.getQuestionBankQuestionId()==0) {
                    AssignmentsFragment.getDisplayedItems(SubjectListCallback.this.fragment).add(assignment);
                }
            }
        }
        if (AssignmentsFragment.getDisplayedItems(SubjectListCallback.this.fragment).size() > 0) {
            // The full list is set to the displayed list before sorting, so the next response
            // appends to everything shown now.
            AssignmentsFragment.setAllItems(SubjectListCallback.this.fragment, AssignmentsFragment.getDisplayedItems(SubjectListCallback.this.fragment));
            Collections.sort(AssignmentsFragment.getDisplayedItems(SubjectListCallback.this.fragment), new DescendingRankComparator(SubjectListCallback.this));
            // After the descending sort the last element has the lowest id; ids 12, 9 and 4 store
            // 4 as the from value.
            AssignmentsFragment.setFromTime(SubjectListCallback.this.fragment, Integer.parseInt(((Assignment) AssignmentsFragment.getDisplayedItems(SubjectListCallback.this.fragment).get(AssignmentsFragment.getDisplayedItems(SubjectListCallback.this.fragment).size() - 1)).getAssignmentId()));
            AssignmentsFragment.setAdapter(SubjectListCallback.this.fragment, new AssignmentListAdapter(AssignmentsFragment.getHostContext(SubjectListCallback.this.fragment), AssignmentsFragment.getDisplayedItems(SubjectListCallback.this.fragment)));
            AssignmentsFragment.getListView(SubjectListCallback.this.fragment).setAdapter(AssignmentsFragment.getAdapter(SubjectListCallback.this.fragment));
            if (!(response2 == null || response2.size() <= 0)) {
                // Subtracts the reply size rather than the filtered count; with 5 old items and 3
                // new ones all kept, the list shows 8 and position 5 is selected.
                AssignmentsFragment.getListView(SubjectListCallback.this.fragment).setSelection(AssignmentsFragment.getDisplayedItems(SubjectListCallback.this.fragment).size() - response2.size());
            }
            // 8 is View.GONE and 0 is View.VISIBLE: the list shows and the empty message hides.
            AssignmentsFragment.getEmptyMessage(SubjectListCallback.this.fragment).setVisibility(8);
            AssignmentsFragment.getRefreshList(SubjectListCallback.this.fragment).setVisibility(0);
            return;
        }
        // Reached only when no items exist at all, old or new.
        AssignmentsFragment.getEmptyMessage(SubjectListCallback.this.fragment).setVisibility(0);
        AssignmentsFragment.getRefreshList(SubjectListCallback.this.fragment).setVisibility(8);
    }
}
