/*
 * Builds a screen where staff raise a pickup gate-pass request for the student whose details are
 * stored in shared preferences. onCreate reads the ids and student profile from preferences, and
 * bindViews wires the form, the radio groups, the relationship spinner and the photo link. The
 * save menu item copies every input into String fields and checks connectivity. It then starts
 * PickupRequestTask, which sends those fields to SchoolApi on a background thread and shows the
 * server's reply in a dialog. The listener classes get this activity and reach its views and
 * fields through the accessors at the bottom.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.listeners.SchoolApi;
import app.listeners.PickupYesNoListener;
import app.listeners.PickupCountCheckedListener;
import app.listeners.PickupPersonSelectListener;
import app.listeners.GatePassExitDialogListener;
import app.util.UiUtils;
import app.util.LoadingDialog;

import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;
public class StudentPickupGatePassActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Static handle to the most recently created instance; the loading dialog and the network
     * error dialogs are attached to it.
     */
    public static Activity currentActivity;
    public LoadingDialog progressDialog;
    public String relationship = "";
    public String TAG = "StudentPickupGatePassActivity";
    public Context context;
    /**
     * Filled in onCreate by parsing preference strings; a missing key falls back to the field's
     * current value, 0 on first creation, turned into a string.
     */
    public int organizationId, branchId, userId, academicYearId, studentEnrollmentId;
    public String enrollmentCode = "", profilePicPath = "", sectionName = "", fatherPhone = "", studentName = "";
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public EditText visitorNameInput, visitorMobileInput, visitor1NameInput, visitor1MobileInput, visitor2NameInput, visitor2MobileInput, visitor3NameInput, visitor3MobileInput;
    public TextView studentNameView, enrollmentCodeView, classSectionView, relationshipTextView, validWithTextView, capturePhotoTextView, visitorNameTextView, visitorMobileTextView;
    public Spinner relationshipSpinner;
    public String[] relationshipOptions = { "Father", "Mother", "Other" };
    public ImageView studentPicView, visitorPicView;
    public Drawable studentPlaceholder;
    public LinearLayout visitorDetailsLayout, visitorsLayout, visitorInfo1Layout, visitorInfo2Layout, visitorInfo3Layout;
    public Typeface typeface;
    public TextInputLayout visitorNameLayout, visitorMobileLayout;
    public RadioGroup hasMoreVisitorsGroup, visitorCountGroup;
    public int visitorIndex, pickupIndex;
    public EditText dateInput;
    /**
     * Snapshots of the visitor inputs taken when save is pressed; PickupRequestTask reads these
     * fields, not the EditTexts.
     */
    public String visitorName = "", visitorMobile = "", visitor1Name = "", visitor1Mobile = "", visitor2Name = "", visitor2Mobile = "", visitor3Name = "", visitor3Mobile = "";
    public EditText reasonInput;
    /**
     * photoBase64 holds the last camera capture as Base64 text and is set by onActivityResult or
     * setPhotoBase64.
     */
    public String pocName = "", pocMobileNo = "", reason = "", photoBase64="";
    public ConnectivityManager cm;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before bindViews, because every findViewById there depends on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_details_for_visit);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getSupportActionBar().setTitle("Request New PickUp");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = getApplicationContext();
        currentActivity = this;
        // The dialog is built against the activity, not the application context, so it can be
        // shown as a window over this screen.
        progressDialog =new LoadingDialog(currentActivity, R.drawable.spinner_loading_imag);

        typeface = Typeface.createFromAsset(context.getAssets(), "museo_sans_500.ttf");
        prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Integer.parseInt throws NumberFormatException if a stored value is not numeric, and that
        // would stop onCreate before any view is bound.
        organizationId = Integer.parseInt(prefs.getString("orgnizationIdKey", organizationId + ""));
        branchId = Integer.parseInt(prefs.getString("BranchIdKey", branchId + ""));
        academicYearId = Integer.parseInt(prefs.getString("AcademicyearIdKey", academicYearId + ""));
        userId = Integer.parseInt(prefs.getString("UseridKey", userId + ""));
        enrollmentCode = prefs.getString("EnrollmentCode", "");
        // Unlike the ids above, the enrollment id defaults to the literal "0" rather than the
        // field's previous value.
        studentEnrollmentId = Integer.parseInt(prefs.getString("studentEnrollmentIdKey", "0"));
        studentName = prefs.getString("Name", "");
        profilePicPath = prefs.getString("ProfilePicPath", "");
        sectionName = prefs.getString("SectionNameKey", "");
        fatherPhone = prefs.getString("FatherPhoneKey", "");

        // Runs last so the student name, code, section and phone fields read above are ready for
        // display and for the validity label.
        bindViews();

    }

    public final void bindViews() {
        relationshipSpinner = (Spinner) findViewById(R.id.spn_relationship);
        studentPicView = (ImageView) findViewById(R.id.img_student_pic);
        visitorPicView= (ImageView) findViewById(R.id.img_pic);
        studentNameView = (TextView) findViewById(R.id.txv_student_name);
        enrollmentCodeView = (TextView) findViewById(R.id.txv_student_enrollment_code);
        classSectionView = (TextView) findViewById(R.id.txv_student_class_section);
        relationshipTextView = (TextView) findViewById(R.id.txv_relationship_text);
        capturePhotoTextView= (TextView) findViewById(R.id.txv_capture_photo);
        validWithTextView = (TextView) findViewById(R.id.txv_valid_with);
        visitorNameLayout = (TextInputLayout) findViewById(R.id.til_visitor_name);
        visitorMobileLayout = (TextInputLayout) findViewById(R.id.til_visitor_mobile);
        visitorNameInput = (EditText) findViewById(R.id.edt_visitor_name);
        visitorMobileInput = (EditText) findViewById(R.id.edt_visitor_mobile);
        reasonInput = (EditText) findViewById(R.id.edt_reason);
        dateInput = (EditText) findViewById(R.id.edt_date);
        // The date box is display-only: disabled and not clickable, so the request date is always
        // the day the screen opened.
        dateInput.setEnabled(false);
        dateInput.setClickable(false);
        Calendar calendar = Calendar.getInstance();
        // Locale.US keeps the English month abbreviation in the "dd MMM yyyy" text whatever the
        // device language is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        dateInput.setText(dateFormat.format(calendar.getTime()));
        visitorDetailsLayout = (LinearLayout) findViewById(R.id.ll_visitor_details);
        visitorNameTextView = (TextView) findViewById(R.id.txv_visitor_name);
        visitorMobileTextView = (TextView) findViewById(R.id.txv_visitor_mobile);
        // The block showing the visitor's name and mobile starts hidden; only the accessor for it
        // gives other classes a way to show it.
        visitorDetailsLayout.setVisibility(View.GONE);



        visitor1NameInput= (EditText) findViewById(R.id.edt_visitor_name1);
        visitor1MobileInput= (EditText) findViewById(R.id.edt_visitor_mobile1);
        visitor2NameInput= (EditText) findViewById(R.id.edt_visitor_name2);
        visitor2MobileInput= (EditText) findViewById(R.id.edt_visitor_mobile2);
        visitor3NameInput= (EditText) findViewById(R.id.edt_visitor_name3);
        visitor3MobileInput= (EditText) findViewById(R.id.edt_visitor_mobile3);

        visitorsLayout=(LinearLayout) findViewById(R.id.ll_visitors);
        visitorInfo1Layout= (LinearLayout) findViewById(R.id.ll_visitor_info1);
        visitorInfo2Layout= (LinearLayout) findViewById(R.id.ll_visitor_info2);
        visitorInfo3Layout= (LinearLayout) findViewById(R.id.ll_visitor_info3);

        hasMoreVisitorsGroup= (RadioGroup) findViewById(R.id.rgp_has_more_visitors);
        visitorCountGroup= (RadioGroup) findViewById(R.id.rgp_no_of_visitors);;

        // Both radio-group listeners receive this activity, so they can reach the extra-visitor
        // layouts and inputs through the accessors below.
        hasMoreVisitorsGroup.setOnCheckedChangeListener(new PickupYesNoListener(StudentPickupGatePassActivity.this));
        visitorCountGroup.setOnCheckedChangeListener(new PickupCountCheckedListener(StudentPickupGatePassActivity.this));

        // Starting state: the first extra-visitor block is visible inside a container that is
        // itself hidden, so no extra-visitor inputs show until visitorsLayout is made visible.
        visitorInfo1Layout.setVisibility(View.VISIBLE);
        visitorInfo2Layout.setVisibility(View.GONE);
        visitorInfo3Layout.setVisibility(View.GONE);
        // The default choices (No, and one visitor) are checked after the listeners are attached,
        // so those listeners also see the change to the default state.
        visitorsLayout.setVisibility(View.GONE);
        ((RadioButton) findViewById(R.id.rbtn_no)).setChecked(true);
        ((RadioButton) findViewById(R.id.rbtn_one)).setChecked(true);

        studentNameView.setTypeface(typeface);
        enrollmentCodeView.setTypeface(typeface);
        classSectionView.setTypeface(typeface);
        relationshipTextView.setTypeface(typeface);
        capturePhotoTextView.setTypeface(typeface);

        visitor1NameInput.setTypeface(typeface);
        visitor1MobileInput.setTypeface(typeface);
        visitor2NameInput.setTypeface(typeface);
        visitor2MobileInput.setTypeface(typeface);
        visitor3NameInput.setTypeface(typeface);
        visitor3MobileInput.setTypeface(typeface);

        validWithTextView.setTypeface(typeface, Typeface.BOLD);
        visitorNameInput.setTypeface(typeface);
        visitorMobileInput.setTypeface(typeface);
        // The underline makes the capture-photo text look like a link; this activity's onClick
        // handles its tap.
        capturePhotoTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        capturePhotoTextView.setOnClickListener(this);

        studentNameView.setText(studentName);
        enrollmentCodeView.setText(enrollmentCode);
        classSectionView.setText(sectionName);

        studentPlaceholder = getResources().getDrawable(R.drawable.student);
        try {
            // Three cases: a blank path or the literal text "null" gives the default drawable; a
            // path containing "NoPicture" also gives the default; anything else is loaded by Glide
            // as a circle-cropped image.
            if (profilePicPath != null && profilePicPath.length() > 0 && !profilePicPath.equalsIgnoreCase("null")) {

                if(!profilePicPath.contains("NoPicture")) {
                    Glide.with(context)
                            .load(profilePicPath)
                            .apply(new RequestOptions().circleCrop())
                            .into(studentPicView)
                            .onLoadStarted(studentPlaceholder);
                }
                else
                {
                    studentPicView.setImageResource(R.drawable.student);
                }

            } else {
                studentPicView.setImageResource(R.drawable.student);
            }
        } catch (Exception e) {
            // Any failure while setting the picture is printed and ignored, so the rest of the
            // form still binds.
            e.printStackTrace();
        }

        // The selection listener is attached before the adapter is set in
        // bindRelationshipAndValidity.
        relationshipSpinner.setOnItemSelectedListener(new PickupPersonSelectListener(StudentPickupGatePassActivity.this));
        bindRelationshipAndValidity();
    }

    /**
     * Sets the label that says which parent number the stored phone matches, then fills the
     * relationship spinner with the three fixed options.
     */
    public final void bindRelationshipAndValidity() {

        String validWith = "";
        pocName = "pocName";
        pocMobileNo = "pocMobileNo";

        // Both stored numbers are read again from preferences at this point rather than taken from
        // the fields.
        String fatherMobileKey = prefs.getString("FatherPhoneKey", "");
        String motherMobileKey = prefs.getString("MotherPhoneKey", "");

        // The father key is checked before the mother key. A blank phone, or one stored as the
        // literal text "null", leaves the label empty.
        if (fatherPhone != null && fatherPhone.length() > 0 && !fatherPhone.equalsIgnoreCase("null")) {
            if (fatherMobileKey != null && fatherPhone.equalsIgnoreCase(fatherMobileKey)) {
                validWith = "Valid with father mobile number";
            } else if (motherMobileKey != null && fatherPhone.equalsIgnoreCase(motherMobileKey)) {
                validWith = "Valid with mother mobile number";
            }
        }

        validWithTextView.setText(validWith);

        // The same row layout is used for the closed spinner and its drop-down, and entries appear
        // in array order: Father, Mother, Other.
        ArrayAdapter relationshipAdapter = new ArrayAdapter(StudentPickupGatePassActivity.this, R.layout.simple_spinner_dropdown_item, relationshipOptions);
        relationshipAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        relationshipSpinner.setAdapter(relationshipAdapter);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the camera intent started in onClick; a cancelled capture gives a
        // result other than RESULT_OK and is ignored.
        if (resultCode == RESULT_OK && requestCode ==1) {
            try {

                // With no output URI in the intent, the camera returns a small thumbnail Bitmap
                // under the "data" extra; a null intent or missing extra throws here and lands in
                // the catch.
                Bitmap photo = (Bitmap) data.getExtras().getParcelable("data");
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the bytes written.
                photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArrayImage = stream.toByteArray();
                // The Base64 text is kept in photoBase64 and then decoded back to a Bitmap below
                // to display it, so the preview shows exactly what was stored.
                photoBase64 = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                visitorPicView.setImageResource(android.R.color.transparent);
                visitorPicView.setBackgroundResource(android.R.color.transparent);
                // A non-empty encoding hides the capture link and shows the photo; otherwise the
                // no-picture image and the link come back so another capture can be tried.
                if (photoBase64.length() > 0 && !photoBase64.equalsIgnoreCase("null")) {
                    byte[] decodedString = Base64.decode(photoBase64, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                    visitorPicView.setImageBitmap(decodedByte);
                    capturePhotoTextView.setVisibility(View.GONE);
                } else {
                    visitorPicView.setImageResource(R.drawable.nopicture);
                    capturePhotoTextView.setVisibility(View.VISIBLE);

                }

            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

    /**
     * Only capturePhotoTextView registers this activity as its click listener, so every click here
     * means "take a photo".
     */
    @Override
    public void onClick(View view)
    {
        try{

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The result comes back through onActivityResult with request code 1.
            startActivityForResult(cameraIntent, 1);
        } catch (ActivityNotFoundException e) {
            // With no camera app to handle the intent, the user gets a toast and nothing else
            // changes.
            Toast.makeText(context, "Whoops - your device doesn't support capturing images!", Toast.LENGTH_SHORT).show();
            return;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles two items: save, which validates and submits, and the action-bar Up arrow, which
        // acts like Back.
        int id = item.getItemId();
        switch (id) {
            case R.id.save_activity:

                // All inputs are trimmed and copied into fields first, including hidden
                // extra-visitor boxes; extra visitors are sent even when blank.
                visitor1Name = visitor1NameInput.getText().toString().trim();
                visitor1Mobile = visitor1MobileInput.getText().toString().trim();
                visitor2Name = visitor2NameInput.getText().toString().trim();
                visitor2Mobile = visitor2MobileInput.getText().toString().trim();
                visitor3Name = visitor3NameInput.getText().toString().trim();
                visitor3Mobile = visitor3MobileInput.getText().toString().trim();
                visitorName = visitorNameInput.getText().toString().trim();
                visitorMobile = visitorMobileInput.getText().toString().trim();
                reason=reasonInput.getText().toString().trim();
                // Only the main visitor's name, mobile and the reason are required. For example, a
                // name with an empty mobile shows only "Please enter visitor mobile number",
                // because the checks below run in order and stop at the first gap.
                if (visitorName.length() > 0  && visitorMobile.length() > 0 && reason.length()>0) {

                    checkNetworkAndSubmit();

                }
                else {

                if (visitorName.trim().length() == 0) {
                    Toast.makeText(context, "Please enter visitor name", Toast.LENGTH_SHORT).show();
                } else if (visitorMobile.trim().length()==0) {
                    Toast.makeText(context, "Please enter visitor mobile number", Toast.LENGTH_SHORT).show();
                }
                else if (reason.trim().length()==0) {
                    Toast.makeText(context, "Please enter the reason", Toast.LENGTH_SHORT).show();
                }
                }

                // The save item counts as handled whether or not the form was valid.
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Submits only when there is an active network that is both available and connected;
     * getActiveNetworkInfo returns null with no network, so that check comes first.
     */
    public final void checkNetworkAndSubmit() {

        cm = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);

        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {

            // Each passing save starts a new task, so repeated taps send repeated requests.
            new PickupRequestTask().execute();

        } else {

            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }


    }


    @Override
    public void onStop()
    {
        // The loading dialog is closed when the screen stops, so it is not left showing over a
        // hidden activity.
        if(progressDialog!=null  && progressDialog.isShowing()) progressDialog.dismiss();
        super.onStop();
    }
    /**
     * Sends the pickup request off the UI thread. doInBackground stores the SOAP reply in
     * response, and onPostExecute reads it back on the UI thread.
     */
    public class PickupRequestTask extends AsyncTask<String,String,String> {
        public final Activity activity = StudentPickupGatePassActivity.this;

        public SoapObject response;

        @Override
        public void onPreExecute() {
            try
            {
                // A failure to show the dialog is printed and ignored; the request still runs.
                progressDialog.show();

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public String doInBackground(String... param) {
            try {

                // Every argument is read from the fields filled by onOptionsItemSelected;
                // relationship is sent as it stands, empty unless setRelationship has changed it.
                response = SchoolApi.requestStudentPickUpVisits(context, organizationId, branchId, academicYearId, studentEnrollmentId, visitorName, relationship, visitorMobile, reason, userId, visitor1Name, visitor1Mobile, visitor2Name, visitor2Mobile, visitor3Name, visitor3Mobile);

            } catch (Exception exception) {
                // On an exception, response keeps its previous value, null for a new task, and
                // onPostExecute then shows the network error dialog.
                exception.printStackTrace();
            }
            // The String result is unused; the outcome travels only through the response field.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // The dialog is dismissed before the outcome is checked, so it closes on success and
            // on failure alike.
            if(progressDialog!=null  && progressDialog.isShowing()) progressDialog.dismiss();

            if (response != null) {
                try {
                    // A reply without the Request_StudentPickUp_VisitsResult property is treated
                    // like no reply and gets the network error dialog.
                    if (response.getProperty("Request_StudentPickUp_VisitsResult") != null) {
                        String responseValue = response.getProperty("Request_StudentPickUp_VisitsResult").toString();
                        Log.e(TAG,"Request_StudentPickUp_VisitsResult ======" +responseValue);

                        AlertDialog.Builder builder = new AlertDialog.Builder(StudentPickupGatePassActivity.this);
                        // The server's result text is shown as it is, in a dialog that cannot be
                        // cancelled, so the only way out is its OK button.
                        builder.setMessage(responseValue);
                        // The OK handler receives this task, not the activity; the task's activity
                        // field points back to the screen.
                        builder.setPositiveButton("OK", new GatePassExitDialogListener(this));
                        builder.setCancelable(false);
                        AlertDialog alert = builder.create();
                        alert.show();

                    } else {

                        UiUtils.showNetworkErrorDialog(currentActivity);
                    }
                } catch (Exception e) {
                    // An exception while reading the reply is only printed, so in that case the
                    // user sees no dialog at all.
                    e.printStackTrace();
                }

            } else {
                UiUtils.showNetworkErrorDialog(currentActivity);
            }
        }
    }

    /**
     * Instance accessors used by the listener classes, which get this activity in bindViews.
     */
    public LinearLayout getVisitorsLayout() { return visitorsLayout; }
    public LinearLayout getVisitorInfo1Layout() { return visitorInfo1Layout; }
    public LinearLayout getVisitorInfo2Layout() { return visitorInfo2Layout; }
    public LinearLayout getVisitorInfo3Layout() { return visitorInfo3Layout; }
    public EditText getVisitor1NameInput() { return visitor1NameInput; }
    public EditText getVisitor1MobileInput() { return visitor1MobileInput; }
    public EditText getVisitor2NameInput() { return visitor2NameInput; }
    public EditText getVisitor2MobileInput() { return visitor2MobileInput; }
    public EditText getVisitor3NameInput() { return visitor3NameInput; }
    public EditText getVisitor3MobileInput() { return visitor3MobileInput; }
    public void setVisitorIndex(int visitorIndex) { this.visitorIndex = visitorIndex; }

    /**
     * Static accessors that take the activity as an explicit argument; they read and write the
     * same public fields as the code above.
     */
    public static String[] getRelationshipOptions(StudentPickupGatePassActivity a) { return a.relationshipOptions; }
    public static String getRelationship(StudentPickupGatePassActivity a) { return a.relationship; }
    /**
     * relationship is sent as-is by PickupRequestTask, so any value stored here goes straight into
     * the request.
     */
    public static void setRelationship(StudentPickupGatePassActivity a, String relationship) { a.relationship = relationship; }
    /**
     * Replaces the photo text that onActivityResult would otherwise set.
     */
    public static void setPhotoBase64(StudentPickupGatePassActivity a, String photoBase64) { a.photoBase64 = photoBase64; }
    public static LinearLayout getVisitorDetailsLayout(StudentPickupGatePassActivity a) { return a.visitorDetailsLayout; }
    public static SharedPreferences getPrefs(StudentPickupGatePassActivity a) { return a.prefs; }
    public static String getVisitorName(StudentPickupGatePassActivity a) { return a.visitorName; }
    /**
     * Any value set here is replaced by the EditText contents the next time save is pressed.
     */
    public static void setVisitorName(StudentPickupGatePassActivity a, String visitorName) { a.visitorName = visitorName; }
    public static String getVisitorMobile(StudentPickupGatePassActivity a) { return a.visitorMobile; }
    public static void setVisitorMobile(StudentPickupGatePassActivity a, String visitorMobile) { a.visitorMobile = visitorMobile; }
    public static TextView getVisitorNameTextView(StudentPickupGatePassActivity a) { return a.visitorNameTextView; }
    public static TextView getVisitorMobileTextView(StudentPickupGatePassActivity a) { return a.visitorMobileTextView; }
    public static EditText getVisitorNameInput(StudentPickupGatePassActivity a) { return a.visitorNameInput; }
    public static EditText getVisitorMobileInput(StudentPickupGatePassActivity a) { return a.visitorMobileInput; }
    public static TextInputLayout getVisitorNameLayout(StudentPickupGatePassActivity a) { return a.visitorNameLayout; }
    public static TextInputLayout getVisitorMobileLayout(StudentPickupGatePassActivity a) { return a.visitorMobileLayout; }
    public static void setPickupIndex(StudentPickupGatePassActivity a, int pickupIndex) { a.pickupIndex = pickupIndex; }
    public static Context getContext(StudentPickupGatePassActivity a) { return a.context; }
    public static ImageView getVisitorPicView(StudentPickupGatePassActivity a) { return a.visitorPicView; }
}
