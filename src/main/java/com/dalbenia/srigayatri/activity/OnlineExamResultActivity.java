/*
 * Shows the result of one online exam. onCreate reads the student ids from shared preferences and
 * the exam id, name and date from the intent, and initViews configures the pie chart and starts
 * FetchResultTask. When the SOAP reply has the result property, its JSON is parsed into
 * ExamResult2. That result fills a chart of correct against incorrect marks, the score, percentage
 * and rank lines, a subject-wise list and a table of per-question results. The main layout stays
 * hidden until this succeeds, and an exception while filling it shows the no-data text instead.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import app.listeners.SchoolApi;
import app.adapter.SubjectResultAdapter;
import app.model.QuestionResult;
import app.model.ExamResult2;
import app.util.UiUtils;
import app.util.LoadingDialog;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

import org.ksoap2.serialization.SoapObject;
public class OnlineExamResultActivity extends AppCompatActivity {
    public String studentEnrollmentId, userId, academicYearId;
    public LoadingDialog progressDialog;
    public Context appContext;
    public int examId;
    public String examName, examDate;
    public TextView examNameText, dateText, scoreText, percentageText, rankText, noDataText;
    public LinearLayout mainLayout;
    public PieChart chart;
    public ExpandedListViewCustom subjectList;
    public TableLayout answersTable;

    /**
     * Gives FetchResultTask the progress dialog created in onCreate.
     */
    public static LoadingDialog getProgressDialog(OnlineExamResultActivity activity) {
        return activity.progressDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exam_result);
        getSupportActionBar().setTitle("Results");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appContext = getApplicationContext();
        progressDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        SharedPreferences prefs = appContext.getSharedPreferences("", Context.MODE_PRIVATE);
        // A missing enrollment id stays null here and later makes FetchResultTask's parseInt fail,
        // which ends in the network error dialog.
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
        userId = prefs.getString("UseridKey", userId);
        academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras is null for an intent without extras, so the launching screen must supply a
        // bundle.
        examId = bundle.getInt("OnlineExaminationId", 0);
        examName = bundle.getString("ExamName", "");
        examDate = bundle.getString("ExamDate", "");
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds the views, hides both the result layout and the no-data text until the fetch finishes,
     * and styles the chart before loadResults so the task only has to add data.
     */
    public final void initViews() {
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        noDataText = (TextView) findViewById(R.id.txv_no_data);
        examNameText = (TextView) findViewById(R.id.txv_exam_name);
        dateText = (TextView) findViewById(R.id.txv_date);
        scoreText = (TextView) findViewById(R.id.txv_score);
        percentageText = (TextView) findViewById(R.id.txv_percentage);
        rankText = (TextView) findViewById(R.id.txv_rank);
        subjectList = (ExpandedListViewCustom) findViewById(R.id.lst_subject_wise);
        answersTable = (TableLayout) findViewById(R.id.tl_answers);
        chart = (PieChart) findViewById(R.id.chart);
        mainLayout.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        examNameText.setText(examName);
        dateText.setText(examDate);
        // Percent values make each slice show its share of the whole rather than raw marks;
        // rotation and tap highlighting are off, so the chart stays fixed.
        chart.setUsePercentValues(true);
        chart.setDescription("");
        chart.setExtraOffsets(5, 10, 5, 5);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);
        chart.setDrawCenterText(true);
        chart.setRotationAngle(0);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.getLegend().setEnabled(false);
        loadResults();
    }

    public final void loadResults() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connected network only a toast appears, and both the result layout and the
        // no-data text stay hidden.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new FetchResultTask().execute();
        } else {
            Toast.makeText(appContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences("", Context.MODE_PRIVATE);
        String username = prefs.getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", username);
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_ONLINE_EXAM_RESULT", params);
    }

    public class FetchResultTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            getProgressDialog(OnlineExamResultActivity.this).show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // A missing or non-numeric enrollment id throws here and is caught, leaving
                // response null.
                response = SchoolApi.getStudentOnlineExaminationAnswers(appContext, Integer.parseInt(studentEnrollmentId), examId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // The dialog is dismissed before any parsing, so a later exception cannot leave it
            // showing.
            if (getProgressDialog(OnlineExamResultActivity.this) != null && getProgressDialog(OnlineExamResultActivity.this).isShowing()) {
                getProgressDialog(OnlineExamResultActivity.this).dismiss();
            }

            if (response != null) {
                try {
                    if (response.getProperty("GET_StudentOnlineExaminations_AnswersResult") != null) {
                        String str = response.getProperty("GET_StudentOnlineExaminations_AnswersResult").toString();

                        Gson gson = new Gson();
                        ExamResult2 examResult = gson.fromJson(str, ExamResult2.class);

                        // A trailing ".0" is stripped from each printed value, so 8.0 shows as "8"
                        // while 7.5 stays "7.5". Incorrect means the marks missed: the total
                        // maximum minus the marks.
                        String[] labels = {
                                "Correct(" + String.valueOf(examResult.getTotalMarks()).replaceAll("\\.0$", "") + ")",
                                "Incorrect(" + String.valueOf(examResult.getTotalMax() - examResult.getTotalMarks()).replaceAll("\\.0$", "") + ")",
                        };
                        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
                        // The x-indices 0 and 1 follow the label order. With 30 of 40 marks the
                        // slices are 30 and 10, shown as 75% and 25%.
                        yVals1.add(new Entry((float) examResult.getTotalMarks(), 0));
                        yVals1.add(new Entry((float) (examResult.getTotalMax() - examResult.getTotalMarks()), 1));

                        PieDataSet dataSet = new PieDataSet(yVals1, "");
                        ArrayList<String> xVals = new ArrayList<String>(Arrays.asList(labels));
                        PieData data = new PieData(xVals, dataSet);
                        data.setValueFormatter(new PercentFormatter());

                        chart.setData(data);
                        chart.setDescription("");
                        chart.setDrawHoleEnabled(true);
                        chart.setTransparentCircleRadius(58f);
                        chart.setHoleRadius(58f);

                        // This template is replaced by the green and red list below, since the
                        // later setColors call wins; by entry order, green goes to the correct
                        // slice and red to the incorrect one.
                        dataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
                        data.setValueTextSize(13f);
                        data.setValueTextColor(Color.DKGRAY);

                        ArrayList<Integer> colors = new ArrayList<Integer>();
                        colors.add(Color.GREEN);
                        colors.add(Color.RED);

                        dataSet.setColors(colors);

                        // "##.##" keeps at most two decimals and drops trailing zeros, using
                        // DecimalFormat's default half-even rounding: 40.0 prints "40", 37.5
                        // prints "37.5" and 33.333 prints "33.33".
                        scoreText.setText("Your Score: (" + new DecimalFormat("##.##").format(examResult.getTotalMarks()) + "/" + new DecimalFormat("##.##").format(examResult.getTotalMax()) + ")");
                        percentageText.setText("Percentage: " + new DecimalFormat("##.##").format(examResult.getTotalPercentage()) + "%");
                        rankText.setText("Rank: " + examResult.getStdRank());

                        SubjectResultAdapter subjectResultAdapter = new SubjectResultAdapter(appContext, examResult.getOnlineSubjectResults());
                        subjectList.setAdapter(subjectResultAdapter);
                        // Cleared first so a repeated load does not append a second set of rows.
                        answersTable.removeAllViews();

                        // Two questions per table row
                        ArrayList<QuestionResult> questionResults = examResult.getOnlineQuestionResults();
                        int itemCount = questionResults.size();
                        // The row count is the question count halved and rounded up. With 5
                        // questions there are 3 rows: k covers 0 and 1, then 2 and 3, then 4
                        // alone, because 4 is not below 4. With 0 questions no row is built.
                        int rowCount = itemCount / 2 + itemCount % 2;
                        int k = 0;
                        for (int i = 0; i < rowCount; i++) {
                            TableRow tableRow = new TableRow(appContext);
                            tableRow.addView(createQuestionView(questionResults.get(k), k));
                            if (k < itemCount - 1) {
                                k++;
                                tableRow.addView(createQuestionView(questionResults.get(k), k));
                            }
                            answersTable.addView(tableRow);
                            k++;
                        }

                        // Reached only after every step above succeeded; any exception jumps to
                        // the catch, which shows the no-data text instead.
                        mainLayout.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.GONE);
                    } else {
                        // A reply without the result property keeps the layout hidden and shows
                        // the network error dialog.
                        UiUtils.showNetworkErrorDialog(OnlineExamResultActivity.this);
                    }
                } catch (Exception e) {
                    mainLayout.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            } else {
                UiUtils.showNetworkErrorDialog(OnlineExamResultActivity.this);
            }
        }
    }

    /**
     * Builds one table cell for question index i as "Q<i+1>. (given/expected)": index 2 with given
     * 1 and expected 4 reads "Q3. (1/4)". Zero width with weight 1 makes the two cells in a row
     * share its width equally. The left icon is the right mark only when getIsCorrectAnswer is 1
     * and the wrong mark for any other value.
     */
    public TextView createQuestionView(QuestionResult question, int i) {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 1.0f));
        String val = "Q" + (i + 1) + ". (" + question.getGivenAnswer() + "/" + question.getAnswerNo() + ")";
        textView.setText(val);
        textView.setTextSize(20);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.LEFT);
        int imageRes = question.getIsCorrectAnswer() == 1 ? R.drawable.ic_action_right : R.drawable.ic_action_wrong;
        textView.setCompoundDrawablesWithIntrinsicBounds(imageRes, 0, 0, 0);
        return textView;
    }
}
