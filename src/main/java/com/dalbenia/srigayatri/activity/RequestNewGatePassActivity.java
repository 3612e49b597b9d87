/*
 * Collects a gate pass request and sends it. The relation spinner and the two date fields and time
 * field hand this activity to listener classes. The date picker fills the from or to field
 * according to the fromDateChanged and toDateChanged flags. The save menu item checks relation,
 * name and reason in that order. With a network it starts SubmitGatePassTask, which sends the form
 * through SchoolApi.requestStudentGatePass off the main thread and shows the service's reply in a
 * dialog that cannot be cancelled.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

import app.listeners.GatePassClickListener;
import app.listeners.GatePassDialogListener;
import app.listeners.GatePassItemSelectedListener;
import app.listeners.RequestGatePassClickListener;
import app.listeners.RequestGatePassFlagClickListener;
import app.listeners.SchoolApi;
import app.util.LoadingDialog;
import app.util.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;

/**
 * Requests a gate pass for a day or a range of days: who takes the student (father, mother or
 * another person), from and to dates, the time and the reason. The school approves it later.
 */
public class RequestNewGatePassActivity extends AppCompatActivity {

    public static Activity currentActivity;
    public Context context;
    public LoadingDialog progressDialog;
    public SharedPreferences prefs;
    /**
     * Parsed from the stored strings in onCreate; a non-numeric value throws NumberFormatException
     * there.
     */
    public int academicYearId, userId, studentEnrollmentId;
    public String userName = "";
    public Spinner relationSpinner;
    /**
     * The spinner shows these three choices at positions 0 to 2.
     */
    public String[] relationOptions = { "Father", "Mother", "Other" };
    public String relation = "", name = "", photoBase64 = "", reason = "";
    /**
     * Starts at 1. Only the value 3 changes behaviour here: the relation is read from relationEdit
     * and goingWith is sent as 0.
     */
    public int relationType = 1;
    public TextInputLayout relationLayout;
    public EditText relationEdit, nameEdit, fromDateEdit, toDateEdit, timeEdit, reasonEdit;
    /**
     * Both are cleared after every pick. If neither is true when a date is picked, the date is
     * dropped.
     */
    public boolean fromDateChanged, toDateChanged;
    /**
     * Captured once at creation, so the pickers always open at that moment's date and time, not
     * the last values picked.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Locale.US keeps ASCII digits and English AM/PM whatever the device language, and these
     * strings are sent to the service exactly as formatted.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    public SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_new_gate_pass);
        getSupportActionBar().setTitle("Request Gate Pass");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = getApplicationContext();
        currentActivity = this;
        progressDialog = new LoadingDialog(currentActivity, R.drawable.spinner_loading_imag);
        prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        academicYearId = Integer.parseInt(prefs.getString("AcademicyearIdKey", "0"));
        userId = Integer.parseInt(prefs.getString("UseridKey", "0"));
        studentEnrollmentId = Integer.parseInt(prefs.getString("studentEnrollmentIdKey", "0"));
        userName = prefs.getString("usernamekey", "");
        bindViews();
    }

    public final void bindViews() {
        relationSpinner = (Spinner) findViewById(R.id.spn_relationship);
        relationLayout = (TextInputLayout) findViewById(R.id.til_relation);
        relationEdit = (EditText) findViewById(R.id.edt_relation);
        nameEdit = (EditText) findViewById(R.id.edt_name);
        fromDateEdit = (EditText) findViewById(R.id.edt_from_date);
        toDateEdit = (EditText) findViewById(R.id.edt_to_date);
        timeEdit = (EditText) findViewById(R.id.edt_time);
        reasonEdit = (EditText) findViewById(R.id.edt_reason);

        // The dates and the time are picked, not typed; both dates start as today.
        String today = dateFormat.format(calendar.getTime());
        fromDateEdit.setText(today);
        toDateEdit.setText(today);
        timeEdit.setText(timeFormat.format(calendar.getTime()));
        // Not focusable, so a tap fires the click listener instead of opening the keyboard for
        // typing.
        fromDateEdit.setFocusable(false);
        toDateEdit.setFocusable(false);
        timeEdit.setFocusable(false);
        fromDateEdit.setOnClickListener(new RequestGatePassClickListener(this));
        toDateEdit.setOnClickListener(new RequestGatePassFlagClickListener(this));
        timeEdit.setOnClickListener(new GatePassClickListener(this));

        ArrayAdapter<String> relationAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, relationOptions);
        relationAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        relationSpinner.setAdapter(relationAdapter);
        relationSpinner.setOnItemSelectedListener(new GatePassItemSelectedListener(this));
    }

    /**
     * Opens the date picker for whichever date was tapped (fromDateChanged or toDateChanged).
     */
    public final void showDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // set(year, month, day) keeps the current time of day. The month is zero-based as
                // the picker gives it, e.g. 0 for January.
                picked.set(year, month, dayOfMonth);
                // If both flags are set, the from field wins.
                if (fromDateChanged) {
                    fromDateEdit.setText(dateFormat.format(picked.getTime()));
                } else if (toDateChanged) {
                    toDateEdit.setText(dateFormat.format(picked.getTime()));
                }
                fromDateChanged = false;
                toDateChanged = false;
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is now minus one second, so today stays selectable but earlier days do not.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * A static entry point, so a listener that holds the activity can open the time picker.
     */
    public static void showTimePickerFor(RequestNewGatePassActivity activity) {
        activity.showTimePicker();
    }

