/*
 * Spinner selection handler for AdmissionEnquiryFragment. When schoolClasses is non-empty, the
 * class id at the picked position is stored as text in str_classId; otherwise the selection
 * changes nothing.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

public class PackSpinnerListener implements AdapterView.OnItemSelectedListener
{


	public final AdmissionEnquiryFragment reference;

    public PackSpinnerListener(AdmissionEnquiryFragment fragment) {
		this.reference = fragment;
	} 

	

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

		if (reference.schoolClasses!=null && reference.schoolClasses.size()>0) {

			// Prefixing with the empty string turns the numeric class id into text.
			reference.str_classId = "" + reference.schoolClasses.get(position).getClassId();
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
