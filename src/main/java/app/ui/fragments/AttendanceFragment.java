/*
 * Shows a student's attendance month by month. onActivityCreated reads the student ids from shared
 * preferences, builds the views and checks the network, then starts AttendanceTask. AttendanceTask
 * calls SchoolApi off the main thread and parses the JSON array result into Measurements objects
 * in the static adapterData list. It then fills a table with a header, one row per month and a
 * Total row, and draws a present/absent pie chart. The task reads and writes this fragment's
 * public fields directly, so initializeViews must run before any load, because onPostExecute uses
 * the views and loadingDialog it creates.
 */
package app.ui.fragments;

import org.ksoap2.serialization.SoapObject;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.listeners.SchoolApi;
import app.model.Measurements;
import app.util.ChartFactory;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views, preference values and running totals are all public fields so the inner AttendanceTask
 * can use them without passing arguments; every field is written on the main thread except
 * AttendanceTask.response.
 */
public class AttendanceFragment extends Fragment {

    /**
     * Application context taken from the host activity; it is used for preferences, toasts and the
     * connectivity service, while views and dialogs are built with activity.
     */
    public Context context;
    /**
     * Host activity used to build table rows and cells, to show error dialogs, and finished
     * outright when parsing fails.
     */
    public Activity activity;

    // The log tag to filter log statement of this class
    public String tag = AttendanceFragment.class.getName();

    // Shared preference object to add data to shared preference
    public SharedPreferences prefs;

    // Shared preference editor
    public SharedPreferences.Editor prefsEdit;

    // Loading dialog
    public LoadingDialog loadingDialog;

    // String to hold student enrolment id
    public String enrollmentId;

    // String to hold student log id
    public String userId;

    // String to hold student class id
    public String studentClassId;

    // String to hold student academic id
    public String AcademicYearId;

    // String to hold a respective month name for this Key-value
    public String monthyear;

    // String to hold a respective month name of this Key-value
    public String Monthname;

    // String to hold a respective year value of this Key-value
    public String Year;

    /**
     * Full name of the current month in the default locale, for example "March" in English; each
     * server MonthName is compared to it case-insensitively to pick how the remaining days are
     * counted.
     */
    public String CurrentyMonthName;

    public String CurrentyDayname;

    /**
     * Chooses between listing every month with summed counts ("All Months") and showing only the
     * row whose month name matches.
     */
    public String selectedMonth;

    /**
     * Today's day of the month as text, for example "17"; it is parsed back to a double only for
     * the current month's row.
     */
    public String CurrentyDayOfot;

    /**
     * Running sums and counts. presentTotal and workingTotal are reset before each parse, so a
     * fresh AttendanceTask load does not add onto the previous totals.
     */
    public double presentTotal, workingTotal, AbsentTotal, AbsentCount, presentCount, absentCount;

    /**
     * Cached by checkConnectionAndLoadAttendance each time it runs.
     */
    public ConnectivityManager connectivityManager;

    public Calendar calendar = Calendar.getInstance();

    /**
     * Static so the cell builders share one instance; it is loaded in onActivityCreated before
     * initializeViews, and any cell built before that gets a null typeface.
     */
    public static Typeface Roboto_Regular;

    public PieChart pieChart;

    /**
     * Holds the table and chart; it is made invisible, not gone, when the server returns an empty
     * array.
     */
    public LinearLayout mainlaout;

    /**
     * Static, so it outlives a single fragment instance; each successful parse clears it first so
     * rows from an earlier load are not added twice.
     */
    public static ArrayList<Measurements> adapterData = new ArrayList<>();

    /**
     * Rebuilt on every parse with "All Months" first, followed by each month name in server order.
     */
    public ArrayList<String> list = new ArrayList<>();

    public LinearLayout graphlayout;

    public LinearLayout frmGraph;

    /**
     * Receives the header row, one row per month and the Total row; it is emptied at the start of
     * each parse.
     */
    public TableLayout tl_attendance;

    public AttendanceFragment() {
        // Required empty public constructor
    }

    /**
     * Shown only when the server's array is empty.
     */
    public TextView alert_msg_Txt;

    public ChartFactory chartFactory;

    public TextView monthNameText;

