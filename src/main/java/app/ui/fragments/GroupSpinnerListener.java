package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import app.model.AcademicYear;

/**
 * Saves the chosen type id on SearchFragment and reloads its handbook.
 */
public class GroupSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	public final SearchFragment reference;

	public GroupSpinnerListener(SearchFragment reference) {
		this.reference = reference;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

		// Assumes the fragment's academic year list matches the spinner items one for one.
		reference.selectedTypeId = ((AcademicYear) SearchFragment.getAcademicYears(reference).get(position)).getId();
		
		SearchFragment.triggerHandBookLoad(reference);
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
