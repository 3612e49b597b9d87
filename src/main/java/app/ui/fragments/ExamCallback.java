/*
 * Retrofit callback for the academic-year request of the admission enquiry fragment. Both outcomes
 * first dismiss the fragment's loading dialog. A failure shows the network error dialog, and a
 * response with a body fills the academic spinner.
 */
package app.ui.fragments;

import android.widget.ArrayAdapter;

import com.dalbenia.srigayatri.activity.R;

import app.model.AcademicYearList;
import app.util.UiUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamCallback implements Callback<AcademicYearList> {

    public final AdmissionEnquiryFragment owner;

    public ExamCallback(final AdmissionEnquiryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<AcademicYearList> call, Throwable t) {
        if (AdmissionEnquiryFragment.getLoadingDialog(owner) != null && AdmissionEnquiryFragment.getLoadingDialog(owner).isShowing()) {
            AdmissionEnquiryFragment.getLoadingDialog(owner).dismiss();
        }
        UiUtils.showNetworkErrorDialog(owner.activity);
    }

    @Override
    public void onResponse(Call<AcademicYearList> call, Response<AcademicYearList> response) {
        if (AdmissionEnquiryFragment.getLoadingDialog(owner) != null && AdmissionEnquiryFragment.getLoadingDialog(owner).isShowing()) {
            AdmissionEnquiryFragment.getLoadingDialog(owner).dismiss();
        }
        // Retrofit gives a null body for unsuccessful HTTP responses, so those leave gradeItems
        // and the spinner unchanged and show no message.
        if (response.body() != null) {
            owner.gradeItems = response.body().getAcademicYears();
            // The adapter holds gradeItems, so each row shows an item's toString() text and
            // spinner positions match gradeItems indexes.
            ArrayAdapter arrayAdapter = new ArrayAdapter<>(owner.context, R.layout.item_textview, owner.gradeItems);
            owner.academicspinner.setAdapter(arrayAdapter);
        }
    }
}
