/*
 * Lists a student's school conversation groups and lets the user open one or change its
 * notification setting. onActivityCreated reads the student's ids from shared preferences and
 * builds the views, and onResume then calls loadGroups, which runs LoadGroupsTask only when a
 * network connection is up. That task parses the SOAP result's JSON into groups, fills the
 * RecyclerView and sets the all-groups switch. Row events come back through onConversationUpdated,
 * because the fragment passes itself to the adapter as the listener, and either save a setting
 * with SaveNotificationTask or open the conversation screen.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GroupsAdapter;
import app.listener.ConversationListener;
import app.listeners.SchoolApi;
import app.util.AppUtils;
import app.util.LoadingDialog;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.ViewGroupConversationsActivity;
import com.dalbenia.srigayatri.model.GroupsConversationModel;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Group Conversation Fragment to display the List of Groups by Student
 */
public class GroupConversationsFragment extends Fragment implements ConversationListener {
	public Context context;
	public String enrollmentId, organizationId;

	public ConnectivityManager cm;
	public int academicYearId, branchId = 0;

	public android.app.Activity activity;

	public RecyclerView recyclerView;

	public TextView emptyView;

	public LoadingDialog loadingDialog;

	public ConversationListener callback;

	/**
	 * Stays null until the first non-empty load, and each such load replaces it with a new list
	 * that is handed to both the adapter and the conversation screen.
	 */
	public ArrayList<GroupsConversationModel> groups;

	public Switch notificationSwitch;

	public GroupConversationsFragment() {

	}

	@Override
	public void onConversationUpdated(
			GroupsConversationModel conversationModel, boolean isFromSwitch,
			boolean isGroupOption) {

		// A null model is ignored. When isFromSwitch is true, isGroupOption carries the new
		// enabled state for that conversation id, and otherwise the event is a request to open the
		// group.
		if (conversationModel != null) {
			if (isFromSwitch) {
				saveNotificationSetting(conversationModel.getConversationId(), isGroupOption);
			} else {
				cm = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (cm.getActiveNetworkInfo() != null
						&& cm.getActiveNetworkInfo().isAvailable()
						&& cm.getActiveNetworkInfo().isConnected()) {

					// The whole groups list goes along with the chosen group, so the opened screen
					// receives every loaded group.
					Intent i = new Intent(getActivity(), ViewGroupConversationsActivity.class);
					i.putExtra("group_info", conversationModel);
					i.putParcelableArrayListExtra("groups", groups);
					startActivity(i);
				} else {
					Toast.makeText(context,
							"Check your Network Connection", Toast.LENGTH_SHORT)
							.show();
				}
			}

		}
	}


	/**
	 * Starts the save only when there is an active network that is both available and connected.
	 * Otherwise it shows a toast and nothing is sent.
	 */
	public final void saveNotificationSetting(int groupId, boolean isEnabled) {
		cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {

			new SaveNotificationTask(groupId, isEnabled).execute();
		} else {
			Toast.makeText(context,
					"Check your Network Connection", Toast.LENGTH_SHORT)
					.show();
		}
	}


	/**
	 * Runs on every onResume, so the list reloads each time the fragment becomes visible again.
	 */
	public final void loadGroups() {
		cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {

			new LoadGroupsTask().execute();
		} else {
			Toast.makeText(context,
					"Check your Network Connection", Toast.LENGTH_SHORT)
					.show();
		}
	}


	/**
	 * Needs getView(), so it can only run after onCreateView has inflated the layout. Both the
	 * list and the empty view start hidden until the load result decides which one to show.
	 */
	public final void initViews() {

		loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);

		recyclerView = (RecyclerView) getView()
				.findViewById(R.id.groups_rv);

		LinearLayoutManager llm = new LinearLayoutManager(activity);

		recyclerView.setLayoutManager(llm);

		emptyView = (TextView) getView().findViewById(R.id.no_data_tv);

		notificationSwitch = (Switch) getView().findViewById(R.id.switch_notification);

