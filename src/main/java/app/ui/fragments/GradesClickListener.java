/*
 * Validates the admission enquiry form on click and calls sendEnquiry only when every check
 * passes. Checks run in a fixed order and the first failure shows a short toast and stops: contact
 * number, grade list, first name, last name.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.Toast;

public class GradesClickListener implements View.OnClickListener {
    public final AdmissionEnquiryFragment fragment;

    public GradesClickListener(AdmissionEnquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.et_point_of_contact.getText().length() <= 0) {
            Toast.makeText(this.fragment.getActivity(), "Please Enter Number", Toast.LENGTH_SHORT).show();
        } else if (this.fragment.schoolClasses == null || this.fragment.schoolClasses.size() <= 0) {
            Toast.makeText(this.fragment.getActivity(), "Select DOB To get Grades", Toast.LENGTH_SHORT).show();
        } else if (this.fragment.et_Child_Name_First.getText().length() <= 0) {
            Toast.makeText(this.fragment.getActivity(), "Enter First Name", Toast.LENGTH_SHORT).show();
        } else if (this.fragment.et_Child_Name_last.getText().length() <= 0) {
            Toast.makeText(this.fragment.getActivity(), "Enter Last Name", Toast.LENGTH_SHORT).show();
        } else {
            AdmissionEnquiryFragment.sendEnquiry(this.fragment);
        }
    }
}
