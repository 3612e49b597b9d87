/*
 * Shows one month's attendance for the stored student as a table. onCreate reads the student,
 * class and year IDs from shared preferences and the month and year from intent extras, builds the
 * views and, when a network is connected, starts a background task. The task calls a SOAP method
 * off the main thread and, back on the main thread, parses its JSON result: a comma-separated
 * "Columns" string gives the header, and each "Attendance" object becomes one row whose first
 * column is text and whose other columns are icons. An empty array shows the no-data text, while a
 * missing response shows a network error dialog, and a parse failure shows a toast and closes the
 * screen.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SchoolApi;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailAttendanceActivity extends AppCompatActivity {
    public AppCompatActivity activity;
    public String userId, classId, enrollmentId, academicYearId;
    public TableLayout table;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String monthName;
    /**
     * monthId and yearId come from the intent with getInt, so they are 0 when the extras are
     * missing.
     */
    public int monthId;
    public Typeface typeface;
    public ConnectivityManager cm;
    public String TAG = DetailAttendanceActivity.class.getName();
    public int yearId;
    public LoadingDialog loader;
    public TextView noDataText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_detail);
        activity = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        prefs = this.getSharedPreferences("", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // These fields start null, so a missing preference key leaves them null; parsing them
        // later throws inside doInBackground, which leaves the response null.
        userId = prefs.getString("UseridKey", userId);
        classId = prefs.getString("ClassidKey", classId);
        enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);
        academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);
        Bundle b1 = getIntent().getExtras();
        monthName = b1.getString("MonthName");
        monthId = b1.getInt("MonthID");
        yearId = b1.getInt("YearId");
        getSupportActionBar().setTitle(monthName);
        // The typeface is created before initViews so the no-data text and later data cells
        // receive it.
        typeface = Typeface.createFromAsset(this.getAssets(), "Roboto-Regular.ttf");
        initViews();
        // Loading starts only after initViews has created the loader and found the table.
        checkNetworkAndLoad();

    }

    /**
     * Starts the task only when an active network exists and is both available and connected;
     * otherwise a toast is shown and the table stays as laid out.
     */
    public final void checkNetworkAndLoad() {
        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((cm.getActiveNetworkInfo() != null) && (cm.getActiveNetworkInfo().isAvailable()) && (cm.getActiveNetworkInfo().isConnected())) {
            new FetchAttendanceTask().execute();

        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The loader goes with the screen, so a request that finishes after a rotation or a close
     * finds it no longer showing and leaves it alone.
     */
    @Override
    public void onDestroy() {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Width 0 with a weight lets the row share its width by weight; every caller here passes 1, so
     * header columns are equal.
     */
    public TextView createHeaderCell(String text, float weight) {
        TextView textView = new TextView(this);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, weight);
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
        textView.setTextSize(16);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(Typeface.SERIF);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.border);
        textView.setPadding(5, 7, 5, 7);

        return textView;
    }

    public TextView createDataCell(String text) {
        TextView textView = new TextView(this);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
        textView.setTextSize(14);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(typeface);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 10, 5, 10);
        textView.setBackgroundResource(R.drawable.border);
        return textView;
    }

    /**
     * The icon is set as the view's background rather than its image, with a 10-pixel max size and
     * padding.
     */
    public ImageView createIconCell(int icon) {
        ImageView imageView = new ImageView(this);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setMaxHeight(10);
        imageView.setMaxWidth(10);
        imageView.setPadding(5, 7, 5, 7);
        imageView.setBackgroundResource(icon);
        return imageView;

    }

    /**
     * Wraps an icon in a centred, bordered layout that takes an equal share of the row, matching
     * the data and header cells.
     */
    public RelativeLayout createCellLayout() {
        RelativeLayout layout = new RelativeLayout(this);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
        layout.setLayoutParams(layoutParams);
        layout.setPadding(5, 10, 5, 10);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(R.drawable.border);
        return layout;

    }


    /**
     * The request runs on a background thread; onPreExecute and onPostExecute run on the main
     * thread and touch the views.
     */
    public class FetchAttendanceTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            // The loader exists here because initViews runs before checkNetworkAndLoad in
            // onCreate.
            loader.show();
        }

        @Override
        public String doInBackground(String... url) {

            // Any failure, including parsing a null or non-numeric ID, is printed and leaves
            // response null, which onPostExecute treats as a network error.
            try {
                response = SchoolApi.getStudentAttendanceByMonth(getApplicationContext(), Integer.parseInt(enrollmentId), Integer.parseInt(academicYearId), monthId, yearId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {

            // The loader is dismissed first, so every outcome below runs without it.
            if (loader.isShowing()) {
                loader.dismiss();
            }
            try {
                if (response != null) {
                    // A response lacking the result property shows the same network error dialog
                    // as a missing response.
                    if (response.getProperty("GetStudentAttendanceByMonth_NewResult") != null) {
                        String resultText = response.getProperty("GetStudentAttendanceByMonth_NewResult").toString();
                        try {
                            JSONObject responseJson = new JSONObject(resultText);
                            JSONArray attendanceArray = responseJson.getJSONArray("Attendance");

                            if (attendanceArray.length() > 0) {
                                noDataText.setVisibility(View.GONE);
                                table.setVisibility(View.VISIBLE);
                                // Old rows are removed before adding, so a new load replaces the
                                // table rather than appending to it.
                                table.removeAllViews();
                                String columnsStr = responseJson.getString("Columns");
                                // For Columns "Day,A,B" the header gets three equal cells, and
                                // each attendance object yields one row of the same three columns.
                                String[] dataColumns = columnsStr.split(",");
                                TableLayout dataTable = new TableLayout(activity);
                                TableRow headerRow = new TableRow(activity);
                                for (int i = 0; i < dataColumns.length; i++) {
                                    headerRow.addView(createHeaderCell(dataColumns[i], 1));

                                }
                                headerRow.setBackgroundColor(getResources().getColor(R.color.ColorPrimary));
                                dataTable.addView(headerRow);

                                for (int i = 0; i < attendanceArray.length(); i++) {

                                    JSONObject dayData = attendanceArray.getJSONObject(i);
                                    TableRow dataRow = new TableRow(activity);
                                    for (int j = 0; j < dataColumns.length; j++) {
                                        String displayString = "";
                                        // Column 0 shows the value as text; a key absent from the
                                        // object leaves the cell empty.
                                        if (j == 0) {
                                            if (dayData.has(dataColumns[j])) {
                                                displayString = dayData.getString(dataColumns[j]);
                                            }
                                            dataRow.addView(createDataCell(displayString));
                                        } else {
                                            RelativeLayout dayCellHolder = createCellLayout();
                                            if (dayData.has(dataColumns[j])) {
                                                displayString = dayData.getString(dataColumns[j]);
                                            }
                                            ImageView iconView;
                                            // The match is a substring test, so any value
                                            // containing "Present" gets the tick icon, any
                                            // containing "Absent" the cross, and anything else or
                                            // a missing key the dash.
                                            if (displayString.contains("Present")) {
                                                iconView = createIconCell(R.drawable.ic_action_right);
                                            } else if (displayString.contains("Absent")) {
                                                iconView = createIconCell(R.drawable.ic_action_wrong);
                                            } else {
                                                iconView = createIconCell(R.drawable.ic_action_dash);
                                            }
                                            dayCellHolder.addView(iconView);

                                            dataRow.addView(dayCellHolder);
                                        }

                                    }
                                    dataTable.addView(dataRow);
                                }
                                // All rows live in a single inner table added as one child of the
                                // layout's table.
                                table.addView(dataTable);


                            } else {
                                // An empty array hides the table and shows the no-data text
                                // instead of an empty grid.
                                noDataText.setVisibility(View.VISIBLE);
                                table.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else {
                        UiUtils.showNetworkErrorDialog(DetailAttendanceActivity.this);
                    }

                } else {
                    UiUtils.showNetworkErrorDialog(DetailAttendanceActivity.this);

                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                finish();
            }


        }

    }


    /**
     * Creates the loader and hides the no-data text until a load finds no rows.
     */
    public final void initViews() {

        loader = new LoadingDialog(this, R.drawable.spinner_loading_imag);

        table = findViewById(R.id.tl_daily_attendance);
        noDataText = findViewById(R.id.nodata_text);
        noDataText.setVisibility(View.GONE);
        noDataText.setTypeface(typeface);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Home goes through the base class's back handling and consumes the event.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Uses the prefs field set in onCreate; the user name is "" when unset and is sent with
        // the page analytics event.
        String selectedUserName = prefs.getString("usernamekey", "");

        Bundle bundle = new Bundle();
        bundle.putString("user_name", selectedUserName);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("PAGE_DETAIL_ATTENDANCE", bundle);

    }

}
