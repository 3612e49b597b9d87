/*
 * Builds the navigation drawer list for a parent-facing school app and handles the sync and
 * account-switching work that starts from it. Position 0 is a profile header filled from shared
 * preferences and a local profile row; every other position is a plain icon-and-title row from the
 * drawer item list. Most state is static (context, activity, preferences, ids, the database
 * helper, the accounts list and the header's account table), so the static helpers and the sync
 * task can reach it without an adapter instance. populateAccounts refills the account table from
 * the database, and SyncTask pulls parent data from the service, replaces four local tables, then
 * restarts the main activity.
 */
package app.adapter;

import org.ksoap2.serialization.SoapObject;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import app.database.DatabaseHelper;
import app.listeners.SchoolApi;
import app.model.DrawerItem;
import app.model.ListItem;
import app.util.LoadingDialog;
import app.util.RoundedBitmapTransformation;

import com.dalbenia.srigayatri.activity.MainActivity;
import com.dalbenia.srigayatri.activity.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drawer adapter using two view types, so the tall profile header never gets recycled into an
 * ordinary menu row or the other way round.
 */
public class DrawerAdapter extends BaseAdapter {

	public static final String TAG = "c.l.a.c.hc";
	/**
	 * Static so createLabel, createPhotoView and the sync path can build views and look up
	 * services without an adapter; the last constructor call wins for every instance.
	 */
	public static  Context context;
	public ArrayList<DrawerItem> drawerItems;
	/**
	 * Opened in the constructor; the editor is created there too, but nothing here writes through
	 * it.
	 */
	public static  SharedPreferences preferences;
	public static  SharedPreferences.Editor preferencesEditor;
	public boolean enabled = true;

	public DrawerLayout drawerLayout;
	public ListView listView;
	/**
	 * Both ids start empty and are overwritten from preferences in the constructor; they key every
	 * profile, account and sync query.
	 */
	public static String userId="", studentEnrollmentId="";
	public static FragmentActivity activity;
	public static DatabaseHelper dbHelper;
	/**
	 * Filled by populateAccounts in the same order as the rows of accountsTable, and handed to the
	 * account picker dialog.
	 */
	public static ArrayList<ListItem> accounts = new ArrayList<ListItem>();
	public static ConnectivityManager connectivity;
	public  LoadingDialog spinner;
	/**
	 * Static count reported by getCount; set from the list size in the constructor or by
	 * setItemCount, and shared by all instances.
	 */
	public static int itemCount = 1;
	/**
	 * Records only the position most recently passed to getView.
	 */
	public int position;
	public Dialog dialog=null;
	public AccountAdapter accountAdapter = null;
	public ViewHolder holder=null;
	/**
	 * Both layouts live in the header view and are captured when position 0 is first inflated;
	 * populateAccounts does nothing while accountsTable is still null.
	 */
	public static TableLayout accountsTable=null;
	public static RelativeLayout manageAccountLayout = null;

	public DrawerAdapter() {
	}
	
	/**
	 * Stores the views and list, then reads the saved student enrollment id and user id so later
	 * queries run for the signed-in user.
	 */
	public DrawerAdapter(Context context, FragmentActivity activityview,ArrayList<DrawerItem> drawerItemList,ListView listView,DrawerLayout drawerLayout) {
		DrawerAdapter.context = context;
		DrawerAdapter.activity = activityview;
		this.drawerItems = drawerItemList;
		this.listView = listView;
		this.drawerLayout = drawerLayout;
		String MyPREFERENCES = "";
		// Reads a preferences file whose name is an empty string, in private mode.
		preferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
		preferencesEditor = preferences.edit();
		// Fixes the row count to the list size now; later changes to the list are not seen until
		// setItemCount is called.
		itemCount = drawerItemList.size();
		studentEnrollmentId = preferences.getString("studentEnrollmentIdKey", studentEnrollmentId);
		userId = preferences.getString("UseridKey", userId);
		
	}



