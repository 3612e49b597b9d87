/*
 * Reacts to a spinner selection in FeeFilterFragment by copying the chosen option's id, parent id
 * and rank into the fragment. It then clears both static group lists, marks the filter as applied
 * and reloads the attachments.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

// ItemSelectedListener
public class FilterSelectionListener implements AdapterView.OnItemSelectedListener {
    public final FeeFilterFragment fragment;

    public FilterSelectionListener(FeeFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        // With no filter options the previous selection is kept, yet the lists are still cleared
        // and reloaded.
        if (FeeFilterFragment.getFilterOptions(fragment).size() > 0) {
            fragment.selectedId = FeeFilterFragment.getFilterOptions(fragment).get(position).getId();
            fragment.selectedParentId = FeeFilterFragment.getFilterOptions(fragment).get(position).getParentId();
            fragment.selectedRank = FeeFilterFragment.getFilterOptions(fragment).get(position).getRank();
        }
        // Both shared lists are emptied first so that the reload does not mix in groups from the
        // previous filter.
        FeeFilterFragment.attachmentGroups.clear();
        FeeFilterFragment.pendingAttachmentGroups.clear();
        FeeFilterFragment.setFilterApplied(fragment, true);
        FeeFilterFragment.loadAttachments(fragment);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
