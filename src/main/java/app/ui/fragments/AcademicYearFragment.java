/*
 * Shows a spinner of the student's academic years, loaded through a SOAP call, above a set of
 * assignment tabs. Once the activity exists, initYears reads the saved year and enrollment IDs
 * from shared preferences, attaches AcademicYearSpinnerListener and calls loadAcademicYears, which
 * starts AcademicYearLoadTask only when a network connection is up. The task turns the JSON result
 * into LookupItem2 entries in academicYears, sets the spinner adapter and preselects the saved
 * year. The listener then reads academicYears and writes academicYearId on this fragment to
 * rebuild the tabs, and onResume logs an analytics page event with the stored user name.
 */
package app.ui.fragments;

import org.ksoap2.serialization.SoapObject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.listeners.SchoolApi;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.LookupItem2;
import app.util.AppUtils;
import app.util.LoadingDialog;

public class AcademicYearFragment extends Fragment {
    public Context context;
    public Activity activity;
    public Spinner yearSpinner;
    /**
     * Shared with AcademicYearSpinnerListener, which indexes it by spinner position, so its order
     * must match the adapter's positions.
     */
    public List<LookupItem2> academicYears = new ArrayList<LookupItem2>();
    public LoadingDialog loader;
    /**
     * Kept as a string from preferences and parsed only inside the background task, so a
     * non-numeric value ends up as a null response there.
     */
    public String enrollmentId = "0";
    /**
     * Starts as the saved year and is overwritten by the spinner listener on each selection.
     */
    public int academicYearId;

    /**
     * Static, so all instances share whichever preferences object initYears assigned last.
     */
    public static SharedPreferences prefs;

    /**
     * Returns the position of the first item whose id equals academicYearId, or 0 when nothing
     * matches or the list is empty; with ids [5, 7, 9], a saved id of 7 gives 1 and a saved id of
     * 4 gives 0.
     */
    public final int findSelectedIndex(List<LookupItem2> spinnerList) {
        int selectedIndex = 0;

        for (int index = 0; index < spinnerList.size(); index++) {
            if (academicYearId == spinnerList.get(index).getId()) {
                selectedIndex = index;
                break;
            }
        }

        return selectedIndex;
    }

    @SuppressLint("NewApi")
    public final void initYears() {
        prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);

        // A missing key gives 0, so unless some item has id 0 the spinner falls back to the first
        // year; a non-numeric stored value throws NumberFormatException here.
        this.academicYearId = Integer.parseInt(prefs.getString("AcademicyearIdKey", "0"));
        this.enrollmentId = prefs.getString("studentEnrollmentIdKey", this.enrollmentId);

        loader = new LoadingDialog(activity, R.drawable.spinner_loading_imag);

        // Needs the view from onCreateView, which is why this runs from onActivityCreated.
        yearSpinner = (Spinner) getView().findViewById(R.id.spn_academic_years);
        // Attached before any data arrives; it has nothing to act on until the task sets the
        // adapter.
        yearSpinner.setOnItemSelectedListener(new AcademicYearSpinnerListener(this));

