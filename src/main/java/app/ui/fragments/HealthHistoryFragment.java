/*
 * Shows a student's health history list. onActivityCreated reads ids from shared preferences,
 * builds the views and progress dialog, and starts one load through HealthHistoryLoadTask if a
 * network is connected. The task calls SchoolApi with the enrollment, academic year and
 * organization ids, then parses the JSON result into MedicalRecord items through
 * HealthHistoryListToken. It shows either the list or the no-data text. Unlike the forms screen,
 * onResume only logs analytics and does not reload. onPause dismisses any showing progress dialog.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.adapter.HealthHistoryAdapter;
import app.database.DatabaseHelper;
import app.listeners.SchoolApi;
import app.model.MedicalRecord;
import app.util.AppUtils;
import app.util.LoadingDialog;

import com.google.gson.Gson;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
/**
 * This fragment is used for displaying the
 * health history master and details of the
 * student.
 */

public class HealthHistoryFragment extends Fragment{

	/**
	 * Of these ids, only enrollmentId, academicYearId and organizationId are passed to the web
	 * service; each is parsed as an int.
	 */
	public String branchId = "0", branchSectionId = "0", enrollmentId = "0", academicYearId = "0", 
			userId = "0", organizationId="0";
	public Activity activity;
	public DatabaseHelper db;
	public Typeface typeface;
	public ListView historyList;
	public TextView noDataView;
	public Context context;

	public LoadingDialog progressDialog;

	/**
	 * Stored on each checkNetworkAndLoad call.
	 */
	public ConnectivityManager connectivityManager;

	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.fragment_health_history, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Enables this fragment's options-menu callbacks.
		setHasOptionsMenu(true);
		activity = getActivity();
		context = activity.getApplicationContext();
		db = new DatabaseHelper(context);
		// Initializing the typeface variable.
		typeface = 
			    Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
		
		prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
		// Checking data in shared preferences.
		branchId = prefs.getString("BranchIdKey", branchId);
		
	    branchSectionId = prefs.getString("BranchSectionIDKey", 
	    		branchSectionId);
	    
	    academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);
	    
	    enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);
	    
	    userId = prefs.getString("UseridKey", userId);

		organizationId = prefs.getString("orgnizationIdKey", organizationId);


		// initViews must come first, because the task uses the progress dialog and views that it
		// creates.
		initViews();

		checkNetworkAndLoad();
		
	}
	
	/**
	 * Used for initializing the views.
	 */
	public final void initViews(){
		
		// Created here, so onPause can call isShowing on it without a null check.
		progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
		
		historyList = (ListView) getView().findViewById(R.id.lst_health_history);
		
		noDataView = (TextView) getView().findViewById(R.id.txv_no_data);
		
		// Set in code, so the layout's own text for this view is replaced.
		noDataView.setText("No Data Available");
		
		noDataView.setTypeface(typeface);
		
		historyList.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
	}
	
	
	/**
	 * Checks the network info and calls the web service 
	 * if network is available else it will display network connection issue.
	 */
	public final void checkNetworkAndLoad(){
		
		connectivityManager = (ConnectivityManager) 
		        context.getSystemService(Context.CONNECTIVITY_SERVICE);
		

		if (connectivityManager.getActiveNetworkInfo() != null 
				&& connectivityManager.getActiveNetworkInfo().isAvailable() 
		        && connectivityManager.getActiveNetworkInfo().isConnected()) {	 
			
			new HealthHistoryLoadTask().execute();
			
		} else {
	        
	        Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
	    }
	}
	
	/**
	 * Gets the health history data and displays in the list.
	 *
	 */
	public class HealthHistoryLoadTask extends AsyncTask<String, String, String>{

		public SoapObject response;
		
		@Override
		public void onPreExecute() {

			// Shown with no isShowing check, since each onActivityCreated starts at most one task.
			progressDialog.show();
			
		}
		
		@Override
		public String doInBackground(String... args) {
			
			try{
				
				// A non-numeric id throws here. The exception is caught, response stays null, and
				// the error dialog follows.
				response = SchoolApi.getStudentHealthHistory(context, Integer.parseInt(enrollmentId), Integer.parseInt(academicYearId),Integer.parseInt(organizationId));

			}catch (Exception e) {
				
				e.printStackTrace();
			}
			
			return null;
		}
		
		@Override
		public void onPostExecute(String result) {
		
			//Dismiss progress dialog
			if(progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
			
			// This try covers the null checks and parsing. Any exception shows a toast and
			// finishes the whole activity.
			try{
				
				if(response != null){
					
					if(response.getProperty("GET_StudentHealthHistoryResult") != null){
						
						String jsonStr = response.getProperty("GET_StudentHealthHistoryResult").toString();
						
						ArrayList<MedicalRecord> history = new ArrayList<MedicalRecord>();
						// Initializing the gson variable.
						Gson gson = new Gson();
						/* Converting the json string into a list. */
						Type healthHistoryType = new HealthHistoryListToken(this).getType();
						// Replaces the empty list above with the list Gson builds for the
						// ArrayList<MedicalRecord> type from the token.
						history = gson.fromJson(jsonStr, healthHistoryType);
						
						// Display the list into the view.
						HealthHistoryAdapter adapter = new HealthHistoryAdapter(context, 
								history,activity);
						// The adapter also receives the activity, besides the application context.
						historyList.setAdapter(adapter);
						
						// For example, three records show the list, while an empty JSON array
						// shows "No Data Available".
						if(history.size()>0){
							noDataView.setVisibility(View.GONE);
							historyList.setVisibility(View.VISIBLE);
						}
						else{
							noDataView.setVisibility(View.VISIBLE);
							historyList.setVisibility(View.GONE);
						}
						
					}else{
						// A missing result property shows the same dialog as a missing response.
						AppUtils.showNetworkErrorDialog(activity);
					}
					
				}else{
					AppUtils.showNetworkErrorDialog(activity);
				}
				
			}catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
				// Closes the host activity after the toast, so a parse failure leaves the screen.
				activity.finish();
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Only logs the page view; the data is loaded once, from onActivityCreated.
		SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
		String username = prefs.getString("usernamekey", "");
		Bundle eventBundle = new Bundle();
		eventBundle.putString("user_name", username);
		FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
		firebaseAnalytics.logEvent("PAGE_HEALTH_HISTORY", eventBundle);
	}

	@Override
	public void onPause() {
		// Dismissing here keeps the dialog from staying on screen after the fragment pauses.
		// onPostExecute checks isShowing, so it will not dismiss it a second time.
		if(progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onPause();
	}
}
