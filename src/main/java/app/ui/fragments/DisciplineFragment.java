/*
 * Shows a student's code-of-conduct records for one academic year, with a spinner to pick the year
 * and a search box that narrows the list. When the activity is created, the fragment reads the
 * enrollment, organization and year identifiers from shared preferences, binds the views and
 * starts AcademicYearsTask. That task fetches the years over SOAP, keeps those from the enrollment
 * start year up to the current calendar year, and fills the spinner. CodeOfConductTask, started
 * through fetchCodeOfConduct, fetches records for the stored ids, parses them with Gson into
 * disciplines and hands them to the adapter. The search callbacks filter that list into the
 * adapter without changing it.
 */
package app.ui.fragments;

import org.ksoap2.serialization.SoapObject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DisciplineAdapter2;
import app.listeners.SchoolApi;
import app.model.AcademicYear;
import app.model.Discipline;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.gson.Gson;

import com.dalbenia.srigayatri.activity.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisciplineFragment extends Fragment implements SearchView.OnQueryTextListener {

    public Context context;
    public Activity activity;
    public Spinner academicYearSpinner;
    public RecyclerView disciplineList;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public int startYear;
    public int currentYear;
    /**
     * Read from preferences; its first two characters must be digits, since onActivityCreated
     * derives startYear from them.
     */
    public String enrollmentCode;
    public String studentEnrollmentId;
    /**
     * Held as a string from preferences; CodeOfConductTask parses it as an int, and
     * AcademicYearsTask compares it with the spinner labels to pick the initial selection.
     */
    public String academicYearId;
    public String orgnizationId;
    /**
     * Years kept after filtering, in reverse of the server's order; yearLabels holds their label
     * strings at the same positions, and the spinner shows those labels.
     */
    public ArrayList<AcademicYear> academicYears = new ArrayList<>();
    public ArrayList<String> yearLabels = new ArrayList<>();
    public LoadingDialog loadingDialog;
    public DisciplineAdapter2 disciplineAdapter;
    /**
     * Null until CodeOfConductTask parses a result, then replaced on each load; filtering never
     * changes it, so clearing the search can restore the full list from it.
     */
    public ArrayList<Discipline> disciplines;
    public TextView noDataText;
    public SearchView searchView;
    public Typeface typeface;

    public DisciplineFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
        activity = getActivity();
        // The application context serves toasts, preferences and system services, while dialogs
        // are built on the activity because they need a window context.
        context = activity.getApplicationContext();
        typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        preferences = context.getSharedPreferences("", context.MODE_PRIVATE);
        editor = preferences.edit();
        // Each key falls back to the field's current value, which is null on first creation, so a
        // missing key leaves the field null.
        enrollmentCode = preferences.getString("EnrollmentCode", enrollmentCode);
        studentEnrollmentId = preferences.getString("studentEnrollmentIdKey", studentEnrollmentId);
        academicYearId = preferences.getString("AcademicyearIdKey", academicYearId);
        orgnizationId = preferences.getString("orgnizationIdKey", orgnizationId);
        // Uses the two-digit year prefix of the enrollment code, so a code starting with "19"
        // gives startYear 2019; a null, shorter or non-numeric code throws here.
        startYear = Integer.parseInt(enrollmentCode.substring(0, 2)) + 2000;
        currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // onActivityCreated runs after onCreateView, so getView() inside initViews already returns
        // the inflated layout.
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_discipline, container, false);
    }

    public final void initViews() {
        academicYearSpinner = (Spinner) getView().findViewById(R.id.academic_year_sp);
        disciplineList = (RecyclerView) getView().findViewById(R.id.discipline_rv);
        disciplineList.setLayoutManager(new LinearLayoutManager(context));
        loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        noDataText = (TextView) getView().findViewById(R.id.no_data_tv);
        academicYearSpinner.setOnItemSelectedListener(new AcademicYearSelectedListener(this));
        fetchAcademicYears();
    }

    ////////////////////////////  fetching academicYears
    public final void fetchAcademicYears() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The task starts only when an active network is both available and connected; otherwise a
        // toast is shown and the spinner stays empty.
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new AcademicYearsTask().execute();

        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /////////////////AcademicYearsTask
    public class AcademicYearsTask extends AsyncTask<String, String, String> {

        public SoapObject response;

        @Override
        public void onPreExecute() {
            // Guarded so that a dialog already on screen is not shown a second time.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        @Override
        public String doInBackground(String... urls) {
            try {
                // Runs off the main thread; any failure is only logged and leaves response null,
                // which onPostExecute reports with the error dialog.
                response = SchoolApi.getAcademicYears(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {

            // Dismissed before any parsing, so the loading dialog closes on every outcome below.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (response != null) {
                try {
                    if (response.getProperty("get_AcademicYearsResult") != null) {
                        String jsonParsedResult = response.getProperty("get_AcademicYearsResult").toString();

                        JSONArray academicYearObjectList;
                        try {
                            academicYearObjectList = new JSONArray(jsonParsedResult);

                            // Cleared first so that a repeated run replaces the years rather than
                            // appending to them.
                            academicYears.clear();

                            // Walks the array from last to first, so the spinner lists the years
                            // in reverse of the server's order.
                            for (int i = academicYearObjectList.length() - 1; i >= 0; i--) {
                                JSONObject obj = academicYearObjectList.getJSONObject(i);
                                String language = obj.getString("AcademicYear");
                                String id = obj.getString("AcademicYearID");

                                // Only the part before the first hyphen counts: "2021-22" gives
                                // 2021, which is kept when startYear is 2019 and currentYear is
                                // 2024 and skipped when startYear is 2022. A label without a
                                // numeric prefix throws NumberFormatException, which the outer
                                // catch turns into the error dialog.
                                String[] split = language.split("-");
                                int syear = Integer.parseInt(split[0]);
                                if (syear < startYear || syear > currentYear) continue;

                                AcademicYear academicYearObj = new AcademicYear();
                                academicYearObj.setAcademicYear(language);
                                academicYearObj.setAcademicYearId(id);

                                academicYears.add(academicYearObj);
                            }

                            // yearLabels is cleared first, so running this task again does not
                            // append a second copy of the labels.
                            yearLabels.clear();
                            for (int i = 0; i < academicYears.size(); i++) {
                                yearLabels.add(academicYears.get(i).getAcademicYear());
                            }

                            // Builds a plain ArrayAdapter over yearLabels, with each row drawn
                            // from the customlayout resource.
                            ArrayAdapter academicYearAdapter = new ArrayAdapter(context, R.layout.customlayout, yearLabels);
                            academicYearSpinner.setAdapter(academicYearAdapter);

                            //set as per selected and make selected spinner
                            for (int i = 0; i < yearLabels.size(); i++) {
                                // Selects the first label equal to the stored academicYearId,
                                // ignoring case; when none matches, the spinner keeps its default
                                // position.
                                if (academicYearId.equalsIgnoreCase(yearLabels.get(i))) {
                                    academicYearSpinner.setSelection(i);
                                    break;
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed JSON payload gets the same network-error message as a
                            // failed request.
                            showMessageDialog("A network error occurred while communicating with the server. Please try again!");
                        }
                    } else {
                        showMessageDialog("A network error occurred while communicating with the server. Please try again!");
                    }
                } catch (Exception e) {
                    showMessageDialog("A network error occurred while communicating with the server. Please try again!");
                    e.printStackTrace();
                }
            } else {
                showMessageDialog("A network error occurred while communicating with the server. Please try again!");
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public final void showMessageDialog(final String msg) {

        // The builder wraps the activity in MyDialogTheme so that the alert takes that style.
        AlertDialog.Builder messageAlert = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialogTheme));
        // The dialog cannot be dismissed without pressing the button.
        messageAlert.setMessage(msg);
        messageAlert.setCancelable(false);
        messageAlert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        messageAlert.show();
    }

    ////////////////////////////  CodeOfConductTask
    public final void fetchCodeOfConduct() {
        // Switches back to the list view before loading, so an earlier no-data message does not
        // stay on screen while the new request runs.
        noDataText.setVisibility(View.GONE);
        disciplineList.setVisibility(View.VISIBLE);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new CodeOfConductTask().execute();

        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public class CodeOfConductTask extends AsyncTask<String, String, String> {

        public SoapObject response;


        @Override
        public void onPreExecute() {
            // Shown without the isShowing guard that AcademicYearsTask uses.
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... urls) {
            try {
                // All three ids are parsed from strings; a null or non-numeric value throws, is
                // logged, and leaves response null for onPostExecute.
                response = SchoolApi.getStudentCodeOfConduct(context,
                        Integer.parseInt(orgnizationId),
                        Integer.parseInt(academicYearId),
                        Integer.parseInt(studentEnrollmentId)

                );
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Checks for null as well, unlike AcademicYearsTask, before closing the dialog.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            try {
                if (response != null) {
                    // When the result property is missing, the no-data text replaces the list and
                    // an error dialog follows.
                    if (response.getProperty("GET_StudentCodeOfConductResult") != null) {

                        String jsonParsedResult = response.getProperty("GET_StudentCodeOfConductResult").toString();

                        disciplines = new ArrayList<>();
                        disciplines.clear();

                        Gson gson = new Gson();
                        // Gson builds the list using the generic type from RecordListTypeToken;
                        // malformed JSON throws and falls to the catch below, which shows a toast
                        // and finishes the host activity.
                        Type token = new RecordListTypeToken(this).getType();
                        disciplines = gson.fromJson(jsonParsedResult, token);

                        // A new adapter is created on each load; an empty array shows the no-data
                        // text instead of the list.
                        if (disciplines.size() > 0) {
                            disciplineAdapter = new DisciplineAdapter2(activity, disciplines);
                            disciplineList.setAdapter(disciplineAdapter);
                            noDataText.setVisibility(View.GONE);
                            disciplineList.setVisibility(View.VISIBLE);
                        } else {
                            noDataText.setVisibility(View.VISIBLE);
                            disciplineList.setVisibility(View.GONE);

                        }

                    } else {
                        noDataText.setVisibility(View.VISIBLE);
                        disciplineList.setVisibility(View.GONE);
                        showMessageDialog("Error while fetching data from server.Please try again later.");
                    }
                } else {
                    // A null response shows only the dialog, so the list stays visible as
                    // fetchCodeOfConduct left it.
                    showMessageDialog("Error while fetching data from server.Please try again later.");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // No menu is inflated here; the menu built by the host must already contain action_search,
        // otherwise findItem returns null.
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        searchMenuItem.setVisible(true);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

        // search_src_text is the SearchView's inner text field, whose text, hint and cursor are
        // all set to white.
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(UiUtils.getColorCompat(context, R.color.white));
        searchEditText.setHintTextColor(UiUtils.getColorCompat(context, R.color.white));

        UiUtils.setCursorDrawable(searchEditText, getResources().getColor(R.color.white));

        searchView.setOnQueryTextListener(this);
    }

    /**
     * The caller must pass lower-cased text, because only the record fields are lower-cased before
     * the contains checks. A record is kept when its title, description or date contains the text;
     * for example, "late" matches the title "Late Arrival".
     */
    public void filterDisciplines(String text) {
        List<Discipline> filters = new ArrayList<>();
        // Nothing is filtered if the search text changes before the code-of-conduct list has
        // loaded, because disciplines is still null.
        if (disciplines == null) return;
        for (Discipline diciplineObj : disciplines) {
            if ((diciplineObj.getTitle().toLowerCase().contains(text)) ||
                    (diciplineObj.getDescription().toLowerCase().contains(text)) ||
                    (diciplineObj.getDate().toLowerCase().contains(text))) {
                filters.add(diciplineObj);
            }
        }
        // The adapter shows the filtered copy, while disciplines stays whole.
        if (disciplineAdapter != null) disciplineAdapter.setItems(filters);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Any non-empty text filters the list, and an empty box hands the unfiltered disciplines
        // list back to the adapter.
        if (newText.length() > 0) {
            filterDisciplines(newText.toString().toLowerCase());
        } else {
            if (disciplineAdapter != null) disciplineAdapter.setItems(disciplines);
        }
        return false;
    }

    // Static accessors
    public static ArrayList<AcademicYear> getAcademicYears(DisciplineFragment fragment) {
        return fragment.academicYears;
    }

    public static void refreshCodeOfConduct(DisciplineFragment fragment) {
        fragment.fetchCodeOfConduct();
    }

    public static Activity getHostActivity(DisciplineFragment fragment) {
        return fragment.activity;
    }
}