        loadAcademicYears();
    }

    public final void loadAcademicYears() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);

        // All three checks must pass; a null active network means no connection at all.
        if (connMgr.getActiveNetworkInfo() != null &&
                connMgr.getActiveNetworkInfo().isAvailable() &&
                connMgr.getActiveNetworkInfo().isConnected()) {
            new AcademicYearLoadTask().execute();
        } else {
            // Nothing retries, so the spinner stays empty until loadAcademicYears runs again.
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        activity = getActivity();
        // The application context serves preferences, toasts and the adapter, while activity is
        // kept for dialogs and the loader.
        context = activity.getApplicationContext();

        initYears();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Assumes the host's menu already has action_search; otherwise findItem returns null.
        menu.findItem(R.id.action_search).setVisible(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // This layout must contain spn_academic_years, tabs and pager, which this fragment and its
        // listener look up.
        View view = inflater.inflate(R.layout.fragment_assignment_tabs, container, false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        String uName = context.getSharedPreferences("", Context.MODE_PRIVATE)
                .getString("usernamekey", "");

        Bundle bundle = new Bundle();
        bundle.putString("user_name", uName);


        final FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        mFirebaseAnalytics.logEvent("PAGE_HEALTH", bundle);


    }


    /**
     * The result string is unused; doInBackground stores its data in response, which onPostExecute
     * then reads on the UI thread.
     */
    public class AcademicYearLoadTask extends AsyncTask<String, String, String> {
        public SoapObject response;


        @Override
        public void onPreExecute() {
            if (loader != null && !loader.isShowing())
                loader.show();
        }

        @Override
        public String doInBackground(String... param) {
            try {
                // Any failure, including parsing enrollmentId, leaves response null, which
                // onPostExecute reports as a network error.
                response = SchoolApi.getStudentAcademicYears(context, Integer.parseInt(enrollmentId));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Dismissed before parsing so the loader closes even when parsing fails.
            if (loader != null && loader.isShowing())
                loader.dismiss();

            try {
                if (response == null) {
                    AppUtils.showNetworkErrorDialog(activity);
                } else {
                    try {
                        if (response.getProperty("Get_Student_AcademicYearsResult") != null) {
                            String jsonString = response.getProperty(
                                    "Get_Student_AcademicYearsResult").toString();

                            // Malformed JSON throws into the inner catch, which shows a toast and
                            // finishes the activity.
                            JSONArray jsonArray = new JSONArray(jsonString);

                            // Cleared before the length check, so an empty array leaves the list
                            // empty without replacing the adapter.
                            academicYears.clear();
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jObject = jsonArray.getJSONObject(i);
                                    LookupItem2 item = new LookupItem2();

                                    // Each key is optional and defaults to "" or 0; a key that is
                                    // present but not numeric makes getInt throw into the inner
                                    // catch.
                                    String batchName = "";
                                    if (jObject.has("AcademicYearName"))
                                        batchName = jObject.getString("AcademicYearName");

                                    // This local shadows the field, so parsing leaves the saved
                                    // selection unchanged.
                                    int academicYearId = 0;
                                    if (jObject.has("AcademicYearID"))
                                        academicYearId = jObject.getInt("AcademicYearID");

                                    int classId = 0;
                                    if (jObject.has("ClassID"))
                                        classId = jObject.getInt("ClassID");

                                    String className = "";
                                    if (jObject.has("ClassName"))
                                        className = jObject.getString("ClassName");

                                    String section = "";
                                    if (jObject.has("Section"))
                                        section = jObject.getString("Section");

                                    // Class name goes to label, section to remark, year name to
                                    // code, year id to id and class id to parentId; the spinner
                                    // shows whatever LookupItem2.toString returns.
                                    item.setLabel(className);
                                    item.setRemark(section);
                                    item.setCode(batchName);
                                    item.setId(academicYearId);
                                    item.setParentId(classId);

                                    academicYears.add(item);
                                }

                                ArrayAdapter<LookupItem2> aa = new ArrayAdapter<LookupItem2>(
                                        context,
                                        R.layout.custom_textview,
                                        academicYears);

                                yearSpinner.setAdapter(aa);

                                if (academicYears.size() > 0) {
                                    int itemPos = findSelectedIndex(academicYears);
                                    // With ids [5, 7, 9] and a saved id of 7, position 1 is
                                    // selected, and the listener then builds tabs for that year.
                                    yearSpinner.setSelection(itemPos);
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(),
                                    "Something went wrong, Try again",
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast
                                .makeText(getActivity(), "Something went wrong, Try again",
                                        Toast.LENGTH_SHORT).show();
                        // A parse failure closes the host activity, not just this fragment.
                        getActivity().finish();
                    }
                }
            } catch (Exception e) {
                // Catches failures outside the parsing block, such as showing the error dialog or
                // calling finish when getActivity returns null.
                e.printStackTrace();
            }
        }
    }
}
