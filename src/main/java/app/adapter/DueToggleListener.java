/*
 * Toggles a fee due group in FeeDueAdapter. The clicked view's tag is the row position. The click
 * flips that group and a run of its neighbours, updates each bound check image, then recomputes
 * totals and redraws the list.
 */
package app.adapter;

import android.view.View;

import com.dalbenia.srigayatri.activity.R;

public class DueToggleListener implements View.OnClickListener {
    public final FeeDueAdapter owner;

    public DueToggleListener(FeeDueAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        // FeeDueAdapter.getView sets this tag to the row position on every bind. A non-Integer tag
        // throws.
        int pos = (Integer) v.getTag();
        // Unchecking clears this and every later due; checking selects this and every earlier due.
        if (owner.dueGroups.get(pos).isChecked()) {
            // Example with four groups and pos 1: if row 1 was checked, rows 1 to 3 are unchecked;
            // if it was unchecked, rows 0 and 1 become checked.
            for (int k = pos; k < owner.dueGroups.size(); k++) {
                owner.dueGroups.get(k).setChecked(false);
                // A group that has never been bound has no check view yet, so only its flag
                // changes.
                if (owner.dueGroups.get(k).getCheckView() != null) {
                    owner.dueGroups.get(k).getCheckView().setImageDrawable(owner.context.getResources().getDrawable(R.drawable.uncheck));
                }
            }
        } else {
            for (int k = pos; k >= 0; k--) {
                owner.dueGroups.get(k).setChecked(true);
                if (owner.dueGroups.get(k).getCheckView() != null) {
                    owner.dueGroups.get(k).getCheckView().setImageDrawable(owner.context.getResources().getDrawable(R.drawable.check));
                }
            }
        }
        // refreshTotals pushes the new sums to FeeDueDetailsActivity. notifyDataSetChanged then
        // rebinds the rows.
        FeeDueAdapter.refreshTotals(owner);
        owner.notifyDataSetChanged();
    }
}
