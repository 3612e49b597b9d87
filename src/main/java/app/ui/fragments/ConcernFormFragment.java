/*
 * Shows the user's first recent concern ticket and a list of concern categories, both fetched over
 * SOAP. onActivityCreated reads stored IDs from shared preferences, binds the views and hides both
 * sections. Each onResume logs an analytics event and starts RecentConcernLoadTask. That task's
 * onPostExecute fills the recent-concern row and then calls loadCategories, so categories are
 * requested only after the tickets have parsed. Both tasks share the loading dialog and write into
 * the fragment's fields, and taps on the two text views open the details or full-list screen.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.adapter.CategoryListAdapter;
import app.listeners.SchoolApi;
import app.model.ConcernTypeCategory;
import app.model.ServiceRequestTicket;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.gson.Gson;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.ParentConcernRequestsActivity;
import com.dalbenia.srigayatri.activity.ParentConcernsDetailsActivity;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Serves as its own click listener for the recent-concern and all-concerns text views; onClick
 * tells them apart by reference.
 */
public class ConcernFormFragment extends Fragment implements View.OnClickListener {
    public Typeface typeface;
    public TextView recentConcernText;
    public TextView allConcernsText;
    public TextView recentHeadingText;
    public TextView issueHeadingText;

    public Context context;
    public Activity activity;
    public LinearLayout recentConcernLayout;
    public LinearLayout categoriesLayout;
    public ExpandedListViewCustom categoriesList;
    /**
     * CategoryLoadTask replaces this list object with Gson output rather than refilling it, so the
     * adapter built there holds the new list.
     */
    public ArrayList<ConcernTypeCategory> categories = new ArrayList<>();
    /**
     * Only element 0 is ever shown or passed on; onClick checks size() so an empty list makes the
     * row do nothing.
     */
    public ArrayList<ServiceRequestTicket> recentConcerns = new ArrayList<>();
    public LoadingDialog loadingDialog;
    public ConnectivityManager connectivityManager;
    public SharedPreferences prefs;
    /**
     * The "0" defaults let Integer.parseInt in the tasks succeed when a preference key is missing;
     * a stored non-numeric value instead throws inside doInBackground and leaves soapResult null.
     */
    public String userId = "0";
    public String enrollmentId = "0";
    public String orgId = "0";
    public String branchId = "0";

