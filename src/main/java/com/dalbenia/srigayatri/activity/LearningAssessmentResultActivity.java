/*
 * Reads the student, organisation and class ids from preferences and the chapter, topic, subject
 * name and GUID from the intent. initViews hides the content and calls loadResult, which runs
 * FetchAssessmentResultTask when a network is connected. The task fetches the answers through
 * SchoolApi.fetchTopicExerciseAnswers and parses the JSON into AnswerReview objects with Gson,
 * using the type supplied by AssessmentResultLoader. It then calls bindAnswers, which builds one
 * row per answer and the score line. The content appears only when rows exist; otherwise the
 * no-data text shows.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AssessmentResultLoader;
import app.listeners.SchoolApi;
import app.model.AnswerReview;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Shows the student's answers to a topic's self-assessment: the score and, for every question, the
 * given and the correct answer.
 */
public class LearningAssessmentResultActivity extends AppCompatActivity {
    public LoadingDialog progressDialog;
    public Context appContext;
    /**
     * String defaults from preferences, parsed to int in the background task.
     */
    public String studentEnrollmentId = "0", organizationId = "0", classId = "0";
    public int chapterId, topicId;
    public String topicName = "", subjectName = "", subjectGuid = "";
    public TextView topicNameText, scoreText, noDataText;
    public LinearLayout mainLayout, answersLayout;
    /**
     * Starts empty and is replaced as a whole by the parsed list.
     */
    public ArrayList<AnswerReview> answers = new ArrayList<>();

    /**
     * The task reaches the spinner through this accessor from both onPreExecute and onPostExecute.
     */
    public static LoadingDialog getProgressDialog(LearningAssessmentResultActivity activity) {
        return activity.progressDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_assessment_result);
        appContext = getApplicationContext();
        progressDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        SharedPreferences prefs = appContext.getSharedPreferences("", Context.MODE_PRIVATE);
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
        organizationId = prefs.getString("orgnizationIdKey", organizationId);
        classId = prefs.getString("ClassidKey", classId);

