/*
 * Shows a student's objective exam marks for one month as a bar chart. onActivityCreated reads the
 * student, class and branch ids from shared preferences and the month, year and exam filters from
 * the activity intent. It then calls initViews, which sets up the chart and starts SubjectLoadTask
 * to fill the subject spinner. ExamMarksTask, started through loadExamMarksIfOnline, fetches the
 * marks and charts the first subject's exams, or shows the alert text when the list is empty. Both
 * tasks share one loading dialog, and each failure path ends in the same non-cancelable message
 * dialog.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.listeners.SchoolApi;
import app.model.ExamListModel;
import app.model.ExamMarkItem;
import app.util.LoadingDialog;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.dalbenia.srigayatri.activity.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonthExamAnalysisFragment extends Fragment {
	
public BarChart chart;
public ConnectivityManager cm;
public TableLayout marksTable;
public TextView alertText;
public int month;
public String monthName = "";
/**
 * Sent as the last argument of the marks request; it starts empty.
 */
public String extraText = "";
public int year;
public int typeId = 0;
public int examType = 0;
public Context context;
public Activity activity;
public SharedPreferences prefs;
public LoadingDialog progressDialog;

public String studentEnrollmentId;
public String courseTypeId;
public String organizationId;
public String locationId;
/**
 * branchId falls back to "0", while the other ids keep their current value, which is null on first
 * load.
 */
public String branchId,classId,academicYearId;
public String userId;
public String courseYearId;
public Spinner subjectSpinner;
/**
 * Backs the spinner adapter; it is cleared and refilled on each subject load.
 */
public ArrayList<String> subjectNames = new ArrayList<String>();



public Typeface typeface ; 

@Override
public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
	activity = getActivity();
	context = activity.getApplicationContext();
	
	// From API 16 up the Museo Sans font is used; older devices get Roboto.
	if(Build.VERSION.SDK_INT >= 16) {
		typeface = Typeface.createFromAsset(context.getAssets(), "museo_sans_500.ttf");
	} else {
		typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
	}
	
	prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
	// A missing key leaves the id null. Integer.parseInt then throws in doInBackground, the catch
	// leaves result null, and the user sees the network error dialog.
	userId = prefs.getString("UseridKey", userId);
	studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
	classId = prefs.getString("ClassidKey", classId);
	academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);	
	courseYearId = prefs.getString("CourseYearIDKey", courseYearId);
	courseTypeId = prefs.getString("CourseTypeIDKey", courseTypeId);
	organizationId = prefs.getString("orgnizationIdKey", organizationId);
	locationId=prefs.getString("LocIdKey", locationId);
	branchId = prefs.getString("BranchIdKey", "0");
	
	// The getInt and getString calls assume the activity intent carries extras; absent keys keep
	// the field defaults.
	Bundle extras = activity.getIntent().getExtras();
	month = extras.getInt("Month",month);
	year = extras.getInt("Year",year);
	examType = extras.getInt("ExamType",examType);
	monthName = extras.getString("MonthName","");
	typeId = extras.getInt("TypeId",typeId);
	
	// initViews calls getView(), which is only available because the layout was inflated in
	// onCreateView first.
	initViews();
		
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	return inflater.inflate(R.layout.fragment_month_sub_wise_exam_analysis, container, false);
}

