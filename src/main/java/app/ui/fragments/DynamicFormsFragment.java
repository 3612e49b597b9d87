/*
 * Lists a student's dynamic forms from the school web service. onActivityCreated reads the student
 * and organization ids from shared preferences and hides both views. Each onResume logs an
 * analytics event and, when a network is connected, starts FormsLoadTask. That task calls
 * SchoolApi in the background, parses the JSON result with Gson through DynamicFormListToken, and
 * then shows either the list or the no-data text. A null response or a missing result property
 * shows the network error dialog.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.adapter.FormsAdapter;
import app.listeners.SchoolApi;
import app.model.DynamicForm;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.gson.Gson;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
/**
 * This class is used for listing the
 * forms fetched from server.
 * 
 */

public class DynamicFormsFragment extends Fragment{

	public ListView formsList;
	public TextView noDataView;
	public Context context;
	public Activity activity;
	/**
	 * Defaults of "0" are used when a key is missing from preferences; doInBackground parses them
	 * as ints.
	 */
	public String userId = "0", enrollmentId = "0", academicYearId = "0",organizationId = "0";

	public Typeface typeface;

	// Progress dialog.
    public LoadingDialog progressDialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		activity = getActivity();
		// The application context is used for preferences, assets, connectivity and toasts; the
		// activity itself is kept for dialogs.
		context = activity.getApplicationContext();

		progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);

		typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");

		// Getting the data from shared preferences.
		SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);

		userId = prefs.getString("UseridKey", userId);
		enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);
		academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);
		organizationId = prefs.getString("orgnizationIdKey", organizationId);

		// Must run after onCreateView, because initViews looks up views through getView().
		initViews();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_dynamic_forms, container, false);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
		super.onCreateOptionsMenu(menu, inflater);
		// This fragment inflates no menu of its own; it only hides the search item already in the
		// menu.
		MenuItem backButton = menu.findItem(R.id.action_search);
		backButton.setVisible(false);

	}

	@Override
	public void onResume() {
		super.onResume();

		SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
		String username = prefs.getString("usernamekey", "");
		Bundle eventBundle = new Bundle();
		eventBundle.putString("user_name", username);
		FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
		firebaseAnalytics.logEvent("PAGE_DYNAMIC_FORMS", eventBundle);

		// A load starts on every resume, so coming back to the screen fetches the forms again.
		checkNetworkAndLoad();
		
	}
	
	/**
	 * This method is used to initialize the views.
	 */
	public final void initViews(){
		
		formsList = (ListView) getView().findViewById(R.id.lst_dynamic_forms);
		noDataView = (TextView) getView().findViewById(R.id.txv_no_data);
		noDataView.setTypeface(typeface);

		// Both views stay hidden until onPostExecute decides which one applies.
		formsList.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);

		formsList.setDividerHeight(0);		
	}
	
	/**
	 * Loads the forms only when the network connection is available.
	 */
	public final void checkNetworkAndLoad(){
		
		ConnectivityManager connMgr = (ConnectivityManager) 
		        context.getSystemService(Context.CONNECTIVITY_SERVICE);
		

		if (connMgr.getActiveNetworkInfo() != null 
				&& connMgr.getActiveNetworkInfo().isAvailable() 
		        && connMgr.getActiveNetworkInfo().isConnected()) {	 
			
			// A new task object is created on every call, since an AsyncTask instance can run only
			// once.
			new FormsLoadTask().execute();
			
		} else {
	        
	        Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
	    }
	}
	
	/**
	 * Loading the forms data in an asyn task.
	 *
	 */
	public class FormsLoadTask extends AsyncTask<String, String, String>{

		/**
		 * Set in the background and read in onPostExecute. It stays null if the call or an id
		 * parse throws, and that leads to the error dialog.
		 */
		public SoapObject response;
		
		@Override
		public void onPreExecute() {
			
			//Start progress dialog
			if(progressDialog != null && !progressDialog.isShowing()) {

				progressDialog.show();
			}
		}
		
		@Override
		public String doInBackground(String... args) {
			
			try{
				
				// A non-numeric enrollment or organization id throws NumberFormatException. It is
				// caught here, response stays null, and onPostExecute shows the error dialog.
				response = SchoolApi.fetchStudentDynamicForms(context, Integer.parseInt(enrollmentId), Integer.parseInt(organizationId));

			}catch (Exception e) {
				
				e.printStackTrace();
			}
			
			// The result value is never used; the outcome is passed through the response field.
			return null;
		}
		
		@Override
		public void onPostExecute(String result) {
		
			//Dismiss progress dialog
			if(progressDialog != null && progressDialog.isShowing()) {

				progressDialog.dismiss();
			}
			if(response != null){
				try{
					
					if(response.getProperty("Get_StudentDynamicFormsResult") != null){
						
						String jsonStr = response.getProperty("Get_StudentDynamicFormsResult").toString();
						
						Gson gson = new Gson();
						// The token subclass supplies the full generic type
						// ArrayList<DynamicForm>, which Gson needs to build typed elements.
						Type formsType = new DynamicFormListToken(this).getType();						
						ArrayList<DynamicForm> forms = gson.fromJson( jsonStr, formsType );

						// The adapter is set even when the list is empty, so the list view never
						// keeps data from an earlier load.
						FormsAdapter adapter = new FormsAdapter(context, forms);
						formsList.setAdapter(adapter);
						if(forms.size()>0){
							formsList.setVisibility(View.VISIBLE);
							noDataView.setVisibility(View.GONE);
						}else{
							formsList.setVisibility(View.GONE);
							noDataView.setVisibility(View.VISIBLE);
						}
						
					}else{
						// A response that lacks the result property is treated the same as no
						// response.
						UiUtils.showNetworkErrorDialog(activity);
					}
					
				}catch (Exception e) {
					// A parse failure is only logged, and both views stay as they were.
					e.printStackTrace();
				}
			}else{
				UiUtils.showNetworkErrorDialog(activity);
			}
		}
	}
}
