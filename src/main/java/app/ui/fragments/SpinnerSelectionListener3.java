/*
 * Reacts to a spinner pick by storing the subject name at that position in the owning fragment,
 * then reloading exam marks; clearing the selection does nothing.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener3 implements AdapterView.OnItemSelectedListener {
	public final MonthExamAnalysisFragment owner;

	public SpinnerSelectionListener3(final MonthExamAnalysisFragment owner) {
		this.owner = owner;

	}

	@Override
	public void onItemSelected(final AdapterView<?> parent, final View view,
			final int position, final long rowId) {
		// The position indexes subjectNames directly, so the spinner entries must follow that
		// list's order.
		owner.extraText = owner.subjectNames.get(position);
		MonthExamAnalysisFragment.loadExamMarks(owner);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
