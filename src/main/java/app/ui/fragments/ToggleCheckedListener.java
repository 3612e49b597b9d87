/*
 * Links a select-all checkbox to the exam report fragment: each change records the new state in
 * isSelectedAll, then calls selectAll or deselectAll to match.
 */
package app.ui.fragments;

import android.widget.CompoundButton;

public class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final OtherExamsReportFragment otherExamsReportFragment;

    public ToggleCheckedListener(OtherExamsReportFragment otherExamsReportFragment) {

        this.otherExamsReportFragment = otherExamsReportFragment;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is set before either call, so the fragment already holds the new state when
        // selectAll or deselectAll runs.
        this.otherExamsReportFragment.isSelectedAll = isChecked;
        if (isChecked) {
            this.otherExamsReportFragment.selectAll();
        } else {
            this.otherExamsReportFragment.deselectAll();
        }

    }
}
