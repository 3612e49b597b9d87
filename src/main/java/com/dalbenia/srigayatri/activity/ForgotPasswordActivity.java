/*
 * Recovers a password from a username and either an email or a mobile number. The radio group sets
 * searchMode through ForgotPasswordRadioListener, and the submit button validates the fields for
 * that mode. Only then does it run ForgotPasswordTask, which calls the server with the same mode.
 * The server's message is shown in a custom dialog, and passwordSent decides whether that dialog's
 * OK also closes the screen. This activity handles the submit, back and dialog OK clicks itself;
 * the Back to Login button returns result code 565.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ForgotPasswordDialogCancelListener;
import app.listeners.ForgotPasswordRadioListener;
import app.listeners.SchoolApi;
import app.util.AppUtils;
import app.util.LoadingDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Screen for recovering a password: the parent gives the username and either the registered email
 * or mobile number, and the server sends the password there.
 */
public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    public EditText usernameField, emailField, mobileField;
    public TextInputLayout emailLayout, mobileLayout;
    public RadioGroup searchModeGroup;
    public RadioButton emailRadio, mobileRadio;
    public Button submitButton, backButton;
    public TextView alertText, alertOkButton;
    public Dialog alertDialog;
    public LoadingDialog spinner;
    /**
     * Loaded from the Roboto asset in onCreate before initViews, which applies it to the fields
     * and buttons.
     */
    public Typeface typeface;
    public FirebaseAnalytics analytics;
    /** 0 looks the parent up by email, 1 by mobile number (ForgotPasswordRadioListener). */
    public int searchMode = 0;
    /**
     * Captured on submit and read by ForgotPasswordTask in the background.
     */
    public String username, mobileOrMail;
    /** Set once the server confirms; the alert's OK then also closes the screen. */
    public boolean passwordSent = false;

    /**
     * Static accessors that expose a given instance's radio button and input layouts to code
     * outside the class.
     */
    public static RadioButton getEmailRadio(ForgotPasswordActivity activity) {
        return activity.emailRadio;
    }

    public static TextInputLayout getEmailLayout(ForgotPasswordActivity activity) {
        return activity.emailLayout;
    }

    public static TextInputLayout getMobileLayout(ForgotPasswordActivity activity) {
        return activity.mobileLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        analytics = FirebaseAnalytics.getInstance(this);

        // The keyboard stays hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Forgot Password");

        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        initViews();
    }

    public final void initViews() {
        usernameField = findViewById(R.id.edt_username);
        emailField = findViewById(R.id.edt_email);
        mobileField = findViewById(R.id.edt_mobile);
        emailLayout = findViewById(R.id.til_email);
        mobileLayout = findViewById(R.id.til_mobile);
        searchModeGroup = findViewById(R.id.rgp_search_mode);
        emailRadio = findViewById(R.id.rbtn_email);
        mobileRadio = findViewById(R.id.rbtn_mobile);
        submitButton = findViewById(R.id.btn_submit);
        backButton = findViewById(R.id.btn_back_to_login);

        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchModeGroup.setOnCheckedChangeListener(new ForgotPasswordRadioListener(this));

        usernameField.setTypeface(typeface);
        emailField.setTypeface(typeface);
        mobileField.setTypeface(typeface);
        submitButton.setTypeface(typeface);
        backButton.setTypeface(typeface);

        spinner = new LoadingDialog(this, R.drawable.spinner_loading_imag);

        alertDialog = new Dialog(this, R.style.Theme_Dialog);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.dimAmount = 5.0F;
        alertDialog.getWindow().setAttributes(lp);
        // The screen behind the message dialog is dimmed.
        alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        alertDialog.setContentView(R.layout.dialog_alert);
        // A touch outside closes the dialog without going through the OK button, so the screen
        // stays open even after a success.
        alertDialog.setCanceledOnTouchOutside(true);
        alertText = alertDialog.findViewById(R.id.alert_text);
        alertOkButton = alertDialog.findViewById(R.id.ok_alert_dialog);
        // The OK button shares onClick with the screen's two buttons.
        alertOkButton.setOnClickListener(this);

        // Email is the default mode; the listener shows the matching field.
        emailRadio.setChecked(true);
    }

    /** Non-cancelable message whose button closes the screen; used for network failures. */
    public final void showDialogMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyDialogTheme));
        builder.setMessage(message);
        builder.setCancelable(false);
        // The button text is the platform's "yes" string, and the button goes to
        // ForgotPasswordDialogCancelListener.
        builder.setPositiveButton(android.R.string.yes, new ForgotPasswordDialogCancelListener(this));
        builder.show();
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            username = usernameField.getText().toString().trim();
            // Only the field for the current mode is read; text left in the other field is
            // ignored.
            mobileOrMail = (searchMode == 0 ? emailField : mobileField).getText().toString().trim();

            // The checks run in order, username first and then the mode's field, and only the
            // first failure is shown.
            if (username.length() == 0) {
                Toast.makeText(getApplicationContext(), "Enter Username", Toast.LENGTH_LONG).show();
            } else if (searchMode == 0 && !AppUtils.isValidEmail(mobileOrMail)) {
                Toast.makeText(getApplicationContext(), "Enter Valid Email", Toast.LENGTH_LONG).show();
            } else if (searchMode == 1 && !AppUtils.hasTenCharacters(mobileOrMail)) {
                Toast.makeText(getApplicationContext(), "Enter Valid Mobile No", Toast.LENGTH_LONG).show();
            } else {
                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected())
                    new ForgotPasswordTask().execute();
                else
                    Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
            }
        } else if (v == backButton) {
            // Result code 565 tells the caller the user went back to login; the transition slides
            // the screen out.
            setResult(565, new Intent());
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        } else if (v == alertOkButton) {
            if (alertDialog != null && alertDialog.isShowing())
                alertDialog.dismiss();
            // After a failure OK only closes the dialog, so the user can correct the fields.
            if (passwordSent)
                finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes back without setting the 565 result that the Back to Login button
            // sets.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name is reported to analytics on every resume.
        analytics.setCurrentScreen(this, "PAGE_FORGOT_PASSWORD", null);
    }

    /** GetForgotUserInfo_App: {"Status":1|0,"Message":...}; the message is shown either way. */
    public class ForgotPasswordTask extends AsyncTask<String, String, String> {
        /**
         * The result stays null if the call throws, which leads to the network message.
         */
        public SoapObject result;

        @Override
        public void onPreExecute() {
            spinner.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // searchMode is sent as the mode, 0 for email and 1 for mobile.
                result = SchoolApi.getForgotUserInfo(getApplicationContext(), username, mobileOrMail, searchMode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String output) {
            if (spinner != null && spinner.isShowing())
                spinner.dismiss();

            if (result != null && result.getProperty("GetForgotUserInfo_AppResult") != null) {
                try {
                    JSONObject json = new JSONObject(result.getProperty("GetForgotUserInfo_AppResult").toString());
                    // Only Status 1 counts as sent. A Status 0 with a message such as an unknown
                    // user shows the message, and OK then only closes the dialog.
                    passwordSent = json.getInt("Status") == 1;
                    alertText.setText(json.getString("Message"));
                    alertDialog.show();
                } catch (Exception e) {
                    // A malformed reply shows nothing; the spinner has already been dismissed.
                    e.printStackTrace();
                }
            } else {
                // This message's button closes the screen.
                showDialogMessage("A network error occurred while communicating with the server. Please try again!");
            }
        }
    }
}