    /**
     * Inflates without attaching to the container; views are looked up later through getView(),
     * which is null until this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attendance, container, false);
    }

    /**
     * The order matters: context comes before preferences, the ids come before the task parses
     * them, the typeface comes before any cell is built, and views exist before the load starts.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Get the activity that created parent fragment
        activity = getActivity();
        // The application context is used for preferences and system services; views use activity,
        // which carries the theme.
        context = activity.getApplicationContext();
        setHasOptionsMenu(true);

        // Get the app data of  this app
        prefs = this.context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Get the editor object of app data and set it to edit mode
        prefsEdit = prefs.edit();

        // Each lookup falls back to the field's current value, which is null on first creation; a
        // null enrollmentId or AcademicYearId makes Integer.parseInt throw in doInBackground,
        // which ends in the network error dialog.
        userId = prefs.getString("UseridKey", userId);
        studentClassId = prefs.getString("ClassidKey", studentClassId);
        enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);
        AcademicYearId = prefs.getString("AcademicyearIdKey", AcademicYearId);

        Roboto_Regular = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        // Initializing Views
        initializeViews();
        checkConnectionAndLoadAttendance();
    }

    /**
     * The menu flag is set before super.onCreate and set again in onActivityCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Hides the search action on this screen; it relies on R.id.action_search already being in the
     * menu when this runs.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /*
          *dismiss progress dialog onPause of the fragment
         */
    @Override
    public void onPause() {
        // The dialog is created in initializeViews, so this assumes onActivityCreated completed;
        // onPostExecute checks isShowing as well, so closing the dialog in both places does no
        // harm.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onPause();
    }

