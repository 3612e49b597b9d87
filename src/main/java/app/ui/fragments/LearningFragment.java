/*
 * Shows the student's profile header and a grid of class subjects fetched from a SOAP service.
 * onActivityCreated reads the ids and the loading dialog setup from shared preferences, then calls
 * initViews. initViews fills the header through showProfile and starts LoadSubjectsTask when a
 * network is available. The task calls SchoolApi off the UI thread, parses the JSON result with
 * Gson into the subjects list, and binds it to the grid. The grid or the no-data text is shown
 * only after a successful load; both stay hidden until then.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.adapter.LearningSubjectsAdapter;
import app.database.DatabaseHelper;
import app.listeners.SchoolApi;
import app.model.SubjectSummary;
import app.util.LoadingDialog;
import app.util.RoundedBitmapTransformation;
import app.util.UiUtils;

import com.squareup.picasso.RequestCreator;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.utils.MyGridView;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
public class LearningFragment extends Fragment {

    public Activity activity;

    public Context context;
    public LoadingDialog loadingDialog;

    public MyGridView subjectGrid;

    public ImageView profileImage;

    public TextView classNameView;

    public String userId;

    public String classId;

    public String academicYearId;

    public TextView noDataView;

    public String enrollmentId;

    public String branchId;

    public DatabaseHelper database;

    /**
     * Replaced, not refilled, by each successful load, because Gson returns a new list.
     */
    public ArrayList<SubjectSummary> subjects;
    public TextView titleView;
    public SharedPreferences prefs;
    /**
     * Raw JSON of the last load; the adapter receives it alongside the parsed list.
     */
    public String subjectsJson;

    /**
     * Static accessor that LoadSubjectsTask uses to reach the dialog created in onActivityCreated.
     */
    public static LoadingDialog getLoader(LearningFragment learningFragment) {
        return learningFragment.loadingDialog;
    }

    public LearningFragment() {
        subjects = new ArrayList<>();
        subjectsJson = "";
        database = null;
    }

    public final void showProfile() {
        String userPic = prefs.getString("ProfilePicPath", "");
        // Picasso is skipped when no picture path is stored, so the image view keeps its layout
        // default.
        if ((userPic).length() > 0) {
            RequestCreator loader = Picasso.get().load(userPic);
            loader.transform(new RoundedBitmapTransformation(100, 2));

            loader.resize(100, 100);
            loader.centerCrop();

            loader.into(profileImage);
        }

        String studentName = prefs.getString("Name", "");
        titleView.setText(studentName);
        // Renders as class, then " >> ", then section; a missing key contributes an empty string.
        classNameView.setText(prefs.getString("Class", "") + " >> " + prefs.getString("SectionNameKey", ""));

    }
    /**
     * Needs getView() to be non-null, so it must run after onCreateView has inflated the layout.
     */
    public final void initViews() {

        profileImage = getView().findViewById(R.id.icon);
        titleView = getView().findViewById(R.id.title);
        classNameView = getView().findViewById(R.id.profile_classname_text);

        noDataView = getView().findViewById(R.id.txv_no_data);
        subjectGrid = getView().findViewById(R.id.grd_subjects);

        noDataView.setVisibility(View.GONE);
        subjectGrid.setVisibility(View.GONE);
        showProfile();

        // Offline, the task never runs and both the grid and the no-data text stay hidden.
        if (UiUtils.isNetworkAvailable(this.context)) {
            new LoadSubjectsTask().execute(new String[0]);
        } else {
            Toast.makeText(this.context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = getActivity();
        this.context = this.activity.getApplicationContext();
        this.database = new DatabaseHelper(this.context);
        // Every key below falls back to the field's current value, which is null on a first run.
        this.prefs = this.context.getSharedPreferences("", Context.MODE_PRIVATE);
        String ClassId = this.prefs.getString("ClassidKey", this.classId);
        this.classId = ClassId;
        String SchoolentId = this.prefs.getString("AcademicyearIdKey", this.academicYearId);
        this.academicYearId = SchoolentId;
        String StudentId = this.prefs.getString("UseridKey", this.userId);
        this.userId = StudentId;
        String studentEnrollmentIdKey = this.prefs.getString("studentEnrollmentIdKey", this.enrollmentId);
        this.enrollmentId = studentEnrollmentIdKey;

        String BranchIdKey = this.prefs.getString("BranchIdKey", this.branchId);
        branchId = BranchIdKey;
        // Built before initViews because LoadSubjectsTask.onPreExecute shows this dialog and would
        // fail on null.
        this.loadingDialog = new LoadingDialog(this.activity, R.drawable.spinner_loading_imag);
        // Runs last so the ids read above are in place when the task parses them.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_learning, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on context set in onActivityCreated, which the fragment lifecycle runs before
        // onResume.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("", Context.MODE_PRIVATE);
        String LoginNamekey = sharedPreferences.getString("usernamekey", "");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", LoginNamekey);
        FirebaseAnalytics.getInstance(this.activity).logEvent("PAGE_LEARNING", bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public class LoadSubjectsTask extends AsyncTask<String, String, String> {
        public SoapObject result;

        @Override
        public void onPreExecute() {
            LearningFragment.getLoader(LearningFragment.this).show();
        }

        @Override
        public String doInBackground(String... params) {
            // If an id preference is missing, parseInt throws; the catch leaves result null, so
            // onPostExecute shows the network error dialog.
            try {
                result = SchoolApi.getStudentClassSubjects(LearningFragment.this.context, Integer.parseInt(LearningFragment.this.classId), Integer.parseInt(LearningFragment.this.academicYearId), Integer.parseInt(LearningFragment.this.branchId), LearningFragment.this.enrollmentId);
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(String str) {
            if (result == null) {
                UiUtils.showNetworkErrorDialog(LearningFragment.this.activity);
            } else {
                try {
                    // A reply without this property is treated like a network failure.
                    if ((result.getProperty("Get_StudentClassSubjectsResult")) != null) {

                        String Result = (String) (result.getProperty("Get_StudentClassSubjectsResult")).toString();
                        subjectsJson = Result;
                        subjects.clear();
                        Gson gson = new Gson();
                        // ListTypeToken supplies the generic list type that Gson needs to build
                        // SubjectSummary items.
                        Type ty = new ListTypeToken(LoadSubjectsTask.this).getType();
                        subjects = gson.fromJson(Result, ty);

                        LearningSubjectsAdapter adapter = new LearningSubjectsAdapter(context, activity, subjects, subjectsJson);
                        subjectGrid.setAdapter(adapter);
                        // An empty JSON array gives the grid an empty adapter and shows the
                        // no-data text instead.
                        if (subjects.size() > 0) {
                            noDataView.setVisibility(View.GONE);
                            subjectGrid.setVisibility(View.VISIBLE);
                        } else {
                            noDataView.setVisibility(View.VISIBLE);
                            subjectGrid.setVisibility(View.GONE);
                        }
                    } else {
                        UiUtils.showNetworkErrorDialog(LearningFragment.this.activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached on every path, so the loader shown in onPreExecute is always closed when the
            // dialog exists and is showing.
            if (LearningFragment.getLoader(LearningFragment.this) != null && LearningFragment.getLoader(LearningFragment.this).isShowing()) {
                LearningFragment.getLoader(LearningFragment.this).dismiss();
            }
        }
    }

}
