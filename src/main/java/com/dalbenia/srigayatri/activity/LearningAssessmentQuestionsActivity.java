/*
 * Loads a topic's exercise questions from a SOAP service, shows them one at a time with numbered
 * radio-button options, and submits each answer before moving on. onCreate reads stored ids and
 * intent extras, then initViews binds the views and calls checkNetworkAndLoadQuestions, which
 * starts LoadQuestionsTask. That task's onPostExecute parses the JSON reply into questions and
 * calls displayQuestion. The save menu item runs SaveAnswerTask, which sends the current
 * question's choice and a correctness flag, then either advances questionIndex or opens the result
 * screen after the last question. Both tasks share the activity's questions, questionIndex, the id
 * fields and progressDialog.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import app.listeners.AssessmentOptionListener;
import app.listeners.AssessmentQuestionsLoader;
import app.listeners.SchoolApi;
import app.model.QuestionItem;
import app.util.UiUtils;
import app.util.LoadingDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.utils.ToggleButtonGroupTableLayout;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
public class LearningAssessmentQuestionsActivity extends AppCompatActivity {

	/**
	 * Position in questions of the question on screen. It is reset to 0 after each load and
	 * incremented only after a save response arrives.
	 */
	public int questionIndex = 0;
	public LoadingDialog progressDialog;
	public Context context;
	public String studentEnrollmentId = "0";
	public String userId = "0";
	public String academicYearId = "0";
	public TextView questionNumberText;
	/**
	 * LoadQuestionsTask replaces this list with the Gson result rather than refilling it, so any
	 * reference taken before the load points at the old list.
	 */
	public ArrayList<QuestionItem> questions = new ArrayList<>();
	public String organizationId = "0";
	public ImageView questionImage;
	public WebView questionWebView;
	public String classId = "0";
	public int chapterId;
	public int topicId;
	public String topicName = "";
	public String subjectName = "";
	public String subjectGuid = "";

	public ToggleButtonGroupTableLayout optionsLayout;

	/**
	 * Returns the activity's live list, so changes made through it (such as a chosen answer) are
	 * seen by displayQuestion and SaveAnswerTask.
	 */
	public static ArrayList<QuestionItem> getQuestions(LearningAssessmentQuestionsActivity activity) {
		return activity.questions;
	}

	/**
	 * A load starts only when there is an active network that reports both available and
	 * connected. Otherwise only a toast appears, and the screen gets no question because this is
	 * called once, from initViews.
	 */
	public final void checkNetworkAndLoadQuestions() {

		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable()
				&& connManager.getActiveNetworkInfo().isConnected()) {

			LoadQuestionsTask loadQuestionsTask = new LoadQuestionsTask();
			loadQuestionsTask.execute();

		} else {
			Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Must run after setContentView. It ends by starting the load, so every view that
	 * displayQuestion uses is bound before the task can finish.
	 */
	public final void initViews() {

		
		questionImage = (ImageView) findViewById(R.id.img_question);
		questionNumberText = (TextView) findViewById(R.id.txv_question_no);
		questionWebView = (WebView) findViewById(R.id.txv_question);
		questionWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		questionWebView.setScrollbarFadingEnabled(false);
		questionWebView.setVerticalScrollBarEnabled(true);
		questionWebView.setHorizontalScrollBarEnabled(true);
		
		
		optionsLayout = (ToggleButtonGroupTableLayout) findViewById(R.id.tl_options);

		checkNetworkAndLoadQuestions();
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_learning_assessment_questions);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		context = getApplicationContext();
		progressDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
		SharedPreferences settings;

		// Ids are kept as strings with "0" fallbacks and parsed with Integer.parseInt inside the
		// tasks. A non-numeric value throws there, is caught, and leads to the network error
		// dialog.
		settings = context.getSharedPreferences("", 0);

		studentEnrollmentId = settings.getString("studentEnrollmentIdKey", studentEnrollmentId);
		userId = settings.getString("UseridKey", userId);
		academicYearId = settings.getString("AcademicyearIdKey", academicYearId);
		organizationId = settings.getString("orgnizationIdKey", "0");
		classId = settings.getString("ClassidKey", "0");

		// Reads the extras directly, so the activity expects to be started with a bundle.
		// ChapterId and TopicId fall back to 0.
		chapterId = getIntent().getExtras().getInt("ChapterId", 0);
		subjectName = getIntent().getExtras().getString("SubjectName", "");
		subjectGuid = getIntent().getExtras().getString("SubjectGUID", "");

		topicId = getIntent().getExtras().getInt("TopicId", 0);
		topicName = getIntent().getExtras().getString("TopicName", "");

		getSupportActionBar().setTitle(topicName);
		getSupportActionBar().setSubtitle("Questions");

		initViews();

	}

	/**
	 * The tag joins the question index and the option value, e.g. "2_3" for option 3 of the third
	 * question. The button is pre-checked when the stored selectedAnswer matches
	 * case-insensitively, so a redraw restores the choice. The listener is attached after
	 * setChecked, so restoring the choice does not trigger it.
	 */
	public RadioButton createOptionButton(String optionValue, float weight, int questionIndex) {

		RadioButton optionButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.radio_button, null);
		TableRow.LayoutParams param = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight);
		param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		optionButton.setLayoutParams(param);
		optionButton.setText(optionValue);
		optionButton.setTag(questionIndex + "_" + optionValue);

		QuestionItem question = questions.get(questionIndex);
		if (question.getSelectedAnswer() != null && question.getSelectedAnswer().equalsIgnoreCase(optionValue)) {
			optionButton.setChecked(true);
		}

		optionButton.setOnCheckedChangeListener(new AssessmentOptionListener(this, optionButton));
		return optionButton;
	}

	/**
	 * Shows questions[questionIndex] as either an image or HTML, never both. The image wins when
	 * its URL is non-empty and not the literal text "null". The option rows are then rebuilt from
	 * scratch.
	 */
	public final void displayQuestion() {

		questionImage.setVisibility(View.GONE);
		questionWebView.setVisibility(View.GONE);

		QuestionItem currentItem = questions.get(questionIndex);

		questionNumberText.setText((questionIndex + 1) + ".");
		if (currentItem.getImageUrl() != null && currentItem.getImageUrl().length() > 0
				&& !currentItem.getImageUrl().equalsIgnoreCase("null")) {
			questionImage.setVisibility(View.VISIBLE);
			Picasso.get().load(currentItem.getImageUrl()).into(questionImage);
		}
		else {
			String myHtmlString = "";
			if (currentItem.getQuestionHtml() != null && currentItem.getQuestionHtml().length() > 0) {
				try {
					// The HTML is passed to loadData as base64, so characters such as '#' and '%'
					// are not read as URL syntax.
					byte[] data = currentItem.getQuestionHtml().getBytes("UTF-8");
					myHtmlString = Base64.encodeToString(data, Base64.DEFAULT);
					questionWebView.loadData(myHtmlString, "text/html; charset=utf-8", "base64");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			// The WebView is made visible even when there is no HTML, which leaves an empty area.
			questionWebView.setVisibility(View.VISIBLE);
		}

		// Cleared first so that options from the previous question do not stack up.
		optionsLayout.removeAllViews();

		int numberOfOptions = currentItem.getNumberOfOptions();
		int rows = 1;
		// Up to 4 options give one row. Otherwise the row count is 4 divided into the count,
		// rounded up: 6 gives 1 + 1 = 2 rows, and 8 gives 2 + 0 = 2 rows.
		int quotient = numberOfOptions / 4;
		int reminder = numberOfOptions % 4;

		if (numberOfOptions > 4) {

			// up to four options per row
			rows = quotient + (reminder > 0 ? 1 : 0);
		}

		int currentOption = 1;

		// Each row starts at currentOption and adds up to three more while currentOption is below
		// numberOfOptions. The final increment moves to the next row's first value. For 6 options:
		// row one holds 1–4 and leaves currentOption at 5, and row two holds 5–6. A count of 0 or
		// 1 still yields one row with option 1.
		for (int i = 0; i < rows; i++) {

			TableRow tableRow = new TableRow(context);
			tableRow.addView(createOptionButton(String.valueOf(currentOption), 1, questionIndex));

			if (currentOption < numberOfOptions)
				tableRow.addView(createOptionButton(String.valueOf(++currentOption), 1, questionIndex));

			if (currentOption < numberOfOptions)
				tableRow.addView(createOptionButton(String.valueOf(++currentOption), 1, questionIndex));

			if (currentOption < numberOfOptions)
				tableRow.addView(createOptionButton(String.valueOf(++currentOption), 1, questionIndex));
			optionsLayout.addView(tableRow);
			currentOption++;
		}
	}

	public class LoadQuestionsTask extends AsyncTask<String, String, String> {

		/**
		 * Written in doInBackground and read in onPostExecute. It stays null when the call throws.
		 */
		public SoapObject result;

		@Override
		public void onPreExecute() {
			progressDialog.show();
		}

		@Override
		public String doInBackground(String... params) {

			try {

				// Any exception, including a failed parseInt or a network failure, is only logged,
				// so this.result stays null.
				result = SchoolApi.fetchTopicExercises(context, Integer.parseInt(organizationId),
						Integer.parseInt(classId), chapterId, topicId, subjectGuid);

			} catch (Exception e) {

				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String result) {

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (this.result != null) {
				try {

					if (this.result.getProperty("Get_TopicExerciseForLearningResult") != null) {

						String jsonResponse = this.result.getProperty("Get_TopicExerciseForLearningResult").toString();
						questions.clear();
						Gson gson = new Gson();
						Type collectionType = new AssessmentQuestionsLoader(this).getType();
						// The list type comes from AssessmentQuestionsLoader. The index is reset
						// so that a reload always starts at the first question.
						questions = gson.fromJson(jsonResponse, collectionType);
						questionIndex = 0;
						displayQuestion();
					} else {
						// A reply without the expected property is handled the same way as no
						// reply at all.
						UiUtils.showNetworkErrorDialog(LearningAssessmentQuestionsActivity.this);
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}

			} else {
				UiUtils.showNetworkErrorDialog(LearningAssessmentQuestionsActivity.this);
			}
		}
	}

	/**
	 * Applies the same connectivity check as the load. Without a network the answer is not sent
	 * and the index does not move.
	 */
	public final void checkNetworkAndSaveAnswer() {

		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable()
				&& connManager.getActiveNetworkInfo().isConnected()) {

			SaveAnswerTask saveAnswerTask = new SaveAnswerTask();
			saveAnswerTask.execute();

		} else {
			Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}
	}

	public class SaveAnswerTask extends AsyncTask<String, String, String> {

		public SoapObject result;

		@Override
		public void onPreExecute() {
			progressDialog.show();
		}

		@Override
		public String doInBackground(String... params) {

			try {

				QuestionItem currentQuestion = questions.get(questionIndex);

				// When there is no selection, or it is empty or the literal "null", both values
				// are sent as "0". Correctness is a case-insensitive match: selected "2" against
				// correct "2" gives "1".
				String selectedAnswer = "0";
				String isAnswerCorrect = "0";
				if (currentQuestion.getSelectedAnswer() != null && currentQuestion.getSelectedAnswer().length() > 0
						&& !currentQuestion.getSelectedAnswer().equalsIgnoreCase("null")) {
					selectedAnswer = currentQuestion.getSelectedAnswer();
					isAnswerCorrect = selectedAnswer.equalsIgnoreCase(currentQuestion.getCorrectAnswer()) ? "1" : "0";
				}

				result = SchoolApi.saveTopicExerciseAnswers(context, Integer.parseInt(organizationId),
						Integer.parseInt(classId), chapterId, topicId, subjectGuid, Integer.parseInt(studentEnrollmentId),
						currentQuestion.getExerciseId(), currentQuestion.getQuestionId(),currentQuestion.getQuestionType() ,currentQuestion.getMarks(), 
						currentQuestion.getCorrectAnswer(), selectedAnswer,isAnswerCorrect,Integer.parseInt(userId));

			} catch (Exception e) {

				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String result) {

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (this.result != null) {
				try {

					// Only whether this property is present decides if the screen advances. Its
					// content does not affect the flow.
					if (this.result.getProperty("Save_TopicExerciseAnswersResult") != null) {

						String jsonResponse = this.result.getProperty("Save_TopicExerciseAnswersResult").toString();

						// With 5 questions, indices 0 to 3 advance to the next question. At index
						// 4 the result activity opens with the topic, subject and chapter extras,
						// and finish() removes this screen from the back stack.
						if (questionIndex < (questions.size() - 1)) {
							questionIndex++;
							displayQuestion();
						} else {

							Intent examResultActivity = new Intent(context, LearningAssessmentResultActivity.class);
							examResultActivity.putExtra("TopicId", topicId);
							examResultActivity.putExtra("TopicName", topicName);
							examResultActivity.putExtra("SubjectName", subjectName);
							examResultActivity.putExtra("SubjectGUID", subjectGuid);
							examResultActivity.putExtra("ChapterId", chapterId);
							startActivity(examResultActivity);
							finish();
						}
					} else {
						UiUtils.showNetworkErrorDialog(LearningAssessmentQuestionsActivity.this);
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}

			} else {
				UiUtils.showNetworkErrorDialog(LearningAssessmentQuestionsActivity.this);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.save_icon_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// handle item selection
		switch (item.getItemId()) {

		// Home closes the screen. Save submits only the current question's answer, not any earlier
		// ones.
		case android.R.id.home:
			finish();
			break;
		case R.id.action_save:
			checkNetworkAndSaveAnswer();
			break;

		default:
			return super.onOptionsItemSelected(item);
		}

		return super.onOptionsItemSelected(item);
	}

	/** Called when the activity is resumed from its paused state and immediately after onCreate(). */
	@Override
	public void onResume()
	{
		super.onResume();

		// Logs a page-view analytics event with the stored user name on every resume, not only the
		// first.
		SharedPreferences settings = getSharedPreferences("", 0);
		String userName = settings.getString("usernamekey", "");

		Bundle data = new Bundle();
		data.putString("user_name", userName);
		FirebaseAnalytics.getInstance(this).logEvent("PAGE_LEARNING_EXAM_QUESTIONS", data);

	}

}
