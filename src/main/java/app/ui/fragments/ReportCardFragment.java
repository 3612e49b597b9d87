/*
 * Lets the student choose an academic year and lists the report card terms for it. On activity
 * creation it reads ids, the enrollment code and the stored academic year label from shared
 * preferences, binds the views, derives the earliest year from the enrollment code and fetches all
 * academic years. AcademicYearsTask keeps the years between that start year and the current
 * calendar year, fills the spinner and preselects the stored label. TermsTask, started through
 * connectToServer, fetches and lists the terms for academicYearId. Both tasks share one loading
 * dialog and one non-cancelable error dialog, and the spinner, list and dialog listeners reach the
 * fragment's state through the static helpers.
 */
package app.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.adapter.TermAdapter;
import app.database.DatabaseHelper;
import app.listeners.SchoolApi;
import app.model.AcademicTermModel;
import app.model.AcademicYear;
import app.util.LoadingDialog;

import com.google.gson.Gson;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportCardFragment extends Fragment {

    public ListView    termsList;
    public Spinner spinnerYears;
    /**
     * All of these hold preference values except academicYearId, which is not assigned in this
     * class and is parsed as an integer when terms are requested.
     */
    public String  useridAsstring, academicyear,
            studentEnrolmentId, academicYearId,
            enrollment_code,
                    branchsection_Id, organizationId;

    public TextView    errorTextmssg;
    /**
     * academicYearsArrayList keeps year objects with their ids, while academicYears keeps just
     * their labels in the same order as the spinner's data.
     */
    public ArrayList<AcademicYear>     academicYearsArrayList  = new ArrayList<>();
    public ArrayList<String>     academicYears  = new ArrayList<>();
    public ArrayList<AcademicTermModel>  termsModelList    = new ArrayList<>();

    /**
     * currentYear and intAcdStartYear bound which server years are listed; both are set in
     * setlayoutscreenviews.
     */
    public int  currentYear;
    public int intAcdStartYear;
    public ConnectivityManager cm;
    public Context context;
    public Activity    activity;
    public SharedPreferences   preferencesaccess;
    public SharedPreferences.Editor at;
    public DatabaseHelper  db=null;
    public LoadingDialog   loadingDialog;
    /**
     * Parsed once at creation from the stored branch id.
     */
    public int BranchID;

    // Helpers used by the spinner, list and dialog listeners.
    public static ArrayList<AcademicYear> getAcademicYears(ReportCardFragment fragment) {
        return fragment.academicYearsArrayList;
    }

    public static void showErrorFor(ReportCardFragment fragment, String message) {
        fragment.showErrorDialog(message);
    }

    public static void reloadTerms(ReportCardFragment fragment) {
        fragment.connectToServer();
    }

    public static Context getAppContext(ReportCardFragment fragment) {
        return fragment.context;
    }

    public static LoadingDialog getLoadingDialog(ReportCardFragment fragment) {
        return fragment.loadingDialog;
    }

    public static Spinner getYearSpinner(ReportCardFragment fragment) {
        return fragment.spinnerYears;
    }

    public final void showErrorDialog(String message) {
        // The dialog cannot be dismissed by back or outside taps; its single positive button,
        // handled by FinishOnClickListener2, is the only way out.
        new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialogTheme)).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.yes, new FinishOnClickListener2(this)).show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        activity = getActivity();
        context = activity.getApplicationContext();
        preferencesaccess = context.getSharedPreferences("", Context.MODE_PRIVATE);
        at = preferencesaccess.edit();

        db=new DatabaseHelper(context);

        // Each read falls back to the field's current value, which is null for these strings, so
        // an absent key leaves the field null.
        useridAsstring =  preferencesaccess.getString("UseridKey", useridAsstring);
        organizationId =  preferencesaccess.getString("orgnizationIdKey", organizationId);
        studentEnrolmentId = preferencesaccess.getString("studentEnrollmentIdKey", studentEnrolmentId);
        enrollment_code=preferencesaccess.getString("EnrollmentCode", enrollment_code);
        academicyear=preferencesaccess.getString("AcademicYearKey", academicyear);
        branchsection_Id = preferencesaccess.getString("BranchSectionIDKey", branchsection_Id);
        // The stored branch id must be an integer string, or parseInt throws; the default 0 keeps
        // an absent key valid.
        BranchID = Integer.parseInt(preferencesaccess.getString("BranchIdKey","0"));

        // Views and the year range must exist before the years request, since its result fills the
        // spinner and is filtered by intAcdStartYear.
        setlayoutscreenviews();

        connectToServerTogetAcademic();


    }

    public final void setlayoutscreenviews() {
        loadingDialog = new LoadingDialog(activity,R.drawable.spinner_loading_imag);
        spinnerYears = (Spinner) getView().findViewById(R.id.year_spinner);
        errorTextmssg   = (TextView) getView().findViewById(R.id.nodata_available);
        termsList    = (ListView) getView().findViewById(R.id.lst_terms);
        termsList.setDividerHeight(0);
        errorTextmssg.setVisibility(View.GONE);
        termsList.setVisibility(View.GONE);

        // The first two characters of the enrollment code are read as a two-digit year, so a code
        // beginning 17 gives 2017; the code must be at least two characters long and start with
        // digits, or this line throws.
        intAcdStartYear = Integer.parseInt(enrollment_code.substring(0, 2)) + 2000;
        currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // Listeners are attached before any adapter exists; the spinner gets its data only when
        // AcademicYearsTask finishes.
        spinnerYears.setOnItemSelectedListener(new ItemSpinnerListener(this));

        termsList.setOnItemClickListener(new TermClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the search action; the menu must contain action_search, or findItem returns null
        // and setVisible throws.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_report_layout, container,
                false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        String   userName=context.getSharedPreferences("", Context.MODE_PRIVATE)
                .getString("usernamekey", "");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        // Logged on every resume, with the user name read fresh from preferences.
        FirebaseAnalytics.getInstance(activity).logEvent("PAGE_REPORT_CARD_TERM_SELECTION", bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void connectToServer() {

        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only an active network that is available and connected starts the request; otherwise a
        // short toast (duration 0 is Toast.LENGTH_SHORT) appears and the term list is left as it
        // was.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            TermsTask  authenticationTask = new TermsTask();
            authenticationTask.execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", 0).show();
        }
    }

    /**
     * Non-static, so it reads academicYearId, BranchID and the fragment's views directly.
     */
    public class TermsTask extends AsyncTask<String, String, String> {

        public SoapObject  rcResp;

        @Override
        public void onPreExecute() {

            // Shows the shared dialog only if the other task has not already shown it.
            if (!getLoadingDialog(ReportCardFragment.this).isShowing()) {
                getLoadingDialog(ReportCardFragment.this).show();
            }
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Any exception, including an id that does not parse, is only printed and leaves
                // rcResp null, which onPostExecute reports with the error dialog.
                rcResp = SchoolApi.getStudentReportCardTerms(context, Integer.parseInt(studentEnrolmentId), Integer.parseInt(academicYearId), BranchID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {

            if (getLoadingDialog(ReportCardFragment.this).isShowing()) {
                getLoadingDialog(ReportCardFragment.this).dismiss();
            }
            String  strMessage = null;
            if(rcResp !=null) {
                try {
                    if (rcResp.getProperty("Get_StudentCCEReportCardTermsResult") != null) {

                        String Response = rcResp.getProperty("Get_StudentCCEReportCardTermsResult").toString();
                        // The result is a JSON object whose Status decides how Message is read:
                        // with Status 1, Message is itself a JSON array of terms; otherwise it is
                        // text for the user.
                        JSONObject responseObj = new JSONObject(Response);
                        int st = responseObj.getInt("Status");
                        strMessage = responseObj.getString("Message");
                        // Cleared before parsing, so a status other than 1 leaves the list empty
                        // and the message is shown instead of the earlier terms.
                        termsModelList.clear();

                        if (st == 1) {
                            Gson gson = new Gson();
                            Type listType = new TermListTypeToken(this).getType();
                            // Gson builds a new list from the Message array, using the type from
                            // TermListTypeToken, and it replaces the old list object.
                            termsModelList = (ArrayList) gson.fromJson(strMessage, listType);

                            TermAdapter termAdapter = new TermAdapter(context, termsModelList);
                            termsList.setAdapter(termAdapter);
                        }

                        // With Status 1 and an empty array, a fixed no-terms text is shown; with
                        // any other Status the list is still empty after the clear, so the
                        // server's Message is shown.
                        if (termsModelList.size() == 0) {

                            errorTextmssg.setVisibility(View.VISIBLE);
                            termsList.setVisibility(View.GONE);

                            if (st == 1) {
                                errorTextmssg.setText("No Terms Available");
                            } else
                                errorTextmssg.setText(strMessage);
                        } else {
                            errorTextmssg.setVisibility(View.GONE);
                            termsList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showErrorDialog("A network error occurred while communicating with the server. Please try again!");
                    }
                } catch (Exception e){
                    // Parsing failures are only printed here; the dialog is already dismissed and
                    // the views keep their earlier state.
                    e.printStackTrace();
                }
            }else{
                showErrorDialog("A network error occurred while communicating with the server. Please try again!");
            }
        }
    }

    @Override
    public void onPause() {
        // Dismissing here keeps the shared dialog from staying up while the fragment is paused.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onPause();
    }

    public final void connectToServerTogetAcademic() {
        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            AcademicYearsTask authenticationTask = new AcademicYearsTask();
            authenticationTask.execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", 0).show();
        }
    }

    public class AcademicYearsTask extends AsyncTask<String, String, String> {

        public SoapObject rcResp;

        @Override
        public void onPreExecute() {

            if (!getLoadingDialog(ReportCardFragment.this).isShowing()){
                getLoadingDialog(ReportCardFragment.this).show();
            }
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // As in TermsTask, any exception is only printed and leaves rcResp null, which
                // leads to the error dialog below.
                rcResp = SchoolApi.getAcademicYears(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (getLoadingDialog(ReportCardFragment.this).isShowing()) {
                getLoadingDialog(ReportCardFragment.this).dismiss();
            }
            if(rcResp!=null) {
                try {
                    if (rcResp.getProperty("get_AcademicYearsResult") != null) {

                        String Response = rcResp.getProperty("get_AcademicYearsResult").toString();

                        try {
                            final JSONArray listData = new JSONArray(Response);
                            AcademicYear academicYear;
                            String dbYear= "", dbYearId= "";

                            // Cleared before refilling, so repeated loads do not accumulate year
                            // entries.
                            getAcademicYears(ReportCardFragment.this).clear();
                            // Walks the server array from last to first, so the spinner lists the
                            // years in reverse server order.
                            for ( int i = listData.length()-1; i >= 0 ; --i) {
                                final JSONObject yearobject = listData.getJSONObject(i);
                                dbYear=yearobject.getString("AcademicYear");
                                dbYearId=yearobject.getString("AcademicYearID");
                                // Only the part before the first hyphen is compared: with a start
                                // year of 2017, 2018-2019 is kept once the current year is at
                                // least 2018, while 2016-2017 is dropped.
                                String[] fy = dbYear.split("-");
                                // If a label's first part is not an integer, parseInt throws; the
                                // outer handler catches that and shows the error dialog.
                                int cyear = Integer.parseInt(fy[0]);

                                if (cyear >= intAcdStartYear && cyear <= currentYear) {
                                    academicYear = new AcademicYear();
                                    academicYear.setAcademicYear(dbYear);
                                    academicYear.setAcademicYearId(dbYearId);
                                    getAcademicYears(ReportCardFragment.this).add(academicYear);
                                }
                            }

                            // academicYears is cleared before it is refilled, so a second
                            // successful load lists each year once.
                            academicYears.clear();
                            for (int j = 0; j < getAcademicYears(ReportCardFragment.this).size(); j++) {
                                academicYears.add(getAcademicYears(ReportCardFragment.this).get(j).getAcademicYear());
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.customlayout, academicYears);
                            getYearSpinner(ReportCardFragment.this).setAdapter(adapter);

                            // Preselects the stored year label, ignoring case; if no label
                            // matches, the spinner keeps its first item. A null stored label makes
                            // equalsIgnoreCase throw, and the outer handler then shows the error
                            // dialog.
                            for(int i = 0; i < academicYears.size(); i++){
                                String finditem = academicYears.get(i);
                                if(academicyear.equalsIgnoreCase(finditem)){
                                    getYearSpinner(ReportCardFragment.this).setSelection(i);
                                    break;
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed array, or an entry missing either field, ends up here
                            // and shows the same error dialog.
                            e.printStackTrace();
                            showErrorDialog("A network error occurred while communicating with the server. Please try again!");
                        }
                    } else {
                        showErrorDialog("A network error occurred while communicating with the server. Please try again!");
                    }
                } catch(Exception e){
                    showErrorDialog("A network error occurred while communicating with the server. Please try again!");
                    e.printStackTrace();
                }
            } else{
                showErrorDialog("A network error occurred while communicating with the server. Please try again!");
            }
        }
    }
}
