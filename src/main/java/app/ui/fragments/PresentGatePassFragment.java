/*
 * Shows a student's gate pass for today and a searchable list of pre-approved passes.
 * onActivityCreated binds views and click listeners, and onResume calls loadData on every resume.
 * loadData starts LoadGatePassTask when a network is connected. The task reads a SOAP reply
 * holding a JSON object with two arrays. The first entry of today's array fills the top panel with
 * its ID, contact number, reason and photo, and the pre-approved array becomes allPasses, shown
 * through a GatePassAdapter. Search text typed in the menu's SearchView filters that list by pass
 * ID or date.
 */
package app.ui.fragments;

import org.ksoap2.serialization.SoapObject;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GatePassAdapter;
import app.listener.GatePassListener;
import app.listeners.SchoolApi;
import app.model.GatePass;
import app.model.Visitor;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.RecyclerTouchListener;
import app.util.RoundedBitmapTransformation;
import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.google.gson.Gson;

public class PresentGatePassFragment extends Fragment implements SearchView.OnQueryTextListener, GatePassListener {

    public LinearLayout noDataLayout;
    public TextView gatePassIdTv, contactNoTv, reasonTv;
    public ImageView picImage, qrCodeImage;
    public Activity activity;
    public Context context;
    public String studentEnrollmentId = "0";
    public String academicYearId = "0";
    public LoadingDialog progressDialog;
    /**
     * Static, so the preferences and editor are shared by all instances of this fragment and
     * reassigned each time initViews runs.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    /**
     * Hold the details of the first pass of today after a load, with gatePassType receiving the
     * visitor's full name; they stay empty strings until a load finds one.
     */
    public String gatePassId = "", gatePassType = "", picUrl = "";
    public Button createNewButton;
    public RecyclerView recyclerView;
    public TextView noDateRangeDataTv;
    public SearchView searchView;
    /**
     * allPasses is the full list from the last load, and filteredPasses is a copy of it that the
     * search scans; the adapter shows either the full list or search results.
     */
    public ArrayList<GatePass> allPasses;
    public GatePassAdapter adapter;
    public ArrayList<GatePass> filteredPasses;
    public RelativeLayout topLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_present_gate_pass, container, false);

        return rootView;
    }

    /**
     * setHasOptionsMenu makes the system call onCreateOptionsMenu so the search item can be shown;
     * views are bound here because getView() is available once onCreateView has returned.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        activity = getActivity();
        context = activity.getApplicationContext();
        initViews();
    }

    /**
     * Expects the menu to already hold action_search, which is made visible here; the search text,
     * hint and cursor are coloured white, and this fragment receives query changes.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(true);

        searchView = (SearchView) androidx.core.view.MenuItemCompat.getActionView(item);
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(UiUtils.getColorCompat(context, R.color.white));
        searchEditText.setHintTextColor(UiUtils.getColorCompat(context, R.color.white));
        UiUtils.setCursorDrawable(searchEditText, getResources().getColor(R.color.white));
        searchView.setOnQueryTextListener(this);
    }

    /**
     * Binds views and listeners but loads nothing, since the download happens in onResume, which
     * runs later; missing preference keys leave both IDs at "0".
     */
    public final void initViews() {
        progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        editor = preferences.edit();
        studentEnrollmentId = preferences.getString("studentEnrollmentIdKey",
                studentEnrollmentId);
        academicYearId = preferences.getString("AcademicyearIdKey", academicYearId);

        picImage = (ImageView) getView().findViewById(R.id.pic_iv);
        gatePassIdTv = (TextView) getView().findViewById(R.id.gate_pass_id_tv);
        contactNoTv = (TextView) getView().findViewById(R.id.contact_no_tv);
        reasonTv = (TextView) getView().findViewById(R.id.reason_tv);
        qrCodeImage = (ImageView) getView().findViewById(R.id.qr_code_iv);
        qrCodeImage.setOnClickListener(new GatePassClickListener2(this));
        createNewButton = (Button) getView().findViewById(R.id.create_new_bt);
        noDataLayout = (LinearLayout) getView().findViewById(R.id.no_data_today_ll);
        recyclerView = (RecyclerView) getView().findViewById(R.id.date_range_gate_pass_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Taps on list rows go through RecyclerTouchListener to a GatePassItemClickListener that
        // is given this fragment.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                recyclerView, new GatePassItemClickListener(this)));
        noDateRangeDataTv = (TextView) getView().findViewById(R.id.no_date_range_data_tv);

        createNewButton.setOnClickListener(new GatePassClickListener(this));

        topLayout = (RelativeLayout) getView().findViewById(R.id.top_rl);
        topLayout.setOnClickListener(new ViewClickListener(this));

    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Filters by case-insensitive substring on the pass ID or date: for the query " gp1 " the
     * trimmed text gp1 matches the ID GP12. An empty query restores allPasses. Nothing changes
     * before the first non-empty load, since filteredPasses and adapter are null then. Returning
     * false leaves the SearchView's default handling in place.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        s = s.trim();
        s = "" + s;
        if (s.length() > 0) {
            ArrayList<GatePass> results = new ArrayList<>();
            if (filteredPasses != null && filteredPasses.size() > 0) {
                for (int index = 0; index < filteredPasses.size(); index++) {
                    GatePass gatePass = filteredPasses.get(index);
                    String gatePassId = gatePass.getGatePassId();
                    String dateString = gatePass.getDate();

                    if (gatePassId.toLowerCase().contains(s.toLowerCase())
                            || dateString.toLowerCase().contains(s.toLowerCase())) {
                        results.add(gatePass);
                    }
                }

                if (adapter == null) {
                    return false;
                }
                // Results replace the adapter's items, but filteredPasses itself is not changed,
                // so each new query is matched against the whole loaded list.
                adapter.updateItems(results);
            }
        } else {
            if (adapter == null) {
                return false;
            }
            adapter.updateItems(allPasses);
        }
        return false;
    }

    /**
     * Reloads on every resume, so coming back to this screen refreshes today's pass and the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Runs the task only with an active network that is available and connected; otherwise it
     * shows a toast and leaves what is on screen.
     */
    public final void loadData() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected())) {
            new LoadGatePassTask().execute();
        } else {
            Toast.makeText(
                    context,
                    "Check your Network Connection",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * Uses the same field-based hand-off as the exam task: doInBackground always returns null, and
     * onPostExecute reads the SOAP reply from response.
     */
    public class LoadGatePassTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {

            try {
                // Parse errors on the stored IDs and failed calls are caught here, leaving
                // response null so onPostExecute shows the network error dialog.
                response = SchoolApi.getTodayStudentGatePass(context,
                        Integer.parseInt(studentEnrollmentId), Integer.parseInt(academicYearId));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // The dialog is dismissed before the reply is checked, so it closes on every path.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (response != null) {
                try {

                    if (response.getProperty("GET_Today_StudentGatePassResult") != null) {
                        String objects = response.getProperty("GET_Today_StudentGatePassResult").toString();
                        // "anyType{}" is what the SOAP response holds for an empty result
                        if (objects != null && !objects.equalsIgnoreCase("anyType{}")) {
                            // The result is a JSON object with the arrays TodayPickups and
                            // PreApprovedGatePasses; getJSONArray throws if either key is missing,
                            // which ends in the catch with a toast rather than an error dialog.
                            JSONObject dataObject = new JSONObject(objects);
                            JSONArray todayResultArray = dataObject.getJSONArray("TodayPickups");
                            JSONArray dateRangeResultArray = dataObject.getJSONArray("PreApprovedGatePasses");
                            if (todayResultArray.length() > 0) {

                                ArrayList<Visitor> todayEntries = new ArrayList<Visitor>();
                                Gson todayGson = new Gson();
                                Type todayItemsType = new VisitorListTypeToken(this).getType();
                                todayEntries = (ArrayList<Visitor>) todayGson.fromJson(todayResultArray.toString(), todayItemsType);

                                // Only the first of today's entries is shown in the top panel.
                                Visitor visitor = todayEntries.get(0);
                                gatePassIdTv.setText("" + visitor.getEntryTokenId());
                                contactNoTv.setText("" + visitor.getMobileNo());
                                reasonTv.setText("" + visitor.getRemarks());

                                gatePassId = visitor.getEntryTokenId();
                                gatePassType = visitor.getFullName();
                                picUrl = visitor.getVisitorPhoto();

                                // Both branches apply the same fallback image, 60 by 60 resize,
                                // rounded transform and centre crop; only the source differs: the
                                // visitor photo URL, or the bundled no-picture drawable.
                                com.squareup.picasso.RequestCreator request;
                                if (picUrl != null && picUrl.length() > 0) {
                                    request = Picasso.get().load(picUrl);
                                    request.error(R.drawable.nopicture);
                                    request.transform(new RoundedBitmapTransformation(60, 2));
                                    request.resize(60, 60);
                                    request.centerCrop();
                                } else {
                                    request = Picasso.get().load(R.drawable.nopicture);
                                    request.error(R.drawable.nopicture);
                                    request.transform(new RoundedBitmapTransformation(60, 2));
                                    request.resize(60, 60);
                                    request.centerCrop();
                                }
                                request.into(picImage);
                                // The top panel and the no-data layout are toggled together, so
                                // exactly one of them is visible.
                                topLayout.setVisibility(View.VISIBLE);
                                noDataLayout.setVisibility(View.GONE);
                            } else {
                                noDataLayout.setVisibility(View.VISIBLE);
                                topLayout.setVisibility(View.GONE);
                            }

                            if (dateRangeResultArray.length() > 0) {

                                // filteredPasses is rebuilt on each load and filled from allPasses
                                // after parsing, so the search never scans the list object handed
                                // to the adapter.
                                filteredPasses = new ArrayList<>();
                                filteredPasses.clear();

                                Gson dateRangeGson = new Gson();
                                Type dateRangeItemsType = new GatePassListTypeToken(this).getType();
                                allPasses = (ArrayList<GatePass>) dateRangeGson.fromJson(dateRangeResultArray.toString(),
                                        dateRangeItemsType);
                                // A new adapter replaces any earlier one on each load.
                                adapter = new GatePassAdapter(getActivity(), allPasses);
                                filteredPasses.addAll(allPasses);
                                recyclerView.setAdapter(adapter);
                                recyclerView.setVisibility(View.VISIBLE);
                                noDateRangeDataTv.setVisibility(View.GONE);
                            } else {
                                // With no pre-approved passes the list is hidden, but allPasses,
                                // filteredPasses and adapter keep the values of the last non-empty
                                // load.
                                recyclerView.setVisibility(View.GONE);
                                noDateRangeDataTv.setVisibility(View.VISIBLE);
                            }

                        } else {
                            AppUtils.showNetworkErrorDialog(activity);
                        }

                    } else {
                        AppUtils.showNetworkErrorDialog(activity);
                    }

                } catch (Exception ex) {
                    // Any JSON or parsing error ends here with a long toast rather than the
                    // network error dialog used on the other failure paths.
                    ex.printStackTrace();
                    Toast.makeText(context,
                            "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
                }
            } else {
                AppUtils.showNetworkErrorDialog(activity);
            }
        }
    }
}
