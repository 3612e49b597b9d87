/*
 * Maps the period spinner's position to the fragment's logType and customRange, and shows the
 * week-range row only for the week choice.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

/*
 * Listener for the daily log period spinner.
 */
public class DailyLogSpinnerListener implements AdapterView.OnItemSelectedListener {
	public final DailyLogFragment owner;

	public DailyLogSpinnerListener(DailyLogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// left empty
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
		owner.weekRangeLayout.setVisibility(View.GONE);
		// Reset first, so any position past 3 leaves logType 0, customRange false and the row
		// hidden.
		owner.logType = 0;
		owner.customRange = false;

		if (position == 0) {
			// today only
			owner.logType = 3;
			owner.customRange = true;
		} else if (position == 1) {
			owner.logType = 1;
		} else if (position == 2) {
			owner.logType = 2;
		} else if (position == 3) {
			owner.logType = 3;
			owner.weekRangeLayout.setVisibility(View.VISIBLE);
		}
	}
}
