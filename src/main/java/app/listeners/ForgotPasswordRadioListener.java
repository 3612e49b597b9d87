/*
 * Keeps the forgot-password form in step with the chosen radio button. It sets the activity's
 * searchMode and shows only the matching input layout.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.dalbenia.srigayatri.activity.ForgotPasswordActivity;

public class ForgotPasswordRadioListener implements RadioGroup.OnCheckedChangeListener {


    public final ForgotPasswordActivity activity;
    public ForgotPasswordRadioListener(ForgotPasswordActivity forgotPasswordActivity) {
        this.activity = forgotPasswordActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The checked id i is ignored and only the email radio's state decides, so any other
        // checked button selects mobile mode.
        if (ForgotPasswordActivity.getEmailRadio(this.activity).isChecked()) {
            this.activity.searchMode = 0;
            // 0 is View.VISIBLE and 8 is View.GONE, so only the chosen layout is shown and takes
            // space.
            ForgotPasswordActivity.getEmailLayout(this.activity).setVisibility(0);
            ForgotPasswordActivity.getMobileLayout(this.activity).setVisibility(8);
            return;
        }
        this.activity.searchMode = 1;
        ForgotPasswordActivity.getEmailLayout(this.activity).setVisibility(8);
        ForgotPasswordActivity.getMobileLayout(this.activity).setVisibility(0);
    }
}
