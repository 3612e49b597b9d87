/*
 * Lists the student's online classes with status 0, fetched by a SOAP call each time the fragment
 * resumes. onActivityCreated reads the student's ids and names from shared preferences, loads a
 * font asset, creates the loading dialog and hides the list and empty text. onResume logs an
 * analytics page event and calls fetchClasses, which starts ZoomClassesTask only when a network is
 * connected. The task shows the dialog, makes the call on a background thread, then parses the
 * JSON reply with Gson, filters it into the shared classes list and sets a new adapter. onStop
 * dismisses the dialog if it is still showing.
 */
package app.ui.fragments;

import org.ksoap2.serialization.SoapObject;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.adapter.ExpandableListHost;
import app.listeners.SchoolApi;
import app.model.ZoomClass;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;
import com.google.gson.Gson;

public class ZoomClassesFragment extends Fragment {

    public Context context;
    public Activity activity;
    public Typeface typeface;
    public String organisationName;
    /**
     * Ids default to "0" and are parsed to int only inside the background call.
     */
    public String userId ="0";
    public String studentEnrollmentId ="0";
    public String organisationId ="0";
    public String userTypeId ="0";
    public String branchId ="0";
    public String academicYearId ="0";
    public String userName ="";
    public String enrollmentCode ="";
    /**
     * Reused across reloads: cleared and refilled on each successful reply, and passed to the
     * adapter as this same list object.
     */
    public ArrayList<ZoomClass> classes = new ArrayList<>();
    public ListView classesList;
    public TextView emptyText;
    public LoadingDialog loadingDialog;
    public ConnectivityManager connectivityManager;

    public ZoomClassesFragment() {
        // Required empty public constructor
    }

    /**
     * Static accessors that expose this fragment's fields to other classes.
     */
    public static LoadingDialog getLoadingDialog(ZoomClassesFragment fragment) {
        return fragment.loadingDialog;
    }

    public static Context getAppContext(ZoomClassesFragment fragment) {
        return fragment.context;
    }

    public static String getStudentEnrollmentId(ZoomClassesFragment fragment) {
        return fragment.studentEnrollmentId;
    }

    public static String getAcademicYearId(ZoomClassesFragment fragment) {
        return fragment.academicYearId;
    }

    public static String getOrganisationId(ZoomClassesFragment fragment) {
        return fragment.organisationId;
    }

    public static ArrayList getClasses(ZoomClassesFragment fragment) {
        return fragment.classes;
    }

    public static Activity getHostActivity(ZoomClassesFragment fragment) {
        return fragment.activity;
    }

    public static ListView getClassesList(ZoomClassesFragment fragment) {
        return fragment.classesList;
    }

    public static TextView getEmptyText(ZoomClassesFragment fragment) {
        return fragment.emptyText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_scheduled_online_zoom_classes, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        context = activity.getApplicationContext();
        // createFromAsset throws if the font file is missing, before the views are set up.
        typeface = Typeface.createFromAsset(context.getAssets(), "museo_sans_500.ttf");
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // organisationName starts null, so a missing key leaves it null.
        organisationName = prefs.getString("OrganisationNameKey", organisationName);
        userId = prefs.getString("UseridKey", userId);
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
        organisationId = prefs.getString("orgnizationIdKey", organisationId);
        userTypeId = prefs.getString("UserTypeIdKey", userTypeId);
        branchId = prefs.getString("BranchIdKey", branchId);
        academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);
        enrollmentCode = prefs.getString("EnrollmentCode", "");
        userName = prefs.getString("Name", userName);
        loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        initViews();
    }

    public final void initViews() {
        classesList = getView().findViewById(R.id.lst_meetings);
        emptyText = getView().findViewById(R.id.txv_no_data);
        classesList.setDividerHeight(0);
        emptyText.setTypeface(typeface);
        // Both start hidden; onPostExecute makes exactly one of them visible once a result is
        // parsed.
        classesList.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String userName = prefs.getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", userName);
        FirebaseAnalytics.getInstance(activity).logEvent("PAGE_PREVIOUS_ZOOM_ONLINE_CLASSES", params);
        // Runs on every resume, so returning to the screen reloads the list.
        fetchClasses();
    }

    public final void fetchClasses() {
        connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each check calls getActiveNetworkInfo anew; the first guards the later two against null.
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new ZoomClassesTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public class ZoomClassesTask extends AsyncTask<String, String, String> {

        public SoapObject response;

        @Override
        public String doInBackground(String... strings) {
            try {
                // Any exception, such as a non-numeric stored id or a failed call, leaves response
                // null, which onPostExecute reports with the error dialog.
                response = SchoolApi.getStudentOnlineClasses(context, Integer
                        .parseInt(studentEnrollmentId), Integer.parseInt(academicYearId), Integer
                        .parseInt(organisationId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed before parsing so the dialog is gone on every path, including errors.
            if (loadingDialog!=null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            if (response!=null){
                try {
                    if (response.getProperty("GET_StudentOnlineClasses_ZoomResult")!=null){
                        String resultNew = response.getProperty("GET_StudentOnlineClasses_ZoomResult").toString();
                        ArrayList<ZoomClass> arrayListNew = new ArrayList<>();
                        // ClassListTypeToken supplies the Type passed to Gson, which sets the
                        // element type of the parsed list.
                        arrayListNew = (ArrayList<ZoomClass>) new Gson().fromJson(resultNew, new
                                ClassListTypeToken(this).getType());
                        // Cleared only after parsing has succeeded, so a parse failure keeps the
                        // classes already shown.
                        classes.clear();
                        // Only classes with status 0 are listed
                        for (ZoomClass cls: arrayListNew){
                            // For example, of three entries with statuses 0, 1 and 0, two are
                            // kept.
                            if (cls.getStatus()==0){
                                classes.add(cls);
                            }
                        }
                        // A new adapter is set even when no class passed the filter; the branch
                        // below then shows the empty text instead.
                        ExpandableListHost listAdapter = new ExpandableListHost(context, activity, classes, null);
                        classesList.setAdapter(listAdapter);
                        if (classes.size() > 0) {
                            classesList.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);
                        } else {
                            classesList.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                            emptyText.setText("There are no previous/expired online classes");
                        }
                    } else {
                        UiUtils.showNetworkErrorDialog(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                UiUtils.showNetworkErrorDialog(activity);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown without a check; onPostExecute and onStop both test isShowing before
            // dismissing.
            loadingDialog.show();
        }
    }

    @Override
    public void onStop() {
        // Closes the dialog if the screen stops while a request is pending; the task is not
        // cancelled, so its onPostExecute still runs later and checks isShowing again.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        super.onStop();
    }
}
