/*
 * Shows a student's deposit account, with a deposit total, a balance, and two tabs listing
 * deposits and transactions. Once the host activity exists, onActivityCreated builds the views and
 * starts FetchDepositsTask, but only when a network is connected. The task calls SchoolApi on a
 * background thread, parses the returned JSON on the UI thread, and fills the totals and a
 * TabPagerAdapter6 pager. Network failures open an error dialog, while parse or other errors show
 * a toast and close the host activity. onResume logs a page-view analytics event carrying the
 * stored user name.
 */
package app.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.TabPagerAdapter6;
import app.listeners.SchoolApi;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.gson.Gson;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImpressAccountFragment extends Fragment {

    private static final String TAG = "c.l.a.e.xb";

    private TextView depositsText, balanceText, noDataText;
    private Activity activity;
    private Context appContext;
    /**
     * Static, so every instance shares it, and initViews reassigns it on each run.
     */
    private static SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private LinearLayout detailsLayout;
    private TabLayout tabLayout;
    ViewPager viewPager;
    private LoadingDialog loadingDialog;
    private ConnectivityManager connectivityManager;
    /**
     * Stays "0" when the preference is missing, which later parses to id 0 for the service call.
     */
    private String studentEnrollmentId = "0";
    private String branchId = "0";

    @SuppressLint("NewApi")
    private void initViews() {
        prefs = appContext.getSharedPreferences("",
                Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // The ids are read before any fetch because FetchDepositsTask parses them into ints for
        // the request.
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey",
                studentEnrollmentId);
        branchId = prefs.getString("BranchIdKey", branchId);
        // getView() has a value here only because initViews runs from onActivityCreated, after
        // onCreateView has inflated the layout.
        detailsLayout = (LinearLayout) getView().findViewById(R.id.ll_details);
        noDataText = (TextView) getView().findViewById(R.id.txv_no_data);
        // Both the details block and the no-data text stay hidden until onPostExecute decides from
        // the totals which one to show.
        detailsLayout.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        depositsText = (TextView) getView().findViewById(R.id.txv_deposits);
        balanceText = (TextView) getView().findViewById(R.id.txv_balance);

        // Tab Layout Code Region
        tabLayout = (TabLayout) getView().findViewById(R.id.tabs);
        // These two tabs fix the page count, since tabLayout.getTabCount() (2) is what later goes
        // to TabPagerAdapter6.
        tabLayout.addTab(tabLayout.newTab().setText("Deposits"));
        tabLayout.addTab(tabLayout.newTab().setText("Transactions"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = (ViewPager) getView().findViewById(R.id.pager);

        // Tab taps go to ViewPagerTabSelectedListener, and the page-change listener added after
        // the fetch handles swipes in the other direction.
        ViewPagerTabSelectedListener viewPagerSelectedListener = new ViewPagerTabSelectedListener(this);
        tabLayout.setOnTabSelectedListener(viewPagerSelectedListener);

        // The fetch starts as soon as the views are wired, with no user action needed.
        fetchDeposits();
    }


    private void fetchDeposits() {
        connectivityManager = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The fetch runs only when there is an active network that is both available and
        // connected; otherwise a toast appears, no spinner is shown and both views stay hidden.
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected())
            new FetchDepositsTask().execute();
        else
            Toast.makeText(appContext, "Check your Network Connection",
                    Toast.LENGTH_SHORT).show();
    }

    /**
     * An inner class, so it reads and writes the fragment's fields and views directly.
     */
    class FetchDepositsTask extends AsyncTask<String, String, String> {

        /**
         * Set on the worker thread and read in onPostExecute; AsyncTask runs onPostExecute after
         * doInBackground returns, which makes the value visible there.
         */
        private SoapObject response;

        protected void onPreExecute() {
            loadingDialog.show();
        }

        protected String doInBackground(String... pass) {
            // Any failure, including a NumberFormatException from a non-numeric id, is swallowed
            // here and leaves response null, which onPostExecute turns into the network error
            // dialog.
            try {
                response = SchoolApi.getStudentDepositsTransactions(appContext,
                        Integer.parseInt(studentEnrollmentId),
                        Integer.parseInt(branchId));

                Log.v(TAG, "soapObject ::" + response);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String result) {
            // The spinner is dismissed before parsing, so it closes whether parsing succeeds or
            // fails.
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            try {
                if (response != null) {
                    if (response.getProperty("get_StudentDepositsTransactionsResult") != null) {
                        String response1 = response.getProperty(
                                "get_StudentDepositsTransactionsResult")
                                .toString();
                        Log.v("getFeeDetails", response1);
                        try {
                            // The result must be a JSON object with "Deposits" and "Transactions"
                            // arrays and numeric "BalanceAmt" and "TotalDepositAmt"; a missing key
                            // throws JSONException, which shows a toast and finishes the activity.
                            JSONObject jsonData = new JSONObject(response1);

                            JSONArray depositsArray = jsonData.getJSONArray("Deposits");
                            JSONArray tranactionsArray = jsonData.getJSONArray("Transactions");

                            double totalBalanceAmt = jsonData
                                    .getDouble("BalanceAmt");
                            double totalDepositAmt = jsonData
                                    .getDouble("TotalDepositAmt");

                            // With the "##.##" pattern, at most two decimals appear and trailing
                            // zeros drop, so 1500.0 shows as "Rs.1500" and 1250.75 as
                            // "Rs.1250.75".
                            depositsText.setText("Rs."
                                    + new DecimalFormat("##.##")
                                    .format(totalDepositAmt));
                            balanceText.setText("Rs."
                                    + new DecimalFormat("##.##")
                                    .format(totalBalanceAmt));

                            // Raw lists, left empty when the matching JSON array is empty, so the
                            // pager always receives two non-null lists.
                            ArrayList deposits = new ArrayList<>();
                            ArrayList transactions = new ArrayList<>();
                            Gson gson = new Gson();


                            if (depositsArray.length() > 0) {
                                // Gson parses the array's JSON text against the Type that
                                // ClassListTypeToken2 supplies; the cast is unchecked.
                                String depositsJSON = jsonData.getString("Deposits");

                                Type type = new ClassListTypeToken2(this).getType();
                                deposits = (ArrayList) gson.fromJson(depositsJSON, type);
                            }

                            if (tranactionsArray.length() > 0) {
                                String transactionsJSON = jsonData.getString("Transactions");
                                Type type = new TransactionListTypeToken(this).getType();
                                transactions = (ArrayList) gson.fromJson(transactionsJSON, type);
                            }

                            // Tab Layout Fill

                            if (getActivity() == null) {
                                return;
                            }
                            // A new adapter is built on each successful fetch from the freshly
                            // parsed lists.
                            TabPagerAdapter6 pagerAdapter = new TabPagerAdapter6(getChildFragmentManager(),
                                    tabLayout.getTabCount(), deposits, transactions);
                            viewPager.setAdapter(pagerAdapter);
                            // Keeps the selected tab in step when the user swipes between pages.
                            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

                            // Only the two totals decide the no-data case: with BalanceAmt 0 and
                            // TotalDepositAmt 0, the no-data text shows even if the lists hold
                            // rows, while a balance of 0 with deposits of 500 shows the details.
                            if (totalBalanceAmt == 0 && totalDepositAmt == 0) {
                                detailsLayout.setVisibility(View.GONE);
                                noDataText.setVisibility(View.VISIBLE);
                            } else {
                                detailsLayout.setVisibility(View.VISIBLE);
                                noDataText.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(appContext,
                                    "Something went wrong, Try again",
                                    Toast.LENGTH_SHORT).show();
                            // Closes the host activity, not just this fragment.
                            activity.finish();
                        }

                    } else {
                        // A response without the expected result property is handled the same way
                        // as no response at all.
                        UiUtils.showNetworkErrorDialog(activity);
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(appContext, "Something went wrong, Try again",
                        Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity, the application context and the loading dialog must all exist before
        // initViews, because the fetch path uses all three.
        activity = getActivity();
        appContext = activity.getApplicationContext();
        loadingDialog = new LoadingDialog(activity,
                R.drawable.spinner_loading_imag);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Required so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the search action while this screen is shown.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View convertView = inflater.inflate(
                R.layout.fragment_impress_account, container, false);
        return convertView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the stored user name and sends it as "user_name" with the page-view event each
        // time the fragment resumes.
        Context c = appContext;
        String strname = c.getSharedPreferences("",
                Context.MODE_PRIVATE).getString("usernamekey", "");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", strname);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics
                .getInstance(activity);
        mFirebaseAnalytics.logEvent(
                "PAGE_IMPRESS_ACCOUNT", bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