	/**
	 * Returns the value just assigned, so a caller can set and read the count in one step.
	 */
	public static int setItemCount(int itemCount) {
		return DrawerAdapter.itemCount = itemCount;
	}

	public ArrayList<DrawerItem> getDrawerItems() {
		return drawerItems;
	}

	/**
	 * Returns the static count, not the list size; getItem and getView index drawerItems, so the
	 * count must not go past the list's length.
	 */
	@Override
	public int getCount() {
		return itemCount;
	}

	@Override
	public Object getItem(int position) {
		return drawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Two types: the profile header and ordinary rows.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Position 0 maps to type 0 and every other position to type 1, e.g. position 5 gives 1, so a
	 * recycled header is only offered back for position 0.
	 */
	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	/**
	 * Builds or reuses a row; the header is bound only when first inflated, while ordinary rows
	 * are rebound on every reuse.
	 */
	@SuppressWarnings({ "deprecation", "unused" })
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		this.position = position;
		// The font is loaded from assets on each call and applied to every text view built below.
		Typeface type = Typeface.createFromAsset(context.getAssets(),"Roboto-Regular.ttf");
		// No recycled view: inflate the layout for this position and store its holder in the
		// view's tag.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Header path: wires up the profile text views, the account list controls and the
			// click handlers that act on this adapter.
			if (position == 0) {
				view = inflater.inflate(R.layout.drawer_profile_list_item, null);
				holder.icon = (ImageView) view.findViewById(R.id.icon);
				ImageView downArrow = (ImageView) view.findViewById(R.id.downarrow);
				holder.title = (TextView) view.findViewById(R.id.title);
				holder.enrollmentId = (TextView) view.findViewById(R.id.enrollmentid);
				holder.className = (TextView) view.findViewById(R.id.classname);
				holder.dateOfBirth = (TextView) view.findViewById(R.id.profile_date_of_birth);
				holder.dateOfBirthText = (TextView) view.findViewById(R.id.profile_date_of_birth_text);
				holder.classGroup = (TextView) view.findViewById(R.id.profile_class_group);
				holder.classGroupText = (TextView) view.findViewById(R.id.profile_class_group_text);
				holder.transportInfo = (TextView) view.findViewById(R.id.profile_transport_info);
				holder.transportInfoText = (TextView) view.findViewById(R.id.profile_transport_info_text);
				holder.branchName = (TextView) view.findViewById(R.id.profile_branchname);
				holder.branchNameText = (TextView) view.findViewById(R.id.profile_branchname_text);
				holder.fatherDetails = (TextView) view.findViewById(R.id.profile_fatherdetails);
				holder.fatherName = (TextView) view.findViewById(R.id.profile_fathername_text);
				holder.fatherPhone = (TextView) view.findViewById(R.id.profile_father_phone_text);
				holder.fatherEmail = (TextView) view.findViewById(R.id.profile_father_email_id_text);
				holder.motherDetails = (TextView) view.findViewById(R.id.profile_motherdetails);
				holder.motherName = (TextView) view.findViewById(R.id.profile_mothername_text);
				holder.motherPhone = (TextView) view.findViewById(R.id.profile_mother_phone_text);
				holder.motherEmail = (TextView) view.findViewById(R.id.profile_mother_email_id_text);
				holder.address = (TextView) view.findViewById(R.id.profile_address);
				holder.addressText = (TextView) view.findViewById(R.id.profile_address_text);
				holder.logoutText = (TextView) view.findViewById(R.id.logout_text);
				final LinearLayout accountsLayout = (LinearLayout) view.findViewById(R.id.ll_accounts);
				accountsTable = (TableLayout) view.findViewById(R.id.tl_accounts);
				RelativeLayout addaccountLayout = (RelativeLayout) view.findViewById(R.id.rl_addaccount);
				manageAccountLayout = (RelativeLayout) view.findViewById(R.id.rl_manageaccount);
				RelativeLayout enrollmentIdLayout = (RelativeLayout) view.findViewById(R.id.rl_enrollmentid);
				RelativeLayout logoutLayout = (RelativeLayout) view.findViewById(R.id.rl_logout);
				RelativeLayout iconLayout = (RelativeLayout)view.findViewById(R.id.rl_icon);
				// Name, class, enrollment code and picture come from preferences; the remaining
				// profile details come from the database in bindProfileFields.
				String profilePicPath = preferences.getString("ProfilePicPath", "");
				String name = preferences.getString("Name", "");
				String className = preferences.getString("Class", "");
				String enrollmentCode = preferences.getString("EnrollmentCode", "");
				// With no saved path the icon keeps whatever the layout sets, and Picasso is not
				// called.
				if(profilePicPath.length()>0){
					com.squareup.picasso.RequestCreator requestCreator = Picasso.get().load(profilePicPath);
					// Rounds the picture, then sizes it to 100 by 100 and centre-crops before
					// loading it into the header icon.
					requestCreator.transform(new RoundedBitmapTransformation(100, 2));
					requestCreator.resize(100, 100);requestCreator.centerCrop();
					requestCreator.into(holder.icon);
				}
				
				holder.title.setTypeface(type);
				holder.enrollmentId.setTypeface(type);
				holder.className.setTypeface(type);
				holder.dateOfBirth.setTypeface(type);
				holder.dateOfBirthText.setTypeface(type);
				holder.classGroup.setTypeface(type);
				holder.classGroupText.setTypeface(type);
				holder.transportInfo.setTypeface(type);
				holder.transportInfoText.setTypeface(type);
				holder.branchName.setTypeface(type);
				holder.branchNameText.setTypeface(type);
				holder.fatherDetails.setTypeface(type);
				holder.fatherName.setTypeface(type);
				holder.fatherPhone.setTypeface(type);
				holder.fatherEmail.setTypeface(type);
				holder.motherDetails.setTypeface(type);
				holder.motherName.setTypeface(type);
				holder.motherPhone.setTypeface(type);
				holder.motherEmail.setTypeface(type);
				holder.address.setTypeface(type);
				holder.addressText.setTypeface(type);
				holder.logoutText.setTypeface(type);
				holder.title.setText(name);
				holder.enrollmentId.setText(enrollmentCode);
				holder.className.setText(className);
				
				// Fills the detail fields from the stored profile row for the current user id and
				// enrollment id.
				bindProfileFields(holder.dateOfBirthText, 
						holder.classGroupText,
						holder.transportInfoText, 
						holder.branchNameText, 
						holder.fatherName, 
						holder.fatherPhone, 
						holder.fatherEmail, 
						holder.motherName, 
						holder.motherPhone, 
						holder.motherEmail, 
						holder.addressText);
				
				// Each listener receives this adapter; the toggle also gets the arrow and the
				// account block it shows and hides.
				enrollmentIdLayout.setOnClickListener(new ToggleListener(this, downArrow, accountsLayout));
				addaccountLayout.setOnClickListener(new AddAccountClickListener(this));
				iconLayout.setOnClickListener(new ProfileClickListener(this));
				manageAccountLayout.setOnClickListener(new ButtonClickListener(this));
				logoutLayout.setOnClickListener(new LogoutClickListener(this));
			}else{
				// Ordinary row: icon and title come from the drawer item at this position.
				view = inflater.inflate(R.layout.drawer_list_item, null);
				holder.icon = (ImageView) view.findViewById(R.id.icon);
				holder.title = (TextView) view.findViewById(R.id.title);
				holder.icon.setImageResource(drawerItems.get(position).getIconResId());
				holder.title.setText(drawerItems.get(position).getTitle());
				holder.title.setTypeface(type);
			}
			view.setTag(holder);
		}else {
			// Reused view: the holder comes from the tag; only non-header rows are rebound, so a
			// reused header keeps the profile it was first drawn with.
			holder = (ViewHolder) view.getTag();
			if (position != 0) {
				holder.icon.setImageResource(drawerItems.get(position).getIconResId());
				holder.title.setText(drawerItems.get(position).getTitle());
			}
		}
		return view;
	}


	/**
	 * Copies one stored profile row into the header's detail views, reading columns by index
	 * through the static dbHelper.
	 */
	public final void bindProfileFields(TextView dateOfBirthText,
			TextView classGroupText, TextView transportInfoText,
			TextView branchNameText, TextView fatherName, TextView fatherPhone,
			TextView fatherEmail, TextView motherName, TextView motherPhone,
			TextView motherEmail, TextView addressText) {
		// The cursor is filtered by user id and enrollment id; the loop rewrites the same views
		// for each row, so with several rows the last one is what stays on screen.
		Cursor resultSet = dbHelper.getProfile(userId, studentEnrollmentId);
		if (resultSet.getCount() != 0){
			if (resultSet.moveToFirst()) {
				do {
					// Columns 3 and 4 are joined with a comma and line break, e.g. "North" and
					// "Main Road" become "North," over "Main Road".
					branchNameText.setText(resultSet.getString(3)+",\n"+resultSet.getString(4));
					dateOfBirthText.setText(resultSet.getString(9));
					// A value counts as present only if it is non-null, non-empty and not the text
					// "null" in any case; "NULL" or "" therefore show "NA".
					if(resultSet.getString(11)!= null && resultSet.getString(11).length()>0 && !resultSet.getString(11).equalsIgnoreCase("null")){
						transportInfoText.setText(resultSet.getString(11));
					} else {
						transportInfoText.setText("NA");
					}
					fatherName.setText(resultSet.getString(12));
					motherName.setText(resultSet.getString(13));
					// Phone and email lines are hidden with GONE instead of being set to "NA", so
					// the layout closes up when a parent contact is absent.
					if(resultSet.getString(14)!= null && resultSet.getString(14).length()>0 && !resultSet.getString(14).equalsIgnoreCase("null")){
						fatherPhone.setVisibility(View.VISIBLE);
						fatherPhone.setText(resultSet.getString(14));
					} else {
						fatherPhone.setVisibility(View.GONE);
					}
					
					if(resultSet.getString(15)!= null && resultSet.getString(15).length()>0 && !resultSet.getString(15).equalsIgnoreCase("null")){
						fatherEmail.setVisibility(View.VISIBLE);
						fatherEmail.setText(resultSet.getString(15));
					} else {
						fatherEmail.setVisibility(View.GONE);
					}
					if(resultSet.getString(16)!= null && resultSet.getString(16).length()>0 && !resultSet.getString(16).equalsIgnoreCase("null")){
						motherPhone.setVisibility(View.VISIBLE);
						motherPhone.setText(resultSet.getString(16));
					} else {
						motherPhone.setVisibility(View.GONE);
					}
					if(resultSet.getString(17)!= null && resultSet.getString(17).length()>0 && !resultSet.getString(17).equalsIgnoreCase("null")){
						motherEmail.setVisibility(View.VISIBLE);
						motherEmail.setText(resultSet.getString(17));
					} else {
						motherEmail.setVisibility(View.GONE);
					}
					// The extra equalsIgnoreCase("") check repeats the length test; either way an
					// empty group shows "NA".
					if(resultSet.getString(19)!= null && resultSet.getString(19).length()>0 && !resultSet.getString(19).equalsIgnoreCase("") && !resultSet.getString(19).equalsIgnoreCase("null")){
						classGroupText.setText(resultSet.getString(19));
					} else {
						classGroupText.setText("NA");
					}
					// Address follows the same present-or-"NA" rule as transport and class group.
					if(resultSet.getString(20)!= null && resultSet.getString(20).length()>0 && !resultSet.getString(20).equalsIgnoreCase("null")){
						addressText.setText(resultSet.getString(20));
					} else {
						addressText.setText("NA");
					}
					
				} while (resultSet.moveToNext());
			}
		}
	}

	/**
	 * Holds the views found in one inflated row; ordinary rows use only icon and title, the header
	 * uses the rest.
	 */
	public static class ViewHolder{
		public ImageView icon;
		public TextView title, enrollmentId,className,dateOfBirth,dateOfBirthText,
		classGroup,classGroupText,transportInfo,transportInfoText,branchName,branchNameText,
		fatherDetails,fatherName,fatherPhone,fatherEmail,motherDetails,motherName,motherPhone,
		address,addressText,motherEmail,logoutText;
	}

	/**
	 * Builds a black 16sp table-row label, vertically centred and left aligned, for an account
	 * name in the header's account table.
	 */
	@SuppressWarnings("deprecation")
	public static TextView createLabel(String text) {
		TextView view = new TextView(context);
		android.widget.TableRow.LayoutParams textParam = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT);
		view.setLayoutParams(textParam);
		view.setText(text);
		view.setTextColor(Color.BLACK);
		view.setTextSize(16);
		view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		view.setPadding(15, 10, 5, 10);
		return view;
	}

	/**
	 * Shows the accounts list in a dialog, with AccountClickListener receiving this adapter; the
	 * dialog is built every time but only shown when at least one account is loaded.
	 */
	public void showAccountPicker() {
		dialog = new Dialog(activity);
		dialog.setContentView(R.layout.list_view_layout);
		dialog.setTitle("Select Account:");

		ListView listView = (ListView) dialog.findViewById(R.id.lstv_items);

		// A fresh AccountAdapter wraps the shared accounts list, so the picker lists whatever
		// populateAccounts last loaded.
		listView.setOnItemClickListener(new AccountClickListener(this));
		accountAdapter = new AccountAdapter(context,accounts);
		listView.setAdapter(accountAdapter);
		if(accounts.size() > 0)
			dialog.show();
		
	}

	/**
	 * Refreshing means a sync run, which only starts while a network is connected.
	 */
	public static void refresh() {
		syncIfOnline();
	}
	
	
	/**
	 * Starts a SyncTask only when an active network reports both available and connected;
	 * otherwise a short toast asks the user to check the network.
	 */
	public static void syncIfOnline() {
		connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isAvailable() && connectivity.getActiveNetworkInfo().isConnected()){
			// The task is an inner class, so it needs an adapter instance; the empty constructor
			// is enough because the task reads static fields plus this new adapter's spinner.
			DrawerAdapter adapter = new DrawerAdapter();
			adapter.new SyncTask().execute();
		}else {
			Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}
	}
	

	/**
	 * Fetches parent data on a background thread, then on the UI thread replaces the local
	 * assignments, announcements, achievements and messages for the current user and enrollment.
	 */
	public class SyncTask extends AsyncTask<String, String, String> {
		public SoapObject response;

		@Override
		public void onPreExecute() {
			// The loading dialog is shown before the request and dismissed at the end of
			// onPostExecute on every path that does not throw past the outer catch.
			spinner= new LoadingDialog(activity, R.drawable.spinner_loading_imag);
			spinner.show();
		}

		@Override
		public String doInBackground(String... voids) {
			try{
				// Both ids are parsed as integers; an empty or non-numeric id throws, the
				// exception is printed, response stays null and the network-error dialog follows.
				response = SchoolApi.getParentData(getContext(),Integer.parseInt(userId),Integer.parseInt(studentEnrollmentId));
			}catch(Exception e){
				e.printStackTrace();
			}
			
			return null;
		}

		@SuppressWarnings({ "deprecation", "unused" })
		@Override
		public void onPostExecute(String result) {
			if (response != null) {
				String serviceResultString="";
				try {
					if(response.getProperty("Parent_getData_NewResult") != null) {
						serviceResultString = response.getProperty("Parent_getData_NewResult").toString();

						// "0" is treated as no data: no table is cleared and no activity is
						// started.
						if(!serviceResultString.equals("0")) {

							try {
								JSONObject jObj = new JSONObject(serviceResultString);
								/* Assignments  */
								JSONArray jArrayAssignments = jObj.getJSONArray("Assignments");
								String AssignmentID="", Title="", Description="", D="", SubjectName="",
										A="", Status1="", MaxMarks="", AssignmentCategoryName="", FileStatus="";		
								// Each section clears its rows for this user and enrollment before
								// inserting, so the table ends up matching the server list; if a
								// later section throws, the earlier sections have already been
								// replaced.
								dbHelper.clearAssignments(userId, studentEnrollmentId);
								for (int i = 0; i < jArrayAssignments.length(); i++) {
									JSONObject obj = jArrayAssignments.getJSONObject(i);
									// A missing key becomes "", otherwise the field's string value
									// is used; every assignment row is stored with the current
									// user id and enrollment id.
									AssignmentID = !obj.has("AssignmentID")?"":(obj.getString("AssignmentID") == null ?" ":obj.getString("AssignmentID"));
									Title = !obj.has("Title")?"":(obj.getString("Title") == null ?" ":obj.getString("Title"));
									Description = !obj.has("Description")?"":(obj.getString("Description") == null ?" ":obj.getString("Description"));
									D = !obj.has("D")?"":(obj.getString("D") == null ?" ":obj.getString("D"));
									SubjectName = !obj.has("SubjectName")?"":(obj.getString("SubjectName") == null ?" ":obj.getString("SubjectName"));
									A = !obj.has("A")?"":(obj.getString("A") == null ?" ":obj.getString("A"));
									Status1 = !obj.has("Status1")?"":(obj.getString("Status1") == null ?" ":obj.getString("Status1"));
									MaxMarks = !obj.has("MaxMarks")?"":(obj.getString("MaxMarks") == null ?" ":obj.getString("MaxMarks"));
									AssignmentCategoryName = !obj.has("AssignmentCategoryName")?"":(obj.getString("AssignmentCategoryName") == null ?" ":obj.getString("AssignmentCategoryName"));
									FileStatus = !obj.has("FileStatus")?"":(obj.getString("FileStatus") == null ?" ":obj.getString("FileStatus"));
									dbHelper.insertAssignment(AssignmentID, Title, Description, D, SubjectName, A, Status1, MaxMarks, AssignmentCategoryName, FileStatus,userId,studentEnrollmentId);
								}

								/* Announcements */
								JSONArray jArrayAnnouncements = jObj.getJSONArray("Announcements");
								String AnnouncementMessage="", AnnouncementID="", To="", From="", SDate="", EDate="";		
								// Announcement values are read from the keys named on each line
								// and passed in the positions shown, with two empty strings in the
								// middle.
								dbHelper.clearAnnouncements(userId, studentEnrollmentId);

								for (int i = 0; i < jArrayAnnouncements.length(); i++) {
									JSONObject obj = jArrayAnnouncements.getJSONObject(i);
									AnnouncementMessage = !obj.has("AnnouncementMessage") ? "": obj.getString("AnnouncementMessage") == null ? "" :obj.getString("AnnouncementMessage");
									AnnouncementID = !obj.has("AnnouncementID") ? "":obj.getString("AnnouncementID") == null ? "" :obj.getString("AnnouncementID") ;
									To = !obj.has("Title") ? "" : obj.getString("Title") == null ? "" :obj.getString("Title");
									From = !obj.has("sdate") ? "": obj.getString("sdate") == null ? "" :obj.getString("sdate");
									SDate = !obj.has("From") ? "": obj.getString("From") == null ? "" :obj.getString("From");
									EDate = !obj.has("FileStatus") ? "": obj.getString("FileStatus") == null ? "" :obj.getString("FileStatus");
									dbHelper.insertAnnouncement(AnnouncementID, To, AnnouncementMessage, From,"","", SDate,EDate,userId,studentEnrollmentId);
								}

								/* Achievements */
								JSONArray jArrayAchievements = jObj.getJSONArray("Events");
								String AchievementsID="",CoCurricularActivityName="",Date="",Remarks="",ExternalID="",File="";
								// Achievement remarks and external id stay empty strings; they are
								// declared but never set from the JSON.
								dbHelper.clearAchievements(userId, studentEnrollmentId);
								for (int i = 0; i < jArrayAchievements.length(); i++) {
									JSONObject obj = jArrayAchievements.getJSONObject(i);
									Description = !obj.has("Description")?"":(obj.getString("Description") == null ? "" : obj.getString("Description"));
									AchievementsID = !obj.has("AchievementsID")?"":(obj.getString("AchievementsID") == null ? "" : obj.getString("AchievementsID"));
									CoCurricularActivityName = !obj.has("CoCurricularActivityName")?"":(obj.getString("CoCurricularActivityName") == null ? "" : obj.getString("CoCurricularActivityName"));
									Date = !obj.has("Date")?"":(obj.getString("Date") == null ? "" : obj.getString("Date"));
									// Backslashes become slashes and spaces become %20, e.g.
									// "docs\\my file.pdf" turns into "docs/my%20file.pdf".
									File = !obj.has("FileStatus")?"":(obj.getString("FileStatus") == null ? "" : obj.getString("FileStatus").replace("\\", "/").replace(" ", "%20"));
									dbHelper.insertAchievement(AchievementsID,CoCurricularActivityName, Description, Date,Remarks,File,ExternalID,userId,studentEnrollmentId);
								}

								/* Messages */
								JSONArray jArrayMessage = jObj.getJSONArray("Messages");
								String Message="",MessageID="",Subject="",CreatedDate="";
								// Each message is stored with 0 as its fifth argument, alongside
								// the current user id and enrollment id.
								dbHelper.clearMessages(userId, studentEnrollmentId);
								for (int i = 0; i < jArrayMessage.length(); i++) {
									JSONObject obj = jArrayMessage.getJSONObject(i);
									// Message is read without a has() check, so a message object
									// lacking that key throws JSONException and the catch below
									// runs.
									Message = obj.getString("Message") == null ? "" : obj.getString("Message");
									MessageID = !obj.has("MessageID") ? "" : obj.getString("MessageID");
									Subject = !obj.has("Subject") ? "" : obj.getString("Subject");
									CreatedDate = !obj.has("CreatedDate") ? "" : obj.getString("CreatedDate");
									dbHelper.insertMessage(MessageID, Subject, Message, CreatedDate, 0, userId, studentEnrollmentId);
								}

								// After all four tables are stored, the main activity is restarted
								// with a class diary extra; the new-task flag lets startActivity
								// run from a context that is not an Activity.
								Intent intent = new Intent(getContext(), MainActivity.class);
								intent.putExtra("ToActivity", "classdiary");
								intent.putExtra("FromActivity", "");
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								// The current activity is finished before the new one is started.
								activity.finish();
								getContext().startActivity(intent);

							} catch (JSONException e) {
								e.printStackTrace();
								// JSON failure: the user gets a toast and the activity closes; the
								// spinner is still dismissed afterwards.
								Toast.makeText(getContext(), "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
								activity.finish();
							}
						}
					} else 
						showMessage("A network error occurred while communicating with the server. Please check your internet connection!");
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getContext(), "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
					activity.finish();
				}
			} else 
				showMessage("A network error occurred while communicating with the server. Please check your internet connection!");
			// Reached after the success path, the "0" case, the caught failures and both error
			// dialogs.
			spinner.dismiss();
		}
	}


	/**
	 * Shows a non-cancelable alert themed with the app dialog style; the only way out is the
	 * positive button, handled by CancelClickListener with this adapter.
	 */
	public final void showMessage(String message) {
		final androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialogTheme));
		// Non-cancelable message with a single confirm button
		alertDialogBuilder.setMessage(message);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton(android.R.string.yes,new CancelClickListener(this));
		alertDialogBuilder.show();
	}


	/**
	 * Reloads the account list and rebuilds the header's account table from the database for the
	 * current user.
	 */
	public static void populateAccounts() {
		// A new helper is assigned to the static dbHelper on each call; bindProfileFields and
		// SyncTask read that field, so this must run before either of them.
		dbHelper = new DatabaseHelper(context);

		// Until the header row has been inflated there is no table to fill, and neither the list
		// nor the helper's rows are touched.
		if(accountsTable == null)
			return;

		Cursor resultSet;
		resultSet = dbHelper.getAccounts(userId);

		// The table and the list are cleared together so row indexes and list positions stay
		// aligned.
		accountsTable.removeAllViews();
		accounts.clear();
		if(resultSet.getCount() != 0){
			if (resultSet.moveToFirst()) {
				int index = 0;
				do {
					// Columns are read by index; the class label joins column 6 and column 5 with
					// " >> ", e.g. "Grade 5" and "A" give "Grade 5 >> A".
					String Name = resultSet.getString(0);String Class=resultSet.getString(6)+" >> "+ resultSet.getString(5);
					String EnrollmentId=resultSet.getString(3);
					String EnrollmentCode=resultSet.getString(7);                	
					String ProfilePicPath=resultSet.getString(21);
					String ClassGrades=resultSet.getString(22);
					String BranchNameAddress=resultSet.getString(23);
					String DateofBirth=resultSet.getString(25); 
					String FirstDoorNo=resultSet.getString(26); 
					String Gender=resultSet.getString(24); 
					String StateName=resultSet.getString(8); 
					String DivisionId=resultSet.getString(29);
					String EndDate=resultSet.getString(30);
					String BranchId=resultSet.getString(31);
					String ClassId=resultSet.getString(5);
					String EmailId=resultSet.getString(2);
					String PhoneNumber=resultSet.getString(34);
					String GuardianName=resultSet.getString(27);


					ListItem item= new ListItem();
					item.setName(Name);
					item.setClassName(Class);
					item.setEnrollmentId(EnrollmentId);
					item.setProfilePicPath(ProfilePicPath);
					item.setEnrollmentCode(EnrollmentCode);
					item.setClassGrades(ClassGrades);
					item.setBranchNameAddress(BranchNameAddress);
					item.setDateOfBirth(DateofBirth);
					item.setFirstDoorNo(FirstDoorNo);
					item.setGender(Gender);
					item.setStateName(StateName);
					item.setDivisionId(DivisionId);
					item.setEndDate(EndDate);
					item.setBranchId(BranchId);
					item.setClassId(ClassId);
					item.setEmailId(EmailId);
					item.setPhoneNumber(PhoneNumber);
					item.setGuardianName(GuardianName);

					accounts.add(item);

					TableRow row = new TableRow(context);
					// The tag holds the row's index, equal to this account's position in accounts.
					row.setTag(index);

					TextView tv=createLabel(Name);

					row.addView(createPhotoView(ProfilePicPath));
					row.addView(tv);

					// Each row gets its own StudentSelectListener, created with no arguments.
					row.setOnClickListener(new StudentSelectListener());
					accountsTable.addView(row);
					index++;
				} while (resultSet.moveToNext());
			}
			Log.v(TAG, accounts.toString());
			// The manage-accounts control is visible only when at least one account row exists,
			// and hidden with GONE otherwise.
			manageAccountLayout.setVisibility(View.VISIBLE);
		}else{
			manageAccountLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Static access to the context stored by the last constructor call.
	 */
	public static Context getContext() {
		return context;
	}

	/**
	 * Builds the left-aligned picture cell for an account row, with 10px padding above and below.
	 */
	public static ImageView createPhotoView(String profilePicPath){
		ImageView imageView = new ImageView(context);
		TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT);
		tableRowParams.gravity = Gravity.LEFT;		
		imageView.setLayoutParams(tableRowParams);
		imageView.setPadding(0, 10, 0, 10);
		// An empty path leaves the image view blank; otherwise the picture is rounded, sized to
		// 100 by 100 and centre-cropped as in the header.
		if (profilePicPath.length() > 0) {
			@SuppressWarnings("deprecation")
			com.squareup.picasso.RequestCreator creator = Picasso.get().load(
					profilePicPath);
			creator.transform(new RoundedBitmapTransformation(100, 2));
			creator.resize(100, 100);creator.centerCrop();creator.into(imageView);
		}
		return imageView;
	}
}
