package app.ui.fragments;

import android.widget.Toast;

import java.io.IOException;

import app.util.UiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the result of submitting an admission enquiry. On failure it dismisses the loading
 * dialog and shows a connection message.
 */
public class SubmitResponseCallback implements Callback<String> {
    private final AdmissionEnquiryFragment fragment;
    public SubmitResponseCallback(AdmissionEnquiryFragment adm) {
        fragment=adm;
    }

    @Override
    public void onFailure(Call<String> s, Throwable throwable) {
        if( fragment.loadingDialog != null && fragment.loadingDialog .isShowing()){
            fragment.loadingDialog .dismiss();
        }
        Toast.makeText(fragment.getActivity(),"check your data connection!",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<String> s, Response<String> response) {
        if( fragment.loadingDialog != null && fragment.loadingDialog.isShowing()){
            fragment.loadingDialog.dismiss();
        }
        if( response != null ){

            // Only HTTP 200 counts as success. In that case the body is shown in an alert and the
            // name fields are cleared; any other code shows the server's error text in a toast and
            // keeps the entered data.
            if( response.code() == 200 ){
                UiUtils.showAlertDialog(fragment.activity,""+response.body());
                fragment.et_Child_Name_First.setText("");
                fragment.et_Child_Name_middle.setText("");
                fragment.et_Child_Name_last.setText("");

            }else{
                String msg = ""+response.body();
                if( response.errorBody() != null ){
                    try {
                        msg = response.errorBody().string();
                    } catch (IOException e) {
                        // keep the default text
                    }
                }
                Toast.makeText(fragment.getActivity(),msg,Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(fragment.getActivity(),"check your data connection!",Toast.LENGTH_SHORT).show();
        }
    }
}
