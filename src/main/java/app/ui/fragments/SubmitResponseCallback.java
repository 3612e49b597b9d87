package app.ui.fragments;

import android.widget.Toast;

import app.util.UiUtils;

import n.b_2;
import n.d_2;
import n.u;

/**
 * Handles the result of submitting an admission enquiry. On failure it only dismisses the loading
 * dialog and shows no message.
 */
public class SubmitResponseCallback implements d_2<String> {
    private final AdmissionEnquiryFragment fragment;
    public SubmitResponseCallback(AdmissionEnquiryFragment adm) {
        fragment=adm;
    }

    @Override
    public void a(b_2<String> s, Throwable throwable) {
        if( fragment.loadingDialog != null && fragment.loadingDialog .isShowing()){
            fragment.loadingDialog .dismiss();
        }
    }

    @Override
    public void a(b_2<String> s, u<String> response) {
        if( fragment.loadingDialog != null && fragment.loadingDialog.isShowing()){
            fragment.loadingDialog.dismiss();
        }
        if( response != null ){

            // Only HTTP 200 counts as success. In that case the body is shown in an alert and the
            // name fields are cleared; any other code shows the body in a toast and keeps the
            // entered data.
            if( response.b() == 200 ){
                UiUtils.showAlertDialog(fragment.activity,""+response.a());
                fragment.firstNameField.setText("");
                fragment.middleNameField.setText("");
                fragment.lastNameField.setText("");

            }else
                Toast.makeText(fragment.getActivity(),""+response.a(),Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(fragment.getActivity(),"check your data connection!",Toast.LENGTH_SHORT).show();
        }
    }
}
