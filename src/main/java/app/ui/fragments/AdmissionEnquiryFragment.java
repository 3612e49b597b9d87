/*
 * Collects a sibling admission enquiry. On creation it reads the stored organisation, branch, user
 * and parent details from shared preferences, binds the form, sets the birth date to today and
 * requests the academic years offered for pre-admission. Picking a birth date rewrites the field
 * and requests the branch classes again for that birth date and the current academic year.
 * Submitting packs the form and the stored parent details into a string map and posts it. The
 * spinner, click and response handlers are separate classes that reach back through the static
 * helpers and public fields, so those fields are the shared state of the whole flow.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.GradeItem;
import app.model.SchoolClass;
import app.util.LoadingDialog;

import androidx.core.content.ContextCompat;

import com.dalbenia.srigayatri.activity.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AdmissionEnquiryFragment extends Fragment implements DatePickerDialog.OnDateSetListener{

    public Spinner genderspinner, sp_Grade, academicspinner;
    public Context context;
    public Activity activity;
    public SharedPreferences preferencesaccess;
    public SharedPreferences.Editor at;
    public LoadingDialog loadingDialog;
    /**
     * Holds the date last chosen in the picker and seeds the picker's starting date, so reopening
     * the dialog starts from the previous pick rather than today.
     */
    public Calendar cal = Calendar.getInstance();
    public EditText et_Date_of_birth, et_point_of_contact;
    public EditText et_Child_Name_First,et_Child_Name_middle,et_Child_Name_last;
    public String gender;
    /**
     * Kept as dd MMM yyyy text, the same string shown in the birth date field; both the class
     * lookup and the submission parse it back into a Date before reformatting it.
     */
    public String date_of_birth = "";

    public com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog;

    /**
     * These ids come from preferences as strings and are parsed with Integer.parseInt only when a
     * request is built, so a non-numeric stored value fails at request time.
     */
    public String userID = "0", std_Enrollment_ID = "0", sectionId = "0", str_organisationId = "";
    public String branchID = "";
    public String str_classId = "";
    public String branchName = "";

    /**
     * Not assigned in this class; while it keeps its initial 0, both the class lookup and the
     * enquiry send 0 as the academic year.
     */
    public int intAcademicId = 0;
    public List<GradeItem> gradeItems;
    public List<SchoolClass> schoolClasses;

    // Helpers used by the form's listeners and callbacks.
    public static void openDatePicker(AdmissionEnquiryFragment fragment) {
        fragment.showDatePicker();
    }

    public static void sendEnquiry(AdmissionEnquiryFragment fragment) {
        fragment.submitEnquiry();
    }

    public static void reloadClasses(AdmissionEnquiryFragment fragment) {
        fragment.checkDateOfBirth();
    }

    public static LoadingDialog getLoadingDialog(AdmissionEnquiryFragment fragment) {
        return fragment.loadingDialog;
    }

    @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            activity = getActivity(); // Activity object
            context = getActivity().getApplicationContext();
            preferencesaccess = context.getSharedPreferences("", Context.MODE_PRIVATE);
            at = preferencesaccess.edit();

            // Each read falls back to the field's current value, so a missing key leaves that
            // field at its initial default.
            userID = preferencesaccess.getString("UseridKey", userID);
            std_Enrollment_ID = preferencesaccess.getString("studentEnrollmentIdKey", std_Enrollment_ID);
            sectionId = preferencesaccess.getString("BranchSectionIDKey", sectionId);
            branchName = preferencesaccess.getString("branchnameKey", branchName);
            str_organisationId = preferencesaccess.getString("orgnizationIdKey", str_organisationId);
            branchID = preferencesaccess.getString("BranchIdKey", branchID);

            // Preferences must be read first, because setScreenviews uses branchName and ends with
            // fetchClasses, which parses the organisation and branch ids.
            setScreenviews();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this flag onCreateOptionsMenu is not called for this fragment and the search
        // action would stay visible on this screen.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu must already contain action_search; findItem returns null otherwise and
        // setVisible would throw.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.admission_enquiry_form, container,
                false);
        return v;
    }

    public final void fetchClasses(){
        // Shows the spinner only if it is not already up; the dialog is created in setScreenviews
        // just before this first call.
        if(loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
        ApiService service = ApiClient.createApiRetrofit(activity).create(ApiService.class);
        // Both ids must be integer strings, or NumberFormatException is thrown before anything is
        // queued; the response goes to ExamCallback, which holds this fragment.
        service.getAcademicYearsForPreAdmission(Integer.parseInt(str_organisationId), Integer.parseInt(branchID)).enqueue(new ExamCallback(this));
    }

    public final void checkDateOfBirth(){
        if(loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
        ApiService service = ApiClient.createApiRetrofit(activity).create(ApiService.class);
        // Reformats the displayed date for the server: the field text 05 Mar 2015 is parsed by the
        // legacy Date(String) constructor and sent as 03/05/2015.
        SimpleDateFormat validateDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String validateDateOfBirth = validateDateFormat.format(new Date(date_of_birth));
        // The classes returned for this branch, academic year and birth date are handled by
        // GradesCallback.
        service.getBranchClassesByDob(Integer.parseInt(branchID), intAcademicId, validateDateOfBirth).enqueue(new GradesCallback(this));
    }

    public Button gr_submit;

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void setScreenviews() {
        // Created first so that fetchClasses at the end of this method can show it.
        loadingDialog = new LoadingDialog(getActivity(),R.drawable.spinner_loading_imag);
        et_Date_of_birth = (EditText) getView().findViewById(R.id.et_date_of_birth);
        et_Child_Name_First   = (EditText) getView().findViewById(R.id.et_first_name);
        et_Child_Name_middle   = (EditText) getView().findViewById(R.id.et_middle_name);
        et_Child_Name_last   = (EditText) getView().findViewById(R.id.et_last_name);
        et_point_of_contact = (EditText) getView().findViewById(R.id.et_point_of_contact);
        // The contact field is prefilled with the stored father phone but stays editable;
        // submitEnquiry sends the field's text, not the stored value.
        String fatherContact = preferencesaccess.getString("Father_phone", "");
        et_point_of_contact.setText(fatherContact);
        sp_Grade = (Spinner) getView().findViewById(R.id.sp_grade);
        genderspinner = (Spinner) getView().findViewById(R.id.sp_gender);
        academicspinner = (Spinner) getView().findViewById(R.id.sp_academic_year);

        TextView tv_branchName = (TextView) getView().findViewById(R.id.branch_name_tv);
        // When no branch name was stored, the heading keeps its layout text.
        if (branchName.length() > 0) {
            tv_branchName.setText("Siblings Enquiry In " + branchName);
        }

        // Locale.US keeps the month abbreviation in English, which the Date(String) parsing in
        // checkDateOfBirth and submitEnquiry depends on.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        // The birth date starts at today, so submitting without picking a date sends today's date.
        date_of_birth = sdf.format(new Date().getTime());
        et_Date_of_birth.setText(date_of_birth);
        // Not focusable in touch mode, so a tap goes to the click listener that opens the picker
        // instead of raising the keyboard.
        et_Date_of_birth.setFocusableInTouchMode(false);
        et_Date_of_birth.setOnClickListener(new DateOfBirthClickListener(this));
        gr_submit = (Button) getView().findViewById(R.id.btn_submit);
        gr_submit.setOnClickListener(new GradesClickListener(this));
        academicspinner.setOnItemSelectedListener(new EnquiryYearSelectedListener(this));
        genderspinner.setOnItemSelectedListener(new GenderSelectedListener(this));
        sp_Grade.setOnItemSelectedListener(new PackSpinnerListener(this));
        // Called last, after the views are bound and every listener is attached.
        fetchClasses();
    }

    public final void showDatePicker() {

        // Opens on the date held in cal, which is today on first use.
        datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(AdmissionEnquiryFragment.this, cal.get(Calendar.YEAR), cal
                .get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // Future dates cannot be picked; the limit is today as of the moment the dialog opens.
        datePickerDialog.setMaxDate(Calendar.getInstance());
        datePickerDialog.setThemeDark(false);

        datePickerDialog.setAccentColor(ContextCompat.getColor(context, R.color.ColorPrimary));
        datePickerDialog.show(activity.getFragmentManager(), "Datepickerdialog");
    }

    public final void updateDateOfBirth() {

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        // The field is written from cal and date_of_birth is read back from it, so both hold the
        // same dd MMM yyyy text before the class lookup runs.
        et_Date_of_birth.setText(sdf.format(cal.getTime()));
        date_of_birth = et_Date_of_birth.getText().toString().trim();
        checkDateOfBirth();
    }

    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int month, int day) {
        // The month is stored as given in Calendar.MONTH, which counts January as 0, so the picker
        // must report months on that same 0-based scale.
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        updateDateOfBirth();
    }

    public final void submitEnquiry(){

        // Converts the stored dd MMM yyyy text to MM/dd/yyyy for the DOB entry, the same way
        // checkDateOfBirth does.
        String officialDob = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date(date_of_birth));
        // Parent names, the mother's phone and both emails come from preferences and default to
        // empty when absent; only the father's number comes from the form.
        String fatherName  =   preferencesaccess.getString("Father_name", "");
        String   motherName  =   preferencesaccess.getString("Mother_name", ""),
                mothercontact  = preferencesaccess.getString("Mother_phone", ""),
                fatherEmail  =   preferencesaccess.getString("Father_email_id", ""),
                motherEmail  =   preferencesaccess.getString("Mother_email_id", "");

        HashMap<String, String> mapEnquiry = new HashMap<>();
        // Every value is a string: the flag is the text true, and the academic year id goes
        // through String.valueOf, so 0 is sent as the text 0.
        mapEnquiry.put("IsSibling","true");
        mapEnquiry.put("OrganisationID",str_organisationId);
        mapEnquiry.put("BranchID",branchID);
        mapEnquiry.put("AcademicYearID", String.valueOf(intAcademicId));
        // The name is joined as first, last, middle with single spaces; empty parts still leave
        // their separating spaces.
        mapEnquiry.put("StudentName", et_Child_Name_First.getText()+ " " + et_Child_Name_last.getText() + " " + et_Child_Name_middle.getText());
        mapEnquiry.put("ClassID",str_classId);
        // gender is not assigned in this class; HashMap accepts a null value if nothing has set
        // it.
        mapEnquiry.put("Gender",gender);
        mapEnquiry.put("DOB",officialDob);

        mapEnquiry.put("FatherMobile",et_point_of_contact.getText().toString());
        mapEnquiry.put("FatherName",fatherName);
        mapEnquiry.put("FatherEmailID",fatherEmail);
        mapEnquiry.put("MotherName",motherName);
        mapEnquiry.put("MotherMobile",mothercontact);
        mapEnquiry.put("MotherEmailID",motherEmail);

        // Shown without the isShowing check the two lookup requests use; the outcome is handled by
        // SubmitResponseCallback.
        if(loadingDialog != null) loadingDialog.show();
        ApiService service = ApiClient.createApiRetrofit(activity).create(ApiService.class);
        service.saveEnquiryDetails(mapEnquiry).enqueue(new SubmitResponseCallback(this));
    }
}
