/*
 * Retrofit callback for the class list of the admission enquiry fragment. Either outcome first
 * dismisses the fragment's loading dialog. A failure shows the network error dialog, while a
 * response with a body stores the classes in schoolClasses and binds them to sp_Grade. An empty
 * class list is still bound, which clears the spinner, and a toast then asks the user to choose
 * another date of birth.
 */
package app.ui.fragments;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import app.model.ClassList;
import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GradesCallback implements Callback<ClassList> {

    public final AdmissionEnquiryFragment owner;

    public GradesCallback(final AdmissionEnquiryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ClassList> call, Throwable t) {
        if (AdmissionEnquiryFragment.getLoadingDialog(owner) != null && AdmissionEnquiryFragment.getLoadingDialog(owner).isShowing()) {
            AdmissionEnquiryFragment.getLoadingDialog(owner).dismiss();
        }
        UiUtils.showNetworkErrorDialog(owner.activity);
    }

    @Override
    public void onResponse(Call<ClassList> call, Response<ClassList> response) {
        if (AdmissionEnquiryFragment.getLoadingDialog(owner) != null && AdmissionEnquiryFragment.getLoadingDialog(owner).isShowing()) {
            AdmissionEnquiryFragment.getLoadingDialog(owner).dismiss();
        }

        // A null body, which Retrofit returns for unsuccessful responses, changes nothing and
        // shows no message.
        if (response.body() != null) {
            owner.schoolClasses = response.body().getClasses();
            owner.sp_Grade.setAdapter(new ArrayAdapter<>(owner.getActivity(),
                    R.layout.item_textview, owner.schoolClasses));
            if (owner.schoolClasses.size() == 0) {
                Toast.makeText(owner.getActivity(), "No grades Found,Please Choose another Dob!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