    public final void showTimePicker() {
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar picked = Calendar.getInstance();
                // Only hour and minute are set; the date part stays today's and is not shown.
                picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                picked.set(Calendar.MINUTE, minute);
                timeEdit.setText(timeFormat.format(picked.getTime()));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        timePickerDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save_activity:
                // For another person the relation is typed in; father and mother fill it from the
                // spinner.
                if (relationType == 3) {
                    // For other relation types, relation keeps whatever was last written to it;
                    // left empty, it fails the check below.
                    relation = relationEdit.getText().toString().trim();
                }
                name = nameEdit.getText().toString().trim();
                reason = reasonEdit.getText().toString().trim();
                // Checks stop at the first empty field, so only one toast shows per save.
                if (relation.length() == 0) {
                    Toast.makeText(context, "Please enter the relation", Toast.LENGTH_SHORT).show();
                } else if (name.length() == 0) {
                    Toast.makeText(context, "Please enter the name", Toast.LENGTH_SHORT).show();
                } else if (reason.length() == 0) {
                    Toast.makeText(context, "Please enter the reason", Toast.LENGTH_SHORT).show();
                } else {
                    checkNetworkAndSubmit();
                }
                // Returns true whether or not the checks passed, so the menu event is always
                // consumed here.
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public final void checkNetworkAndSubmit() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
        // The task starts only with an active, available and connected network; otherwise only the
        // toast appears.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            new SubmitGatePassTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        // Runs in onStop, so the dialog closes whenever the screen leaves view, even mid-request;
        // onPostExecute checks isShowing before dismissing again.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        super.onStop();
    }

    public class SubmitGatePassTask extends AsyncTask<String, String, String> {
        /**
         * The enclosing screen, exposed through the task that GatePassDialogListener receives.
         */
        public final Activity activity = RequestNewGatePassActivity.this;
        public SoapObject response;

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                String fromDate = fromDateEdit.getText().toString();
                String toDate = toDateEdit.getText().toString();
                // Going with a parent when the father or mother takes the student; several days
                // make a bulk pass.
                int goingWith = relationType == 3 ? 0 : 1;
                // Equal from and to text gives 0 (a single day) and any difference gives 1; the
                // comparison is on the formatted strings, not on dates.
                int isBulk = fromDate.equals(toDate) ? 0 : 1;
                // Argument order matters: the from date and time come before reason, relation and
                // name, and the to date is last.
                response = SchoolApi.requestStudentGatePass(context, studentEnrollmentId, academicYearId, userId, userName,
                        fromDate, timeEdit.getText().toString(), reason, relation, name, goingWith, isBulk, toDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            // A null response and a reply without the result property both lead to the generic
            // network error dialog.
            if (response != null && response.getProperty("Request_StudentGatePassResult") != null) {
                String message = response.getProperty("Request_StudentGatePassResult").toString();
                AlertDialog.Builder builder = new AlertDialog.Builder(RequestNewGatePassActivity.this);
                builder.setMessage(message);
                // The OK listener receives the task; what happens after OK is up to
                // GatePassDialogListener.
                builder.setPositiveButton("OK", new GatePassDialogListener(this));
                builder.setCancelable(false);
                builder.create().show();
            } else {
                UiUtils.showNetworkErrorDialog(currentActivity);
            }
        }
    }
}
