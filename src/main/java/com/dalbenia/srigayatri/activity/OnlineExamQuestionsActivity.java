/*
 * Runs an online exam as a paged question screen. onCreate reads the student and user ids from
 * shared preferences and the exam id, duration and time-based flag from the launching intent. It
 * then starts FetchQuestionsTask, which parses the SOAP reply's JSON into questions, puts them on
 * the ViewPager through an OtpAdapter and, for time-based exams, starts a countdown. saveAnswer
 * turns one question's input into text, packs it into a tilde-separated record and sends it with
 * SaveAnswerTask; only a submit flag of 1 shows the server's reply. The save menu item checks that
 * answers are complete and then asks for confirmation.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import app.listeners.SchoolApi;
import app.listeners.ExamPageChangeListener;
import app.listeners.ExamCountDownTimer;
import app.listeners.ExamAlertDismissListener;
import app.listeners.ExamDialogDismissListener;
import app.listeners.ExamNextPageDialogListener;
import app.listeners.ExamQuestionsTypeToken;
import app.listeners.ExamResultDialogListener;
import app.adapter.OtpAdapter;
import app.model.ExamQuestionModel;
import app.util.UiUtils;
import app.util.LoadingDialog;
import com.viewpagerindicator.PageIndicator;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;
public class OnlineExamQuestionsActivity extends AppCompatActivity {
    /**
     * Holds the most recently created screen, assigned in onCreate; getInstance returns null until
     * the first onCreate has run.
     */
    public static OnlineExamQuestionsActivity instance;
    public ViewPager viewPager;
    public PageIndicator pageIndicator;
    /**
     * FetchQuestionsTask replaces this list rather than filling it, so a reference taken earlier
     * keeps pointing at the old, cleared list.
     */
    public ArrayList<ExamQuestionModel> questions;
    public String studentEnrollmentId, userId, academicYearId;
    public LoadingDialog progressDialog;
    public Context appContext;
    public int examId;
    public int durationMinutes = 0;
    public String examName, examDate;
    public TextView timerText;
    public CountDownTimer timer;
    /**
     * Remaining exam time in milliseconds and the value startTimer counts down from, so a new
     * timer starts from whatever was last stored here.
     */
    public long timeLeftMillis;
    public boolean timeBased;
    public LinearLayout timerLayout;
    public int pendingCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exam_questions);
        getSupportActionBar().setTitle("Questions");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        instance = this;
        appContext = getApplicationContext();
        questions = new ArrayList<>();
        progressDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        // An id missing from preferences falls back to the field's own current value, which is
        // still null here, so FetchQuestionsTask later fails to parse it and shows the network
        // error dialog.
        SharedPreferences prefs = appContext.getSharedPreferences("", Context.MODE_PRIVATE);
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
        userId = prefs.getString("UseridKey", userId);
        academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras returns null for an intent without extras, so this screen must be launched
        // with a bundle or these reads throw.
        examId = bundle.getInt("OnlineExaminationId", 0);
        examName = bundle.getString("ExamName", "");
        examDate = bundle.getString("ExamDate", "");
        durationMinutes = bundle.getInt("ExamDurationInMinutes", 0);
        timerLayout = (LinearLayout) findViewById(R.id.timer_ll);
        timeBased = bundle.getBoolean("IsTimeBased");
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.addOnPageChangeListener(new ExamPageChangeListener(this));
        pageIndicator = (PageIndicator) findViewById(R.id.pageIndicator);
        timerText = (TextView) findViewById(R.id.timer_tv);
        loadQuestions();
        // This is set after loadQuestions starts the fetch. That is enough because the task's
        // onPostExecute runs on the main thread only after onCreate returns, so startTimer sees
        // this value; 30 minutes gives 1,800,000 ms.
        timeLeftMillis = (durationMinutes * 60 * 1000);
    }

    public static OnlineExamQuestionsActivity getInstance() {
        return instance;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown once the screen is gone; timer is still null when the exam is not
        // time-based or no questions arrived.
        if (timer != null)
            timer.cancel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_save:
                // Reads the list through the adapter's static accessor, not through this
                // activity's field, which this local variable hides.
                ArrayList<ExamQuestionModel> questions = OtpAdapter.getQuestions();
                boolean allAttempted = false;
                if (questions != null && questions.size() > 0)
                    allAttempted = questions.get(0).isAttemptAllQuestions();
                if (allAttempted) {
                    boolean isComplete = true;
                    for (ExamQuestionModel questionModel : questions) {
                        String answerText = getAnswerText(questionModel);
                        // Because && binds tighter than ||, null or empty text always counts as
                        // unanswered, while "0" counts as unanswered only for question types other
                        // than 3.
                        if (answerText == null || answerText.equals("") || answerText.equals("0") && questionModel.getQuestionType() != 3) {
                            isComplete = false;
                            break;
                        }
                    }
                    // One unanswered question blocks submission with a non-cancelable notice;
                    // otherwise the confirmation dialog follows.
                    if (isComplete == false) {
                        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(OnlineExamQuestionsActivity.this);
                        alertDialog2.setMessage("Please attempt all questions to finish the exam.");
                        alertDialog2.setPositiveButton("OK", new ExamAlertDismissListener(this));
                        alertDialog2.setCancelable(false);
                        alertDialog2.create().show();
                    } else {
                        showSubmitDialog(questions);
                    }
                } else {
                    showSubmitDialog(questions);
                }
                break;
        }
        // Both handled items still fall through to the superclass call, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the answer text for the question's type: type 3 gives the typed text with the
     * expected answer's spaces put back, types 1 and 5 the selected option as a string, type 2 the
     * checked values joined by commas, and any other type an empty string.
     */
    public final String getAnswerText(ExamQuestionModel questionModel) {
        String answer = "";
        if (questionModel.getQuestionType() == 3) {
            String blankAns = questionModel.getAnswerNo();

            ArrayList<Integer> spaceInd = new ArrayList<Integer>();
            spaceInd.clear();
            // Collects in ascending order each index where the expected answer has a space; the
            // expected answer must not be null.
            for (int i = 0; i < blankAns.length(); i++) {
                if ((new StringBuilder().append("").append(blankAns.charAt(i))).toString().equals(" ")) {
                    spaceInd.add(i);
                }
            }

            if (spaceInd.size() > 0) {
                answer = questionModel.getInputOtpText();
                if (answer != null && answer.length() > 0) {
                    // Put the spaces of the expected answer back into the typed text
                    String value = answer;
                    // Inserting in ascending order lets earlier spaces shift the text so later
                    // indices line up with the expected answer: expected "AB CD" gives index 2,
                    // and typed "ABCD" becomes "AB CD". The check uses the typed text's original
                    // length, so an index at or past it inserts nothing.
                    for (int k = 0; k < spaceInd.size(); k++) {
                        int ind = spaceInd.get(k);
                        if (answer.length() > ind) {
                            if (value.length() > 0)
                                value = insertCharAt(value, ' ', ind);
                            else
                                value = insertCharAt(answer, ' ', ind);
                        }
                    }
                    answer = value;
                } else {
                    answer = questionModel.getInputOtpText();
                }
            } else {
                answer = questionModel.getInputOtpText();
            }
        } else if (questionModel.getQuestionType() == 5 || questionModel.getQuestionType() == 1) {
            answer = "" + questionModel.getSelectedOption();
        } else if (questionModel.getQuestionType() == 2) {
            // The values come out in the set's iteration order, which is not guaranteed to be
            // sorted. For {1, 3} the loop builds "1,3," and the substring cuts the last comma; a
            // null or empty set leaves the empty string.
            HashSet<Integer> hashSet = questionModel.getSelChbkList();
            if (hashSet != null && hashSet.size() > 0) {
                for (Integer val : hashSet) {
                    answer += val + ",";
                }
                answer = answer.substring(0, answer.length() - 1);
            }
        }
        return answer;
    }

    /**
     * Shows a non-cancelable confirmation whose Submit and Verify buttons are handled by listener
     * objects given this activity; the questions argument is not read.
     */
    public final void showSubmitDialog(ArrayList<ExamQuestionModel> questions) {
        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(OnlineExamQuestionsActivity.this);
        alertDialog2.setMessage("Please verify all answers before submitting the exam.");
        alertDialog2.setPositiveButton("Submit", new ExamNextPageDialogListener(this));
        alertDialog2.setNegativeButton("Verify", new ExamDialogDismissListener(this));
        alertDialog2.setCancelable(false);
        alertDialog2.create().show();
    }

    /**
     * index may equal the string's length to append at the end; a larger index makes
     * StringBuilder.insert throw StringIndexOutOfBoundsException.
     */
    public String insertCharAt(String originalString, char charToInsert, int index) {
        StringBuilder stringBuilder = new StringBuilder(originalString);
        stringBuilder.insert(index, charToInsert);
        return stringBuilder.toString();
    }

    /**
     * Sends the answer of the question at position in the activity's list; submitFlag goes to the
     * service unchanged. With no connected network only a toast appears and nothing is sent.
     */
    public void saveAnswer(int position, int submitFlag) {
        if (questions != null && questions.size() >= position) {
            ExamQuestionModel questionModel = questions.get(position);
            String answer = "";
            // Uses the same text rules as getAnswerText and also closes the soft keyboard for type
            // 3 questions.
            if (questionModel.getQuestionType() == 3) {
                hideKeyboard(OnlineExamQuestionsActivity.this);
                String blankAns = questionModel.getAnswerNo();

                ArrayList<Integer> spaceInd = new ArrayList<Integer>();
                spaceInd.clear();
                for (int i = 0; i < blankAns.length(); i++) {
                    if ((new StringBuilder().append("").append(blankAns.charAt(i))).toString().equals(" ")) {
                        spaceInd.add(i);
                    }
                }

                if (spaceInd.size() > 0) {
                    answer = questionModel.getInputOtpText();
                    if (answer != null && answer.length() > 0) {
                        // Put the spaces of the expected answer back into the typed text
                        String value = answer;
                        for (int k = 0; k < spaceInd.size(); k++) {
                            int ind = spaceInd.get(k);
                            if (answer.length() > ind) {
                                if (value.length() > 0)
                                    value = insertCharAt(value, ' ', ind);
                                else
                                    value = insertCharAt(answer, ' ', ind);
                            }
                        }
                        answer = value;
                    } else {
                        answer = questionModel.getInputOtpText();
                    }
                } else {
                    answer = questionModel.getInputOtpText();
                }
            } else if (questionModel.getQuestionType() == 5 || questionModel.getQuestionType() == 1) {
                answer = "" + questionModel.getSelectedOption();
            } else if (questionModel.getQuestionType() == 2) {
                HashSet<Integer> hashSet = questionModel.getSelChbkList();
                if (hashSet != null && hashSet.size() > 0) {
                    for (Integer val : hashSet) {
                        answer += val + ",";
                    }
                    answer = answer.substring(0, answer.length() - 1);
                }
            }
            // Builds one record of eight '~'-separated fields in fixed order with the answer text
            // last, so a question with checked values 1 and 3 ends in "~1,3".
            String answerData = questionModel.getSegmentId() + "~"
                    + questionModel.getQuestionId() + "~"
                    + questionModel.getQuestionBankQuestionId() + "~"
                    + questionModel.getWrongAnsCarries() + "~"
                    + questionModel.getCorrectAnsCarries() + "~"
                    + questionModel.getAnswerNo() + "~"
                    + questionModel.getDifficultyLevel() + "~"
                    + answer;
            // The model's exam id, not its question id, is what SaveAnswerTask receives as its
            // questionId argument.
            int qId = questionModel.getExamId();

            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
                new SaveAnswerTask(answerData, qId, submitFlag).execute();
            } else {
                Toast.makeText(appContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void loadQuestions() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active, connected network only a toast appears and nothing retries the fetch,
        // so the pager stays empty.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new FetchQuestionsTask().execute();
        } else {
            Toast.makeText(appContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the SOAP question fetch off the main thread, showing the shared progress dialog before
     * the call and dismissing it afterwards.
     */
    public class FetchQuestionsTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            getProgressDialog(OnlineExamQuestionsActivity.this).show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // parseInt throws NumberFormatException for a missing or non-numeric id; the catch
                // leaves response null, which onPostExecute reports with the network error dialog.
                response = SchoolApi.getOnlineExaminationQuestions(appContext, Integer.parseInt(userId), Integer.parseInt(studentEnrollmentId), examId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (getProgressDialog(OnlineExamQuestionsActivity.this).isShowing()) {
                getProgressDialog(OnlineExamQuestionsActivity.this).dismiss();
            }

            if (response != null) {
                try {
                    if (response.getProperty("GET_StudentOnlineExaminations_Questions_NewResult") != null) {
                        String str = response.getProperty("GET_StudentOnlineExaminations_Questions_NewResult").toString();

                        // Clears the old list, then the field is replaced by the list Gson builds;
                        // both the adapter and the size check below use that new list.
                        questions.clear();
                        Gson gson = new Gson();
                        Type type = new ExamQuestionsTypeToken(this).getType();
                        questions = gson.fromJson(str, type);
                        viewPager.setAdapter(new OtpAdapter(appContext, questions));
                        pageIndicator.setViewPager(viewPager);
                        // The countdown starts only for a time-based exam that returned at least
                        // one question; otherwise timer stays null.
                        if (questions.size() > 0) {
                            if (timeBased) {
                                timerLayout.setVisibility(View.VISIBLE);
                                startTimer();
                            } else {
                                timerLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        UiUtils.showNetworkErrorDialog(OnlineExamQuestionsActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                UiUtils.showNetworkErrorDialog(OnlineExamQuestionsActivity.this);
            }
        }
    }

    /**
     * Sends one answer record in the background and shows the server's reply only when submitFlag
     * is 1.
     */
    public class SaveAnswerTask extends AsyncTask<String, String, String> {
        public SoapObject response;
        public String answerData;
        public int questionId;
        public int submitFlag = 0;
        public OnlineExamQuestionsActivity activity = OnlineExamQuestionsActivity.this;

        public SaveAnswerTask(String answerData, int questionId, int submitFlag) {
            this.answerData = answerData;
            this.questionId = questionId;
            this.submitFlag = submitFlag;
        }

        @Override
        public void onPreExecute() {
            getProgressDialog(OnlineExamQuestionsActivity.this).show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // A failed call or an unparseable id leaves response null, which leads to the
                // network error dialog.
                response = SchoolApi.saveOnlineExaminationAnswers(appContext, Integer.parseInt(userId), answerData, questionId, Integer.parseInt(studentEnrollmentId), submitFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (getProgressDialog(OnlineExamQuestionsActivity.this).isShowing()) {
                getProgressDialog(OnlineExamQuestionsActivity.this).dismiss();
            }
            if (response != null) {
                try {
                    // A reply without the result property shows nothing at all.
                    if (response.getProperty("Save_OnlineExaminationAnswers_NewResult") != null) {
                        String str = response.getProperty("Save_OnlineExaminationAnswers_NewResult").toString();
                        // Only flag 1 shows the returned text, in a non-cancelable dialog whose OK
                        // button ExamResultDialogListener handles; other saves finish silently.
                        if (submitFlag == 1) {
                            AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(OnlineExamQuestionsActivity.this);
                            alertDialog2.setMessage(str);
                            alertDialog2.setPositiveButton("OK", new ExamResultDialogListener(this));
                            alertDialog2.setCancelable(false);
                            alertDialog2.create().show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                UiUtils.showNetworkErrorDialog(OnlineExamQuestionsActivity.this);
            }
        }
    }

    public final void startTimer() {
        // Counts down from the current timeLeftMillis with one-second ticks and keeps the timer in
        // a field so onDestroy can cancel it.
        timer = new ExamCountDownTimer(OnlineExamQuestionsActivity.this, timeLeftMillis, 1000).start();
    }

    public final void updateTimerText() {
        // Rounds down to whole seconds: 125,400 ms gives 125 s and shows "02:05". Times of 100
        // minutes or more print three minute digits.
        int minutes = (int) ((timeLeftMillis / 1000) / 60);
        int seconds = (int) ((timeLeftMillis / 1000) % 60);
        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        timerText.setText("Time Left : " + timeLeft);
        timerText.setTextColor(Color.RED);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * These static forms take the activity explicitly; setTimeLeftMillis stores the value and
     * returns it unchanged.
     */
    public static void startTimerFor(OnlineExamQuestionsActivity activity) {
        activity.startTimer();
    }

    public static void refreshTimerText(OnlineExamQuestionsActivity activity) {
        activity.updateTimerText();
    }

    public static long setTimeLeftMillis(OnlineExamQuestionsActivity activity, long timeLeftMillis) {
        activity.timeLeftMillis = timeLeftMillis;
        return timeLeftMillis;
    }

    public static ViewPager getViewPager(OnlineExamQuestionsActivity activity) {
        return activity.viewPager;
    }

    public static LoadingDialog getProgressDialog(OnlineExamQuestionsActivity activity) {
        return activity.progressDialog;
    }

    public static PageIndicator getPageIndicator(OnlineExamQuestionsActivity activity) {
        return activity.pageIndicator;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen-view analytics event with the stored user name, or an empty name when none
        // is stored, on every resume.
        SharedPreferences prefs = getSharedPreferences("", Context.MODE_PRIVATE);
        String username = prefs.getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", username);
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_ONLINE_EXAM_QUESTIONS", params);
    }
}
