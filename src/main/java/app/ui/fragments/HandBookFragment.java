/*
 * Shows a student's handbooks for a chosen academic year, with text search and inline media
 * players. Once the activity exists, the fragment reads the stored user, enrollment and year from
 * shared preferences, builds its views and, if a network is up, fetches the year list over SOAP to
 * fill the year spinner. A handbook load parses the server's JSON into FileGroup items, each split
 * into documents and media attachments. handBooks is what the list shows, while allHandBooks keeps
 * the full set that search filters from. Lifecycle callbacks pause or stop any attached video
 * players, and static helpers expose the year list, the handbook load and player pausing to other
 * classes.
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.DiaryAdapter2;
import app.listeners.SchoolApi;
import app.model.AcademicYear;
import app.model.FileGroup;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PathSplitter;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.model.FilePathModelClass;

import java.util.ArrayList;
import java.util.Calendar;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandBookFragment extends Fragment implements View.OnClickListener, SearchView.OnQueryTextListener{

    Typeface typeface;

    private String userId;
    private String enrollmentId;
    /**
     * Public so code outside this class can set it. HandBookFetchTask parses it with
     * Integer.parseInt as the type id for the request, so it must hold an integer string before
     * loadHandBooks runs, or the request fails and the network error dialog appears.
     */
    public String selectedTypeId;

    private ConnectivityManager connectivityManager;
    private Activity activity;
    private Context appContext;
    /**
     * The list currently bound to the RecyclerView. Search replaces its contents with a filtered
     * subset of allHandBooks.
     */
    private ArrayList<FileGroup> handBooks=new ArrayList<>();
    /**
     * Full result of the last handbook fetch. Search always filters from this copy, so clearing a
     * query can bring back every item.
     */
    private ArrayList<FileGroup> allHandBooks =new ArrayList<>();
    private RecyclerView handBookList;
    private TextView alertMessage;
    private RelativeLayout dataLayout;
    private Calendar calendar;
    /**
     * Used only when preferences hold no stored year id; the year request parses it as an int.
     */
    private String academicYearId ="0";
    private String academicYearName ="";

    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    private LoadingDialog progressDialog;
    private Spinner yearSpinner;
    private SwipeRefreshLayout refreshLayout = null;
    /**
     * Filled by AcademicYearFetchTask and backing the spinner adapter, so its order matches the
     * spinner positions.
     */
    ArrayList<AcademicYear> academicYears = new ArrayList<>();
    public SearchView searchView;

    public HandBookFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_hand_book, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // The application context is kept for toasts, assets and system services so they don't
        // depend on the activity's own context.
        appContext = activity.getApplicationContext();
        setHasOptionsMenu(true);
        calendar = Calendar.getInstance();
        typeface = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Regular.ttf");

        // Each getString below falls back to the field's current value. userId and enrollmentId
        // therefore stay null when nothing is stored, and the year id stays "0".
        preferences = appContext.getSharedPreferences("",Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        userId = preferences.getString("UseridKey",userId);
        enrollmentId = preferences.getString("studentEnrollmentIdKey",enrollmentId);
        academicYearName = preferences.getString("AcademicYearKey", academicYearName);
        academicYearId = preferences.getString("AcademicyearIdKey", academicYearId);

        // initViews calls getView(), which is non-null here because onCreateView has already
        // returned the inflated layout.
        initViews();
    }

    private void initViews() {

        progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        yearSpinner = (Spinner) getView().findViewById(R.id.year_spinner);
        handBookList=(RecyclerView)getView().findViewById(R.id.listview_announcements);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        handBookList.setLayoutManager(linearLayoutManager);
        dataLayout = (RelativeLayout) getView().findViewById(R.id.rl_data);
        refreshLayout = (SwipeRefreshLayout) getView ().findViewById(R.id.swipeRefreshLayout);
        // The refresh listener gets this fragment so a pull-to-refresh can reach the fragment's
        // state.
        refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
        alertMessage = (TextView) getView().findViewById(R.id.alert_message_text_alert);
        alertMessage.setText("No Data Available");
        alertMessage.setVisibility(View.GONE);
        alertMessage.setTypeface(typeface);

        yearSpinner.setOnItemSelectedListener(new GroupSpinnerListener
                (this));
        // The scroll listener also receives this fragment, which gives it access to
        // pauseFragmentPlayers.
        handBookList.setOnScrollListener(new ScrollDistanceListener(this));
        // Loading years comes first, because the spinner must be filled before a year can be
        // chosen.
        loadAcademicYears();
    }

    private void loadAcademicYears(){
        connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Loading proceeds only when there is an active network that is both available and
        // connected; otherwise a toast is shown and nothing is requested.
        if (connectivityManager.getActiveNetworkInfo () != null && connectivityManager.getActiveNetworkInfo ().isAvailable () && connectivityManager.getActiveNetworkInfo ().isConnected ()) {
            new HandBookFragment.AcademicYearFetchTask().execute();
        } else {
            Toast.makeText(appContext, "Check your Network Connection", Toast.LENGTH_SHORT).show ();
        }
    }

    private void loadHandBooks(){
        connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Same connectivity gate as loadAcademicYears. Without a network the list keeps its
        // current contents.
        if (connectivityManager.getActiveNetworkInfo () != null && connectivityManager.getActiveNetworkInfo ().isAvailable () && connectivityManager.getActiveNetworkInfo ().isConnected ()) {
            new HandBookFetchTask().execute();
        } else {
            Toast.makeText(appContext, "Check your Network Connection", Toast.LENGTH_SHORT).show ();
        }
    }

    private void refreshAdapter(){

        // A new adapter is built on each call over the current handBooks, so both a fetch and each
        // search keystroke rebind the list. An empty list hides the data layout and shows the
        // no-data text instead.
        DiaryAdapter2 app0Adapter = new DiaryAdapter2(appContext, activity,handBooks);
        handBookList.setAdapter(app0Adapter);
        if(handBooks.size() > 0){
            alertMessage.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
        }else {
            alertMessage.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the player of every media attachment that has a PlayerView with a player, and puts the
     * thumbnail and secondary image back in place of the video views. Attachments without a player
     * are skipped, as are groups whose attachment list is null.
     */
    private void releasePlayers(){
        for( FileGroup handBook : handBooks){

            ArrayList<FilePathModelClass> files= handBook.getAttachments();
            if( files != null)
                for( FilePathModelClass fpm : files){
                    if( fpm.getPlayerView() != null && fpm.getPlayerView().getPlayer() != null){
                        fpm.getPlayerView().getPlayer().stop();
                        fpm.getThumbnailView().setVisibility(View.VISIBLE);
                        fpm.getSecondaryImage().setVisibility(View.VISIBLE);
                        fpm.getVideoView().setVisibility(View.GONE);
                        fpm.getPlayerView().setVisibility(View.GONE);
                    }
                }
        }
    }

    /**
     * Like releasePlayers, but only clears playWhenReady instead of stopping. The player pauses
     * and keeps its loaded media, while the views switch back to thumbnails.
     */
    private void pausePlayers(){
        for( FileGroup handBook : handBooks){

            ArrayList<FilePathModelClass> files= handBook.getAttachments();
            if( files != null)
                for( FilePathModelClass fpm : files){
                    if( fpm.getPlayerView() != null && fpm.getPlayerView().getPlayer() != null){
                        fpm.getPlayerView().getPlayer().setPlayWhenReady(false);
                        fpm.getThumbnailView().setVisibility(View.VISIBLE);
                        fpm.getSecondaryImage().setVisibility(View.VISIBLE);
                        fpm.getVideoView().setVisibility(View.GONE);
                        fpm.getPlayerView().setVisibility(View.GONE);
                    }
                }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Declares the fragment's menu items before the base onCreate runs.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // No menu is inflated here, so the menu passed in must already contain action_search;
        // findItem would return null otherwise.
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(true);
        searchView = (SearchView) androidx.core.view.MenuItemCompat.getActionView(searchItem);
        EditText searchEditText =(EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(UiUtils.getColorCompat(appContext, R.color.white));
        searchEditText.setHintTextColor(UiUtils.getColorCompat(appContext, R.color.white));
        // Text, hint and cursor are set to white so they stay readable on the action bar.
        UiUtils.setCursorDrawable(searchEditText, getResources().getColor(R.color.white));

        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Matching is a case-insensitive substring test on title, subtitle and description, where
        // the subtitle holds the server's Description and the description holds the CreatedDate.
        // For example, "math" keeps an item titled "Maths Handbook". An empty query restores all
        // items.
        if (s.length() > 0) {
            ArrayList<FileGroup> filteredList = new ArrayList<>();
            for (int i = 0; i < allHandBooks.size(); i++) {
                FileGroup data = allHandBooks.get(i);
                String title = data.getTitle();
                String subtitle = data.getSubtitle();
                String description = data.getDescription();
                if (title.toLowerCase().contains(s.toLowerCase()) ||
                        subtitle.toLowerCase().contains(s.toString().toLowerCase()) ||
                        description.toLowerCase().contains(s.toLowerCase())
                        ) {
                    filteredList.add(data);
                }
            }
            // handBooks is refilled in place rather than reassigned, so the player helpers keep
            // working on the same list.
            handBooks.clear();
            handBooks.addAll(filteredList);
        } else {
            handBooks.clear();
            handBooks.addAll(allHandBooks);
        }
        refreshAdapter();
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = appContext.getSharedPreferences("", Context.MODE_PRIVATE);
        String userName = preferences.getString("usernamekey","");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        // Each time the page becomes visible, an analytics event is logged with the stored user
        // name.
        FirebaseAnalytics.getInstance(activity).logEvent("PAGE_HAND_BOOK", bundle);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Players are only paused when the fragment stops, so they can continue from the same
        // place if it comes back.
        pausePlayers();
    }

    @Override
    public void onPause() {
        // Dismissing here keeps the loading dialog from staying on screen after the fragment is no
        // longer in front.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views and the fragment are both torn down with every player stopped. onDestroy
        // repeats the step, and any player already stopped is handled the same way.
        releasePlayers();
    }

    @Override
    public void onDestroy() {
        releasePlayers();
        super.onDestroy();
    }

    /**
     * Fetches the academic years for the stored enrollment and year and fills the spinner. Any
     * failure, whether a null response, a missing result property or bad JSON, ends in the network
     * error dialog.
     */
    private class AcademicYearFetchTask extends AsyncTask<String,String, String> {
        private SoapObject response;

        @Override
        protected void onPreExecute() {
            // The dialog is shown only if it isn't already up, because this task may start while
            // another load is still showing it.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // A parse or request exception is only printed, which leaves response null so
                // onPostExecute shows the error dialog.
                response = SchoolApi.getAcademicYearsHandBooks(appContext, Integer.parseInt(enrollmentId), Integer.parseInt(academicYearId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            if (response != null) {
                try {
                    // The SOAP result property holds a JSON array string of year objects.
                    if (response.getProperty("get_AcademicYears_HandBooksResult") != null) {
                        String responseString = response.getProperty("get_AcademicYears_HandBooksResult").toString();
                        try {
                            JSONArray jsonArray = new JSONArray(responseString);
                            academicYears.clear();
                            // If no year name matches the stored name, the spinner falls back to
                            // the first year.
                            int selectedIndex = 0;
                            for (int i = 0; i < jsonArray.length(); i++){
                                // Inside this loop, response is the JSON year object and hides the
                                // task's SOAP response field.
                                JSONObject response = jsonArray.getJSONObject(i);
                                String name = response.getString("AcademicYearName").trim();
                                String id = response.getString("AcademicYearID");
                                AcademicYear academicYear = new AcademicYear();
                                academicYear.setAcademicYearName(name);
                                academicYear.setAcademicYearId(id);
                                academicYears.add(academicYear);
                                // Names are compared after trimming and without case, so a stored
                                // " 2023-24" matches "2023-24" from the server.
                                if (name.equalsIgnoreCase(academicYearName.trim())) {
                                    selectedIndex = i;
                                }
                            }
                            ArrayAdapter adapter = new ArrayAdapter<AcademicYear>(appContext, R.layout.custom_textview, academicYears);
                            yearSpinner.setAdapter(adapter);
                            // Setting the adapter and selection makes the spinner report that item
                            // to its item-selected listener, GroupSpinnerListener.
                            yearSpinner.setSelection(selectedIndex);
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                            UiUtils.showNetworkErrorDialog(activity);
                        }
                    } else {
                        UiUtils.showNetworkErrorDialog(activity);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    UiUtils.showNetworkErrorDialog(activity);
                }
            } else {
                UiUtils.showNetworkErrorDialog(activity);
            }
        }
    }

    /**
     * Fetches the handbooks for the enrollment and selectedTypeId, then rebuilds both lists and
     * the adapter. Bad JSON or an exception closes the activity with a toast, while a null
     * response or a missing result property shows the network error dialog.
     */
    private class HandBookFetchTask extends AsyncTask<String,String, String> {
        private SoapObject response;

        @Override
        protected void onPreExecute() {
            // The dialog is shown unconditionally. Each branch of onPostExecute dismisses it only
            // if it is showing.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // Integer.parseInt throws if selectedTypeId or enrollmentId is null or not
                // numeric. The exception is caught, and response stays null.
                response = SchoolApi.getStudentHandBooks(appContext, Integer.parseInt(enrollmentId), Integer.parseInt(selectedTypeId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            if (response != null) {
                try {
                    // The pull-to-refresh spinner stops once a response has arrived.
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    if(response.getProperty("GetStudentHandBooks_AppResult")!=null) {
                        String responseString = response.getProperty("GetStudentHandBooks_AppResult").toString();
                        try {
                            JSONArray jsonArray = new JSONArray(responseString);
                            // Both lists are cleared before parsing, so a failed parse can leave
                            // the screen empty.
                            handBooks.clear();
                            allHandBooks.clear();
                            // Parse hand book list here
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject data = jsonArray.getJSONObject(i);

                                // Every field is optional except the attachment array, and missing
                                // ones become 0 or an empty string.
                                int index = data.has("StudentHandBookID") ? data.getInt("StudentHandBookID") : 0;
                                String title = data.has("StudentHandBookName") ? data.getString("StudentHandBookName") : "";
                                String subtitle = data.has("Description") ? data.getString("Description") : "";
                                // The CreatedDate is stored as the group's description, so search
                                // also matches on the date text.
                                String description = data.has("CreatedDate") ? data.getString("CreatedDate") : "";

                                ArrayList<FilePathModelClass> docList = new ArrayList<>();
                                ArrayList<FilePathModelClass> attachmentList = new ArrayList<>();
                                // getJSONArray throws when "attchments" is missing. That
                                // JSONException closes the activity.
                                JSONArray attchments = data.getJSONArray("attchments");
                                for (int j = 0; j < attchments.length(); j++) {
                                    JSONObject document = attchments.getJSONObject(j);
                                    String url = document.getString("StudentHandBookURL");
                                    if (url != null)
                                        url = url.trim();
                                    // Backslashes become slashes and spaces become %20. For
                                    // example, "docs\Term 1\book.pdf" becomes
                                    // "docs/Term%201/book.pdf", and the name after the last slash
                                    // is "book.pdf".
                                    String filePath = url.replace("\\", "/").replace(" ", "%20");
                                    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                                    String mediaUrl = document.getString("FileName");
                                    FilePathModelClass fpm = new FilePathModelClass();
                                    fpm.setFileName(fileName);
                                    fpm.setFilePath(filePath);
                                    fpm.setMediaUrl(mediaUrl);
                                    // The extension comes from PathSplitter, using '/' as the
                                    // folder separator and '.' as the extension separator. The
                                    // test below ignores case, so "MP4" and "mp4" go to the same
                                    // list.
                                    String extension = new PathSplitter(filePath, '/', '.').getExtension();
                                    // Videos and images go to the attachments, all other files to the documents
                                    if (extension.equalsIgnoreCase("AVI") ||
                                            extension.equalsIgnoreCase("MP4") ||
                                            extension.equalsIgnoreCase("M4P") ||
                                            extension.equalsIgnoreCase("M4V") ||
                                            extension.equalsIgnoreCase("WMV") ||
                                            extension.equalsIgnoreCase("MOV") ||
                                            extension.equalsIgnoreCase("WEBM") ||
                                            extension.equalsIgnoreCase("MPG") ||
                                            extension.equalsIgnoreCase("MP2") ||
                                            extension.equalsIgnoreCase("MPEG") ||
                                            extension.equalsIgnoreCase("MPE") ||
                                            extension.equalsIgnoreCase("MPV") ||
                                            extension.equalsIgnoreCase("OGG") ||
                                            extension.equalsIgnoreCase("FLV") ||
                                            extension.equalsIgnoreCase("MKV") ||
                                            extension.equalsIgnoreCase("png") ||
                                            extension.equalsIgnoreCase("jpg") ||
                                            extension.equalsIgnoreCase("jpeg")
                                            ) {
                                        attachmentList.add(fpm);
                                    } else {
                                        docList.add(fpm);
                                    }
                                }
                                // Documents go into files and media into attachments. The player
                                // helpers only ever look at attachments.
                                FileGroup holiday = new FileGroup();
                                holiday.setIndex(index);
                                holiday.setTitle(title);
                                holiday.setSubtitle(subtitle);
                                holiday.setDescription(description);
                                holiday.setFiles(docList);
                                holiday.setAttachments(attachmentList);
                                handBooks.add(holiday);
                            }
                            // The master copy is taken only after every item parses, so search
                            // sees the same full list that is first displayed.
                            allHandBooks.clear();
                            allHandBooks.addAll(handBooks);
                            refreshAdapter();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (JSONException exception) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            exception.printStackTrace();
                            Toast.makeText(appContext, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                            // On bad JSON the hosting activity is closed, not just this fragment.
                            activity.finish();
                        }
                    } else {
                        if(progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        // This branch uses AppUtils for the error dialog, while the year task uses
                        // UiUtils.
                        AppUtils.showNetworkErrorDialog(activity);
                    }
                } catch ( Exception exception) {

                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    exception.printStackTrace();
                    Toast.makeText(appContext, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            } else {
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                AppUtils.showNetworkErrorDialog(activity);
            }

        }
    }

    /**
     * The last vertical scroll step at which the players were paused.
     */
    public int itemCount;

    /**
     * These static helpers give code outside this class access to the private year list, the
     * handbook load and player pausing.
     */
    public static ArrayList<AcademicYear> getAcademicYears(HandBookFragment fragment) {
        return fragment.academicYears;
    }

    public static void triggerHandBookLoad(HandBookFragment fragment) {
        // The connectivity check in loadHandBooks still applies when the load is triggered from
        // outside.
        fragment.loadHandBooks();
    }

    public static void pauseFragmentPlayers(HandBookFragment fragment) {
        fragment.pausePlayers();
    }
}
