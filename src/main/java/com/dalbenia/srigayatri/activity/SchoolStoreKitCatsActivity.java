/*
 * Lists the categories of one store kit in a grid, fetched from a SOAP service as a JSON array.
 * Organization, branch, enrollment, year and class come from shared preferences, while the kit
 * level and the group id and name come from the intent. Each onResume checks connectivity and
 * starts LoadCategoriesTask. That task shows the loader and calls the service off the main thread,
 * then rebuilds the category list with a fresh KitCategoryAdapter and switches between the grid
 * and the no-data text.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.KitCategoryAdapter;
import app.listeners.SchoolApi;
import app.model.SchoolStoreItemGroup;
import app.util.LoadingDialog;
import app.util.UiUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * The categories of one kit (books, note books, uniform ...). A category opens its items vendor by
 * vendor; a category already bought is marked and does not open.
 */
public class SchoolStoreKitCatsActivity extends AppCompatActivity {
	/**
	 * Static handle to the most recently created instance, used as the owner of the network error
	 * dialog.
	 */
	public static Activity currentActivity;
	GridView gridView;
	TextView noDataView;
	LoadingDialog loader;
	ConnectivityManager connectivityManager;
	SharedPreferences preferences;

	String organizationId = "0";
	String branchId = "0";
	String studentEnrollmentId = "0";
	int academicYearId;
	int academicClassId;
	int assignedLevel;
	int itemGroupId;
	String itemGroupName = "";
	/**
	 * Reused across reloads and cleared before each parse, so returning to this screen does not
	 * duplicate entries.
	 */
	ArrayList<SchoolStoreItemGroup> categories = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_store_kit_cats);
		currentActivity = this;
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// the kit year and class were saved by the store home before it opened this screen
		preferences = UiUtils.getPreferences(this);
		organizationId = preferences.getString("orgnizationIdKey", organizationId);
		branchId = preferences.getString("BranchIdKey", branchId);
		studentEnrollmentId = preferences.getString("studentEnrollmentIdKey", studentEnrollmentId);
		academicYearId = preferences.getInt("AcademicYearId", academicYearId);
		academicClassId = preferences.getInt("AcademicClassId", academicClassId);

		Bundle bundle = getIntent().getExtras();
		assignedLevel = bundle.getInt("AssignedLevel", assignedLevel);
		itemGroupId = bundle.getInt("SchoolStoreItemGroupId", itemGroupId);
		itemGroupName = bundle.getString("SchoolStoreItemGroupName", "");
		getSupportActionBar().setTitle(itemGroupName);

		loader = new LoadingDialog(this, R.drawable.spinner_loading_imag);
		gridView = (GridView) findViewById(R.id.grd_kit_cats);
		noDataView = (TextView) findViewById(R.id.txv_no_data);
		noDataView.setTypeface(UiUtils.getRobotoTypeface(this));
		// Both views stay hidden until the first successful load decides which one to show.
		gridView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloaded on every return, so a category bought meanwhile shows as purchased.
		loadCategories();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void loadCategories() {
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without an active, available and connected network, only a toast is shown and the grid
		// keeps its last state.
		if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
			new LoadCategoriesTask().execute();
		} else {
			Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}
	}

	public class LoadCategoriesTask extends AsyncTask<String, String, String> {
		/**
		 * Set by doInBackground and read in onPostExecute; it stays null when the call throws.
		 */
		SoapObject response;

		@Override
		public void onPreExecute() {
			loader.show();
		}

		@Override
		public String doInBackground(String... strings) {
			try {
				// The string ids are parsed here, so a non-numeric preference value throws, is
				// caught below, and ends in the network error dialog.
				response = SchoolApi.getSchoolStoreItemCategoriesByKit(getApplicationContext(), Integer.parseInt(organizationId), Integer.parseInt(branchId),
						Integer.parseInt(studentEnrollmentId), academicClassId, academicYearId, academicYearId, assignedLevel, itemGroupId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String aString) {
			if (loader != null && loader.isShowing()) {
				loader.dismiss();
			}
			try {
				if (response != null) {
					// A response without the result property changes nothing on screen.
					if (response.getProperty("GET_SchoolStoreItemCategoriesByKitResult") != null) {
						String result = response.getProperty("GET_SchoolStoreItemCategoriesByKitResult").toString();
						categories.clear();
						JSONArray jsonArray = new JSONArray(result);
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject object = jsonArray.getJSONObject(i);
							SchoolStoreItemGroup category = new SchoolStoreItemGroup();
							category.setGroupId(object.getInt("SchoolStoreSubCategoryID"));
							category.setGroupName(object.getString("SchoolStoreSubCategoryName"));
							// ItemsCount is required, so a missing field throws a JSONException
							// and ends in the error toast.
							category.setCount(object.getInt("ItemsCount"));
							// items of the category already bought for this kit; 0 = not bought
							category.setTotal(object.optInt("IsPurchased"));
							categories.add(category);
						}
						// A new adapter is built for each load and receives the kit level, group
						// id and group name along with the list.
						gridView.setAdapter(new KitCategoryAdapter(getApplicationContext(), categories, assignedLevel, itemGroupId, itemGroupName));
						gridView.setVisibility(categories.size() > 0 ? View.VISIBLE : View.GONE);
						noDataView.setVisibility(categories.size() > 0 ? View.GONE : View.VISIBLE);
					}
				} else {
					UiUtils.showNetworkErrorDialog(currentActivity);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Malformed JSON, or any other failure while building the list, ends here with a
				// toast.
				Toast.makeText(getApplicationContext(), "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
			}
		}
	}
}
