/*
 * Shows the objective exams for a month, fetched from the school SOAP service and listed in a
 * ListView. onActivityCreated reads ids from shared preferences, and setupViews binds the views
 * and works out the current month and year before the academic months are loaded.
 * AcademicMonthsLoadTask fills the static academicMonths list and the month spinner up to the
 * current month, then selects the last entry. Exams are fetched by loadExams, which the static
 * startExamsLoad and reloadExams call. ExamsLoadTask replaces the static exams list for
 * currentMonth and examType and binds it to the list. Tapping an exam opens
 * ObjectiveDetailActivity with its id, name, date and type.
 */
package app.ui.fragments;

import org.ksoap2.serialization.SoapObject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.ObjectiveDetailActivity;
import com.dalbenia.srigayatri.activity.R;
import app.adapter.ExamAdapter;
import app.listeners.SchoolApi;
import app.database.DatabaseHelper;
import app.model.ExamItem;
import app.util.AppUtils;
import app.util.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is also examsList's click listener, so click positions index the static exams list
 * that the adapter was built from.
 */
public class ObjectiveExamsFragment extends Fragment implements AdapterView.OnItemClickListener {
    public static final String LOG_TAG = "c.l.a.e.dc";
    public LoadingDialog progressDialog;
    public TextView alertMessage;
    public DatabaseHelper cachedData = null;
    public ListView examsList;
    public Spinner monthSpinner;
    public Activity activity;
    public Context context;
    /**
     * Set to the last spinner label, in the form "<MonthName> <Year>", after the months load.
     */
    public String selectedMonth = "";
    /**
     * Full English month name from the "MMMM" pattern in Locale.US, compared case-insensitively
     * with each MonthName the service returns.
     */
    public String monthName;
    public String monthNumber;
    public String selectedDateLabel;
    public String academicYearLabel;

    /**
     * Zero-based Calendar.MONTH, so June gives 5.
     */
    public int currentMonthIndex;
    /**
     * The current year as text, compared with each month's "Year" value to find where the month
     * list stops.
     */
    public String yearString;
    public String userId;
    public String studentEnrollmentId;
    public String orgnizationId;
    public String branchId;
    public String classId;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public Typeface typeface;
    /**
     * Sent as the exam type to getExams and passed on as the TypeId extra; it starts at 0.
     */
    public int examType = 0;
    public ExamAdapter examAdapter;
    public Calendar calendar = Calendar.getInstance();
    public int currentDay;

    public ArrayList<String> spinnerLabels = new ArrayList<String>();
    public ArrayList<String> academicLabels = new ArrayList<String>();
    /**
     * One-based month number (1 to 12) parsed from the "MM" pattern in setupViews, and sent as the
     * month argument of getExams.
     */
    public int currentMonth;
    public String selectedDate;
    public int currentYear;
    /**
     * Static, so it is shared by every instance and outlives a single fragment; each successful
     * months parse assigns a new list here.
     */
    public static ArrayList<ExamItem> academicMonths = new ArrayList<ExamItem>();
    /**
     * Static list that onItemClick indexes into; each exam response that parses assigns a new
     * list.
     */
    public static ArrayList<ExamItem> exams = new ArrayList<ExamItem>();
    public String academicYearId;
    public ConnectivityManager connectivityManager;
    public int placeholderCount;
    public ArrayList<String> unusedLabels = new ArrayList<String>();
    public String unusedText;
    public int selectedMonthIndex;

    /**
     * Static entry point that takes a fragment instance and runs its loadExams, which checks
     * connectivity before starting a task.
     */
    public static void startExamsLoad(ObjectiveExamsFragment fragment) {
        fragment.loadExams();
    }

    /**
     * Same effect as startExamsLoad: it also just calls loadExams.
     */
    public static void reloadExams(ObjectiveExamsFragment fragment) {
        fragment.loadExams();
    }

    public static LoadingDialog getProgressDialog(ObjectiveExamsFragment fragment) {
        return fragment.progressDialog;
    }

    public static TextView getAlertMessage(ObjectiveExamsFragment fragment) {
        return fragment.alertMessage;
    }

