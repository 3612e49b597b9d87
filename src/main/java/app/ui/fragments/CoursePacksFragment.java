/*
 * Lists course packs the student has not subscribed to and starts an online payment for a chosen
 * pack. onActivityCreated reads the student's ids from shared preferences and hides the list and
 * alert views. Each onResume logs an analytics event and, when online, runs
 * LoadStudentDetailsTask. That SOAP call fills masterClassId and dbName and then chains into
 * loadCourses, which hands its Retrofit result to ExamListCallback. A pack selection through
 * onCoursePackSelected leads to requestPayment, whose result PaymentCallback turns into the
 * payment screen.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.api.ApiClient;
import app.api.ApiService;
import app.listener.CoursePackListener;
import app.listeners.SchoolApi;
import app.model.CoursePack;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONObject;

public class CoursePacksFragment extends Fragment implements CoursePackListener {
    public Activity activity;
    public Context context;

    public ListView courseList;
    public TextView alertText;

    public LoadingDialog loadingDialog;

    /**
     * Ids are kept as strings and parsed with Integer.parseInt when used; "0" is the value left
     * when a preference key is missing.
     */
    public String enrollmentId = "0";
    public String userId = "0";
    public String academicYearId = "0";
    public String organizationId = "0";
    public String branchId = "0";
    public String dbName = "";
    public SharedPreferences preferences;
    public String enrollmentCode = "";

    /**
     * masterClassId and dbName are filled by LoadStudentDetailsTask and later read by loadCourses
     * and requestPayment, so those calls depend on the task having run first.
     */
    public int masterClassId;
    public CoursePackListener callback;

    // Accessors used by ExamListCallback
    public static LoadingDialog getLoadingDialog(CoursePacksFragment fragment) {
        return fragment.loadingDialog;
    }

    public static Context getContext(CoursePacksFragment fragment) {
        return fragment.context;
    }

    public static CoursePackListener getCallback(CoursePacksFragment fragment) {
        return fragment.callback;
    }

    public static ListView getCourseList(CoursePacksFragment fragment) {
        return fragment.courseList;
    }

    public static TextView getAlertText(CoursePacksFragment fragment) {
        return fragment.alertText;
    }

    public static Activity getHostActivity(CoursePacksFragment fragment) {
        return fragment.activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // The application context serves toasts, preferences and network checks; the activity is
        // kept separately for dialogs, which need a window.
        context = activity.getApplicationContext();
        callback = CoursePacksFragment.this;
        // The dialog is built here so that it exists before onResume starts the task whose
        // onPreExecute shows it.
        loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);

        preferences = context.getSharedPreferences("", context.MODE_PRIVATE);
        enrollmentId = preferences.getString("studentEnrollmentIdKey", enrollmentId);
        userId = preferences.getString("UseridKey", userId);
        academicYearId = preferences.getString("AcademicyearIdKey", academicYearId);
        organizationId = preferences.getString("orgnizationIdKey", organizationId);
        branchId = preferences.getString("BranchIdKey", branchId);
        enrollmentCode = preferences.getString("EnrollmentCode", "");

        initViews();
    }

    public final void initViews() {
        // getView() is non-null here because onCreateView has already returned the inflated layout
        // before onActivityCreated runs.
        courseList = (ListView) getView().findViewById(R.id.lst_course_packs);
        alertText = (TextView) getView().findViewById(R.id.alert_message_text);
        courseList.setDividerHeight(0);
        // Both the list and the alert text start hidden.
        courseList.setVisibility(View.GONE);
        alertText.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_designmate_course_packs, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        String userName = context.getSharedPreferences("", context.MODE_PRIVATE).getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", userName);
        FirebaseAnalytics.getInstance(activity).logEvent("PAGE_DESIGNMATE_COURSE_PACKS", params);
        if (UiUtils.isNetworkAvailable(context)) {
            // A new task is started on every resume, so returning to the screen reloads the
            // student details and the course list.
            new LoadStudentDetailsTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /*
     *  ASYNC TASK - LOAD STUDENT DETAILS
     */
    public class LoadStudentDetailsTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            // The guard keeps a dialog that is already up from being shown again.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                // A parse or network exception is swallowed here and leaves response null, which
                // onPostExecute reports with the network error dialog.
                response = SchoolApi.fetchStudentDetailsLearning(context, Integer.parseInt(enrollmentId), Integer.parseInt(academicYearId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // The dialog is dismissed before any branch, so it closes on success and on every
            // error path.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (response != null) {
                try {
                    if (response.getProperty("GetStudentDetails_LearningResult") != null) {
                        String resultString = response.getProperty("GetStudentDetails_LearningResult").toString();
                        JSONArray jsonArray = new JSONArray(resultString);
                        // For an empty array, masterClassId and dbName keep their earlier values
                        // (0 and "" on a first load), and loadCourses still runs with them.
                        if (jsonArray.length() > 0) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            masterClassId = jsonObject.getInt("MasterClassID");
                            dbName = jsonObject.getString("DBName");
                        }
                        // Connectivity is checked again because the network may have dropped while
                        // the SOAP call was running.
                        if (UiUtils.isNetworkAvailable(context)) {
                            loadCourses();
                        } else {
                            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        UiUtils.showNetworkErrorDialog(activity);
                    }
                } catch (Exception e) {
                    UiUtils.showNetworkErrorDialog(activity);
                    e.printStackTrace();
                }
            } else {
                UiUtils.showNetworkErrorDialog(activity);
            }
        }
    }


    public final void loadCourses() {
        // loadCourses can also be reached from code that runs before the dialog is built, hence
        // the null check.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The fragment itself is passed to ExamListCallback, which reads its dialog, list, alert
        // text and activity through the static accessors above.
        ApiClient.createApiRetrofit(context).create(ApiService.class)
                .getUnsubscribedCoursePacks(masterClassId, Integer.parseInt(enrollmentId), dbName)
                .enqueue(new ExamListCallback(this));
    }

    /**
     * Starts a payment request for one pack; the ids come from preferences, and dbName comes from
     * the student details load.
     */
    public final void requestPayment(int payId, int feeTypeId, double amount) {
        String emailAddress = getEmailAddress();
        // An empty or null address stops the request with a toast before any dialog or network
        // call.
        if (emailAddress == null || emailAddress.length() <= 0) {
            Toast.makeText(context, "Please add email id", Toast.LENGTH_SHORT).show();
            return;
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // The amount is sent as text built from the double, so 1750.0 is sent as "1750.0".
        ApiClient.createApiRetrofit(context).create(ApiService.class)
                .saveOnlinePaymentDetails(Integer.parseInt(enrollmentId), Integer.parseInt(academicYearId), feeTypeId, Integer.parseInt(branchId), Integer.parseInt(organizationId), payId, dbName, amount + "", emailAddress)
                .enqueue(new PaymentCallback(this));
    }

    public final String getEmailAddress() {
        // Builds the address by appending a fixed domain suffix to the enrollment code read from
        // preferences.
        return enrollmentCode + "@portal.example";
    }

    /*
   * PAY ITEM CALLBACK
   */
    @Override
    public void onCoursePackSelected(CoursePack pack) {
        if (UiUtils.isNetworkAvailable(context)) {
            // The charged amount is the sum of the pack's two parts; for example, a base of 1500.0
            // plus an additional 250.0 requests 1750.0.
            requestPayment(pack.getPayId(), pack.getFeeTypeId(), pack.getBaseAmount() + pack.getAdditionalAmount());
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
