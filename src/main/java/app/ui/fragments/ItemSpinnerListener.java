/*
 * Spinner selection handler for ReportCardFragment: the picked position looks up an AcademicYear
 * in the fragment's year list, stores its id as academicYearId, and then asks the fragment to
 * reload its terms for that year.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import app.model.AcademicYear;

public class ItemSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final ReportCardFragment reference;

    public ItemSpinnerListener(ReportCardFragment fragment) {
        this.reference = fragment;
    }


    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                               long id) {

        // The position must be a valid index into getAcademicYears, or get throws.
        reference.academicYearId = ((AcademicYear) ReportCardFragment.getAcademicYears(reference).get(position)).getId();

        ReportCardFragment.reloadTerms(reference);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