    /*
        *call the Attendance task method on check network connection
       */
    public final void checkConnectionAndLoadAttendance() {
        // The network must be reported both available and connected; otherwise only a toast
        // appears and nothing retries the load.
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() &&
                activeNetworkInfo.isConnected()) {
            // run the api call in AttendanceTask method
            new AttendanceTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /*
     *initialize views
    */
    public final void initializeViews() {
        // Created with the activity rather than the application context because a dialog window
        // needs an activity.
        loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        tl_attendance = (TableLayout) getView().findViewById(R.id.tl_attendance);
        frmGraph = (LinearLayout) getView().findViewById(R.id.frmGraph);
        mainlaout = (LinearLayout) getView().findViewById(R.id.ll_main);
        graphlayout = (LinearLayout) getView().findViewById(R.id.ll_graph);
        mainlaout.setVisibility(View.VISIBLE);
        pieChart = (PieChart) getView().findViewById(R.id.piechart);
        alert_msg_Txt = (TextView) getView().findViewById(R.id.alert_message_text);
        monthNameText = (TextView) getView().findViewById(R.id.month_name);
        monthNameText.setTypeface(Typeface.SERIF);
        // The text is set once here and left hidden; onPostExecute reveals it for an empty result.
        alert_msg_Txt.setText("Attendance not Available");
        alert_msg_Txt.setTypeface(Roboto_Regular);
        alert_msg_Txt.setVisibility(View.GONE);
        // A fresh Calendar reads the current time, so these values are fixed when the views are
        // built, not when the data arrives.
        CurrentyMonthName = Calendar.getInstance().
                getDisplayName(Calendar.MONTH,
                        Calendar.LONG, Locale.getDefault());
        CurrentyDayOfot = String.valueOf
                (Calendar.getInstance().get(Calendar.DATE));
        CurrentyDayname = Calendar.getInstance()
                .getDisplayName(Calendar.DATE, Calendar.LONG,
                        Locale.getDefault());

        chartFactory = new ChartFactory(context);

    }

    /**
     * Logs a page view to Firebase Analytics on each resume with the stored user name, or an empty
     * string if none is saved.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences pref = context.getSharedPreferences("", 0);
        String uname = pref.getString("usernamekey", "");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", uname);
        FirebaseAnalytics fAnalytics = FirebaseAnalytics.getInstance(activity);
        fAnalytics.logEvent("PAGE_ATTENDANCE", bundle);
    }

    /**
     * A non-static inner task, so it reads enrollmentId, AcademicYearId and the views from the
     * fragment that started it.
     */
    public class AttendanceTask extends AsyncTask<String, String, String> {

        /**
         * Written on the background thread and read on the main thread in onPostExecute; it stays
         * null when the call throws.
         */
        public SoapObject response;
        public final AttendanceFragment attendanceFragment = AttendanceFragment.this;

        /**
         * Runs on the main thread before the background call; onPostExecute or onPause closes the
         * dialog again.
         */
        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        /**
         * Any exception, including NumberFormatException from a missing id, is caught and printed,
         * leaving response null; the returned value is ignored.
         */
        @Override
        public String doInBackground(String... arg0) {
            try {
                response = SchoolApi.getStudentAttendanceDayStatus(context,
                        Integer.parseInt(enrollmentId), Integer.parseInt(AcademicYearId), 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // The dialog is closed before the isAdded check so it does not stay on screen after
            // the user leaves.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // A fragment left before the answer came has no screen to fill.
            if (!isAdded()) {
                return;
            }
            try {
                if (response != null) {
                    // Generate and Parse JSON Response
                    if (response.getProperty("GetStudentAttendance_DayStatusResult")
                            != null) {
                        // Read JSON Response
                        String StrAttendace = response.getProperty("GetStudentAttendance_DayStatusResult").toString();

                        // Create JSON array out of the response
                        JSONArray jsonArrayResponse = new JSONArray(StrAttendace);
                        // Cleared before parsing so a reload does not duplicate rows or totals.
                        tl_attendance.removeAllViews();
                        // The totals are reset here because the loop below adds each month into
                        // them.
                        adapterData.clear();
                        presentTotal = 0.0;
                        workingTotal = 0.0;
                        // An empty array means no attendance; the else branch shows the alert text
                        // instead of the table.
                        if (jsonArrayResponse.length() > 0) {
                            TableRow headerRow = new TableRow(activity);
                            TextView headerMonth = createHeaderCell("Month", 1.5f);
                            TextView headerPresent = createHeaderCell("Present", 1.0f);
                            TextView headerPercentage = createHeaderCell("Percentage", 1.0f);
                            headerRow.addView(headerMonth);
                            headerRow.addView(headerPresent);
                            headerRow.addView(headerPercentage);
                            headerRow.setBackgroundColor(getResources().getColor(R.color.ColorPrimary));

                            tl_attendance.addView(headerRow);
                            // Cleared before "All Months" is added so a reload does not repeat the
                            // month names.
                            list.clear();
                            list.add("All Months");
                            for (int j = 0; j < jsonArrayResponse.length(); j++) {
                                JSONObject jsonObj = jsonArrayResponse.getJSONObject(j);
                                // The flag is stored through setStudentId; a value of 0 later
                                // makes the month cell blue, underlined and clickable.
                                int studentId = jsonObj.getInt("IsMonthlyAtt");
                                int month = jsonObj.getInt("Month");
                                String monthName = jsonObj.getString("MonthName");
                                monthyear = jsonObj.getString("MonthYear");
                                Year = jsonObj.getString("Year");
                                Monthname = monthName;
                                list.add(Monthname);
                                double pwp = jsonObj.getDouble("pwp");
                                double twp = jsonObj.getDouble("twp");
                                int year = jsonObj.getInt("Year");

                                presentTotal = presentTotal + pwp;
                                workingTotal = workingTotal + twp;

                                // The monthly percentage is rounded to two decimals: pwp 18 over
                                // twp 22 gives 81.8181…, times 100 is 8181.81, which rounds to
                                // 8182 and divides back to 81.82.
                                double tmppercentage = (pwp / twp) * 100;
                                tmppercentage = Math.round(tmppercentage * 100.00) / 100.00;

                                // The integer parts let whole values print without ".0", so 18.0
                                // becomes "18" while 18.5 stays "18.5"; the percentage is treated
                                // the same way.
                                long intpwp = (long) pwp;
                                long inttwp = (long) twp;
                                double dcmltwp = twp - inttwp;
                                double dcmlpercntge = tmppercentage - (long) tmppercentage;

                                String shntpwp;
                                String shnttwp;
                                String shnttpercentage;

                                if (pwp - intpwp != 0) {
                                    shntpwp = "" + pwp;
                                } else {
                                    shntpwp = "" + intpwp;
                                }
                                if (dcmltwp != 0) {
                                    shnttwp = "" + twp;
                                } else {
                                    shnttwp = "" + inttwp;
                                }
                                if (dcmlpercntge != 0) {
                                    shnttpercentage = "" + tmppercentage;
                                } else {
                                    shnttpercentage = "" + (long) tmppercentage;
                                }

                                // Absent days are working days minus present days after the text
                                // round trip, so twp 22 and pwp 18 give 4.
                                absentCount = Double.parseDouble(shnttwp) - Double.parseDouble(shntpwp);
                                // Calendar months start at zero, hence month - 1; the day count is
                                // the month's real length, for example 30.
                                GregorianCalendar cal = new GregorianCalendar(year, month - 1, 1);
                                int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                                double currentdaysInMonth;
                                // For the current month, non-working days are counted only up to
                                // today: day 17 with twp 12 gives 5; any other month uses its full
                                // length, so 30 with twp 22 gives 8.
                                if (monthName.equalsIgnoreCase(CurrentyMonthName)) {
                                    currentdaysInMonth = (Double.parseDouble(CurrentyDayOfot))
                                            - Double.parseDouble(shnttwp);
                                } else {
                                    currentdaysInMonth = daysInMonth - Double.parseDouble(shnttwp);
                                }

                                // Measurements carries the month values: rollNo is the month
                                // number, className is the month name, chestCm and heightCm are
                                // pwp, bmiScore and weightKg are twp, bmi is the percentage,
                                // visionLeft is absent days, visionRight is non-working days, and
                                // dentalScore is the year.
                                Measurements dataobj = new Measurements();
                                dataobj.setRollNo(month);
                                dataobj.setStudentName(monthName);
                                dataobj.setClassName(Monthname);
                                dataobj.setHeightCm(pwp);
                                dataobj.setWeightKg(twp);
                                dataobj.setDentalScore(year);
                                dataobj.setBmi(Double.parseDouble(shnttpercentage));
                                dataobj.setChestCm(Double.parseDouble(shntpwp));
                                dataobj.setBmiScore(Double.parseDouble(shnttwp));
                                dataobj.setVisionLeft(absentCount);
                                dataobj.setVisionRight(currentdaysInMonth);
                                dataobj.setStudentId(studentId);
                                adapterData.add(dataobj);

                            }
                            // A new parse always starts in the all-months view.
                            selectedMonth = "All Months";
                            Measurements dataobj = new Measurements();
                            // These sums feed the pie chart and ChartFactory, so they restart from
                            // zero on each parse.
                            presentCount = 0.0;
                            AbsentCount = 0.0;
                            AbsentTotal = 0.0;

                            for (int a = 0; a < adapterData.size(); a++) {
                                dataobj = adapterData.get(a);
                                if (selectedMonth.equalsIgnoreCase("All Months")) {

                                    // In the all-months view the present days, non-working days
                                    // and absent days add up across every row.
                                    presentCount = presentCount + (dataobj.getChestCm());
                                    AbsentCount = AbsentCount + (dataobj.getVisionRight());
                                    AbsentTotal = AbsentTotal + (dataobj.getVisionLeft());

                                    monthNameText.setText("Attendance for " + selectedMonth);

                                    monthNameText.setVisibility(View.VISIBLE);
                                    String clName = dataobj.getClassName();
                                    double pre = dataobj.getChestCm();
                                    double tot = dataobj.getBmiScore();
                                    double ptot = dataobj.getBmi();
                                    ptot = Math.round(ptot * 100.00) / 100.00;
                                    TableRow contentRow = new TableRow(activity);
                                    TextView classname = createHighlightCell(clName, 1.5f,
                                            dataobj.getStudentId());
                                    // String.valueOf(18.0) is "18.0", and removing ".0" leaves
                                    // "18", so the cell reads "18/22".
                                    TextView presentCount = createCell(String.valueOf(pre).replace(".0", "") + "/" + String.valueOf(tot).replace(".0", ""), 1.0f);
                                    TextView percentage = createCell(String.valueOf(ptot), 1.0f);
                                    contentRow.addView(classname);
                                    contentRow.addView(presentCount);
                                    contentRow.addView(percentage);

                                    // Even row indexes are white and odd ones are grey, counting
                                    // from the first month row under the header.
                                    if (a % 2 == 0) {
                                        contentRow.setBackgroundColor(Color.WHITE);
                                    } else {
                                        contentRow.setBackgroundColor(Color.parseColor("#D8D8D8"));
                                    }

                                    tl_attendance.addView(contentRow);
                                    // Only rows whose flag is 0 get a listener that opens that
                                    // month's details; this matches the blue underlined style
                                    // createHighlightCell gives type 0.
                                    if (dataobj.getStudentId() == 0) {
                                        (classname).setOnClickListener(
                                                new OpenAttendanceDetailListener(this, dataobj));
                                    }
                                } else {
                                    // In the single-month view the counts are replaced, not
                                    // summed, by the one matching row, and that row is always
                                    // white.
                                    if (dataobj.getClassName().equalsIgnoreCase(selectedMonth)) {
                                        presentCount = dataobj.getChestCm();
                                        AbsentCount = dataobj.getVisionRight();
                                        AbsentTotal = dataobj.getVisionLeft();

                                        monthNameText.setText("Attendance for the Month of " + selectedMonth);
                                        String clName = dataobj.getClassName();
                                        double pre = dataobj.getChestCm();
                                        double tot = dataobj.getBmiScore();
                                        double ptot = dataobj.getBmi();
                                        ptot = Math.round(ptot * 100.00) / 100.00;
                                        TableRow contentRow = new TableRow(activity);
                                        TextView classname = createHighlightCell(clName, 1.5f,
                                                dataobj.getStudentId());
                                        TextView presentCount = createCell(String.valueOf(pre).replace(".0", "") + "/" + String.valueOf(tot).replace(".0", ""), 1.0f);
                                        TextView percentage = createCell(String.valueOf(ptot), 1.0f);

                                        contentRow.addView(classname);
                                        contentRow.addView(presentCount);
                                        contentRow.addView(percentage);

                                        contentRow.setBackgroundColor(Color.WHITE);
                                        tl_attendance.addView(contentRow);
                                    }
                                }
                            }
                            TableRow separationrow = new TableRow(activity);
                            separationrow.setBackgroundColor(getResources().getColor(R.color.yellow));

                            // Overall percentage is presentTotal over workingTotal.
                            double tmppercentage = (presentTotal / workingTotal) * 100;
                            tmppercentage = Math.round(tmppercentage * 100.00) / 100.00;

                            // Type 1 makes the Total label plain black with no click listener.
                            TextView classname = createHighlightCell("Total", 1.5f, 1);
                            TextView presentCountView = createCell(String.valueOf(presentTotal).replace(".0", "") + "/" + String.valueOf(workingTotal).replace(".0", ""), 1.0f);
                            TextView percentage = createCell(String.valueOf(tmppercentage), 1.0f);

                            separationrow.addView(classname);
                            separationrow.addView(presentCountView);
                            separationrow.addView(percentage);
                            tl_attendance.addView(separationrow);

                            pieChart.setVisibility(View.VISIBLE);
                            pieChart.clear();
                            pieChart.setUsePercentValues(false);
                            pieChart.setDescription("");
                            ArrayList<Entry> entries = new ArrayList<>();

                            // The present slice is the summed pwp and the absent slice is the
                            // summed twp minus pwp, both cut to whole numbers, so 38.5 becomes 38.
                            int absPresentCount = (int) presentCount;
                            int abdsPresentCount = (int) AbsentTotal;

                            entries.add(new Entry(absPresentCount, 0));
                            entries.add(new Entry(abdsPresentCount, 1));

                            PieDataSet dataSet = new PieDataSet(entries, "");

                            dataSet.setValueFormatter(new ChartValueListener(this));
                            int[] mColors = null;

                            // When one count is zero, only the visible slice's colour is supplied:
                            // red for absent, green for present.
                            if (absPresentCount == 0 && abdsPresentCount > 0) {
                                mColors = new int[]{
                                        Color.RED
                                };
                            } else if (abdsPresentCount == 0 && absPresentCount > 0) {
                                mColors = new int[]{
                                        (Color.rgb(139, 158, 109))
                                };
                            } else {
                                mColors = new int[]{(Color.rgb(139, 158, 109)),
                                        (Color.RED)
                                };
                            }

                            ArrayList<Integer> colors = new ArrayList<Integer>();

                            for (int c : mColors)
                                colors.add(c);

                            // apply the slice colors
                            dataSet.setColors(colors);
                            // The label order matches the entry indexes: 0 is Present and 1 is
                            // Absent.
                            ArrayList<String> labels = new ArrayList<String>();
                            labels.add("Present");
                            labels.add("Absent");
                            dataSet.setDrawValues(true);

                            PieData data = new PieData(labels, dataSet);
                            data.setValueTextSize(13f);
                            pieChart.setData(data); // set the data and list of lables into chart

                            pieChart.getData().setHighlightEnabled(true);
                            // Highlights entry index 1 of dataset 0, the Absent slice, when the
                            // chart first appears.
                            pieChart.highlightValue(new Highlight(1, 0));
                            pieChart.invalidate();

                            // Passes the summed non-working days, present days and absent days to
                            // ChartFactory.
                            chartFactory.createChart(AbsentCount, presentCount, AbsentTotal, true)
                                    .draw(null);

                            if (presentCount == 0.0 && AbsentTotal == 0.0) {
                                graphlayout.setVisibility(View.GONE);
                            } else {
                                graphlayout.setVisibility(View.VISIBLE);
                            }
                            frmGraph.setVisibility(View.GONE);
                            graphlayout.setVisibility(View.GONE);
                            // With data present, the alert is hidden and the table container is
                            // shown, undoing the empty-result state of an earlier load.
                            alert_msg_Txt.setVisibility(View.GONE);
                            mainlaout.setVisibility(View.VISIBLE);

                        } else {
                            // INVISIBLE keeps the container's space in the layout while the alert
                            // text is shown.
                            alert_msg_Txt.setVisibility(View.VISIBLE);
                            mainlaout.setVisibility(View.INVISIBLE);
                        }

                    } else {
                        // A response without the result property is handled the same way as no
                        // response at all.
                        UiUtils.showNetworkErrorDialog(activity);
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(activity);
                }
            } catch (JSONException e) {
                // A missing or mistyped field such as "pwp" throws JSONException here; the user
                // sees a toast and the host activity closes.
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, Try again",
                        Toast.LENGTH_SHORT).show();
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, Try again",
                        Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
    }

    /**
     * A width of 0 with a weight splits the row by weight: the month column at 1.5 against two
     * columns at 1.0 takes 1.5 of 3.5, about 43% of the width.
     */
    public TextView createCell(String text, float weight) {
        TextView cell = new TextView(activity);
        TableRow.LayoutParams lp = new TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.MATCH_PARENT,
                weight
        );

        cell.setLayoutParams(lp);
        cell.setText(text);
        cell.setTextSize(16);
        cell.setTextColor(Color.BLACK);
        cell.setTypeface(Roboto_Regular);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 10, 0, 20);
        cell.setBackgroundResource(R.drawable.border);

        return cell;
    }

    /**
     * Type 0 gives blue underlined text for clickable month cells; any other type gives plain
     * black text.
     */
    public TextView createHighlightCell(String text, float weight, int type) {
        TextView cell = new TextView(activity);
        TableRow.LayoutParams lp = new TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.MATCH_PARENT,
                weight
        );
        cell.setLayoutParams(lp);
        cell.setText(text);
        cell.setTextSize(16);
        if (type == 0) {
            cell.setPaintFlags(cell.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            cell.setTextColor(Color.BLUE);
        } else
            cell.setTextColor(Color.BLACK);
        cell.setTypeface(Roboto_Regular);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 10, 0, 20);
        cell.setBackgroundResource(R.drawable.border);

        return cell;
    }

    /**
     * Header cells use white serif text on the primary-colour row, with tighter padding than body
     * cells.
     */
    public TextView createHeaderCell(String text, float weight) {
        TextView cell = new TextView(activity);
        TableRow.LayoutParams lp = new TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.MATCH_PARENT,
                weight
        );
        cell.setLayoutParams(lp);
        cell.setText(text);
        cell.setTextSize(16);
        cell.setTextColor(Color.WHITE);
        cell.setTypeface(Typeface.SERIF);
        cell.setGravity(Gravity.CENTER);
        cell.setBackgroundResource(R.drawable.border);
        cell.setPadding(5, 7, 5, 7);
        return cell;
    }

    /**
     * Returns null if initializeViews has not run yet.
     */
    public static LoadingDialog getProgressDialog(AttendanceFragment attendanceFragment) {
        return attendanceFragment.loadingDialog;
    }
}
