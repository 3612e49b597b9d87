/*
 * Shows a student's objective exam marks for one month as a bar chart, one bar per exam.
 * onActivityCreated reads the student and class IDs from shared preferences and the month, year
 * and exam type from the activity's intent, then calls initChart. initChart configures the chart
 * and calls loadData, which starts LoadExamMarksTask only when a network is connected. The task
 * fetches a SOAP reply off the main thread, and on the main thread it parses the reply's JSON into
 * ExamMarkEntry objects. It passes them to showChartData, and any failure ends in a non-cancelable
 * error dialog.
 */
package app.ui.fragments;

import org.ksoap2.serialization.SoapObject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.listeners.SchoolApi;
import app.model.ExamMarkEntry;
import app.util.LoadingDialog;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.dalbenia.srigayatri.activity.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import com.google.gson.Gson;

public class MonthWiseExamFragment extends Fragment {

    public BarChart barChart;
    public Typeface fontTypeface;
    public SharedPreferences preferences;
    /**
     * IDs read as strings in onActivityCreated; classId, branchId, academicYearId, organizationId
     * and studentEnrollmentId are parsed to int for the request.
     */
    public String userId, studentEnrollmentId, classId, academicYearId, courseYearId,
            courseTypeId, organizationId, locationId, branchId;
    /**
     * Month, year, typeId and examType come from the launching activity's intent extras and go
     * unchanged into the request; each stays 0 when its extra is absent.
     */
    public int month, year;
    public String monthName = "";
    public int typeId = 0;
    public int examType = 0;

    public Activity activity;
    public Context appContext;
    public static final String TAG = "c.l.a.e.Wb";
    public LoadingDialog progressDialog;
    public ConnectivityManager connectivityManager;

    /**
     * Fetches the marks on a background thread and charts them on the UI thread; doInBackground
     * always returns null, so onPostExecute reads the reply from the response field rather than
     * from its argument.
     */
    public class LoadExamMarksTask extends AsyncTask<String, String, String> {

