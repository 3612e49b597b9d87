/*
 * Copies the text typed into an OtpView into the matching question of OtpAdapter's static
 * questions list on every change. The OtpView's tag must hold that question's index as an Integer.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.mukesh.OtpView;

public class OtpTextWatcher implements TextWatcher {

    private final OtpView otpView;
    private final OtpAdapter adapter;

    public OtpTextWatcher(OtpAdapter adapter, OtpView otpView) {
        this.adapter = adapter;
        this.otpView = otpView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change is stored, so clearing the field stores an empty answer.
        if (s != null) {
            // Unboxing throws a NullPointerException if the tag was never set.
            int index = (int) otpView.getTag();
            OtpAdapter.questions.get(index).setInputOtpText(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
