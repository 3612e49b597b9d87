/*
 * Shows a student's anecdote records in a list fetched from a SOAP web service. When the hosting
 * activity is created, the fragment reads the user, enrollment, section and academic-year IDs from
 * shared preferences, builds its views and, if a network connection is up, runs LoadAnecdotesTask.
 * That task shows a loading dialog and calls SchoolApi.fetchStudentAnecdotes off the UI thread. It
 * then parses the JSON array in the result into Anecdote objects, binds them through an
 * AnecdoteAdapter, and shows either the list or a "No Data Available" message. The static getters
 * give the inner task access to the dialog and views.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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

import app.adapter.AnecdoteAdapter;
import app.database.DatabaseHelper;
import app.listeners.SchoolApi;
import app.model.Anecdote;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnecdotesFragment extends Fragment
{
    private Activity                 activity;
    private Context                  context;
    private DatabaseHelper           database = null;
    private SharedPreferences        preferences;
    private SharedPreferences.Editor preferencesEditor;
    /**
     * The four IDs start as "0" so that, when a preference key is missing, the later
     * Integer.parseInt calls still receive a number.
     */
    private String                   userId = "0", enrollmentId = "0", branchSectionId = "0", academicYearId = "0";
    private LoadingDialog            loadingDialog;
    private Typeface                 typeface;
    /**
     * Reused across loads: onPostExecute clears and refills it, then hands it to a fresh adapter.
     */
    private ArrayList<Anecdote> anecdotes                     = new ArrayList<>();
    private AnecdoteAdapter adapter   = null ;
    private ListView            listView;
    private TextView            emptyMessage;
    private static final String TAG   = "c.l.a.e.t";
    private ConnectivityManager connectivityManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // Runs after onCreateView, so getView() inside initViews already returns the inflated
        // layout.
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
        context = getActivity().getApplicationContext();

        // Loaded from the app's assets folder and applied only to the empty-data message.
        typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");

        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        userId = preferences.getString("UseridKey", userId);
        enrollmentId = preferences.getString("studentEnrollmentIdKey", enrollmentId);
        academicYearId = preferences.getString("AcademicyearIdKey", academicYearId);
        branchSectionId = preferences.getString("BranchSectionIDKey", branchSectionId);

        Log.v(TAG, "UserID ::" + userId);

        // initViews must come before fetchAnecdotes, because the task started there shows
        // loadingDialog and later fills listView and emptyMessage.
        initViews();

        database = new DatabaseHelper(context);

        fetchAnecdotes();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Without this call, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Hides the search action found in the menu passed in.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_anecdotes, container, false);
    }

    @Override
    public void onPause()
    {
        // Closes the loading dialog when the fragment pauses. The task keeps running, and its
        // onPostExecute checks isShowing before dismissing again.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        super.onPause();
    }

    private void initViews()
    {
        // Created here rather than in the field declarations because it needs the activity.
        loadingDialog = new LoadingDialog(getActivity(), R.drawable.spinner_loading_imag);

        listView = (ListView) getView().findViewById(R.id.lst_anecdotal_details);
        // A divider height of zero draws the rows with no separator line.
        listView.setDividerHeight(0);

        emptyMessage = (TextView) getView().findViewById(R.id.alert_message_text);
        emptyMessage.setText("No Data Available");
        emptyMessage.setTypeface(typeface);
        emptyMessage.setVisibility(View.GONE);

        // Both the message and the list start hidden; onPostExecute reveals exactly one of them
        // once the response parses.
        listView.setVisibility(View.GONE);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Logs a PAGE_ANECDOTES analytics event on every resume, tagged with the stored user name,
        // or an empty string if none is stored.
        String userName = context.getSharedPreferences("", Context.MODE_PRIVATE).getString("usernamekey", "");
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString("user_name", userName);
        FirebaseAnalytics.getInstance(activity).logEvent("PAGE_ANECDOTES", firebaseBundle);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    private void fetchAnecdotes() {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Needs an active network that is both available and connected; otherwise only a toast is
        // shown and the list stays hidden.
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected())
            new LoadAnecdotesTask().execute();
        else
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
     * The result travels through the response field, not through the String return value, which is
     * always null.
     */
    public class LoadAnecdotesTask extends AsyncTask<String, String, String>
    {
        SoapObject response;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            getLoadingDialog(AnecdotesFragment.this).show();
        }

        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                // Any failure here, including a NumberFormatException from a non-numeric stored
                // ID, is caught and leaves response null, which onPostExecute turns into the
                // network error dialog.
                response = SchoolApi.fetchStudentAnecdotes(context, Integer.parseInt(enrollmentId), Integer.parseInt(branchSectionId), Integer.parseInt(academicYearId));
                Log.v(TAG, "soapObject ::" + response);

            } catch (Exception e)
            {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            // The dialog is dismissed first, so it is gone whichever branch below runs.
            if (getLoadingDialog(AnecdotesFragment.this) != null
                    && getLoadingDialog(AnecdotesFragment.this).isShowing())
            {
                getLoadingDialog(AnecdotesFragment.this).dismiss();
            }

            // A null response and a missing Get_StudentAnecdotesResult property both lead to the
            // network error dialog in the else branch.
            if (response != null && response.getProperty("Get_StudentAnecdotesResult") != null) {
                String messageListString = response.getProperty("Get_StudentAnecdotesResult").toString();
                Log.e(TAG, "Get_StudentAnecdotesResult ::" + messageListString);

                try {
                    // Each array element must carry all eight keys read below. getString and
                    // getInt throw JSONException on a missing key, which abandons the rest of the
                    // parse after the list has already been cleared.
                    JSONArray jsonArray = new JSONArray(messageListString);

                    // Cleared before parsing, so a reload replaces the earlier entries instead of
                    // appending to them.
                    anecdotes.clear();

                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String AnecdotesName = jsonObject.getString("AnecdotesName");
                            int StudentEnrollmentID = jsonObject.getInt("StudentEnrollmentID");
                            int id = jsonObject.getInt("ID");
                            String Remarks = jsonObject.getString("Remarks");
                            String userName = jsonObject.getString("UserName");
                            String FullName = jsonObject.getString("FullName");
                            String date = jsonObject.getString("Date");
                            String imageUrl = jsonObject.getString("ImageURL");
                            // An empty name marks a record for the class as a whole; for example,
                            // FullName "" is displayed as "whole class".
                            if (FullName.length() == 0) {
                                FullName = "whole class";
                            }
                            Anecdote anecdote = new Anecdote();
                            anecdote.setId(id);
                            anecdote.setAnecdotesName(AnecdotesName);
                            anecdote.setUserName(userName);
                            anecdote.setDate(date);
                            anecdote.setImageUrl(imageUrl);
                            anecdote.setRemarks(Remarks);
                            anecdote.setStudentEnrollmentId(StudentEnrollmentID);
                            anecdote.setFullName(FullName);

                            anecdotes.add(anecdote);
                        }
                    }

                    // Each load builds a new adapter over the same list rather than notifying the
                    // previous adapter.
                    adapter= new AnecdoteAdapter(context, activity, anecdotes);
                    AnecdotesFragment.getListView(AnecdotesFragment.this).setAdapter(adapter);
                    // An empty array such as "[]" skips the loop and ends here with the message
                    // visible and the list hidden.
                    if (anecdotes.size() > 0) {
                        AnecdotesFragment.getEmptyMessage(AnecdotesFragment.this).setVisibility(View.GONE);
                        AnecdotesFragment.getListView(AnecdotesFragment.this).setVisibility(View.VISIBLE);
                    } else {
                        AnecdotesFragment.getEmptyMessage(AnecdotesFragment.this).setVisibility(View.VISIBLE);
                        AnecdotesFragment.getListView(AnecdotesFragment.this).setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            else {
                UiUtils.showNetworkErrorDialog(activity);
            }
        }
    }

    /**
     * Static accessors that take the fragment explicitly; the inner task reaches the dialog and
     * views through them.
     */
    public static LoadingDialog getLoadingDialog(AnecdotesFragment anecdotesFragment)
    {
        return anecdotesFragment.loadingDialog;
    }
    

    public static TextView getEmptyMessage(AnecdotesFragment anecdotesFragment)
    {
        return anecdotesFragment.emptyMessage;
    }

    public static ListView getListView(AnecdotesFragment anecdotesFragment)
    {
        return anecdotesFragment.listView;
    }
}