		recyclerView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);

		notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Toggles made before any group has loaded are dropped.
				if (groups!=null && groups.size()>0) {
					// Sends group id 0 instead of a real group id, because this switch stands for
					// all groups.
					saveNotificationSetting(0, isChecked);
				}
			}
		});
	}

	public class LoadGroupsTask extends AsyncTask<String, String, String> {

		/**
		 * Set on the background thread and read in onPostExecute. It stays null if the call threw,
		 * which leads to the network error dialog.
		 */
		public SoapObject response;

		@Override
		public void onPreExecute() {
			if (loadingDialog != null && !loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		}

		@Override
		public String doInBackground(String... params) {
			try {
				// Integer.parseInt throws if either stored id is null or not numeric. The catch
				// below logs it and leaves response null.
				response = SchoolApi.fetchSchoolConversationGroups(context,
						Integer.parseInt(enrollmentId),
						academicYearId,
						Integer.parseInt(organizationId),
						branchId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String result) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			String operationResult;
			try {
				if (response != null) {
					try {
						// The result property holds a JSON array string, one object per group.
						if (response.getProperty("GET_SchoolConversationGroupsResult") != null) {
							operationResult = response.getProperty("GET_SchoolConversationGroupsResult").toString();

							JSONObject jObject;

							JSONArray jsonArray = new JSONArray(operationResult);
							if (jsonArray.length() > 0) {
								groups = new ArrayList<GroupsConversationModel>();
								groups.clear();

								// Read only from the first array element, and stays false when
								// that element lacks the key.
								boolean isAllNotEnabled = false;
								for (int i = 0; i < jsonArray.length(); i++) {
									jObject = (JSONObject) jsonArray.get(i);

									GroupsConversationModel model = new GroupsConversationModel();
									model.setGroupId(jObject.getInt("SchoolChatGroupID"));
									model.setCreatedBy(jObject.getString("CreatedBy"));
									model.setGroupName(jObject.getString("SchoolChatGroupName"));
									model.setRestricted(jObject.getBoolean("IsRestricted"));
									model.setNoOfPosts(jObject.getInt("NoOfPosts"));
									model.setNoOfStaffPosts(jObject.getInt("NoOfStaffPosts"));
									model.setClasses(jObject.getString("Classes"));
									model.setNotificationEnabled(jObject.getBoolean("IsNotificationEnabled"));

									groups.add(model);
									
									if (i==0) {
										if (jObject.has("IsNotificationEnabled_All")) {
											isAllNotEnabled = jObject.getBoolean("IsNotificationEnabled_All");
										}
									}
								}

								notificationSwitch.setChecked(isAllNotEnabled);

								// Create an adapter for the RecyclerView
								GroupsAdapter adapter = new GroupsAdapter(context, groups, callback);

								// Attach the adapter to the recyclerView to populate items
								recyclerView.setAdapter(adapter);

								emptyView.setVisibility(View.GONE);
								recyclerView.setVisibility(View.VISIBLE);
							} else {
								emptyView.setVisibility(View.VISIBLE);
								recyclerView.setVisibility(View.GONE);
							}

						} else {
							Toast.makeText(getActivity(), "Something went wrong, Try again", Toast.LENGTH_LONG).show();
						}

					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "Something went wrong, Try again", Toast.LENGTH_SHORT)
								.show();
						getActivity().finish();
					}

				} else {
					AppUtils.showNetworkErrorDialog(activity);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}


	public class SaveNotificationTask extends AsyncTask<String, String, String> {

		public boolean enabled;
		public int groupId;
		public SoapObject response;

		public SaveNotificationTask(int groupId, boolean enabled) {
			this.groupId = groupId;

			this.enabled = enabled;
		}

		@Override
		public void onPreExecute() {
			if (loadingDialog != null && !loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		}

		@Override
		public String doInBackground(String... params) {

			try {

				// The enabled flag is sent as 1 or 0.
				response = SchoolApi.saveSchoolConversationNotificationSettings(context,
						Integer.parseInt(enrollmentId),
						academicYearId,
						groupId,
						0,
						enabled ? 1:0
				);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String result) {

			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			String operationResult;

			try {

				if (response != null) {

					try {

						// Only whether the result property is present is checked. A present result
						// shows nothing to the user, and a missing one shows a toast.
						if (response.getProperty("SAVE_SchoolConversationNotificationSettingsResult") != null) {
							operationResult = response.getProperty("SAVE_SchoolConversationNotificationSettingsResult").toString();
						} else {
							Toast.makeText(
									context,
									"Something went wrong, Try again", Toast.LENGTH_LONG)
									.show();

						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(
								context,
								"Something went wrong, Try again",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					AppUtils.showNetworkErrorDialog(activity);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The application context is kept for system services, toasts and preferences, so it
		// outlives this activity.
		activity = getActivity();

		callback = this;

		context = activity.getApplicationContext();
		setHasOptionsMenu(true);


		SharedPreferences preferences = context.getSharedPreferences(
				"", 0);

		// The enrollment and organization ids fall back to the fields' current values, which are
		// null on first creation.
		enrollmentId = preferences.getString("studentEnrollmentIdKey",
				enrollmentId);

		organizationId = preferences.getString("orgnizationIdKey",
				organizationId);

		// A stored value that is not numeric throws NumberFormatException here, and a missing key
		// gives 0.
		academicYearId = Integer.parseInt(preferences.getString("AcademicyearIdKey",
				"0"));

		branchId = Integer.parseInt(preferences.getString("BranchIdKey",
				"0"));

		// Comes last because LoadingDialog needs activity, which is assigned above.
		initViews();
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		menu.findItem(R.id.action_search).setVisible(false);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		return inflater.inflate(R.layout.fragment_conversations, container,
				false);
	}


	@Override
	public void onResume() {
		super.onResume();
		// onResume follows onActivityCreated, so context, the ids and the views are already set
		// when the load starts.
		loadGroups();
	}
}