        Bundle bundle = getIntent().getExtras();
        chapterId = bundle.getInt("ChapterId", 0);
        topicId = bundle.getInt("TopicId", 0);
        topicName = bundle.getString("TopicName", "");
        subjectName = bundle.getString("SubjectName", "");
        subjectGuid = bundle.getString("SubjectGUID", "");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(topicName);
        getSupportActionBar().setSubtitle("Results");
        initViews();
    }

    public final void initViews() {
        mainLayout = findViewById(R.id.ll_main);
        answersLayout = findViewById(R.id.ll_answers);
        topicNameText = findViewById(R.id.txv_topic_name);
        scoreText = findViewById(R.id.txv_score);
        noDataText = findViewById(R.id.txv_no_data);
        // Both the content and the no-data text are hidden while loading. If the device is
        // offline, they stay hidden and only a toast appears.
        mainLayout.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        topicNameText.setText(subjectName + " >> " + topicName);
        loadResult();
    }

    public final void loadResult() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network checks mirror those in the other screens. A failed check means no task is
        // started.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new FetchAssessmentResultTask().execute();
        } else {
            Toast.makeText(appContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        String username = getSharedPreferences("", Context.MODE_PRIVATE).getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", username);
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_LEARNING_EXAM_RESULT", params);
    }

    /**
     * Fetches the saved answers of this topic's assessment.
     */
    public class FetchAssessmentResultTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            getProgressDialog(LearningAssessmentResultActivity.this).show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // A non-numeric stored id throws and is caught. That leaves response null, which
                // leads to the network error dialog.
                response = SchoolApi.fetchTopicExerciseAnswers(appContext, Integer.parseInt(organizationId), Integer.parseInt(classId),
                        chapterId, topicId, subjectGuid, Integer.parseInt(studentEnrollmentId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (getProgressDialog(LearningAssessmentResultActivity.this).isShowing()) {
                getProgressDialog(LearningAssessmentResultActivity.this).dismiss();
            }
            if (response != null) {
                try {
                    if (response.getProperty("GET_TopicExerciseAnswersResult") != null) {
                        String json = response.getProperty("GET_TopicExerciseAnswersResult").toString();
                        // The parsed list replaces the old one. If the JSON is malformed, Gson
                        // throws and the catch shows the no-data text rather than the error
                        // dialog.
                        answers = new Gson().fromJson(json, new AssessmentResultLoader(this).getType());
                        bindAnswers();
                    } else {
                        // A reply without the result property is treated like a failed call.
                        UiUtils.showNetworkErrorDialog(LearningAssessmentResultActivity.this);
                    }
                } catch (Exception e) {
                    mainLayout.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            } else {
                UiUtils.showNetworkErrorDialog(LearningAssessmentResultActivity.this);
            }
        }
    }

    /**
     * An answer counts as correct when it matches the correct option; the score adds up the marks
     * the answers were given (1 for a correct one) out of the number of questions.
     */
    public final void bindAnswers() {
        // Old rows are removed first, so binding twice does not duplicate them.
        answersLayout.removeAllViews();
        // An empty list shows the no-data text and skips the score line.
        if (answers.size() == 0) {
            mainLayout.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
            return;
        }
        double scored = 0;
        for (int i = 0; i < answers.size(); i++) {
            AnswerReview answer = answers.get(i);
            // The comparison ignores case, so a submitted "b" matches a correct "B". A null
            // submission is never marked correct.
            answer.setCorrect(answer.getSubmittedAnswer() != null && answer.getSubmittedAnswer().equalsIgnoreCase(answer.getCorrectAnswer()));
            // Marks are summed as received in each answer. They are not derived from the
            // comparison just above.
            scored += answer.getMarks();

            View row = LayoutInflater.from(appContext).inflate(R.layout.list_item_assessment_answer, answersLayout, false);
            TextView questionText = row.findViewById(R.id.txv_question);
            TextView submittedText = row.findViewById(R.id.txv_submitted_answer);
            TextView correctText = row.findViewById(R.id.txv_correct_answer);
            TextView explanationText = row.findViewById(R.id.txv_explanation);
            // Questions are numbered from 1. A null question text becomes empty before the HTML is
            // rendered.
            questionText.setText((i + 1) + ". " + UiUtils.fromHtmlCompat(answer.getQuestionText() == null ? "" : answer.getQuestionText()));
            String submitted = answer.getSubmittedAnswer();
            // "0" is what the questions screen sends for a question left unanswered.
            submittedText.setText("Your Answer: " + (submitted == null || submitted.equals("0") ? "Not answered" : submitted));
            // Green for a correct answer and red otherwise, including unanswered ones.
            submittedText.setTextColor(getResources().getColor(answer.isCorrect() ? R.color.green : R.color.mcb_red));
            correctText.setText("Correct Answer: " + answer.getCorrectAnswer());
            String explanation = answer.getAnswerExplanation();
            // The literal text "null" is treated the same as a missing or empty explanation, and
            // the row's explanation is hidden.
            if (explanation != null && explanation.length() > 0 && !explanation.equalsIgnoreCase("null")) {
                explanationText.setText(UiUtils.fromHtmlCompat(explanation));
                explanationText.setVisibility(View.VISIBLE);
            } else {
                explanationText.setVisibility(View.GONE);
            }
            answersLayout.addView(row);
        }
        // The "##.##" pattern keeps at most two decimals and drops trailing zeros. For example,
        // 7.5 over 10 answers shows "(7.5/10)", 8.0 shows "(8/10)", and 2.333 shows "(2.33/...)".
        // The denominator is the number of answers.
        scoreText.setText("Your Score: (" + new DecimalFormat("##.##").format(scored) + "/" + answers.size() + ")");
        mainLayout.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.GONE);
    }
}