    /**
     * Must run before onResume, which uses the context and activity set here; initViews relies on
     * getView(), so the view from onCreateView must already exist.
     */
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and can hide the search item.
        setHasOptionsMenu(true);
        this.activity = getActivity();
        this.context = this.activity.getApplicationContext();
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
        this.loadingDialog = new LoadingDialog(this.activity, R.drawable.spinner_loading_imag);
        this.prefs = this.context.getSharedPreferences("", 0);
        // Each lookup falls back to the field's current value, so a missing key keeps "0".
        this.userId = this.prefs.getString("UseridKey", this.userId);
        this.enrollmentId = this.prefs.getString("studentEnrollmentIdKey", this.enrollmentId);
        this.orgId = this.prefs.getString("orgnizationIdKey", this.orgId);
        this.branchId = this.prefs.getString("BranchIdKey", this.branchId);
        initViews();
    }

    /**
     * Requires an active, available and connected network. Offline it only toasts, so the recent
     * row stays hidden and categories are not requested either, since they are chained from this
     * task.
     */
    public final void loadRecentConcerns() {
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (this.connectivityManager.getActiveNetworkInfo() == null || !this.connectivityManager.getActiveNetworkInfo().isAvailable() || !this.connectivityManager.getActiveNetworkInfo().isConnected()) {
            Toast.makeText(this.context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        } else {
            new RecentConcernLoadTask().execute(new String[0]);
        }
    }

    /**
     * Same connectivity gate as loadRecentConcerns; called only from
     * RecentConcernLoadTask.onPostExecute once the tickets have parsed.
     */
    public final void loadCategories() {
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (this.connectivityManager.getActiveNetworkInfo() == null || !this.connectivityManager.getActiveNetworkInfo().isAvailable() || !this.connectivityManager.getActiveNetworkInfo().isConnected()) {
            Toast.makeText(this.context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        } else {
            new CategoryLoadTask().execute(new String[0]);
        }
    }

    /**
     * Every lookup goes through getView(), so this works only after the layout is inflated.
     */
    public final void initViews() {
        this.recentConcernText = (TextView) getView().findViewById(R.id.txv_recent_concern);
        this.allConcernsText = (TextView) getView().findViewById(R.id.txv_all_concerns);
        this.recentHeadingText = (TextView) getView().findViewById(R.id.txv_recent_concern_heading);
        this.issueHeadingText = (TextView) getView().findViewById(R.id.txv_issue_with_heading);
        this.recentConcernLayout = (LinearLayout) getView().findViewById(R.id.ll_recent_concern);
        this.categoriesLayout = (LinearLayout) getView().findViewById(R.id.ll_concern_categories);

        // 8 is View.GONE: both sections stay hidden until a task succeeds and sets them to 0,
        // View.VISIBLE.
        this.recentConcernLayout.setVisibility(8);
        this.categoriesLayout.setVisibility(8);
        this.recentConcernText.setTypeface(this.typeface);
        this.allConcernsText.setTypeface(this.typeface, Typeface.BOLD);
        this.recentHeadingText.setTypeface(this.typeface);
        this.issueHeadingText.setTypeface(this.typeface);
        this.categoriesList = (ExpandedListViewCustom) getView().findViewById(R.id.lst_concern_categories);
        this.categoriesList.setOnItemClickListener(new ConcernItemClickListener(this));
        this.recentConcernText.setOnClickListener(this);
        this.allConcernsText.setOnClickListener(this);
    }

    /**
     * Fetches service tickets off the main thread and renders the first one. Android runs
     * onPreExecute, doInBackground and onPostExecute in that order, with the first and last on the
     * UI thread.
     */
    public class RecentConcernLoadTask extends AsyncTask<String, String, String> {
        /**
         * Written in doInBackground and read in onPostExecute; stays null if the call throws.
         */
        public SoapObject soapResult;

        @Override
        public String doInBackground(String... urls) {
            try {
                // Any exception here, including a NumberFormatException from a stored ID, is only
                // printed; onPostExecute then sees null and shows the network error dialog.
                this.soapResult = SchoolApi.getServiceTickets(ConcernFormFragment.this.context, Integer.parseInt(ConcernFormFragment.this.userId), Integer.parseInt(ConcernFormFragment.this.enrollmentId), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String url) {
            // The dialog is dismissed before branching so no outcome leaves it up;
            // CategoryLoadTask shows it again when it is chained.
            if (ConcernFormFragment.this.getLoadingDialog().isShowing()) {
                ConcernFormFragment.this.getLoadingDialog().dismiss();
            }
            try {
                if (this.soapResult != null) {
                    if (this.soapResult.getProperty("Get_ServiceTicketsRaisingsResult") != null) {
                        String concernsObject = this.soapResult.getProperty("Get_ServiceTicketsRaisingsResult").toString();
                        ConcernFormFragment.this.recentConcerns.clear();
                        Gson gson = new Gson();
                        // Gson decodes the result string with the type supplied by
                        // HomeworkListTypeToken. Malformed JSON throws into the catch below, which
                        // closes the host activity.
                        ConcernFormFragment.this.recentConcerns = (ArrayList) gson.fromJson(concernsObject, new HomeworkListTypeToken(this).getType());

                        // Example: with two tickets parsed, the row shows the first ticket's
                        // message with an arrow drawable. With zero, it shows the placeholder text
                        // without the arrow, and onClick ignores taps.
                        if (ConcernFormFragment.this.recentConcerns.size() > 0) {
                            ConcernFormFragment.this.recentConcernText.setText(ConcernFormFragment.this.recentConcerns.get(0).getMessage());
                            ConcernFormFragment.this.recentConcernText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                        } else {
                            ConcernFormFragment.this.recentConcernText.setText("No Recent Concerns");
                            ConcernFormFragment.this.recentConcernText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                        ConcernFormFragment.this.recentConcernLayout.setVisibility(0);
                        // The only place categories are requested from, so a failed ticket request
                        // leaves both sections hidden.
                        ConcernFormFragment.this.loadCategories();
                    } else {
                        UiUtils.showNetworkErrorDialog(ConcernFormFragment.this.getActivity());
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(ConcernFormFragment.this.getActivity());
                }

            } catch (Exception e) {
                // Unlike CategoryLoadTask, a failure here ends the host activity after the toast.
                e.printStackTrace();
                Toast.makeText(ConcernFormFragment.this.context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                ConcernFormFragment.this.activity.finish();
            }
        }

        @Override
        public void onPreExecute() {
            // The dialog exists here because onActivityCreated builds it before onResume starts
            // this task.
            ConcernFormFragment.this.getLoadingDialog().show();
        }
    }

    /**
     * Loads concern categories for the stored organisation ID and binds them to the expanded list
     * view.
     */
    public class CategoryLoadTask extends AsyncTask<String, String, String> {
        public SoapObject soapResult;

        @Override
        public String doInBackground(String... urls) {
            try {
                this.soapResult = SchoolApi.getConcernTypeCategories(ConcernFormFragment.this.context, Integer.parseInt(ConcernFormFragment.this.orgId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String url) {
            if (ConcernFormFragment.this.getLoadingDialog().isShowing()) {
                ConcernFormFragment.this.getLoadingDialog().dismiss();
            }
            try {
                if (this.soapResult != null) {
                    if (this.soapResult.getProperty("Get_ConcernTypeCategoriesResult") != null) {
                        String concernsObject = this.soapResult.getProperty("Get_ConcernTypeCategoriesResult").toString();
                        ConcernFormFragment.this.categories.clear();
                        Gson gson = new Gson();
                        // The type comes from RecordsLoader; the new adapter below wraps this
                        // replacement list.
                        ConcernFormFragment.this.categories = (ArrayList) gson.fromJson(concernsObject, new RecordsLoader(this).getType());
                        CategoryListAdapter adapter = new CategoryListAdapter(ConcernFormFragment.this.context, ConcernFormFragment.this.categories);
                        ConcernFormFragment.this.categoriesList.setAdapter(adapter);

                        // Example: zero categories keep the section GONE even though an empty
                        // adapter has been set.
                        if (ConcernFormFragment.this.categories.size() > 0) {
                            ConcernFormFragment.this.categoriesLayout.setVisibility(0);
                        } else {
                            ConcernFormFragment.this.categoriesLayout.setVisibility(8);
                        }

                    } else {
                        UiUtils.showNetworkErrorDialog(ConcernFormFragment.this.activity);
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(ConcernFormFragment.this.activity);
                }
            } catch (Exception e) {
                // Any parse or binding error shows the network error dialog rather than finishing
                // the activity.
                e.printStackTrace();
                UiUtils.showNetworkErrorDialog(ConcernFormFragment.this.activity);
            }
        }

        @Override
        public void onPreExecute() {
            ConcernFormFragment.this.getLoadingDialog().show();
        }
    }

    public LoadingDialog getLoadingDialog() {
        return this.loadingDialog;
    }

    /**
     * Hides the search item in the host's menu; this assumes that menu contains action_search,
     * since findItem returns null otherwise.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_parent_concern_form, container, false);
    }

    /**
     * Runs on every return to this screen. It logs a page-view event with the stored username and
     * reloads both sections, so coming back from the details or list screen refreshes them.
     */
    public void onResume() {
        super.onResume();
        SharedPreferences studenInfoTable = this.context.getSharedPreferences("", 0);
        String username = studenInfoTable.getString("usernamekey", "");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", username);
        FirebaseAnalytics.getInstance(this.activity).logEvent("PAGE_PARENT_CONCERN_FORM", bundle);
        loadRecentConcerns();
    }

    public void onStart() {
        super.onStart();
    }

    /**
     * The recent row navigates only when at least one ticket was parsed; otherwise the tap is
     * ignored.
     */
    public void onClick(View v) {
        if (v == this.allConcernsText) {
            startActivity(new Intent(this.context, ParentConcernRequestsActivity.class));
        } else if (v == this.recentConcernText && this.recentConcerns.size() > 0) {
            Intent intent = new Intent(this.context, ParentConcernsDetailsActivity.class);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK; the intent is built with the application
            // context rather than the activity.
            intent.addFlags(268435456);
            // Every extra comes from the same first ticket that the row displays.
            intent.putExtra("CreatedDate", this.recentConcerns.get(0).getCreatedDate());
            intent.putExtra("TicketNumber", this.recentConcerns.get(0).getTicketNumber());
            intent.putExtra("ServiceName", this.recentConcerns.get(0).getServiceName());
            intent.putExtra("Message", this.recentConcerns.get(0).getMessage());
            intent.putExtra("FileName", this.recentConcerns.get(0).getFileName());
            intent.putExtra("Remarks", this.recentConcerns.get(0).getRemarks());
            intent.putExtra("IsSatisfied", this.recentConcerns.get(0).isSatisfied());
            intent.putExtra("IsZonal", this.recentConcerns.get(0).isZonal());
            intent.putExtra("Status", this.recentConcerns.get(0).getStatus());
            intent.putExtra("ServiceRequestTicketId", this.recentConcerns.get(0).getServiceRequestTicketId());
            startActivity(intent);
        }
    }

    /**
     * Dismisses a dialog still showing when the screen stops mid-request; the null check covers a
     * stop before onActivityCreated ran.
     */
    public void onStop() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        super.onStop();
    }
}