public final void initViews() {
	progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
	subjectSpinner = (Spinner)getView().findViewById(R.id.static_spinner);
	marksTable = (TableLayout) getView().findViewById(R.id.marks_table);
	chart = (BarChart)getView().findViewById(R.id.chart_month_exam_marks);
	alertText = (TextView) getView().findViewById(R.id.alert_message_text_assessment);
	// All three views start hidden; ExamMarksTask decides which one to reveal.
	chart.setVisibility(View.GONE);
	marksTable.setVisibility(View.GONE);
	alertText.setVisibility(View.GONE);
	
	subjectSpinner.setOnItemSelectedListener(new SpinnerSelectionListener3(this));
	
	
	chart.setDrawBarShadow(false);
	chart.setDrawValueAboveBar(true);
	chart.setDescription("");
	
	// if more than 60 entries are displayed in the chart, no values will be
	// drawn
	chart.setMaxVisibleValueCount(60);

	// scaling can now only be done on x- and y-axis separately
	chart.setPinchZoom(false);

	chart.setDrawGridBackground(false);
	
	XAxis xAxis = chart.getXAxis();
	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
	xAxis.setTypeface(typeface);
	xAxis.setDrawLabels(true);
	xAxis.setDrawGridLines(false);

	
	YAxis leftAxis = chart.getAxisLeft();
	leftAxis.setTypeface(typeface);
	leftAxis.setDrawLabels(true);
	leftAxis.setDrawGridLines(true);
	// Both axes start at 0, so bar heights are measured from zero marks.
	leftAxis.setAxisMinValue(0f);
	
	YAxis rightAxis = chart.getAxisRight();
	rightAxis.setTypeface(typeface);
	rightAxis.setDrawLabels(true);
	rightAxis.setDrawGridLines(false);
	rightAxis.setAxisMinValue(0f);

	
	chart.setFitsSystemWindows(false);
	chart.animateY(2500);
	
	
	// Only subjects are requested here; marks are fetched through loadExamMarksIfOnline.
	loadSubjectsIfOnline();
	
		
}

public final void loadExamMarksIfOnline() {
	cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	// Requires an active network that is both available and connected; otherwise a toast is shown
	// and no task starts.
	if (cm.getActiveNetworkInfo() != null
			&& cm.getActiveNetworkInfo().isAvailable()
			&& cm.getActiveNetworkInfo().isConnected()) {
		new ExamMarksTask().execute();
	} else {
		Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
	}
}

public final void loadSubjectsIfOnline() {
	cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	if (cm.getActiveNetworkInfo() != null
			&& cm.getActiveNetworkInfo().isAvailable()
			&& cm.getActiveNetworkInfo().isConnected()) {
		new SubjectLoadTask().execute();
	} else {
		Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
	}
}

/**
 * doInBackground stores the SOAP reply in the result field and returns null. onPostExecute, on the
 * UI thread, reads that field and ignores its own argument.
 */