    /**
     * The order matters: context must exist before the typeface and preferences are read, and
     * setupViews must create progressDialog and find monthSpinner before loadAcademicMonths starts
     * a task that uses both.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
        context = activity.getApplicationContext();
        setHasOptionsMenu(true);
        int sdkVersion = Build.VERSION.SDK_INT;
        typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        // Each preference read below passes the field's current value as its default. These fields
        // start null, so a missing key leaves a null id, and Integer.parseInt in the tasks then
        // throws.
        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        userId = preferences.getString("UseridKey", userId);
        studentEnrollmentId = preferences.getString("studentEnrollmentIdKey", studentEnrollmentId);
        classId = preferences.getString("ClassidKey", classId);
        academicYearId = preferences.getString("AcademicyearIdKey", academicYearId);
        orgnizationId = preferences.getString("orgnizationIdKey", orgnizationId);
        branchId = preferences.getString("BranchIdKey", branchId);
        Log.v(LOG_TAG, "UserID ::" + userId);
        // getView() inside setupViews returns the view from onCreateView, which the fragment
        // lifecycle creates before onActivityCreated.
        setupViews();
        loadAcademicMonths();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Asks for onCreateOptionsMenu callbacks, where the search action is hidden.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu built by the host must already contain R.id.action_search, because findItem
        // returns null otherwise.
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain alert_message_text, exams_list and static_months, which
        // setupViews looks up.
        View rootView = inflater.inflate(R.layout.fragment_exams, container, false);

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is valid because examAdapter was built from this same static list after the
        // last successful response.
        ExamItem entry = exams.get(position);
        int examId = entry.getExaminationId();
        String examName = entry.getExamName();
        String date = entry.getDate();
        // The extras carry the exam's id, name, date and the current examType to
        // ObjectiveDetailActivity.
        Intent i = new Intent(activity, ObjectiveDetailActivity.class);
        i.putExtra("ExaminationID", examId);
        i.putExtra("ExamName", examName);
        i.putExtra("Date", date);
        i.putExtra("TypeId", examType);
        startActivity(i);
    }

    /**
     * Starts the months request only when there is an active network that is available and
     * connected; otherwise it shows a toast and leaves the spinner empty.
     */
    public final void loadAcademicMonths() {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new AcademicMonthsLoadTask().execute();
        } else {
            Toast.makeText(activity, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same three-part connectivity check as loadAcademicMonths, then runs ExamsLoadTask
     * with the current field values.
     */
    public final void loadExams() {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new ExamsLoadTask().execute();
        } else {
            Toast.makeText(activity, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches exams for the fragment's ids, currentMonth and examType, and rebuilds the exam list
     * on the main thread.
     */
    public class ExamsLoadTask extends AsyncTask<String, String, String> {

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask runs these in order, so
         * the value set in the background is visible afterwards.
         */
        public SoapObject soapResponse;

        @Override
        public void onPreExecute() {
            // progressDialog exists only after setupViews, so this task must not start before
            // onActivityCreated has run it.
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                Log.e("SOAPOBJECT::", classId + ":" + branchId + ":" + academicYearId + ":" + orgnizationId + ":" + Integer.toString(currentMonth) + ":" + studentEnrollmentId + ":" + Integer.toString(examType));
                // Each string id is parsed here. A null or non-numeric id throws, the exception is
                // caught below, and soapResponse stays null, which leads to the network error
                // dialog.
                soapResponse = SchoolApi.getExams(context, Integer.parseInt(classId), Integer.parseInt(branchId), Integer.parseInt(academicYearId), Integer.parseInt(orgnizationId), currentMonth, Integer.parseInt(studentEnrollmentId), examType);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The return value is not used; the outcome is passed through soapResponse.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // The dialog is dismissed first, so every branch below runs with it closed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (soapResponse != null) {
                String examsResponse;
                try {
                    // The SOAP property holds a JSON array as text; if the property is absent, the
                    // else branch shows the network error dialog.
                    if (soapResponse.getProperty("get_ExamsResult") != null) {
                        examsResponse = soapResponse.getProperty("get_ExamsResult").toString();
                        Log.e(LOG_TAG, "get_ExamsResult:: " + examsResponse);

                        try {

                            // A new list is assigned to the static field, so any adapter built
                            // earlier still holds the previous list object, and a new ExamAdapter
                            // is created below.
                            final JSONArray jsonArray = new JSONArray(examsResponse);
                            exams = null;
                            exams = new ArrayList<ExamItem>();
                            exams.clear();
                            // An empty array shows the "No Data Available" message and hides the
                            // list.
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    final JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    // Every element must have an integer ExaminationID plus
                                    // ExamName and Date. A missing key throws JSONException, which
                                    // shows a toast and finishes the host activity.
                                    int examId = jsonObject.getInt("ExaminationID");
                                    String examName = jsonObject.getString("ExamName");
                                    String examDate = jsonObject.getString("Date");
                                    ExamItem item = new ExamItem();
                                    item.setExaminationId(examId);
                                    item.setExamName(examName);
                                    item.setDate(examDate);
                                    exams.add(item);
                                }

                            } else {
                                getAlertMessage(ObjectiveExamsFragment.this).setVisibility(View.VISIBLE);
                                examsList.setVisibility(View.GONE);
                            }
                            // Only a non-empty result gets a new adapter and makes the list
                            // visible again.
                            if (exams.size() > 0) {
                                examAdapter = new ExamAdapter(context, exams);
                                examsList.setAdapter(examAdapter);
                                getAlertMessage(ObjectiveExamsFragment.this).setVisibility(View.GONE);
                                examsList.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                            // Text that does not parse as a JSON array ends the host activity, not
                            // just this fragment.
                            activity.finish();
                        }

                    } else {
                        AppUtils.showNetworkErrorDialog(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }

            } else {
                AppUtils.showNetworkErrorDialog(activity);
            }
        }
    }

    /**
     * Fetches the academic months for the year, organization and class. It fills academicMonths
     * and the spinner labels in matching order, up to the current month.
     */
    public class AcademicMonthsLoadTask extends AsyncTask<String, String, String> {

        public SoapObject soapResponse;

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Ids are parsed the same way as in ExamsLoadTask, so a null id leaves
                // soapResponse null.
                soapResponse = SchoolApi.getAcademicMonthsExam(context, Integer.parseInt(academicYearId), Integer.parseInt(orgnizationId), Integer.parseInt(classId));
                Log.e(LOG_TAG, "soapObject:: " + soapResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Unlike ExamsLoadTask, this task dismisses the dialog only at the end, after the
            // spinner has been populated.
            if (soapResponse != null) {
                String academicInfo;
                try {
                    if (soapResponse.getProperty("get_AcademicMonthsExamResult") != null) {
                        academicInfo = soapResponse.getProperty("get_AcademicMonthsExamResult").toString();
                        Log.e(LOG_TAG, "get_AcademicMonthsExamResult:: " + academicInfo);

                        try {

                            // Both lists are reset before the loop, so index i of spinnerLabels
                            // describes index i of academicMonths.
                            final JSONArray jsonArray = new JSONArray(academicInfo);
                            academicMonths = null;
                            academicMonths = new ArrayList<ExamItem>();
                            academicMonths.clear();
                            spinnerLabels.clear();
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String monthName = jsonObject.getString("MonthName");
                                    String year = jsonObject.getString("Year");
                                    int monthDb = jsonObject.getInt("Month");
                                    // The label has the form "<MonthName> <Year>", and it is also
                                    // what selectedMonth and selectedDateLabel are built from.
                                    academicYearLabel = monthName + " " + year;
                                    // spinnerLabels is an instance list that is cleared above, so
                                    // spinner positions keep matching academicMonths.
                                    spinnerLabels.add(academicYearLabel);
                                    Calendar.getInstance();

                                    Log.e("AcademicYear", academicYearLabel);
                                    ExamItem item = new ExamItem();
                                    item.setMonthName(monthName);
                                    item.setYear(year);
                                    item.setMonth(monthDb);
                                    academicMonths.add(item);
                                    // Stop at the current month of the current year
                                    if (monthName.equalsIgnoreCase(ObjectiveExamsFragment.this.monthName) && yearString.equalsIgnoreCase(year)) {
                                        // The matching month is added before the break, so it ends
                                        // up last. For months April to March returned while it is
                                        // June, the lists hold April, May and June. If nothing
                                        // matches, every returned month is kept.
                                        break;
                                    }

                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.customlayout, spinnerLabels);
                                monthSpinner.setAdapter(adapter);
                                // The last entry is either the current month or the final month
                                // returned, and it becomes the spinner's initial choice.
                                monthSpinner.setSelection(spinnerLabels.size() - 1);
                                selectedMonth = spinnerLabels.get(spinnerLabels.size() - 1);
                                Calendar cal = Calendar.getInstance();
                                currentDay = cal.get(Calendar.DAY_OF_MONTH);
                                // For example, day 15 with a selected label of "<MonthName>
                                // <Year>" gives "15 <MonthName> <Year>".
                                selectedDateLabel = currentDay + " " + selectedMonth;

                                Log.e("SpinnerdateStratAsynctask::", selectedDateLabel);

                            } else {
                                // An empty month array hides the exam list and shows the alert
                                // text instead.
                                examsList.setVisibility(View.GONE);
                                getAlertMessage(ObjectiveExamsFragment.this).setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {

                            e.printStackTrace();
                            Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                            activity.finish();
                        }

                    } else {
                        AppUtils.showNetworkErrorDialog(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }

            } else {
                AppUtils.showNetworkErrorDialog(activity);
            }
            // This runs after every branch above, so the dialog is closed whether loading
            // succeeded or failed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Needs getView() to be non-null, so it can only run after onCreateView has returned the
     * layout.
     */
    public final void setupViews() {
        // The dialog is created once here and shared by both load tasks.
        progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        alertMessage = (TextView) getView().findViewById(R.id.alert_message_text);
        alertMessage.setText("No Data Available");
        alertMessage.setTypeface(typeface);
        alertMessage.setVisibility(View.GONE);
        examsList = (ListView) getView().findViewById(R.id.exams_list);
        monthSpinner = (Spinner) getView().findViewById(R.id.static_months);
        SimpleDateFormat sdf2 = new SimpleDateFormat("MMMM", Locale.US);
        // The "MMMM" pattern in Locale.US gives an English name such as "June", matching the
        // service's MonthName regardless of the device language.
        monthName = sdf2.format(calendar.getTime());
        SimpleDateFormat sdf3 = new SimpleDateFormat("MM", Locale.US);
        // The "MM" pattern gives a zero-padded value such as "06", which parses to 6.
        monthNumber = sdf3.format(calendar.getTime());
        currentMonth = Integer.parseInt(monthNumber);
        Calendar cal = Calendar.getInstance();
        currentYear = cal.get(Calendar.YEAR);
        currentMonthIndex = cal.get(Calendar.MONTH);
        Log.e("mMonthStr", String.valueOf(currentMonth));
        Calendar calendar = Calendar.getInstance();
        // yearString and currentYear both come from the current time, read at the moment
        // setupViews runs.
        yearString = String.valueOf(calendar.get(Calendar.YEAR));
        Calendar calendar1 = Calendar.getInstance();
        int dayOfMonth = calendar1.get(Calendar.DAY_OF_MONTH);
        Log.v("dayofmonth", String.valueOf(dayOfMonth));
        Log.v("monthDb", monthNumber);
        Log.v("CurrentMonth", monthName);
        Log.v("CurrentYear", yearString);
        String[] av = getResources().getStringArray(R.array.brew_array);
        ArrayList<String> brooklyn = new ArrayList<String>();
        for (int d = 0; d < av.length; d++) {
            String monthsAv = av[d];
            brooklyn.add(monthsAv);
            if (monthsAv.equalsIgnoreCase(monthName)) {
                break;
            }
        }

        // A MonthSpinnerListener receives spinner selections for this fragment.
        monthSpinner.setOnItemSelectedListener(new MonthSpinnerListener(this));
        // Exam taps go to onItemClick above.
        examsList.setOnItemClickListener(this);

    }

    @Override
    public void onResume() {
        // context is set in onActivityCreated, which the lifecycle runs before onResume.
        super.onResume();

        // Log the page view
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String userName = prefs.getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", userName);
        // A page-view event with the stored user name is logged on every resume.
        FirebaseAnalytics.getInstance(getActivity()).logEvent("PAGE_OBJECTIVE_EXAMS", params);
    }

    @Override
    public void onStart() {
        super.onStart();

    }
}
