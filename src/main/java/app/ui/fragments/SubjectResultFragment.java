/*
 * Shows one student's per-subject marks for one exam as a bar chart of percentages and a table.
 * onActivityCreated reads the enrollment and section ids from shared preferences and the exam
 * details from the host ObjectiveDetailActivity, binds the views, and then starts MarksLoadTask if
 * a network is connected. The task fetches a SOAP result in the background, parses its
 * "OverallexamResult" JSON array into the static subjectResults list, sorts it, draws the chart,
 * appends a TOTAL row and builds the table. Errors appear in a non-cancelable dialog, and only
 * while the fragment is attached.
 */
package app.ui.fragments;

import org.ksoap2.serialization.SoapObject;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.listeners.SchoolApi;
import app.model.ResultModel;
import app.util.LoadingDialog;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.data.BarEntry;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.ObjectiveDetailActivity;
import com.dalbenia.srigayatri.activity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class SubjectResultFragment extends Fragment {
	public static final String TAG = "c.l.a.e.yd";

	/**
	 * Static, so it is shared by all instances and outlives any one fragment. It is cleared only
	 * when a non-empty result is parsed.
	 */
	public static ArrayList<ResultModel> subjectResults = new ArrayList<ResultModel>();

	public Activity activity;
	public Context context;
	public Typeface typeface;

	/**
	 * These four exam fields are copied from the host activity in onActivityCreated.
	 */
	public int objectiveType;
	public String objectiveCode;
	public int examId;
	public String objectiveSession;

	/**
	 * Read from preferences and parsed as ints in the background task. A missing or non-numeric
	 * value makes that parse throw, which leaves the task's result null and shows the network
	 * error message.
	 */
	public String enrollmentId;
	public String branchSectionId;

	public ConnectivityManager connectivityManager;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	public LoadingDialog progressDialog;
	public LinearLayout mainLayout;
	public BarChart barChart;
	/**
	 * Filled by setupChart. Entry and label i both belong to subjectResults element i.
	 */
	public ArrayList<BarEntry> barEntries;
	public ArrayList<String> labels;
	public BarDataSet dataSet;
	public BarData barData;
	public TableLayout marksTable;

	public TextView alertMessage;

	public SubjectResultFragment() {
		// Required empty public constructor
	}

	/**
	 * A zero width plus a weight lets TableRow share the width by weight. The eight columns weigh
	 * 2+1+1+1+1+2+2+2 = 12, so the subject name gets 2/12 of the row.
	 */
	public TextView createCell(String value, int weight) {
		TextView cellData = new TextView(activity);
		TableRow.LayoutParams cellParams = new TableRow.LayoutParams(
				0,
				TableRow.LayoutParams.MATCH_PARENT, weight);
		cellData.setLayoutParams(cellParams);
		cellData.setText(value);
		cellData.setTextSize(12);
		cellData.setTextColor(Color.BLACK);
		cellData.setTypeface(typeface);
		cellData.setGravity(Gravity.CENTER);
		cellData.setPadding(5, 10, 5, 10);

		cellData.setBackgroundResource(R.drawable.border);
		return cellData;
	}

	/**
	 * Same sizing as createCell but with white text for the primary-coloured header row and less
	 * vertical padding.
	 */
	public TextView createHeaderCell(String value, int weight) {
		TextView cellData = new TextView(activity);
		TableRow.LayoutParams cellParams = new TableRow.LayoutParams(
				0,
				TableRow.LayoutParams.MATCH_PARENT, weight);
		cellData.setLayoutParams(cellParams);
		cellData.setText(value);
		cellData.setTextSize(12);
		cellData.setTextColor(Color.WHITE);
		cellData.setTypeface(typeface);
		cellData.setGravity(Gravity.CENTER);

		cellData.setBackgroundResource(R.drawable.border);

		cellData.setPadding(5, 7, 5, 7);

		return cellData;
	}

	public final void showConfirmDialog(String titleMesg) {
		// A page left before the answer came has no screen to show it on.
		if (!isAdded()) {
			return;
		}
		// Wrapping the activity in MyDialogTheme styles the dialog. Since it cannot be cancelled,
		// only the yes button, handled by ExitDialogClickListener2, closes it.
		androidx.appcompat.app.AlertDialog.Builder confirmDialog = new androidx.appcompat.app.AlertDialog.Builder(
				new ContextThemeWrapper(activity, R.style.MyDialogTheme));
		confirmDialog.setMessage(titleMesg);
		confirmDialog.setCancelable(false);
		confirmDialog.setPositiveButton(android.R.string.yes, new ExitDialogClickListener2(
				this));
		confirmDialog.show();
	}

	/**
	 * Replaces any earlier table with a header plus one row per subjectResults entry. It runs
	 * after the TOTAL row is appended, so that row is drawn last.
	 */
	public final void buildTable() {
		marksTable.removeAllViews();
		TableLayout exam = new TableLayout(this.activity);
		TableRow header = new TableRow(this.activity);
		TextView name = createHeaderCell("Subject Name", 2);
		TextView right = createHeaderCell("C", 1);
		TextView wrong = createHeaderCell("W", 1);
		TextView unattempted = createHeaderCell("U", 1);
		TextView qnswrong = createHeaderCell("D", 1);
		TextView marks = createHeaderCell("Marks", 2);
		TextView rank = createHeaderCell("Class Rank", 2);
		TextView orank = createHeaderCell("Overall Rank", 2);

		header.addView(name);
		header.addView(right);
		header.addView(wrong);
		header.addView(unattempted);
		header.addView(qnswrong);
		header.addView(marks);
		header.addView(rank);
		header.addView(orank);

		header.setBackgroundColor(getResources().getColor(R.color.ColorPrimary));

		exam.addView(header);

		for (int i = 0; i < subjectResults.size(); i++) {
			TableRow assessmentRow = new TableRow(this.activity);
			TextView subName = createCell(subjectResults.get(i).getSubjectName(), 2);
			TextView correct = createCell(subjectResults.get(i).getResult12(), 1);
			TextView wrongans = createCell(subjectResults.get(i).getResult13(), 1);
			TextView unattemptedans = createCell(subjectResults.get(i).getResult14(), 1);
			TextView qnsWrong = createCell(subjectResults.get(i).getResult15(),
					1);

			// "##.##" rounds to at most two decimals and drops trailing zeros: "87.50" shows as
			// 87.5 and "66.666" as 67.67 is wrong; 66.666 shows as 66.67. A non-numeric mark
			// throws, and in onPostExecute that lands in the outer catch before the layout is made
			// visible.
			DecimalFormat df = new DecimalFormat("##.##");
			String markResult = df.format(Double.parseDouble(subjectResults.get(i).getResult16()));
			TextView submarks = createCell(markResult, 2);
			TextView submarkRank = createCell(subjectResults.get(i).getResult17(), 2);
			TextView submarkOverallRank = createCell(subjectResults.get(i).getResult18(), 2);

			assessmentRow.addView(subName);
			assessmentRow.addView(correct);
			assessmentRow.addView(wrongans);
			assessmentRow.addView(unattemptedans);
			assessmentRow.addView(qnsWrong);
			assessmentRow.addView(submarks);
			assessmentRow.addView(submarkRank);
			assessmentRow.addView(submarkOverallRank);

			// Even-indexed rows are white and odd ones light gray, so row 0 (the first subject) is
			// white.
			if (i % 2 == 0) {
				assessmentRow.setBackgroundColor(Color.WHITE);
			} else {
				assessmentRow.setBackgroundColor(getResources().getColor(
						R.color.gray_accentlite));
			}
			exam.addView(assessmentRow);
		}

		marksTable.addView(exam);
	}

	/**
	 * Inner task that reads the fragment's fields directly. Its result field carries the SOAP
	 * reply from the background thread to onPostExecute.
	 */
	public class MarksLoadTask extends AsyncTask<String, String, String> {
		public SoapObject result;

		@Override
		public void onPreExecute() {
			// Runs on the UI thread before the request. progressDialog exists here because
			// initViews runs before fetchMarks.
			getProgressDialog(SubjectResultFragment.this).show();
		}

		@Override
		public String doInBackground(String... arg0) {
			try {
				Log.e("SubjectResultFragment",
						"Sending data===========" + Integer.toString(examId)
								+ ":" + branchSectionId + ":"
								+ enrollmentId + ":" + Integer.toString(objectiveType));

				// Any exception here, including an id parse failure, leaves result null, and
				// onPostExecute reports that as a network error.
				result = SchoolApi.getStudentMarks(context,
						examId,
						Integer.parseInt(branchSectionId),
						Integer.parseInt(enrollmentId), objectiveType);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String strFromDoInBg) {
			// The dialog is dismissed before the reply is examined, so it closes whatever the
			// outcome.
			if (getProgressDialog(SubjectResultFragment.this).isShowing()) {
				getProgressDialog(SubjectResultFragment.this).dismiss(); // hide progress dialog
			}
			if (result != null) {
				try {
					if (result.getProperty("get_StudentMarksResult") != null) {
						String strResult = result.getProperty(
								"get_StudentMarksResult").toString();

						Log.e(getLogTag(), "get_StudentMarksResult:: "
								+ strResult);
						JSONObject root = new JSONObject(strResult);
						try {
							JSONArray OverallexamResult = root
									.getJSONArray("OverallexamResult");
							// An empty array changes nothing: the old list stays and mainLayout
							// stays hidden, with no message shown.
							if (OverallexamResult.length() > 0) {

								subjectResults.clear();

								int right = 0;
								int wrong = 0;
								int qnsWrong = 0;
								int unattempted = 0;
								float totMarks = 0;

								for (int i = 0; i < OverallexamResult.length(); i++) {

									JSONObject records = OverallexamResult
											.getJSONObject(i);
									String sname = records
											.getString("SubjectName");
									String src = records
											.getString("SubCorrect"); // Correct
									String swr = records
											.getString("SubInCorrect"); // Incorrect
									String sunattempt = records
											.getString("SubUnAttempted");
									String sqnswrong = records
											.getString("WrongQns");
									String ssubmarks = records
											.getString("SubMarks");
									String sclsrank = records
											.getString("SubRank");
									String soverallrank = records
											.getString("SubORank");
									String ssubtotal = records
											.getString("SubMaxMarks");
									String scltotrank = records
											.getString("TotalRank");
									String scltototalrank = records
											.getString("TotalORank");

									String subjectId = "0";
									if (records.has("SubjectID")) {
										subjectId = records
												.getString("SubjectID");
									}

									ResultModel rs = new ResultModel();
									rs.setSubjectName(sname);
									rs.setResult12(src);
									rs.setResult13(swr);
									rs.setResult14(sunattempt);
									rs.setResult15(sqnswrong);
									rs.setResult16(ssubmarks);
									rs.setResult17(sclsrank);
									rs.setResult18(soverallrank);
									rs.setResult2(ssubtotal);
									rs.setSubjectId(subjectId);
									rs.setResult19(scltotrank);
									rs.setResult20(scltototalrank);

									// Counts are summed as ints and marks as a float for the TOTAL
									// row. For example, SubMarks "45.5" and "30" give totMarks
									// 75.5.
									right += Integer.parseInt(src);
									wrong += Integer.parseInt(swr);
									unattempted += Integer
											.parseInt(sunattempt);
									qnsWrong += Integer.parseInt(sqnswrong);
									totMarks += Float.parseFloat(ssubmarks);

									subjectResults.add(rs);

								}

								// Sorting and drawing the chart happen before TOTAL is appended,
								// so the chart covers only real subjects. TOTAL has no max marks,
								// which the percentage calculation needs.
								Collections.sort(subjectResults,
										new ItemIdComparator(this));

								refreshChart(SubjectResultFragment.this); // build bar chart
								ResultModel overall = new ResultModel();
								overall.setSubjectName("TOTAL");
								// The TOTAL row's ranks are the TotalORank and TotalRank values of
								// whichever record sorts first.
								overall.setResult18(subjectResults.get(0)
										.getResult20());
								overall.setResult17(subjectResults.get(0)
										.getResult19());
								overall.setResult12(String.valueOf(right));
								overall.setResult13(String.valueOf(wrong));
								overall.setResult14(String
										.valueOf(unattempted));
								overall.setResult15(String.valueOf(qnsWrong));
								overall.setResult16(String
										.valueOf(totMarks));
								subjectResults.add(overall);
								refreshTable(SubjectResultFragment.this); // build mark detail table
								mainLayout.setVisibility(View.VISIBLE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						// A reply without the expected property gets the same network error
						// message as a failed call.
						showErrorMessage(SubjectResultFragment.this,
								"A network error occurred while communicating with "
								+ "the server. Please check your internet connection!");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {// if exception occurs in webservice call
				showErrorMessage(SubjectResultFragment.this,
						"A network error occurred while communicating with the "
						+ "server. Please check your internet connection!");
			}

		}
	}

	public final void fetchMarks() {

		// Without an active connected network only a toast appears, and the main layout stays
		// hidden.
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isAvailable()
				&& connectivityManager.getActiveNetworkInfo().isConnected()) {
			MarksLoadTask listTask = new MarksLoadTask();
			listTask.execute();
		} else {
			Toast.makeText(activity, "Check your Network Connection",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Static accessors used by MarksLoadTask to reach this fragment's dialog and error display.
	 */
	public static LoadingDialog getProgressDialog(SubjectResultFragment fragment) {
		return fragment.progressDialog;
	}

	public static void showErrorMessage(SubjectResultFragment fragment, String message) {
		fragment.showConfirmDialog(message);

	}

	public static String getLogTag() {
		return TAG;
	}

	/**
	 * The bar height is SubMarks * 100 / SubMaxMarks, so 45 of 60 gives 75.0. The x index is the
	 * subject's position.
	 */
	public void buildBarEntries() {
		for (int i = 0; i < subjectResults.size(); i++) {
			float scoredPercent = (Float.parseFloat(subjectResults.get(i)
					.getResult16())
					* 100 / Float.parseFloat(subjectResults.get(i)
					.getResult2()));
			barEntries.add(new BarEntry(scoredPercent, i));
		}
	}

	public void buildLabels() {
		for (int i = 0; i < subjectResults.size(); i++) {
			// Inserting at index i into a list that starts empty puts label i at position i,
			// matching bar entry i.
			labels.add(i, subjectResults.get(i).getSubjectName());
		}
	}

	public final void setupChart() {
		buildBarEntries();
		buildLabels();

		barChart.setDescription("");
		AxisBase leftAxis = barChart.getAxisLeft();
		// Both axes are fixed to 0–100 because the bars are percentages.
		leftAxis.setAxisMaxValue(100f);
		leftAxis.setAxisMinValue(0f);
		AxisBase rightAxis = barChart.getAxisRight();
		rightAxis.setAxisMaxValue(100f);
		rightAxis.setAxisMinValue(0f);


		dataSet = new BarDataSet(barEntries, "Result");

		// BarData pairs each label with the entry at the same index, and the Y animation lasts
		// 3000 ms.
		barData = new BarData(labels, dataSet);
		dataSet.setColors(ColorTemplate.COLORFUL_COLORS);
		barChart.setData(barData);
		this.barChart.animateY(3000);
	}

	public static void refreshChart(SubjectResultFragment fragment) {
		fragment.setupChart();
	}

	public static void refreshTable(SubjectResultFragment fragment) {
		fragment.buildTable();
	}

	/**
	 * Uses getView(), so it must run after onCreateView has inflated the layout. The main layout
	 * stays hidden until marks are parsed.
	 */
	public final void initViews() {
		progressDialog = new LoadingDialog(activity,
				R.drawable.spinner_loading_imag);

		mainLayout = (LinearLayout) this.getView().findViewById(
				R.id.ll_main);

		barChart = (BarChart) this.getView().findViewById(
				R.id.objResultBarChart);

		marksTable = (TableLayout) this.getView().findViewById(
				R.id.marks_table);

		alertMessage = (TextView) getView().findViewById(
				R.id.alert_message_text_assessment);
		alertMessage.setText("No Data Available");
		alertMessage.setTypeface(typeface);
		alertMessage.setVisibility(View.GONE);

		mainLayout.setVisibility(View.GONE);

		labels = new ArrayList<String>();
		barEntries = new ArrayList<BarEntry>(); // keeps marks percentage

	}

	/**
	 * The steps run in order: context, preference ids, exam fields, views, then the fetch. The
	 * fetch needs the progress dialog made in initViews. The host must be an
	 * ObjectiveDetailActivity, or the casts below throw ClassCastException.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		context = activity.getApplicationContext();
		setHasOptionsMenu(true);

		activity.overridePendingTransition(R.anim.slide_in_top,
				R.anim.slide_out_top);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			typeface = Typeface.createFromAsset(context.getAssets(),
					"Roboto-Regular.ttf");
		} else {
			typeface = Typeface.createFromAsset(context.getAssets(),
					"Roboto-Regular.ttf");
		}

		prefs = context.getSharedPreferences("", 0);
		prefsEditor = prefs.edit();

		// The fallback is the field's current value, which is null on a freshly created fragment.
		enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);
		branchSectionId = prefs.getString("BranchSectionIDKey",
				branchSectionId);

		Log.e("MARKS DETAILS IDS:", branchSectionId + ":" + objectiveCode + ":"
				+ Integer.toString(examId) + ":"
				+ Integer.toString(objectiveType));

		objectiveType = ((ObjectiveDetailActivity) activity).typeId;
		objectiveCode = ((ObjectiveDetailActivity) activity).examName;
		examId = ((ObjectiveDetailActivity) activity).examinationId;
		objectiveSession = ((ObjectiveDetailActivity) activity).examDate;


		initViews();
		fetchMarks();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_marks_result, container,
				false);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Logs a page-view analytics event with the stored username, or an empty string if none is
		// saved.
		String userName = context.getSharedPreferences("", 0).getString("usernamekey", "");

		Bundle params = new Bundle();
		params.putString("user_name", userName);

		FirebaseAnalytics.getInstance(this.activity).logEvent("PAGE_SUBJECT_RESULT", params);
	}

	/**
	 * The loader goes with the page, so marks that arrive after a rotation or a close find it no
	 * longer showing and leave it alone.
	 */
	@Override
	public void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}
