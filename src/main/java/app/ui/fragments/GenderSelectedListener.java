package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the gender chosen in the enquiry form's spinner, as the spinner shows it.
 */
public class GenderSelectedListener implements AdapterView.OnItemSelectedListener {

    public final AdmissionEnquiryFragment fragment;

    public GenderSelectedListener(AdmissionEnquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the label's toString text, so the value follows the spinner's labels.
        // onNothingSelected keeps the previous gender.
        fragment.gender = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
