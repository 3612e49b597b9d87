/*
 * Shows the student's timetable in a ViewPager kept in step with a TabLayout, requesting the data
 * from a Retrofit service. onActivityCreated reads stored IDs, then initViews binds views and
 * creates the loading dialog. loadTimetableIfOnline then checks connectivity before loadTimetable
 * shows the dialog and enqueues the call. The reply is handled asynchronously by
 * TimetableCallback, which receives this fragment, and the static getLoadingDialog accessor
 * exposes the dialog to code outside the class.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.api.ApiService;
import app.util.LoadingDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

public class TimetableFragment extends Fragment {

    /**
     * Static, so the preferences handle is shared by all instances and replaced on each
     * onActivityCreated.
     */
    public static SharedPreferences prefs;
    public Activity activity;
    public Context appContext;
    public TabLayout tabLayout;
    public Typeface typeface;
    public TextView teacherText;
    public ViewPager viewPager;
    /**
     * The "0" defaults let Integer.parseInt in loadTimetable succeed when a preference key is
     * missing.
     */
    public String studentId = "0";
    public SharedPreferences.Editor prefsEditor;
    public LoadingDialog loadingDialog;
    public ConnectivityManager connectivityManager;
    public TextView noDataText;

    public String branchSectionId = "0";
    public String academicYearId = "0";
    public String monthYear;
    public String twpsValue;
    public String pwpsValue;
    public String percentages;


    public final void initViews() {
        this.loadingDialog = new LoadingDialog(getActivity(), R.drawable.spinner_loading_imag);
        this.teacherText = (TextView) getView().findViewById(R.id.cls_teacher);
        this.noDataText = (TextView) getView().findViewById(R.id.nodata_text);
        this.teacherText.setTypeface(this.typeface);

        this.tabLayout = (TabLayout) getView().findViewById(R.id.tabs);
        this.viewPager = (ViewPager) getView().findViewById(R.id.pager);
        // Page swipes select the matching tab; tab selections go to the Tab_Sel listener below.
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.setOnTabSelectedListener(new Tab_Sel(this));
    }

    public static LoadingDialog getLoadingDialog(TimetableFragment fragment) {
        return fragment.loadingDialog;
    }

    public final void loadTimetable() {
        // The null check covers calls before initViews; showing only when hidden avoids repeated
        // show() calls.
        if (this.loadingDialog != null && !this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
        ApiService apiService = (ApiService) ApiClient.createApiRetrofit(this.appContext).create(ApiService.class);
        // Both IDs are parsed on the main thread before the call is made; enqueue returns at once,
        // and the reply arrives later in TimetableCallback.
        apiService.getStudentTimeTable(Integer.parseInt(studentId), Integer.parseInt(academicYearId), "YOUR_APP_ID").enqueue(new TimetableCallback(this));
    }

    /**
     * Offline it only toasts, so no request is made and the pager stays as initViews left it.
     */
    public final void loadTimetableIfOnline() {
        this.connectivityManager = (ConnectivityManager) this.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (this.connectivityManager.getActiveNetworkInfo() == null || !this.connectivityManager.getActiveNetworkInfo().isAvailable() || !this.connectivityManager.getActiveNetworkInfo().isConnected()) {
            Toast.makeText(this.appContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        } else {
            loadTimetable();
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = getActivity();
        this.appContext = this.activity.getApplicationContext();
        setHasOptionsMenu(true);
        this.typeface = Typeface.createFromAsset(this.appContext.getAssets(), "Roboto-Regular.ttf");
        prefs = this.appContext.getSharedPreferences("", 0);
        this.prefsEditor = prefs.edit();
        // The value from the enrollment-ID key is what the timetable request sends as the student
        // ID.
        this.studentId = prefs.getString("studentEnrollmentIdKey", this.studentId);
        this.branchSectionId = prefs.getString("BranchSectionIDKey", this.branchSectionId);
        this.academicYearId = prefs.getString("AcademicyearIdKey", this.academicYearId);
        this.monthYear = prefs.getString("MonthYear", this.monthYear);
        this.twpsValue = prefs.getString("twps", this.twpsValue);
        this.pwpsValue = prefs.getString("pwps", this.pwpsValue);
        this.percentages = prefs.getString("percentages", this.percentages);
        initViews();
        // Runs once per onActivityCreated; onResume only logs analytics, so returning to this
        // screen does not refetch.
        loadTimetableIfOnline();
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_timetable, container, false);
    }

    /**
     * Logs a page-view event with the stored username.
     */
    public void onResume() {
        super.onResume();
        SharedPreferences studenInfoTable = this.appContext.getSharedPreferences("", 0);
        String username = studenInfoTable.getString("usernamekey", "");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", username);
        FirebaseAnalytics.getInstance(this.activity).logEvent("PAGE_TIMETABLE", bundle);


    }

    public void onStart() {
        super.onStart();
    }

    /**
     * Dismisses the dialog if the screen stops mid-request; the null check covers a stop before
     * initViews ran.
     */
    public void onStop() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        super.onStop();
    }
}
