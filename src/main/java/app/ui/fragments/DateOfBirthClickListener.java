package app.ui.fragments;

import android.view.View;

/**
 * A tap on the date-of-birth field of the enquiry form opens the date picker.
 */
public class DateOfBirthClickListener implements View.OnClickListener {

    public final AdmissionEnquiryFragment fragment;

    public DateOfBirthClickListener(AdmissionEnquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // All picker behaviour lives in AdmissionEnquiryFragment.openDatePicker; this listener
        // only forwards the tap.
        AdmissionEnquiryFragment.openDatePicker(fragment);
    }
}