public class SubjectLoadTask extends AsyncTask<String, String, String> {
	public SoapObject result;
	@Override
	public void onPreExecute() {
		getProgressDialog(MonthExamAnalysisFragment.this).show();
	}
	@Override
	public String doInBackground(String... arg0) {			
		try {		
			// Every id is parsed to int here, so a non-numeric or null preference fails the whole
			// call.
			result = SchoolApi.getSubjectDetailsNew(context,Integer.parseInt(classId),Integer.parseInt(academicYearId),typeId,examType,Integer.parseInt(studentEnrollmentId),Integer.parseInt(branchId));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return null;
	}
	
	@Override
	public void onPostExecute(String result1) {			
		if(getProgressDialog(MonthExamAnalysisFragment.this).isShowing()) {
			getProgressDialog(MonthExamAnalysisFragment.this).dismiss();
		}
		// A null result, a missing property and any other exception all lead to the same message.
		// A JSON parse error is only logged.
		if(result!=null) {				
			try {
				if(result.getProperty("GetSubjectDetails_NewResult")!=null) {
					
					String res = result.getProperty("GetSubjectDetails_NewResult").toString();
					
					try {
						subjectNames.clear();
						JSONArray resArray = new JSONArray(res);						
						for(int i=0; i<resArray.length();i++) {
							// Expects an array of objects with a "SubjectName" key;
							// [{"SubjectName":"Maths"}] gives a spinner with the single item
							// "Maths".
							subjectNames.add(resArray.getJSONObject(i).getString("SubjectName"));							
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,R.layout.customlayout,subjectNames);
						subjectSpinner.setAdapter(adapter);

							
					} catch(JSONException jsonExc) {						
						jsonExc.printStackTrace();
					}
				} else {
					showMessage(MonthExamAnalysisFragment.this, "A network error occurred while communicating with the server. Please try again!");
				}
			} catch(Exception e) {
				e.printStackTrace();
				showMessage(MonthExamAnalysisFragment.this, "A network error occurred while communicating with the server. Please try again!");
			}
		} else {
			showMessage(MonthExamAnalysisFragment.this, "A network error occurred while communicating with the server. Please try again!");
		}
	}
}

/**
 * Follows the same field-result pattern and failure handling as SubjectLoadTask, using the month,
 * year, type and extraText filters.
 */
public class ExamMarksTask extends AsyncTask<String, String, String> {
	public SoapObject result;
	@Override
	public void onPreExecute() {
		getProgressDialog(MonthExamAnalysisFragment.this).show();
	}
	@Override
	public String doInBackground(String... arg0) {			
		try {
			result = SchoolApi.getStudentObjectiveExamMarksBySubject(context,Integer.parseInt(classId),Integer.parseInt(branchId),Integer.parseInt(academicYearId),Integer.parseInt(organizationId),month,year,Integer.parseInt(studentEnrollmentId),typeId,examType,extraText);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return null;
	}
	
	@Override
	public void onPostExecute(String result1) {			
		if(getProgressDialog(MonthExamAnalysisFragment.this).isShowing()) {
			getProgressDialog(MonthExamAnalysisFragment.this).dismiss();
		}
		if(result!=null) {				
			try {
				if(result.getProperty("GetStudentObjectiveExamMarksDetailsBySubjectWiseResult")!=null) {
					
					String res = result.getProperty("GetStudentObjectiveExamMarksDetailsBySubjectWiseResult").toString();
					
					try {
						JSONObject jObj = new JSONObject(res);
						// The reply is an object whose "ObjectiveExamSubjects" value is taken as
						// text and then parsed by Gson as the exam list.
						String subjectExamMarks = jObj.getString("ObjectiveExamSubjects");		
						
						ArrayList<ExamListModel> examModels = new ArrayList<ExamListModel>();
						// The holder provides the list Type Gson uses to build ExamListModel
						// elements.
						Type listType = new ListResultCallbackHolder(this).getType();
						Gson gson = new Gson();
						examModels = (ArrayList<ExamListModel>) gson.fromJson(subjectExamMarks, listType);
						chart.removeAllViews();
						// Only the first subject in the reply is charted; an empty list hides the
						// chart and shows the alert text.
						if(examModels.size()>0) {
							drawChart(MonthExamAnalysisFragment.this, examModels.get(0).getExams());
							chart.setVisibility(View.VISIBLE);
							marksTable.setVisibility(View.GONE);
							alertText.setVisibility(View.GONE);						
						} else {
							chart.setVisibility(View.GONE);
							marksTable.setVisibility(View.GONE);
							alertText.setVisibility(View.VISIBLE);
						}
						
					} catch(JSONException jsonExc) {						
						jsonExc.printStackTrace();
					}
				} else {
					showMessage(MonthExamAnalysisFragment.this, "A network error occurred while communicating with the server. Please try again!");
				}
			} catch(Exception e) {
				e.printStackTrace();
				showMessage(MonthExamAnalysisFragment.this, "A network error occurred while communicating with the server. Please try again!");
			}
		} else {
			showMessage(MonthExamAnalysisFragment.this, "A network error occurred while communicating with the server. Please try again!");
		}
	}
}
/**
 * Static accessor that lets the inner tasks reach the shared dialog.
 */
public static LoadingDialog getProgressDialog(MonthExamAnalysisFragment monthExamAnalysisFragment) {
	return monthExamAnalysisFragment.progressDialog;
}

/**
 * Bar i is placed at x index i with height equal to its marks, and the x labels are only the
 * indices. Two exams with marks 40 and 55 give bars at "0" and "1", and their names appear in the
 * legend.
 */
public final void buildBarChart(ArrayList<ExamMarkItem> subjectexammarkDetaiList2) {
	  ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

	    ArrayList<String> xVals = new ArrayList<String>();

	    String examName[] = new String[subjectexammarkDetaiList2.size()];
	    
	    for (int i = 0; i < subjectexammarkDetaiList2.size(); i++) {
	        yVals1.add(new BarEntry((float) subjectexammarkDetaiList2.get(i).getMarks(), i));
	        xVals.add(String.valueOf(i));
	        examName[i] = subjectexammarkDetaiList2.get(i).getExamName();
	    }

	    // Palette of 25 colours assigned in order, one per exam.
	    int[] black = new int[] {
	    		Color.rgb(136, 180, 187),Color.rgb(42, 109, 130), Color.rgb(217, 80, 138), Color.rgb(254, 149, 7),
				Color.rgb(254, 247, 120),Color.rgb(106, 167, 134), Color.rgb(53, 194, 209),Color.rgb(148, 212, 212),
				Color.rgb(64, 89, 128), Color.rgb(149, 165, 124), Color.rgb(217, 184, 162),Color.rgb(191, 134, 134),
				Color.rgb(179, 48, 80), Color.rgb(193, 37, 82), Color.rgb(255, 102, 0),Color.rgb(245, 199, 0), 
				Color.rgb(106, 150, 31), Color.rgb(179, 100, 53),Color.rgb(192, 255, 140), Color.rgb(255, 247, 140), 
				Color.rgb(255, 208, 140), Color.rgb(118, 174, 175),Color.rgb(140, 234, 255), Color.rgb(207, 248, 246), 
				Color.rgb(255, 140, 157)};
	    
	    int[] colours = new int[examName.length];
		
		// colours are only filled in while the palette has more entries than there are exams
		if(examName.length<black.length) {
		for (int i = 0; i < examName.length; i++) {
			colours[i] = black[i];
		}
		}
		
		BarDataSet barDataSet1 = new BarDataSet(yVals1, "DataSet 1");
		barDataSet1.setColors(colours);

	    ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
	    dataSets.add(barDataSet1);

	    BarData data = new BarData(xVals, dataSets);
	    data.setValueTextSize(10f);
	    data.setValueTypeface(typeface);
	    
	    Legend l = chart.getLegend();
		l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
		// The custom legend pairs each colour with its exam name by position, replacing the
		// default "DataSet 1" entry.
		l.setCustom(colours, examName);
		l.setFormSize(10f);
		l.setXEntrySpace(10f);
		l.setForm(Legend.LegendForm.CIRCLE);
		l.setWordWrapEnabled(true);
		chart.setData(data);

	}

public final void showMessageDialog(String msg) {
	// The ContextThemeWrapper applies MyDialogTheme. Because the dialog isn't cancelable, the user
	// must press the positive button, which is handled by FinishDialogListener.
	AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialogTheme));
	builder.setMessage(msg);
	builder.setCancelable(false);
	builder.setPositiveButton(android.R.string.yes, new FinishDialogListener(this));
	builder.show();
}
public static void showMessage(MonthExamAnalysisFragment monthExamAnalysisFragment,
		String message) {
	monthExamAnalysisFragment.showMessageDialog(message);
	
}

/**
 * Takes a raw ArrayList, so the exam list from the model reaches buildBarChart without a type
 * check.
 */
public static void drawChart(MonthExamAnalysisFragment monthExamAnalysisFragment,
		ArrayList subjectexammarkDetaiList2) {
	monthExamAnalysisFragment.buildBarChart(subjectexammarkDetaiList2);
	
}

/**
 * Static entry point that runs the same connectivity check as loadExamMarksIfOnline before
 * fetching marks.
 */
public static void loadExamMarks(MonthExamAnalysisFragment monthExamAnalysisFragment) {
	monthExamAnalysisFragment.loadExamMarksIfOnline();
	
}

}
