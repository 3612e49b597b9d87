/*
 * Lets a parent choose the father's or mother's contact details and request a one-time password
 * sent to that phone and email. onCreate reads names, phones, emails, ids and masking flags from
 * the launching intent. bindViews then wires the widgets, and populateParentDetails cleans the
 * values and decides which choices appear. A tap on the send button takes the checked parent's
 * phone and email and, when a network is connected, runs SendOtpTask. That task calls the SOAP
 * service off the main thread and, if a result comes back, opens OTPActivity with the OTP and the
 * carried-over ids and flags.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.listeners.SchoolApi;
import app.util.LoadingDialog;
import app.util.UiUtils;


import org.ksoap2.serialization.SoapObject;
public class ParentDetailsSelectionForLoginActivity extends AppCompatActivity implements View.OnClickListener {

    public LoadingDialog loadingDialog;
    public int userId, studentEnrollmentId, orgId, changePasswordFlag;
    public boolean maskMobile, maskEmail;
    /**
     * Set in onCreate and used as the owner of the alert dialogs raised from requestOtp and
     * onClick.
     */
    public static Activity currentActivity;
    public RadioGroup parentRadioGroup;
    public RadioButton fatherButton, motherButton;
    public Button sendOtpButton;
    public Typeface tf;
    public TextView messageText;
    public Context appContext;
    /**
     * populateParentDetails replaces unusable values with empty strings, so onClick can test these
     * fields for content.
     */
    public String fatherName = "", fatherPhone = "", fatherEmail = "", motherName = "", motherPhone = "", motherEmail = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_details_selection_for_login);
        currentActivity = this;
        tf = Typeface.createFromAsset(this.getAssets(), "Roboto-Regular.ttf");
        // The launching intent must carry extras, because bn is dereferenced without a check.
        Bundle bn = getIntent().getExtras();
        fatherName = bn.getString("FatherName", "");
        fatherPhone = bn.getString("FatherPhone", "");
        fatherEmail = bn.getString("FatherEmail", "");
        motherName = bn.getString("MotherName", "");
        motherPhone = bn.getString("MotherPhone", "");
        motherEmail = bn.getString("MotherEmail", "");
        // UserId arrives as a string and is parsed here, so a non-numeric value throws
        // NumberFormatException, and a missing key gives 0.
        userId = Integer.parseInt(bn.getString("UserId", "0"));
        studentEnrollmentId = bn.getInt("StudentEnrollmentId", 0);
        orgId = bn.getInt("OrgId", 0);
        // Not used on this screen; it is only forwarded to OTPActivity.
        changePasswordFlag = bn.getInt("IsChangePassword", 0);
        maskEmail = bn.getBoolean("MaskEmail", false);
        maskMobile = bn.getBoolean("MaskMobile", false);

        appContext = ParentDetailsSelectionForLoginActivity.this.getApplicationContext();
        // Shown while SendOtpTask runs and dismissed in its onPostExecute.
        loadingDialog = new LoadingDialog(ParentDetailsSelectionForLoginActivity.this, R.drawable.spinner_loading_imag);
        bindViews();
    }

    public final void requestOtp(String mobileNo, String emailId) {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A task starts only when an active network exists and is both available and connected;
        // otherwise only an alert is shown.
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            // A fresh task is built on each request because an AsyncTask instance can execute only
            // once.
            new SendOtpTask(mobileNo, emailId).execute();
        } else {
            UiUtils.showAlertDialog(currentActivity, "Please check your internet connection");
        }
    }

    public final void bindViews() {
        messageText = (TextView) findViewById(R.id.txv_text);
        parentRadioGroup = (RadioGroup) findViewById(R.id.rgp_parent_details);
        fatherButton = (RadioButton) findViewById(R.id.rbtn_father_details);
        motherButton = (RadioButton) findViewById(R.id.rbtn_mother_details);
        sendOtpButton = (Button) findViewById(R.id.btn_send_otp);
        // This button is the only view registered, so onClick does not check which view was
        // tapped.
        sendOtpButton.setOnClickListener(this);
        populateParentDetails();
    }

    public final void populateParentDetails() {
        String fatherDetails = "";
        String motherDetails = "";
        String details = "";
        // The literal text "null" in any letter case is treated as missing, the same as null or
        // empty.
        if (fatherName == null || fatherName.length() <= 0 || fatherName.equalsIgnoreCase("null"))
            fatherName = "";
        if (fatherPhone != null && fatherPhone.length() > 0 && !fatherPhone.equalsIgnoreCase("null")) {
            // Masking changes only the displayed label; the raw phone stays in the field and is
            // what gets sent. With a phone and an email present, fatherDetails becomes the phone,
            // a break, the email and another break.
            details = (maskMobile) ? UiUtils.maskAllButLast3(fatherPhone) : fatherPhone;
            fatherDetails += details + "<br>";
        } else
            fatherPhone = "";
        if (fatherEmail != null && fatherEmail.length() > 0 && !fatherEmail.equalsIgnoreCase("null")) {
            details = (maskEmail) ? UiUtils.maskEmail(fatherEmail) : fatherEmail;
            fatherDetails += details + "<br>";
        } else
            fatherEmail = "";
        if (motherName == null || motherName.length() <= 0 || motherName.equalsIgnoreCase("null"))
            motherName = "";
        if (motherPhone != null && motherPhone.length() > 0 && !motherPhone.equalsIgnoreCase("null")) {
            details = (maskMobile) ? UiUtils.maskAllButLast3(motherPhone) : motherPhone;
            motherDetails += details + "<br>";
        } else
            motherPhone = "";
        if (motherEmail != null && motherEmail.length() > 0 && !motherEmail.equalsIgnoreCase("null")) {
            details = (maskEmail) ? UiUtils.maskEmail(motherEmail) : motherEmail;
            motherDetails += details + "<br>";
        } else
            motherEmail = "";

        // With no father name but a phone, the label shows the bold heading, an empty line, then
        // the phone.
        fatherButton.setText(Html.fromHtml("<b>Father: </b><br>" + fatherName + "<br>" + fatherDetails));
        motherButton.setText(Html.fromHtml("<b>Mother: </b><br>" + motherName + "<br>" + motherDetails));

        // Clearing first drops any earlier selection before a default is set. The father is
        // preferred when both parents have details, and the mother is checked only when the father
        // has none.
        parentRadioGroup.clearCheck();
        // Visibility depends on phone or email only, so a parent with just a name is hidden.
        if (fatherDetails.length() > 0) {
            fatherButton.setChecked(true);
            fatherButton.setVisibility(View.VISIBLE);
        } else
            fatherButton.setVisibility(View.GONE);
        if (motherDetails.length() > 0) {
            motherButton.setVisibility(View.VISIBLE);
            if (fatherDetails.length() == 0)
                motherButton.setChecked(true);
        } else
            motherButton.setVisibility(View.GONE);
        // With no usable contact for either parent there is nothing to send to, so the chooser and
        // button are hidden and an explanatory message is shown.
        if (fatherDetails.length() == 0 && motherDetails.length() == 0) {
            messageText.setText("Dear Parent, \ndue to security reasons OTP will be sent to your mobile no and email. It is observed that your email id/mobile no not updated in school records, please contact school administration to update your details");
            parentRadioGroup.setVisibility(View.GONE);
            sendOtpButton.setVisibility(View.GONE);
            messageText.setTextColor(ContextCompat.getColor(appContext, R.color.text_color));
            messageText.setTypeface(tf);
        } else {
            messageText.setText("Select parent details to send OTP");
            parentRadioGroup.setVisibility(View.VISIBLE);
            sendOtpButton.setVisibility(View.VISIBLE);
            messageText.setTextColor(ContextCompat.getColor(appContext, R.color.ColorPrimary));
            messageText.setTypeface(tf, Typeface.BOLD);
        }
    }

    @Override
    public void onClick(View v) {
        String mobileNo = "";
        String emailId = "";
        // If neither button is checked, both values stay empty and the alert below is shown.
        if (fatherButton.isChecked()) {
            mobileNo = fatherPhone;
            emailId = fatherEmail;
        } else if (motherButton.isChecked()) {
            mobileNo = motherPhone;
            emailId = motherEmail;
        }

        // Either a phone or an email is enough; the other may be an empty string and is passed on
        // as such.
        if ((mobileNo != null && mobileNo.length() > 0 && !mobileNo.equalsIgnoreCase("null"))
                || (emailId != null && emailId.length() > 0 && !emailId.equalsIgnoreCase("null")))
            requestOtp(mobileNo, emailId);
        else
            UiUtils.showAlertDialog(currentActivity, "Please select any parent details to validate with OTP");
    }


    /**
     * The execute parameters are unused; the contact values come through the constructor. The ids
     * are read from the enclosing activity.
     */
    public class SendOtpTask extends AsyncTask<String, String, String> {
        public String mobileNo, emailId;
        public SoapObject soapResponse;


        public SendOtpTask(String mobileNo, String emailId) {
            this.mobileNo = mobileNo;
            this.emailId = emailId;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... f_url) {
            try {
                // Any failure is caught and printed, leaving soapResponse null, which
                // onPostExecute reports as a network error.
                soapResponse = SchoolApi.sendOtpParentLogin(getApplicationContext(), userId, emailId, mobileNo, orgId, studentEnrollmentId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The return value is ignored; onPostExecute reads the soapResponse field instead.
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // The spinner is dismissed before any outcome is handled, whether success or error.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (soapResponse != null) {
                try {
                    // The OTP screen opens only when the response holds a non-null
                    // Send_OTP_ParentLoginResult. Exceptions raised while reading the response are
                    // caught and printed.
                    if (soapResponse.getProperty("Send_OTP_ParentLoginResult") != null) {
                        // The service's result is taken as text and passed on unchanged as the
                        // OTP.
                        String otp = soapResponse.getProperty("Send_OTP_ParentLoginResult").toString();
                        // The unmasked phone and email go forward along with the masking flags;
                        // orgId is not forwarded.
                        Intent intent = new Intent(ParentDetailsSelectionForLoginActivity.this, OTPActivity.class);
                        intent.putExtra("MobileNo", mobileNo);
                        intent.putExtra("EmailId", emailId);
                        intent.putExtra("OTP", otp);
                        intent.putExtra("UserId", userId);
                        intent.putExtra("StudentEnrollmentId", studentEnrollmentId);
                        intent.putExtra("IsChangePassword", changePasswordFlag);
                        intent.putExtra("MaskEmail", maskEmail);
                        intent.putExtra("MaskMobile", maskMobile);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                UiUtils.showNetworkErrorDialog(ParentDetailsSelectionForLoginActivity.this);
        }
    }
}
