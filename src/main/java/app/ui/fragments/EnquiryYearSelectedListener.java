package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the academic year chosen in the enquiry form and reloads the classes open for that year and
 * the date of birth.
 */
public class EnquiryYearSelectedListener implements AdapterView.OnItemSelectedListener {

    public final AdmissionEnquiryFragment fragment;

    public EnquiryYearSelectedListener(AdmissionEnquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Skips a selection made before gradeItems is loaded or beyond its end. The year then
        // stays as it was and nothing reloads.
        if (fragment.gradeItems != null && fragment.gradeItems.size() > position) {
            fragment.intAcademicId = fragment.gradeItems.get(position).getAcademicYearId();
            AdmissionEnquiryFragment.reloadClasses(fragment);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
