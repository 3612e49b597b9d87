/*
 * Fetches the students that can be linked, shows them in a pickable list, and sends the chosen one
 * to the service to link it. Startup data comes from shared preferences read once in onCreate.
 * SiblingsLoadTask fills the list on the main thread after a background SOAP call, and the adapter
 * receives this activity as its SiblingSelectListener, so a pick lands in selectedSiblingId. The
 * Add button reads that id and starts DialogHandler, which makes the second call and shows the
 * reply in a dialog.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.adapter.SiblingsAdapter;
import app.listener.SiblingSelectListener;
import app.listeners.AddSiblingsDialogListener;
import app.listeners.SchoolApi;
import app.model.ListItem;
import app.util.LoadingDialog;
import app.util.UiUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Links another student of the family to the logged-in account: lists the students the service
 * offers (Get_Student_SiblingsToAdd), one can be picked, and Add links it
 * (Add_Student_SiblingAccount). Afterwards the student list (ProfileActivity) shows it.
 */
public class AddSiblingsActivity extends AppCompatActivity implements View.OnClickListener, SiblingSelectListener {

    public ListView siblingsList;
    public TextView emptyText;
    public Button addButton;
    public LoadingDialog spinner;
    public SharedPreferences preferences;
    /**
     * Rows of the current list; each load clears and refills this same list, which the adapter is
     * then built on.
     */
    public ArrayList<ListItem> siblings = new ArrayList<ListItem>();
    /** 0 while nothing is picked. */
    public int selectedSiblingId = 0;
    /**
     * Read once in onCreate; the load sends all four, and the link call sends only organisationId
     * and studentEnrollmentId.
     */
    public int organisationId, branchId, academicYearId, studentEnrollmentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_siblings);
        getSupportActionBar().setTitle("Add Account");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Branch and year are stored as strings and parsed, so a stored value that is not a
        // decimal integer makes parseInt throw here and stops onCreate.
        preferences = getSharedPreferences("", MODE_PRIVATE);
        organisationId = preferences.getInt("MainOrganisationId", 0);
        studentEnrollmentId = preferences.getInt("MainStudentEnrollmentId", 0);
        branchId = Integer.parseInt(preferences.getString("BranchIdKey", "0"));
        academicYearId = Integer.parseInt(preferences.getString("AcademicyearIdKey", "0"));

        siblingsList = (ListView) findViewById(R.id.lstv_siblings_to_add);
        emptyText = (TextView) findViewById(R.id.txv_no_siblings);
        addButton = (Button) findViewById(R.id.btn_add_sibling);
        addButton.setOnClickListener(this);
        spinner = new LoadingDialog(this, R.drawable.spinner_loading_imag);

        // When offline, isOnline has already shown its toast, and the list stays empty with
        // nothing scheduled to retry.
        if (isOnline())
            new SiblingsLoadTask().execute();
    }

    public final boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only a network that is present, available and connected counts; otherwise the caller
        // gets false after the toast.
        if (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isAvailable()
                && connMgr.getActiveNetworkInfo().isConnected())
            return true;
        Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public void onItemSelected(int siblingStudentEnrollmentId) {
        // Each pick overwrites the previous one, so Add always uses the last student tapped.
        selectedSiblingId = siblingStudentEnrollmentId;
    }

    @Override
    public void onClick(View v) {
        // Zero is the "nothing picked" value, so no request is made until onItemSelected has
        // stored a non-zero id.
        if (selectedSiblingId == 0)
            Toast.makeText(getApplicationContext(), "Please select a student", Toast.LENGTH_SHORT).show();
        else if (isOnline())
            new DialogHandler().execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar's up arrow behaves like the back key and consumes the event.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class SiblingsLoadTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            spinner.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Any exception is only printed and leaves response null, which onPostExecute
                // reports as a network error.
                response = SchoolApi.fetchSiblingsToAdd(getApplicationContext(), organisationId, branchId, academicYearId, studentEnrollmentId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            if (spinner != null && spinner.isShowing())
                spinner.dismiss();
            // The spinner is dismissed first so that neither the error dialog nor the list appears
            // under it.
            if (response == null || response.getProperty("Get_Student_SiblingsToAddResult") == null) {
                UiUtils.showNetworkErrorDialog(AddSiblingsActivity.this);
                return;
            }
            try {
                JSONArray array = new JSONArray(response.getProperty("Get_Student_SiblingsToAddResult").toString());
                // Clearing before the loop keeps a repeated load from duplicating rows.
                siblings.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject student = array.getJSONObject(i);
                    ListItem item = new ListItem();
                    item.setTitle(student.optString("FullName"));
                    item.setJobTitle(student.optString("ClassName"));
                    item.setIconUrl(student.optString("Section"));
                    item.setExtra(student.optString("PhotoUpload"));
                    // The enrollment id travels in the banner field of ListItem, as the string the
                    // service returned.
                    item.setBanner(student.optString("StudentEnrollmentID"));
                    siblings.add(item);
                }
                siblingsList.setAdapter(new SiblingsAdapter(getApplicationContext(), siblings, AddSiblingsActivity.this));
                // An empty array shows the "no students" text and hides Add, and any non-empty one
                // does the reverse; for example, 2 entries give 2 rows and a visible button.
                emptyText.setVisibility(siblings.size() == 0 ? View.VISIBLE : View.GONE);
                addButton.setVisibility(siblings.size() == 0 ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                UiUtils.showNetworkErrorDialog(AddSiblingsActivity.this);
            }
        }
    }

    /** Links the picked student, then shows the service's message; OK closes back to the student list. */
    public class DialogHandler extends AsyncTask<String, String, String> {
        /**
         * Keeps the outer activity so that the dialog and the error handler get an activity
         * context rather than the task.
         */
        public AddSiblingsActivity activity = AddSiblingsActivity.this;
        public SoapObject response;

        @Override
        public void onPreExecute() {
            spinner.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                response = SchoolApi.addStudentSiblingAccount(getApplicationContext(), organisationId, studentEnrollmentId,
                        selectedSiblingId, getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            if (spinner != null && spinner.isShowing())
                spinner.dismiss();
            if (response != null && response.getProperty("Add_Student_SiblingAccountResult") != null) {
                // The service's result string is shown as it is.
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialogTheme));
                builder.setMessage(response.getProperty("Add_Student_SiblingAccountResult").toString());
                // Back and outside taps cannot close the dialog, so OK and its
                // AddSiblingsDialogListener, which is handed this task, is the only way out.
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new AddSiblingsDialogListener(this));
                builder.show();
            } else {
                UiUtils.showNetworkErrorDialog(activity);
            }
        }
    }
}
