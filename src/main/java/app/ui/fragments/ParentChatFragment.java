/*
 * Lists the class teacher and subject teachers for the stored section, year and user in a
 * pull-to-refresh list, and opens a reply screen for the tapped teacher. onActivityCreated loads
 * the ids from preferences, wires the views and starts FetchChatTask; onResume clears the lists
 * and fetches again, and so does a pull to refresh. The task calls SchoolApi off the UI thread,
 * parses the JSON array, and maps each teacher into a StudentAddressForm whose generic fields hold
 * staff data. onItemClick reads those same fields back into Intent extras. Every failure path
 * shows one non-cancellable error dialog.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.adapter.ChatMessageAdapter;
import app.database.DatabaseHelper;
import app.listeners.SchoolApi;
import app.model.StudentAddressForm;
import app.util.LoadingDialog;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalbenia.srigayatri.activity.DetailReplyMessageActivity;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONObject;

public class ParentChatFragment extends Fragment implements
        AdapterView.OnItemClickListener {

    private Activity activity;
    private static final String TAG = "c.l.a.e.yc";
    /**
     * Static, so the rows are shared by every instance of this fragment and outlive it; the
     * adapter and onItemClick both index into this list.
     */
    private static ArrayList<StudentAddressForm> messages = new ArrayList<StudentAddressForm>();
    /**
     * After a fetch, this field points at the same list object as messages, so clearing either one
     * empties both.
     */
    private static ArrayList<StudentAddressForm> messagesCopy = new ArrayList<StudentAddressForm>();
    private PullToRefreshListView refreshList;
    private ChatMessageAdapter adapter;
    private LoadingDialog loadingDialog;

    private ListView listView;

    private TextView alertText;
    Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * These start as null and keep that value when a preference key is missing; a null section,
     * year or user id then fails Integer.parseInt inside the task.
     */
    private String classId, sectionId, academicYearId, userId, organizationId,
            locationId, branchId;
    private ConnectivityManager connectivityManager;
    private FloatingActionButton composeButton;

    private Typeface typeface;
    private DatabaseHelper cacheHelper;

    /**
     * Shows a non-cancellable dialog, so only the positive button can close it, which it does
     * through CancelDialogListener.
     */
    private void buildErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(activity, R.style.MyDialogTheme));
        builder.setMessage(message);
        builder.setCancelable(false);
        // android.R.string.yes supplies the button label from the platform's resources.
        builder.setPositiveButton(android.R.string.yes, new CancelDialogListener(ParentChatFragment.this));
        builder.show();
    }


    private void fetchMessages() {
        connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The fetch runs only when there is an active network that is both available and
        // connected; otherwise a toast appears and no spinner is shown.
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected())
            new FetchChatTask().execute();
        else
            Toast.makeText(activity,"Check your Network Connection",
                    Toast.LENGTH_SHORT).show();
    }


    /**
     * An inner class that reads the fragment's ids and writes the shared lists and views.
     */
    private class FetchChatTask extends AsyncTask<String, String, String> {

        private SoapObject response;

        protected void onPreExecute() {
            loadingDialog.show();

        }

        protected String doInBackground(String... pass) {
            try {

                Log.e("Staff::" ,"acadmicid"+ academicYearId + "sec" + sectionId);

                // Parse errors and service failures are both caught below and leave response null,
                // which leads to the error dialog in onPostExecute.
                response = SchoolApi.getClassTeacherAndSubjectTeachers(context,
                        Integer.parseInt(sectionId),
                        Integer.parseInt(academicYearId),Integer.parseInt(userId)
                );

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String result) {

            try {
                if (response != null) {
                    // Ends the pull-to-refresh animation once a response has arrived.
                    refreshList.onRefreshComplete();
                    if (response.getProperty("GeClassTeacherAndSubjectTeachersResult") != null) {
                        String soapObjectResult = response.getProperty("GeClassTeacherAndSubjectTeachersResult").toString();

                        Log.e(TAG, "GeClassTeacherAndSubjectTeachersResult:: " + soapObjectResult);

                        // The result must be a JSON array of teacher objects; anything else throws
                        // and ends up in the outer catch and its error dialog.
                        JSONArray StaffNameArray = new JSONArray(soapObjectResult);

                        // An empty array shows the alert text, but messages is not cleared here,
                        // so whatever rows it still holds decide the visibility again further
                        // down.
                        if (StaffNameArray.length() == 0){
                            alertText.setVisibility(View.VISIBLE);
                            refreshList.setVisibility(View.GONE);
                        }else if(StaffNameArray.length() > 0){

                            // Cleared just before the refill so a fetch replaces rows instead of
                            // adding to them.
                            messages.clear();
                            messagesCopy.clear();
                            for (int s = 0; s < StaffNameArray.length(); s++) {
                                JSONObject jsonObj = StaffNameArray.getJSONObject(s);

                                String staffName = jsonObj.getString("staffname");
                                String subjectName = jsonObj.getString("SubjectName");
                                String type = jsonObj.getString("Type");
                                String staffCode1 = jsonObj.getString("StaffCode1");
                                String staffCode = jsonObj.getString("StaffCode");
                                int BranchSectionID = jsonObj.getInt("BranchSectionID");
                                int UserID = jsonObj.getInt("UserID");
                                String photoUrl=jsonObj.getString("photo_url");
                                // Turns backslashes into slashes and spaces into %20 so the value
                                // works as a URL path, for example "a\b c.jpg" becomes
                                // "a/b%20c.jpg".
                                String replaceSlashString = photoUrl.replace("\\", "/");
                                String replaceSpaceString = replaceSlashString.replace(" ", "%20");
                                String messageCount = jsonObj.getString("MessagesCount");



                                // Field mapping: address is the staff name, city the subject,
                                // state the type, country StaffCode, zip StaffCode1, count the
                                // section id, index the user id, region the photo URL and notes
                                // the message count. onItemClick depends on this mapping.
                                StudentAddressForm staffAddressForm = new StudentAddressForm();
                                staffAddressForm.setAddress(staffName);
                                staffAddressForm.setCity(subjectName);
                                staffAddressForm.setState(type);
                                staffAddressForm.setCountry(staffCode);
                                staffAddressForm.setZip(staffCode1);
                                staffAddressForm.setCount(BranchSectionID);
                                staffAddressForm.setIndex(UserID);
                                staffAddressForm.setRegion(replaceSpaceString);
                                staffAddressForm.setNotes(messageCount);



                                messages.add(staffAddressForm);


                            }

                        }


                        messagesCopy = messages;

                        // A new adapter wraps the shared list on each fetch.
                        adapter = new ChatMessageAdapter(context, messages);
                        refreshList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        if (messages != null && messages.size() > 0) {

                            // After a full refill, size equals the array length, so with 5
                            // teachers this is setSelection(5 - 5) and the list scrolls to the
                            // top.
                            listView.setSelection(messages.size() - StaffNameArray.length());

                           alertText.setVisibility(View.GONE);
                           listView.setVisibility(View.VISIBLE);
                           refreshList.setVisibility(View.VISIBLE);

                        } else {

                            alertText.setVisibility(View.VISIBLE);

                            refreshList.setVisibility(View.GONE);
                        }

                    } else {
                        // The same message appears for a missing result property, a null response
                        // and any exception.
                        buildErrorDialog("A network error occurred while communicating with the server. Please check your internet connection!");
                    }
                } else {
                    buildErrorDialog("A network error occurred while communicating with the server. Please check your internet connection!");

                }
            } catch (Exception e) {
                buildErrorDialog("A network error occurred while communicating with the server. Please check your internet connection!");
                e.printStackTrace();
            }
            // Runs after the try and catch, so the spinner closes on both the success path and the
            // error path.
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    /**
     * Wires every view the task touches, so it must run before the first fetch.
     */
    private void initViews() {

        composeButton = (FloatingActionButton) getView().findViewById(R.id.class_compose_fab);
        composeButton.setOnClickListener(new ComposeClickListener(ParentChatFragment.this));

        alertText = (TextView) getView().findViewById(R.id.alert_message_text);
        alertText.setVisibility(View.GONE);
        alertText.setTypeface(typeface);

        loadingDialog = new LoadingDialog(activity,
                R.drawable.spinner_loading_imag);

        refreshList = (PullToRefreshListView) getView().findViewById(
                R.id.listview_messages);

        // Pulling down hands control to PullRefreshListener4, which gets this fragment so it can
        // start a new fetch.
        refreshList.setOnRefreshListener(new PullRefreshListener4(ParentChatFragment.this));
        refreshList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        // The inner ListView is kept for setSelection, because the pull-to-refresh wrapper adds a
        // header row.
        listView = refreshList.getRefreshableView();

        refreshList.setOnItemClickListener(ParentChatFragment.this);

        refreshList.setVisibility(View.VISIBLE);


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The context and preferences have to be ready before initViews and the fetch, which read
        // from both.
        activity = getActivity();
        context = activity.getApplicationContext();
        typeface = Typeface.createFromAsset(context.getAssets(),
                "Roboto-Regular.ttf");
        prefs = context.getSharedPreferences("",
                Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        userId = prefs.getString("UseridKey", userId);
        classId = prefs.getString("ClassidKey", classId);
        sectionId = prefs.getString("BranchSectionIDKey", sectionId);
        academicYearId = prefs.getString("AcademicyearIdKey",
                academicYearId);
        organizationId = prefs.getString("orgnizationIdKey",
                organizationId);
        locationId = prefs.getString("LocationIDKey", locationId);
        branchId = prefs.getString("BranchIdKey", branchId);
        cacheHelper = new DatabaseHelper(context);
        initViews();
		// On first display onResume also clears the lists and fetches, so two requests are issued,
		// one from here and one from onResume.
		fetchMessages();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Required so that onCreateOptionsMenu runs for this fragment and can hide the search
		// action.
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	    super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View convertView = inflater.inflate(
				R.layout.fragment_parent_chat, container, false);
		return convertView;
	}

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {

        // positions are shifted by one for the pull-to-refresh header row
        StudentAddressForm currentItem = messages.get(position - 1);

        // These getters reverse the field mapping used in FetchChatTask, for example getZip
        // returns StaffCode1 and getIndex returns the user id.
        String staffName=currentItem.getAddress();
        String staffcode1=currentItem.getZip();
        String staffcode=currentItem.getCountry();
        String subjectName=currentItem.getCity();
        String Type=currentItem.getState();
        int UserID=currentItem.getIndex();
        int BranchSectionID = currentItem.getCount();


        // DetailReplyMessageActivity receives the teacher's identity through these extra keys.
        Intent intent = new Intent(activity, DetailReplyMessageActivity.class);
        intent.putExtra("StaffName", staffName);
        intent.putExtra("StaffCode", staffcode);
        intent.putExtra("StaffCode1", staffcode1);
        intent.putExtra("SubjectName", subjectName);
        intent.putExtra("BranchSectionID", BranchSectionID);
        intent.putExtra("UserID", UserID);
        intent.putExtra("Type", Type);




        Log.e("ParentOnClick", "StaffName-" + staffName + "StaffCode1-" + staffcode1 + "SubjectName-" +
                subjectName + "BranchSectionID-" + Integer.toString(BranchSectionID)
                + "StaffUserID-" +  Integer.toString(UserID) + "type-" + Type);


         startActivity(intent);


    }


    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public void onResume() {
        super.onResume();
        Context c = context;
        String strname = c.getSharedPreferences("",
                Context.MODE_PRIVATE).getString("usernamekey", "");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", strname);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics
                .getInstance(activity);
        // The username comes from the same preferences file used for the ids and is logged with
        // each page view.
        mFirebaseAnalytics.logEvent(
                "PAGE_CHAT", bundle);

        // Clearing before the fetch empties the list the adapter shows until the new result
        // arrives.
        messages.clear();
        messagesCopy.clear();
        fetchMessages();

    }

    // Static accessors
    static void refreshMessages(ParentChatFragment fragment) {
        // Package-level entry point, because fetchMessages is private and cannot be called from
        // other classes in this package.
        fragment.fetchMessages();
    }
}
