/*
 * Reads the login details passed by the previous screen, shows where the OTP was sent, and leaves
 * checking of the typed code to an OtpTextWatcher on the OTP field. onCreate does all the work in
 * order: it fills the fields from the intent extras, builds the destination text from the mobile
 * number and email address, and only then attaches the watcher with the expected OTP, the
 * change-password flag and both ids.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.OtpTextWatcher;
import app.util.UiUtils;

/**
 * Second step of the OTP login: tells where the OTP went and checks the six digits as they are
 * typed (OtpTextWatcher), which then opens ProfileActivity or the change of an expired password.
 */
public class OTPActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate; getActivity returns it, so it is null until onCreate has
     * run.
     */
    public Activity activity;
    public TextView messageText;
    public EditText otpField;
    public String mobileNo = "", emailId = "", otp = "";
    public int userId, studentEnrollmentId, changePasswordFlag;
    public boolean maskEmail, maskMobile;

    public static Activity getActivity(OTPActivity otpActivity) {
        return otpActivity.activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        activity = this;
        getSupportActionBar().setTitle("Verify OTP");

        // Keys that are absent fall back to an empty string, 0 or false.
        Bundle bn = getIntent().getExtras();
        mobileNo = bn.getString("MobileNo", "");
        emailId = bn.getString("EmailId", "");
        otp = bn.getString("OTP", "");
        userId = bn.getInt("UserId", 0);
        studentEnrollmentId = bn.getInt("StudentEnrollmentId", 0);
        changePasswordFlag = bn.getInt("IsChangePassword", 0);
        maskEmail = bn.getBoolean("MaskEmail", false);
        maskMobile = bn.getBoolean("MaskMobile", false);

        messageText = (TextView) findViewById(R.id.txv_otp_message);
        otpField = (EditText) findViewById(R.id.edt_otp);
        otpField.setTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf"));

        // The mobile comes first, and the email follows after " / " only when a mobile was added;
        // each is masked when its flag is set. With both present the text reads "<mobile> /
        // <email>"; with neither it ends at "sent to ".
        String sentTo = "";
        if (mobileNo != null && mobileNo.length() > 0)
            sentTo += maskMobile ? UiUtils.maskAllButLast3(mobileNo) : mobileNo;
        if (emailId != null && emailId.length() > 0)
            sentTo += (sentTo.length() > 0 ? " / " : "") + (maskEmail ? UiUtils.maskEmail(emailId) : emailId);
        messageText.setText("Enter the OTP sent to " + sentTo);

        otpField.addTextChangedListener(new OtpTextWatcher(this, otp, changePasswordFlag, userId, studentEnrollmentId));
    }
}