        public SoapObject response;

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                // Integer.parseInt throws if any ID is null or not numeric (branchId falls back to
                // "0", the others to null); the catch swallows it, response stays null and
                // onPostExecute shows the error dialog.
                response = SchoolApi.getStudentObjectiveExamMarksDetailsByExamType(
                        appContext,
                        Integer.parseInt(classId),
                        Integer.parseInt(branchId),
                        Integer.parseInt(academicYearId),
                        Integer.parseInt(organizationId),
                        month, year,
                        Integer.parseInt(studentEnrollmentId),
                        typeId, examType);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // The dialog shown in onPreExecute is closed before any result handling, so it is
            // closed on the error paths too.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (response != null) {
                try {
                    if (response.getProperty("GetStudentObjectiveExamMarksDetailsByExamTypeResult") != null) {
                        String objects = response
                                .getProperty("GetStudentObjectiveExamMarksDetailsByExamTypeResult").toString();

                        Log.e(TAG, "GetStudentObjectiveExamMarksDetailsByExamTypeResult:: "
                                + objects);

                        ArrayList<ExamMarkEntry> examMarkEntries = new ArrayList<ExamMarkEntry>();
                        Gson gson = new Gson();
                        // ExamMarkListTypeToken supplies the generic list type Gson needs to build
                        // ExamMarkEntry objects from the JSON array; malformed JSON throws into
                        // the catch below and ends in the error dialog.
                        Type itemsType = new ExamMarkListTypeToken(this).getType();
                        examMarkEntries = (ArrayList<ExamMarkEntry>) gson.fromJson(objects, itemsType);

                        showChartData(examMarkEntries);

                    } else {
                        showErrorDialog("A network error occurred while communicating with the server. Please" +
                                " try again!");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showErrorDialog("A network error occurred while communicating with the server. Please" +
                            " try again!");
                }
            } else {
                showErrorDialog("A network error occurred while communicating with the server. Please" +
                        " try again!");
            }

        }
    }

    /**
     * Builds one bar per exam in list order: the bar height is the marks, the x label is the
     * index, and the exam name appears only in the legend beside the bar's colour. For marks 45,
     * 60 and 72 the entries are (45, 0), (60, 1) and (72, 2), with labels "0", "1" and "2".
     */
    public final void showChartData(ArrayList<ExamMarkEntry> data) {

        ArrayList<BarEntry> values = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        String[] quality = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            float val = (float) (data.get(i).getMarks());
            values.add(new BarEntry(val, i));
            labels.add(String.valueOf(i));
            quality[i] = data.get(i).getExamName();
        }
        int[] CHART_COLORS = {Color.rgb(136, 180, 187), Color.rgb(42, 109, 130),
                Color.rgb(217, 80, 138), Color.rgb(254, 149, 7), Color.rgb(254, 247, 120),
                Color.rgb(106, 167, 134), Color.rgb(53, 194, 209), Color.rgb(148, 212, 212),
                Color.rgb(64, 89, 128), Color.rgb(149, 165, 124), Color.rgb(217, 184, 162),
                Color.rgb(191, 134, 134), Color.rgb(179, 48, 80), Color.rgb(193, 37, 82),
                Color.rgb(255, 102, 0), Color.rgb(245, 199, 0), Color.rgb(106, 150, 31),
                Color.rgb(179, 100, 53), Color.rgb(192, 255, 140), Color.rgb(255, 247, 140),
                Color.rgb(255, 208, 140), Color.rgb(118, 174, 175), Color.rgb(140, 234, 255),
                Color.rgb(207, 248, 246), Color.rgb(255, 140, 157)};
        // COLOR[i] pairs with quality[i] in the custom legend, so both arrays have the data's
        // length.
        int[] COLOR = new int[quality.length];
        // Colours are only assigned when the palette has more entries than the chart
        if (quality.length < CHART_COLORS.length) {
            for (int i = 0; i < quality.length; i++) {
                COLOR[i] = CHART_COLORS[i];
            }
        }

        BarDataSet set = new BarDataSet(values, "DataSet 1");
        set.setColors(COLOR);

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(set);

        // BarData takes the x labels plus the data sets; the raw list holds the single set built
        // above.
        BarData data1 = new BarData(labels, dataSets);
        data1.setValueTextSize(10f);
        data1.setValueTypeface(fontTypeface);

        Legend legend = barChart.getLegend();
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        // setCustom replaces the automatic legend, so each entry shows an exam name with its bar
        // colour instead of the data set label.
        legend.setCustom(COLOR, quality);
        legend.setFormSize(10f);
        legend.setXEntrySpace(10f);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setWordWrapEnabled(true);
        // Data is set last, after the colours and legend are prepared; with an empty list the
        // chart gets a set with no entries.
        barChart.setData(data1);
    }

    /**
     * The dialog cannot be cancelled, so only its positive button, handled by a
     * FinishOnClickListener given this fragment, dismisses it. The dialog is themed through a
     * wrapper around the activity.
     */
    public final void showErrorDialog(String errorMsg) {
        androidx.appcompat.app.AlertDialog.Builder builder;
        builder = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialogTheme));
        builder.setMessage(errorMsg);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.yes, new FinishOnClickListener(this));
        builder.show();
    }

    /**
     * Runs after onCreateView, so getView() in initChart is non-null; every request parameter is
     * loaded here before initChart starts the download.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        appContext = activity.getApplicationContext();
        // The font file is chosen by API level 16; both are loaded from the app's assets.
        if (Build.VERSION.SDK_INT >= 16) {
            fontTypeface = Typeface.createFromAsset(appContext.getAssets(), "museo_sans_500.ttf");
        } else {
            fontTypeface = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Regular.ttf");
        }
        preferences = appContext.getSharedPreferences("", Context.MODE_PRIVATE);

        userId = preferences.getString("UseridKey", userId);
        studentEnrollmentId = preferences.getString("studentEnrollmentIdKey",
                studentEnrollmentId);
        classId = preferences.getString("ClassidKey", classId);
        academicYearId = preferences.getString("AcademicyearIdKey", academicYearId);
        courseYearId = preferences.getString("CourseYearIDKey", courseYearId);
        courseTypeId = preferences.getString("CourseTypeIDKey", courseTypeId);
        organizationId = preferences.getString("orgnizationIdKey", organizationId);
        locationId = preferences.getString("LocIdKey", locationId);
        branchId = preferences.getString("BranchIdKey", "0");

        Intent recieveIntent = activity.getIntent();
        Bundle extras = recieveIntent.getExtras();
        // Each int read falls back to the field's current value, which is 0 on the first run.
        month = extras.getInt("Month", month);
        year = extras.getInt("Year", year);
        examType = extras.getInt("ExamType", examType);
        monthName = extras.getString("MonthName", "");
        typeId = extras.getInt("TypeId", typeId);

        initChart();
    }

    /**
     * Creates the loading dialog before loadData because the task's onPreExecute shows it; both y
     * axes start at 0, and the animation is set before any data exists.
     */
    public final void initChart() {
        progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);

        barChart = (BarChart) getView().findViewById(R.id.chart_month_exam_marks);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.setDescription("");
        barChart.setMaxVisibleValueCount(60);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(fontTypeface);
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(false);
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setTypeface(fontTypeface);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinValue(0f);
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setTypeface(fontTypeface);
        rightAxis.setDrawLabels(true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinValue(0f);
        barChart.setFitsSystemWindows(false);
        barChart.animateY(2500);
        loadData();

    }

    /**
     * Starts the download only with an active network that is available and connected; otherwise
     * it shows a short toast, and since loadData is called only from initChart, nothing retries.
     */
    public final void loadData() {
        connectivityManager = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected())) {
            new LoadExamMarksTask().execute();
        } else {
            Toast.makeText(
                    appContext,
                    "Check your Network Connection",

                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_month_wise_exam_analysis, container, false);
        return rootView;
    }
}
