/*
 * Recovers a forgotten username in two steps. The Check button sends the parent's mobile number
 * and the student's birth date to the school service through FetchEmailTask. A match reveals the
 * registered parent email and the Send button, and Send then runs SendUsernameTask, which asks the
 * service to email the username to that matched address. State passes between the steps in
 * activity fields: mobileNumber and studentDob are read again on each click, while matchedEmail
 * and userId are filled only by a successful check and read by the send task. Both tasks show the
 * shared loading spinner before their call, dismiss it first thing afterwards and report outcomes
 * through the custom alert built in initViews, and the emailSent flag decides whether closing that
 * alert also closes the screen.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import app.listeners.ForgotUsernameDialogCancelListener;
import app.listeners.SchoolApi;
import app.util.AppUtils;
import app.util.LoadingDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the three buttons, the birth-date field and the
 * alert's OK button, and also receives the date picker's result.
 */
public class ForgotUsernameActivity extends AppCompatActivity
        implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    public EditText
            studentDobField,
            fatherMotherEmailField,
            fatherMotherMobileField;
    public TextView
            alertText,
            alertOkButton;
    public TextInputLayout emailLayout;
    public DatePickerDialog datePickerDialog;
    public Button
            sendButton,
            checkButton,
            backButton;
    public Calendar calendar;
    /**
     * mobileNumber and studentDob are refreshed from the fields on each Check or Send click. email
     * holds the typed address, which is only validated. matchedEmail starts empty and becomes the
     * address the check returned; it is the one the send task passes to the service.
     */
    public String mobileNumber,
            studentDob,
            email,
            matchedEmail = "";
    public Typeface typeface;
    public FirebaseAnalytics analytics;
    /**
     * Becomes true only when the send task gets a reply. The alert's OK button then finishes the
     * activity, while on false it only dismisses the alert.
     */
    public boolean emailSent = false;
    /**
     * UserID of the first record returned by the check, sent to the service together with
     * matchedEmail.
     */
    public int userId;
    public Dialog alertDialog;
    public LoadingDialog spinner;

    /**
     * The calendar starts at the current date and then keeps the last picked date, so reopening
     * the picker starts from that date.
     */
    public ForgotUsernameActivity() {
        calendar = Calendar.getInstance();
    }

    @Override
    public void onDateSet(
            DatePickerDialog view,
            int year,
            int monthOfYear,
            int dayOfMonth) {

        // Only accepts callbacks from the picker most recently created by showDatePicker, because
        // each call replaces datePickerDialog.
        if (view == datePickerDialog) {
            // The month arrives zero-based, as Calendar also uses it, so it is stored unchanged.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            this.updateDobField();
        }
    }

    /**
     * Shows a themed, non-cancelable message with a single positive button. The tasks reach it
     * through showMessageOn for the network-error case.
     */
    public final void showDialogMessage(final String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.MyDialogTheme)
        );

        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(
                android.R.string.yes,
                new ForgotUsernameDialogCancelListener(this)
        );

        builder.show();
    }

    /**
     * Starts FetchEmailTask only when there is an active network that reports itself available and
     * connected. getActiveNetworkInfo returns null when no network is active, which is why the
     * null test comes first. Otherwise a short toast is the only effect.
     */
    public final void fetchEmailIfOnline() {
        final ConnectivityManager connMgr =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected())
            new FetchEmailTask().execute();
        else
            Toast.makeText(
                    this.getApplicationContext(),
                    "Check your Network Connection",
                    Toast.LENGTH_SHORT
            ).show();
    }

    /**
     * Uses the same connectivity check as fetchEmailIfOnline, but starts SendUsernameTask.
     */
    public final void sendUsernameIfOnline() {
        final ConnectivityManager connMgr = (ConnectivityManager)
                this.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected())
            new SendUsernameTask().execute();
        else
            Toast.makeText(
                    this.getApplicationContext(),
                    "Check your Network Connection",
                    Toast.LENGTH_SHORT
            ).show();
    }

    /**
     * Looks up the views and applies typeface to them, so it must run after setContentView and
     * after typeface is created. onCreate keeps that order.
     */
    public final void initViews() {
        this.sendButton = findViewById(R.id.btn_send_username);
        this.checkButton = findViewById(R.id.btn_check_details);
        this.backButton = findViewById(R.id.btn_back_to_login);

        this.fatherMotherMobileField = findViewById(R.id.edt_father_mother_mobile);
        this.studentDobField = findViewById(R.id.edt_student_dob);
        this.fatherMotherEmailField = findViewById(R.id.edt_father_mother_email);
        this.emailLayout = findViewById(R.id.til_father_mother_email);

        this.sendButton.setOnClickListener(this);
        this.checkButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.studentDobField.setOnClickListener(this);

        this.sendButton.setTypeface(this.typeface);
        this.backButton.setTypeface(this.typeface);

        this.fatherMotherMobileField.setTypeface(this.typeface);
        this.studentDobField.setTypeface(this.typeface);
        this.fatherMotherEmailField.setTypeface(this.typeface);

        // A single spinner instance is shared by both tasks, which show it in onPreExecute and
        // dismiss it in onPostExecute.
        this.spinner = new LoadingDialog(this, R.drawable.spinner_loading_imag);

        // The custom alert is built once and reused for every outcome message. Tasks set alertText
        // and show the dialog, and its OK button is routed back to onClick.
        this.alertDialog = new Dialog(this, R.style.Theme_Dialog);
        WindowManager.LayoutParams lp = this.alertDialog.getWindow().getAttributes();

        lp.dimAmount = 5.0F;
        this.alertDialog.getWindow().setAttributes(lp);
        this.alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.alertDialog.setContentView(R.layout.dialog_alert);
        this.alertDialog.setCanceledOnTouchOutside(true);

        this.alertText = this.alertDialog.findViewById(R.id.alert_text);

        this.alertOkButton = this.alertDialog.findViewById(R.id.ok_alert_dialog);

        this.alertOkButton.setOnClickListener(this);

        // The email field and send button appear only after the details are checked
        this.emailLayout.setVisibility(View.GONE);
        this.sendButton.setVisibility(View.GONE);
        this.checkButton.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the picker at the calendar's current value. The Calendar named minDate actually holds
     * the latest selectable date, the same calendar day one year before today, so birth dates
     * within the last year cannot be chosen.
     */
    public final void showDatePicker() {
        this.datePickerDialog = DatePickerDialog.newInstance(
                this,
                this.calendar.get(Calendar.YEAR),
                this.calendar.get(Calendar.MONTH),
                this.calendar.get(Calendar.DAY_OF_MONTH)
        );

        final Calendar minDate = Calendar.getInstance();
        minDate.set(Calendar.YEAR, minDate.get(Calendar.YEAR) - 1);

        this.datePickerDialog.setMaxDate(minDate);
        this.datePickerDialog.setThemeDark(false);
        this.datePickerDialog.setAccentColor(Color.parseColor("#009688"));
        this.datePickerDialog.show(this.getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Writes the date as two-digit day, short US month name and four-digit year; the fifth of
     * March shows as 05 Mar followed by the year. FetchEmailTask parses this text back, so the
     * format must stay readable by the Date(String) constructor.
     */
    public final void updateDobField() {
        SimpleDateFormat sdf;

        sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        this.studentDobField.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Dispatches by the identity of the clicked view. The alert's OK button is included because
     * initViews registers this activity as its listener.
     */
    @Override
    public void onClick(View v) {
        // Send validates all three fields, but the request it starts carries matchedEmail and
        // userId from the check, not the typed email.
        if (v == this.sendButton) {
            this.mobileNumber = this.fatherMotherMobileField.getText().toString().trim();
            this.studentDob = this.studentDobField.getText().toString().trim();
            this.email = this.fatherMotherEmailField.getText().toString().trim();

            // Each field must be non-empty after trimming and must not be the text "null" in any
            // letter case.
            if (this.mobileNumber != null &&
                    this.mobileNumber.length() > 0 &&
                    !this.mobileNumber.equalsIgnoreCase("null") &&
                    this.studentDob != null &&
                    this.studentDob.length() > 0 &&
                    !this.studentDob.equalsIgnoreCase("null") &&
                    this.email != null &&
                    this.email.length() > 0 &&
                    !this.email.equalsIgnoreCase("null")) {

                // The mobile number must pass AppUtils.hasTenCharacters before the email is
                // checked, so a bad number is reported first even when the email is also bad.
                if (AppUtils.hasTenCharacters(this.mobileNumber)) {
                    if (AppUtils.isValidEmail(this.email))
                        this.sendUsernameIfOnline();
                    else
                        Toast.makeText(
                                this.getApplicationContext(),
                                "Enter Valid Email",
                                Toast.LENGTH_LONG
                        ).show();
                } else {
                    Toast.makeText(
                            this.getApplicationContext(),
                            "Enter Valid Mobile No",
                            Toast.LENGTH_LONG
                    ).show();
                }
            } else {
                // Only the first missing field is reported, in the order mobile, birth date,
                // email.
                if (this.mobileNumber == null ||
                        this.mobileNumber.length() == 0 ||
                        this.mobileNumber.equalsIgnoreCase("null")) {
                    Toast.makeText(
                            this.getApplicationContext(),
                            "Enter Father/Mother Mobile No",
                            Toast.LENGTH_LONG
                    ).show();
                } else if (this.studentDob == null ||
                        this.studentDob.length() == 0 ||
                        this.studentDob.equalsIgnoreCase("null")) {
                    Toast.makeText(
                            this.getApplicationContext(),
                            "Enter Student DOB",
                            Toast.LENGTH_LONG
                    ).show();
                } else if (this.email == null ||
                        this.email.length() == 0 ||
                        this.email.equalsIgnoreCase("null")) {
                    Toast.makeText(
                            this.getApplicationContext(),
                            "Enter Father/Mother Email",
                            Toast.LENGTH_LONG
                    ).show();
                }
            }
        } else if (v == this.checkButton) {
            // Check needs only the mobile number and birth date; the email field is still hidden
            // at this stage.
            this.mobileNumber = this.fatherMotherMobileField.getText().toString().trim();
            this.studentDob = this.studentDobField.getText().toString().trim();

            if (this.mobileNumber != null &&
                    this.mobileNumber.length() > 0 &&
                    !this.mobileNumber.equalsIgnoreCase("null") &&
                    this.studentDob != null &&
                    this.studentDob.length() > 0 &&
                    !this.studentDob.equalsIgnoreCase("null")) {

                if (AppUtils.hasTenCharacters(this.mobileNumber)) {
                    this.fetchEmailIfOnline();
                } else {
                    Toast.makeText(
                            this.getApplicationContext(),
                            "Enter Valid Mobile No",
                            Toast.LENGTH_LONG
                    ).show();
                }
            } else {
                if (this.mobileNumber == null ||
                        this.mobileNumber.length() == 0 ||
                        this.mobileNumber.equalsIgnoreCase("null")) {
                    Toast.makeText(
                            this.getApplicationContext(),
                            "Enter Father/Mother Mobile No",
                            Toast.LENGTH_LONG
                    ).show();
                } else if (this.studentDob == null ||
                        this.studentDob.length() == 0 ||
                        this.studentDob.equalsIgnoreCase("null")) {
                    Toast.makeText(
                            this.getApplicationContext(),
                            "Enter Student DOB",
                            Toast.LENGTH_LONG
                    ).show();
                }
            }
        } else if (v == this.backButton) {
            // Hands result code 565 with an empty intent to the calling activity, finishes, and
            // applies the left_in/right_out transition.
            this.setResult(565, new Intent());
            this.finish();
            
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        } else if (v == this.alertOkButton) {
            // Dismisses the alert. After a successful send it also closes the screen; after a
            // failed check the user stays to correct the details.
            if (alertDialog != null)
                if (alertDialog.isShowing())
                    alertDialog.dismiss();

            if (this.emailSent)
                this.finish();
        } else if (v == this.studentDobField) {
            this.showDatePicker();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_username);
        this.analytics = FirebaseAnalytics.getInstance(this);

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Forgot Username");

        final int sdkInt = Build.VERSION.SDK_INT;

        this.typeface = Typeface.createFromAsset(
                getAssets(), "Roboto-Regular.ttf"
        );

        this.initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // The up arrow acts like the system back key, which finishes without the 565 result code
        // that the Back button sets.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen name to Firebase Analytics each time the activity returns to the
        // foreground.
        this.analytics.setCurrentScreen(this, "PAGE_FORGOT_USERNAME", null);
    }

    /**
     * Looks up the parent email in the background for the entered mobile number and birth date.
     * The SOAP response is kept in the result field; the String returned by doInBackground is
     * always null and goes unused.
     */
    public class FetchEmailTask extends AsyncTask<String, String, String> {

        public SoapObject result;

        @Override
        public String doInBackground(String... params) {
            try {
                SimpleDateFormat dateFormat;

                // The service receives the date as month/day/year. The displayed text is parsed
                // with the Date(String) constructor and reformatted, so "05 Mar" plus a year
                // becomes "03/05/" plus that year. A parse failure or any exception from the call
                // is printed and leaves result null, which onPostExecute reports as a network
                // error.
                dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                this.result = SchoolApi.getEmailForUserData(
                        ForgotUsernameActivity.this.getApplicationContext(),
                        ForgotUsernameActivity.this.mobileNumber,
                        dateFormat.format(
                                new Date(ForgotUsernameActivity.this.studentDob).getTime()
                        )
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String output) {
            // The spinner is dismissed before any outcome is handled, so it also closes when
            // parsing below fails.
            if (ForgotUsernameActivity.getSpinner(ForgotUsernameActivity.this) != null)
                if (ForgotUsernameActivity.getSpinner(ForgotUsernameActivity.this).isShowing())
                    ForgotUsernameActivity.getSpinner(ForgotUsernameActivity.this).dismiss();

            if (this.result != null) {
                try {
                    // A response without this property only triggers a toast and leaves the screen
                    // unchanged.
                    if (this.result.getProperty("GetEmailForUserData_AppResult") != null) {
                        String emailResultObj = this.result.getProperty(
                                "GetEmailForUserData_AppResult"
                        ).toString();
                        JSONObject jsonObject = new JSONObject(emailResultObj);
                        JSONArray jsonArray;
                        String fatherEmail,
                                motherEmail;

                        // The reply is expected to be JSON with bit equal to 1 and a non-empty
                        // data11 array, and only the first record is used. Any other bit value or
                        // an empty array shows "Invalid details" in the alert.
                        if (jsonObject.getInt("bit") == 1) {
                            if ((jsonArray = jsonObject.getJSONArray("data11")).length() > 0) {
                                jsonObject = jsonArray.getJSONObject(0);

                                // getString and getInt throw when a key is missing. The catch
                                // below only prints the exception, so the screen then stays
                                // unchanged and no message is shown.
                                fatherEmail = jsonObject.getString("FatherEmailID");
                                motherEmail = jsonObject.getString("MotherEmailID");
                                // userId is stored before the emails are examined, so it is
                                // updated even when no email turns out to be registered.
                                ForgotUsernameActivity.this.userId = jsonObject.getInt("UserID");

                                // The father's email wins when both are present. The chosen
                                // address fills the email field and is stored as matchedEmail, and
                                // the layout swaps the Check button for the email field and the
                                // Send button.
                                if (fatherEmail != null && fatherEmail.length() > 0
                                        && !fatherEmail.equalsIgnoreCase("null")) {

                                    ForgotUsernameActivity.getEmailField(
                                            ForgotUsernameActivity.this
                                    ).setText(fatherEmail);
                                    ForgotUsernameActivity.getEmailLayout(
                                            ForgotUsernameActivity.this
                                    ).setVisibility(View.VISIBLE);
                                    ForgotUsernameActivity.getSendButton(
                                            ForgotUsernameActivity.this
                                    ).setVisibility(View.VISIBLE);
                                    ForgotUsernameActivity.getCheckButton(
                                            ForgotUsernameActivity.this
                                    ).setVisibility(View.GONE);
                                    ForgotUsernameActivity.this.matchedEmail = fatherEmail;
                                } else if (motherEmail != null && motherEmail.length() > 0
                                        && !motherEmail.equalsIgnoreCase("null")) {

                                    ForgotUsernameActivity.getEmailField(
                                            ForgotUsernameActivity.this
                                    ).setText(motherEmail);
                                    ForgotUsernameActivity.getEmailLayout(
                                            ForgotUsernameActivity.this
                                    ).setVisibility(View.VISIBLE);
                                    ForgotUsernameActivity.getSendButton(
                                            ForgotUsernameActivity.this
                                    ).setVisibility(View.VISIBLE);
                                    ForgotUsernameActivity.getCheckButton(
                                            ForgotUsernameActivity.this
                                    ).setVisibility(View.GONE);
                                    ForgotUsernameActivity.this.matchedEmail = motherEmail;
                                } else {
                                    // emailSent stays false, so OK on this alert only dismisses it
                                    // and the user can retry.
                                    ForgotUsernameActivity.this.emailSent = false;
                                    ForgotUsernameActivity.getResultText(
                                            ForgotUsernameActivity.this
                                    ).setText("Father/Mother email not registered");
                                    ForgotUsernameActivity.getAlertDialog(
                                            ForgotUsernameActivity.this
                                    ).show();
                                }
                            } else {
                                ForgotUsernameActivity.this.emailSent = false;
                                ForgotUsernameActivity.getResultText(
                                        ForgotUsernameActivity.this
                                ).setText("Invalid details");
                                ForgotUsernameActivity.getAlertDialog(
                                        ForgotUsernameActivity.this
                                ).show();
                            }
                        } else {
                            ForgotUsernameActivity.this.emailSent = false;
                            ForgotUsernameActivity.getResultText(
                                    ForgotUsernameActivity.this
                            ).setText("Invalid details");
                            ForgotUsernameActivity.getAlertDialog(
                                    ForgotUsernameActivity.this
                            ).show();
                        }
                    } else {
                        Toast.makeText(
                                ForgotUsernameActivity.this.getApplicationContext(),
                                "Enter Valid Username",
                                Toast.LENGTH_LONG
                        ).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // A null result means the call threw or returned nothing.
                ForgotUsernameActivity.showMessageOn(
                        ForgotUsernameActivity.this,
                        "A network error occurred while communicating with the server. Please try again!"
                );
            }
        }

        /**
         * Runs on the UI thread before doInBackground, so the spinner is visible for the whole
         * request.
         */
        @Override
        public void onPreExecute() {
            ForgotUsernameActivity.getSpinner(
                    ForgotUsernameActivity.this
            ).show();
        }
    }

    /**
     * These static accessors let the inner tasks reach the given activity's views and dialogs;
     * each one just returns the matching field.
     */
    public static EditText getEmailField(final ForgotUsernameActivity activityRef) {
        return activityRef.fatherMotherEmailField;
    }

    public static TextInputLayout getEmailLayout(final ForgotUsernameActivity activityRef) {
        return activityRef.emailLayout;
    }

    public static Button getSendButton(final ForgotUsernameActivity activityRef) {
        return activityRef.sendButton;
    }

    public static Button getCheckButton(final ForgotUsernameActivity activityRef) {
        return activityRef.checkButton;
    }

    public static TextView getResultText(final ForgotUsernameActivity activityRef) {
        return activityRef.alertText;
    }

    public static Dialog getAlertDialog(final ForgotUsernameActivity activityRef) {
        return activityRef.alertDialog;
    }

    /**
     * Delegates to showDialogMessage on the given activity.
     */
    public static void showMessageOn(
            final ForgotUsernameActivity activityRef,
            final String message
    ) {
        activityRef.showDialogMessage(message);
    }

    public static LoadingDialog getSpinner(final ForgotUsernameActivity activityRef) {
        return activityRef.spinner;
    }

    /**
     * Asks the service to email the username to matchedEmail for userId. Like FetchEmailTask, it
     * keeps the reply in a field, and any exception leaves that field null.
     */
    public class SendUsernameTask extends AsyncTask<String, String, String> {

        public SoapObject result;

        @Override
        public String doInBackground(String... params) {
            try {
                // Reads the values set by the last successful check. The Send button only becomes
                // visible after such a check, and initViews hides it until then.
                this.result = SchoolApi.sendEmailForUserData(
                        ForgotUsernameActivity.this.getApplicationContext(),
                        ForgotUsernameActivity.this.matchedEmail,
                        ForgotUsernameActivity.this.userId
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String output) {
            if (ForgotUsernameActivity.getSpinner(ForgotUsernameActivity.this) != null)
                if (ForgotUsernameActivity.getSpinner(ForgotUsernameActivity.this).isShowing())
                    ForgotUsernameActivity.getSpinner(ForgotUsernameActivity.this).dismiss();

            if (this.result != null) {
                String sendResultObj;
                try {
                    // Any reply carrying this property counts as sent. Its text is shown as-is in
                    // the alert, and emailSent becomes true so that OK closes the screen.
                    if (this.result.getProperty("SentEmailForUserData_AppResult") != null) {
                        sendResultObj = this.result.getProperty(
                                "SentEmailForUserData_AppResult"
                        ).toString();

                        ForgotUsernameActivity.this.emailSent = true;

                        ForgotUsernameActivity.
                                getResultText(ForgotUsernameActivity.this).setText(sendResultObj);
                        ForgotUsernameActivity.
                                getAlertDialog(ForgotUsernameActivity.this).show();
                    } else {
                        // A reply without the property gets the same toast as in the check task.
                        Toast.makeText(
                                ForgotUsernameActivity.
                                        this.
                                        getApplicationContext(),
                                "Enter Valid Username",
                                Toast.LENGTH_LONG
                        ).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                ForgotUsernameActivity.showMessageOn(
                        ForgotUsernameActivity.this,
                        "A network error occurred while communicating with the server. Please try again!"
                );
            }
        }

        @Override
        public void onPreExecute() {
            ForgotUsernameActivity.getSpinner(
                    ForgotUsernameActivity.this
            ).show();
        }
    }
}
