/*
 * Spinner selection handler for HandBookFragment. The selected position is used as an index into
 * the fragment's academic-year list, and that entry's id becomes selectedTypeId before the
 * handbook load is triggered. The spinner items and that list must therefore share the same order
 * and length.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import app.model.AcademicYear;

/**
 * Saves the chosen type id on HandBookFragment and reloads its handbook.
 */
public class GroupSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	public final HandBookFragment reference;

	public GroupSpinnerListener(HandBookFragment reference) {
		this.reference = reference;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

		reference.selectedTypeId = ((AcademicYear) HandBookFragment.getAcademicYears(reference).get(position)).getId();
		
		HandBookFragment.triggerHandBookLoad(reference);
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
