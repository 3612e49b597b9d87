/*
 * Shows the student's library loan history in a list and opens a detail screen for a tapped entry.
 * onActivityCreated reads stored IDs, builds the views and starts BookLoadTask once. The task
 * fetches the books log over SOAP and parses the JSON array into the static books list. It then
 * binds a LibraryAdapter to the ListView inside a pull-to-refresh wrapper whose pulling is
 * disabled. An empty result hides the list and shows a no-data text, and onItemClick reads from
 * the same list the adapter was built on.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.adapter.LibraryAdapter;
import app.listeners.SchoolApi;
import app.model.ProfileDetails;
import app.util.AppUtils;
import app.util.LoadingDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalbenia.srigayatri.activity.DetailLibraryActivity;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class LibraryFragment extends Fragment implements AdapterView.OnItemClickListener {
    public static final String TAG = LibraryFragment.class.getName();
    /**
     * Static, so one list is shared by every instance; the task clears and refills it and
     * onItemClick indexes into it.
     */
    public static ArrayList<ProfileDetails> books = new ArrayList<>();
    /**
     * Static, and reassigned each time onActivityCreated runs.
     */
    public static Typeface typeface;
    public LibraryAdapter bookAdapter;
    public PullToRefreshListView pullToRefreshList;
    public ListView listView;
    public String userId;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Activity activity;
    public Context appContext;
    public ConnectivityManager connectivityManager;
    public LoadingDialog loadingDialog;
    public String classId;
    /**
     * No defaults: a missing key leaves these null, Integer.parseInt(null) throws in
     * doInBackground, and the network error dialog follows.
     */
    public String enrollmentId;
    public String academicYearId;
    public TextView alertText;
    public String orgId;

    /**
     * Fetches the books log using the parsed enrollment, academic year and organisation IDs, then
     * fills the list on the UI thread.
     */
    public class BookLoadTask extends AsyncTask<String, String, String> {
        public SoapObject soapResult;

        @Override
        public String doInBackground(String... urls) {
            try {
                // Exceptions, including a NumberFormatException from a null or non-numeric ID, are
                // only printed, leaving soapResult null.
                this.soapResult = SchoolApi.getBooksLog(LibraryFragment.this.appContext, Integer.parseInt(LibraryFragment.this.enrollmentId), Integer.parseInt(LibraryFragment.this.academicYearId), Integer.parseInt(LibraryFragment.this.orgId));
                Log.v(LibraryFragment.TAG, "soapObject ::" + this.soapResult);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String url) {
            String books_object;
            try {
                if (this.soapResult != null) {
                    if (this.soapResult.getProperty("GetBooksLog_AppResult") != null) {
                        books_object = this.soapResult.getProperty("GetBooksLog_AppResult").toString();
                        Log.e(LibraryFragment.TAG, "GetBooksLog_AppResult:: " + books_object);
                        // The result must be a JSON array of objects; invalid text throws
                        // JSONException into the catch, which toasts and finishes the host
                        // activity.
                        JSONArray jsonArray = new JSONArray(books_object);
                        // Cleared before the length check, so an empty reply also drops entries
                        // from an earlier load.
                        LibraryFragment.books.clear();
                        if (jsonArray.length() <= 0) {
                            LibraryFragment.this.getPullToRefreshList().setVisibility(8);
                            LibraryFragment.this.alertText.setVisibility(0);
                        } else {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject bookObject = jsonArray.getJSONObject(i);
                                // getString throws when a key is absent, so one incomplete record
                                // abandons the whole list through the catch.
                                String title = bookObject.getString("BookTitle");
                                String author = bookObject.getString("Author");
                                String bookSatuts = bookObject.getString("LibraryBookStatus");
                                String issueDate = bookObject.getString("BooksReserveDate");
                                String returnDate = bookObject.getString("DueDate");
                                String dateOfReturn = bookObject.getString("DateOfreturn");
                                String accessNumber = bookObject.getString("AccessNo");

                                // ProfileDetails fields are reused here: publisher holds the
                                // status, url the reserve date, description the due date,
                                // thumbnail the return date and category the access number.
                                // onItemClick reads them back through the same getters.
                                ProfileDetails book = new ProfileDetails();
                                book.setTitle(title);
                                book.setAuthor(author);
                                book.setPublisher(bookSatuts);
                                book.setUrl(issueDate);
                                book.setDescription(returnDate);
                                book.setThumbnail(dateOfReturn);
                                book.setCategory(accessNumber);
                                LibraryFragment.books.add(book);
                            }
                            if (LibraryFragment.books.size() > 0) {
                                // A fresh adapter is built on the static list for each load
                                // instead of notifying an existing one.
                                LibraryFragment.this.bookAdapter = new LibraryAdapter(LibraryFragment.this.appContext, LibraryFragment.books);
                                LibraryFragment.this.getListView().setAdapter(LibraryFragment.this.getBookAdapter());
                                LibraryFragment.this.alertText.setVisibility(8);
                            } else {
                                LibraryFragment.this.getPullToRefreshList().setVisibility(8);
                                LibraryFragment.this.alertText.setVisibility(0);
                            }
                        }
                    } else {
                        AppUtils.showNetworkErrorDialog(LibraryFragment.this.activity);
                    }
                } else {
                    AppUtils.showNetworkErrorDialog(LibraryFragment.this.activity);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(LibraryFragment.this.appContext, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                LibraryFragment.this.activity.finish();
            }
            // Outside the try, so the dialog is dismissed after success, after the error dialogs
            // and on the exception path alike.
            if (LibraryFragment.this.getLoadingDialog() != null && LibraryFragment.this.getLoadingDialog().isShowing()) {
                LibraryFragment.this.getLoadingDialog().dismiss();
            }
        }

        @Override
        public void onPreExecute() {
            // The dialog exists because onActivityCreated calls initViews, which creates it,
            // before loadBooks.
            LibraryFragment.this.getLoadingDialog().show();
        }
    }

    /**
     * Hides the empty-state text first, then checks connectivity; offline it only toasts, leaving
     * the list without an adapter.
     */
    public final void loadBooks() {
        this.alertText.setVisibility(8);
        this.connectivityManager = (ConnectivityManager) this.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (this.connectivityManager.getActiveNetworkInfo() == null || !this.connectivityManager.getActiveNetworkInfo().isAvailable() || !this.connectivityManager.getActiveNetworkInfo().isConnected()) {
            Toast.makeText(this.appContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        } else {
            new BookLoadTask().execute(new String[0]);
        }
    }

    /**
     * Must run before loadBooks, since it creates the loading dialog and alert text the task uses.
     */
    public final void initViews() {
        this.pullToRefreshList = (PullToRefreshListView) getView().findViewById(R.id.listview_library);
        this.loadingDialog = new LoadingDialog(this.activity, R.drawable.spinner_loading_imag);
        this.alertText = (TextView) getView().findViewById(R.id.alert_message_text);
        this.alertText.setText("No Data Available");
        this.alertText.setVisibility(8);
        // With pulling disabled, the wrapper only holds the list; getRefreshableView returns the
        // inner ListView that receives the adapter and click listener.
        this.pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        this.listView = this.pullToRefreshList.getRefreshableView();
        registerForContextMenu(this.listView);
        this.pullToRefreshList.setVisibility(0);
        this.listView.setOnItemClickListener(this);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = getActivity();
        this.appContext = this.activity.getApplicationContext();
        setHasOptionsMenu(true);
        this.prefs = this.appContext.getSharedPreferences("", 0);
        this.prefsEditor = this.prefs.edit();
        // Each lookup falls back to the field's current value, which is null the first time.
        this.userId = this.prefs.getString("UseridKey", this.userId);
        this.classId = this.prefs.getString("ClassidKey", this.classId);
        this.enrollmentId = this.prefs.getString("studentEnrollmentIdKey", this.enrollmentId);
        this.academicYearId = this.prefs.getString("AcademicyearIdKey", this.academicYearId);
        this.orgId = this.prefs.getString("orgnizationIdKey", this.orgId);
        Log.v(TAG, "StudentEnrollmentID ::" + this.enrollmentId);
        typeface = Typeface.createFromAsset(this.appContext.getAssets(), "Roboto-Regular.ttf");
        initViews();
        // The only load; onResume just logs analytics, so the list is not refetched on return from
        // the detail screen.
        loadBooks();
    }

    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_library, container, false);
    }

    /**
     * Example: with the header at position 0, tapping the first book gives position 1 and index 0.
     * The ReturnDate extra is read from the thumbnail field, which holds DateOfreturn.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the pull-to-refresh header takes the first position
        ProfileDetails book = (ProfileDetails) books.get(position - 1);
        Intent intent = new Intent(this.appContext, DetailLibraryActivity.class);
        intent.putExtra("BookTitle", book.getTitle());
        intent.putExtra("Author", book.getAuthor());
        intent.putExtra("BookStatus", book.getPublisher());
        intent.putExtra("IssueDate", book.getUrl());
        intent.putExtra("ReturnDate", book.getThumbnail());
        intent.putExtra("AccessNumber", book.getCategory());
        startActivity(intent);
    }

    /**
     * Relies on initViews having created the dialog; dismisses it when the fragment pauses so it
     * does not stay over the next screen.
     */
    public void onPause() {
        if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        super.onPause();
    }

    /**
     * Logs a page-view event with the stored username; nothing is reloaded here.
     */
    public void onResume() {
        super.onResume();
        SharedPreferences studenInfoTable = this.appContext.getSharedPreferences("", 0);
        String username = studenInfoTable.getString("usernamekey", "");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", username);
        FirebaseAnalytics.getInstance(this.activity).logEvent("PAGE_LIBRARY", bundle);

    }

    public void onStart() {
        super.onStart();
    }

    public LoadingDialog getLoadingDialog() {
        return this.loadingDialog;
    }

    public LibraryAdapter getBookAdapter() {
        return this.bookAdapter;
    }

    public ListView getListView() {
        return this.listView;
    }

    public PullToRefreshListView getPullToRefreshList() {
        return this.pullToRefreshList;
    }
}
