/*
 * Lists the student's gate passes, newest first, with a search box that filters them. initViews
 * reads the ids from shared preferences and hides both the list and the no-data text. Each
 * onResume calls loadGatePasses, which checks connectivity and runs LoadGatePassesTask. That SOAP
 * call returns JSON, which is parsed, sorted and placed in a new GatePassAdapter2. Search works
 * against allGatePasses, a full copy kept apart from the adapter's list.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GatePassAdapter2;
import app.listener.GatePassActionListener;
import app.listeners.SchoolApi;
import app.model.GatePass;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.UiUtils;

import androidx.core.view.MenuItemCompat;

import com.google.gson.Gson;

import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;
import java.util.Collections;

import org.ksoap2.serialization.SoapObject;
public class GatePassListFragment extends Fragment implements GatePassActionListener, SearchView.OnQueryTextListener {
	public Activity activity;
	public Context context;
	public RecyclerView recyclerView;
	public TextView noDataText;
	public GatePassAdapter2 adapter;
	public GatePassActionListener callback;
	/**
	 * allGatePasses is the unfiltered source for search, while gatePasses is given to the adapter
	 * and restored when the query becomes empty.
	 */
	public ArrayList<GatePass> allGatePasses;
	public ArrayList<GatePass> gatePasses;
	public LoadingDialog loadingDialog;
	// search functions
	public SearchView searchView;

	/**
	 * These preferences are static, so every instance of this fragment shares the same handle and
	 * editor.
	 */
	public static SharedPreferences preferences;
	public static SharedPreferences.Editor preferencesEditor ;
	public String enrollmentId = "0";
	public String academicYearId = "0";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without this the fragment would never get onCreateOptionsMenu, and the search view would
		// not be wired.
		setHasOptionsMenu(true);
		activity = getActivity();
		context = activity.getApplicationContext();
		callback = GatePassListFragment.this;
		initViews();
	}

	public final void initViews() {
		loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
		// The ids are read here; both must be numeric strings, because the task parses them.
		preferences = context.getSharedPreferences("", context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		enrollmentId = preferences.getString("studentEnrollmentIdKey", enrollmentId);
		academicYearId = preferences.getString("AcademicyearIdKey", academicYearId);
		noDataText = (TextView) getView().findViewById(R.id.no_data_tv);
		recyclerView = (RecyclerView) getView().findViewById(R.id.gate_pas_rv);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		noDataText.setVisibility(View.GONE);
		recyclerView.setVisibility(View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_all_gate_passes, container, false);
	}

	/*
	 *  ASYNC TASK - LOAD GATEPASSES
	 */
	public final void loadGatePasses() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A load starts only if an active network exists and reports itself both available and
		// connected.
		if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() &&
				connectivityManager.getActiveNetworkInfo().isConnected()) {
			new LoadGatePassesTask().execute();
		} else {
			Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}
	}

	public class LoadGatePassesTask extends AsyncTask<String, String, String> {
		public SoapObject response;

		@Override
		public void onPreExecute() {
			loadingDialog.show();
		}

		@Override
		public String doInBackground(String... strings) {
			try {
				// A parse or SOAP exception is swallowed and leaves response null, which
				// onPostExecute turns into the error dialog.
				response = SchoolApi.getStudentGatePass(context, Integer.parseInt(enrollmentId), Integer.parseInt(academicYearId));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String s) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if (response != null) {
				try {
					// When the result property is absent there is no else branch, so only the
					// dialog closes and the views stay as they were.
					if (response.getProperty("GET_StudentGatePassResult") != null) {
						String resultString = response.getProperty("GET_StudentGatePassResult").toString();
						if (resultString != null) {
							gatePasses = new ArrayList<>();
							// Using GSON to Parse the response
							Gson gson = new Gson();
							java.lang.reflect.Type type = new GatePassListToken(this).getType();
							gatePasses = gson.fromJson(resultString, type);
							// A created date that fails to parse throws from the comparator and is
							// caught below as a network error.
							Collections.sort(gatePasses, new GatePassDateComparator(this));
							if (gatePasses.size() > 0) {
								// A separate copy, so later adapter updates during search do not
								// shrink the full list.
								allGatePasses = new ArrayList<>();
								allGatePasses.clear();
								allGatePasses.addAll(gatePasses);
								recyclerView.setVisibility(View.VISIBLE);
								noDataText.setVisibility(View.GONE);
								// A new adapter is built on every successful load and receives the
								// fragment as its action callback.
								adapter = new GatePassAdapter2(context, gatePasses, callback);
								recyclerView.setAdapter(adapter);
							} else {
								// An empty result shows the no-data text, but any adapter and
								// allGatePasses from an earlier load are left in place.
								recyclerView.setVisibility(View.GONE);
								noDataText.setVisibility(View.VISIBLE);
							}
						} else {
							AppUtils.showNetworkErrorDialog(activity);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					AppUtils.showNetworkErrorDialog(activity);
				}

			} else {
				AppUtils.showNetworkErrorDialog(activity);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Gate passes reload on every resume, so changes made elsewhere appear when the user
		// returns.
		loadGatePasses();
	}

	/*
	 * search functionality
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// This relies on the host's menu already containing action_search; the fragment only
		// reveals it.
		MenuItem searchMenuItem = menu.findItem(R.id.action_search);
		searchMenuItem.setVisible(true);
		searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
		//change text color of search view
		EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
		searchEditText.setTextColor(UiUtils.getColorCompat(context, R.color.white));
		searchEditText.setHintTextColor(UiUtils.getColorCompat(context, R.color.white));
		UiUtils.setCursorDrawable(searchEditText, getResources().getColor(R.color.white));
		searchView.setOnQueryTextListener(this);
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false leaves submit handling to the SearchView's default behaviour.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String query) {
		// The query is trimmed, so a query made only of spaces counts as empty and restores the
		// full list.
		query = "" + query.trim();
		if (query.length() > 0) {
			ArrayList<GatePass> list = new ArrayList<>();
			// Without loaded data the search leaves the list unchanged.
			if (allGatePasses == null || allGatePasses.size() <= 0) {
				return false;
			} else {
				for (int i = 0; i < allGatePasses.size(); i++) {
					GatePass gatePass = allGatePasses.get(i);
					String gateId = gatePass.getGatePassId();
					String date = gatePass.getDate();
					// The match is a case-insensitive substring test on the pass id or its date,
					// so the query "gp1" matches the id "GP120".
					if (gateId.toLowerCase().contains(query.toLowerCase())
							|| date.toLowerCase().contains(query.toLowerCase())) {
						list.add(gatePass);
					}
				}
			}
			if (adapter == null) {
				return false;
			}
			adapter.updateItems(list);
			return false;
		} else {
			if (adapter == null) {
				return false;
			}
			// An empty query restores the sorted list from the last successful load.
			adapter.updateItems(gatePasses);
		}
		return false;
	}
}
