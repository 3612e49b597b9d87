/*
 * Keeps the checked fee rows contiguous from the top of FeeDueFragment.feeDueList, then recomputes
 * the total. Clicking an unchecked row checks it and every row above it, while clicking a checked
 * row unchecks it and every row below it.
 */
package app.ui.fragments;

import android.view.View;

import com.dalbenia.srigayatri.activity.R;

public class SelectionClickListener implements View.OnClickListener {
    public final FeeDueFragment adapter;

    public SelectionClickListener(FeeDueFragment adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be its Integer list position. For example, with rows 0 to 4
        // all checked, clicking row 1 unchecks rows 1 to 4.
        int position = (Integer) v.getTag();
        if (FeeDueFragment.feeDueList.get(position).isChecked()) {
            for (int i = position; i < FeeDueFragment.feeDueList.size(); i++) {
                FeeDueFragment.feeDueList.get(i).setChecked(false);
                if (FeeDueFragment.feeDueList.get(i).getCheckView() != null) {
                    FeeDueFragment.feeDueList.get(i).getCheckView().setImageDrawable(adapter.context.getResources()
                            .getDrawable(R.drawable.uncheck));
                }
            }
        } else {
            for (int i = position; i >= 0; i--) {
                FeeDueFragment.feeDueList.get(i).setChecked(true);
                if (FeeDueFragment.feeDueList.get(i).getCheckView() != null) {
                    FeeDueFragment.feeDueList.get(i).getCheckView().setImageDrawable(adapter.context.getResources()
                            .getDrawable(R.drawable.check));
                }
            }
        }
        adapter.updateTotal();
    }
}
