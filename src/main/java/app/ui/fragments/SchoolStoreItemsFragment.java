/*
 * Displays one store item group as a two-column grid or a one-column list and merges the student's
 * server-side cart into those items. The constructor takes the group's id and item list.
 * onActivityCreated records this instance in a static field, caches the activity and context, and
 * calls initViews, which reads ids from preferences and hides both views. Each onResume checks
 * connectivity and runs LoadCartItemsTask, which fetches the cart over SOAP, keeps its raw JSON,
 * copies quantity, size, price and related fields onto matching items, and redraws the grid. The
 * view mode is the isRefreshEnabled flag on SchoolStoreIndividualItemCatsActivity.currentInstance,
 * which the options menu toggles.
 */
package app.ui.fragments;

import android.annotation.SuppressLint;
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
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.adapter.SchoolStoreItemAdapter;
import app.listeners.SchoolApi;
import app.model.ItemGroup;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemCatsActivity;
import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemsModelClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.ksoap2.serialization.SoapObject;
/**
 * The fragment is created in code with an ItemGroup; the no-argument constructor is used when the
 * system recreates it.
 */
@SuppressLint("ValidFragment")
public class SchoolStoreItemsFragment extends Fragment implements MenuItem.OnMenuItemClickListener {
    /**
     * Set from the item group's id in the constructor.
     */
    public int cartCount;
    public Activity activity;
    public Context context;
    public SharedPreferences prefs;
    /**
     * The "0" defaults keep Integer.parseInt working when preferences lack a value; academicYearId
     * is parsed in updateGridView and studentEnrollmentId in the task.
     */
    public String userId = "0", organizationId = "0", branchId = "0", studentEnrollmentId = "0", academicYearId = "0";
    /**
     * Stays empty on the no-argument path, in which case updateGridView shows the no-data text.
     */
    public ArrayList<SchoolStoreIndividualItemsModelClass> items = new ArrayList<>();
    public TextView noDataView;
    public GridView gridView;
    public ConnectivityManager connectivityManager;
    public LoadingDialog progressDialog;
    /**
     * Refers to the most recently created instance and is set in onActivityCreated.
     */
    public static SchoolStoreItemsFragment progressDialog1;
    /**
     * cartJson starts as an empty JSON array, is replaced by the raw cart response, and is handed
     * to every adapter built in updateGridView.
     */
    public String studentGuid = "", cartJson = "[]";

    public SchoolStoreItemsFragment() {
    }

    public SchoolStoreItemsFragment(ItemGroup itemGroup) {
        cartCount = itemGroup.getId();
        items = itemGroup.getItems();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        progressDialog1 = this;
        activity = getActivity();
        context = activity.getApplicationContext();
        initViews();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The icon names the mode you would switch to: the grid icon while the one-column list is
        // active, the list icon otherwise.
        MenuItem item = menu.findItem(R.id.action_view_type);

        item.setIcon(SchoolStoreIndividualItemCatsActivity.currentInstance.isRefreshEnabled
                ? R.drawable.ic_action_grid : R.drawable.ic_action_list);

        // Needs gridView, which initViews has already looked up.
        updateGridView();
        item.setOnMenuItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_school_store_individual, container, false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_view_type) {
            // The icon is chosen from the flag before it flips, so it again names the other mode;
            // after switching to the list, the grid icon shows.
            item.setIcon(SchoolStoreIndividualItemCatsActivity
                    .currentInstance.isRefreshEnabled
                    ? R.drawable.ic_action_list : R.drawable.ic_action_grid);
                SchoolStoreIndividualItemCatsActivity
                        .currentInstance.isRefreshEnabled =
                        !SchoolStoreIndividualItemCatsActivity
                                .currentInstance.isRefreshEnabled;

                updateGridView();
        }

        // Returning true marks the click as handled.
        return true;
    }

    @SuppressLint("NewApi")
    public final void initViews() {

        progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        prefs = UiUtils.getPreferences(context);

        userId = prefs.getString("UseridKey", userId);
        organizationId = prefs.getString("orgnizationIdKey", organizationId);
        branchId = prefs.getString("BranchIdKey", branchId);
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
        academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);
        studentGuid = prefs.getString("StudentGUID", "");
        noDataView = (TextView) getView().findViewById(R.id.txv_no_data);

        gridView = (GridView) getView().findViewById(R.id.lst_individual);


        // Both views stay hidden until updateGridView decides which one to show.
        noDataView.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);


    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart is reloaded on every resume, so changes made on another screen appear when the
        // user returns.
        loadCartItems();
    }

    public final void loadCartItems() {
        connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new LoadCartItemsTask().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void updateGridView() {
        // One column when the shared flag is set, otherwise two.
        gridView.setNumColumns(SchoolStoreIndividualItemCatsActivity.currentInstance.isRefreshEnabled ? 1 : 2);
        // A new adapter is built on every call from the current items, the view mode, the parsed
        // academic year and the latest cart JSON.
        final SchoolStoreItemAdapter adapter = new SchoolStoreItemAdapter(context,activity, items,
                SchoolStoreIndividualItemCatsActivity.currentInstance.isRefreshEnabled,
                Integer.parseInt(academicYearId), cartJson);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // An empty item list shows the no-data text in place of the grid.
        if (items.size() > 0) {
            noDataView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
    }

    public class LoadCartItemsTask extends AsyncTask<String, String, String> {


        /**
         * Stays null if the request throws, which leads to the network error dialog in
         * onPostExecute.
         */
        public SoapObject response;

        @Override
        public void onPreExecute() {
            getProgressDialog(SchoolStoreItemsFragment.this).show();
        }

        @Override
        public String doInBackground(String... arg0) {
            try {
                // The static helpers read fragment fields for the inner class; a non-numeric
                // enrollment id throws inside the try and leaves response null.
                response = SchoolApi.getCartItems(getAppContext(SchoolStoreItemsFragment.this),
                        getStudentGuid(SchoolStoreItemsFragment.this),
                        Integer.parseInt(getStudentEnrollmentId(SchoolStoreItemsFragment.this)));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String str) {
            // The null check guards the dismiss in case the dialog does not exist.
            if (getProgressDialog(SchoolStoreItemsFragment.this) != null
                    && getProgressDialog(SchoolStoreItemsFragment.this).isShowing()) {
                getProgressDialog(SchoolStoreItemsFragment.this).dismiss();
            }
            try {
                if (response != null) {
                    if (response.getProperty("Get_SchoolStore_CartItemsResult") != null) {
                        String jsonResponse = response.getProperty("Get_SchoolStore_CartItemsResult").toString();

                        try {
                            // The raw response is stored before parsing, so the adapter receives
                            // it even if the parsing below fails.
                            setCartJson(SchoolStoreItemsFragment.this, jsonResponse);
                            // Responses shorter than two characters skip merging; "[]" passes this
                            // check but parses to an empty array, so nothing is copied.
                            if (jsonResponse != null && jsonResponse.length() > 1) {
                                JSONArray cartItems = new JSONArray(jsonResponse);
                                // Copy the cart details onto the store item with the same name and category
                                for (SchoolStoreIndividualItemsModelClass itemDetail
                                        : (ArrayList<SchoolStoreIndividualItemsModelClass>) getItems(SchoolStoreItemsFragment.this)) {
                                    // Each item scans the cart rows until the first row whose name
                                    // matches ignoring case and whose category id is equal; n
                                    // items and m rows cost up to n×m checks.
                                    for (int i = 0; i < cartItems.length(); i++) {
                                        JSONObject cartItem = cartItems.getJSONObject(i);
                                        // A cart row missing any of these keys makes getString,
                                        // getInt or getDouble throw JSONException, which ends
                                        // merging for the remaining items but still leads to a
                                        // redraw.
                                        String itemName = cartItem.getString("ItemName");
                                        int categoryId = cartItem.getInt("SchoolStoreItemCategoryID");
                                        if (itemName.equalsIgnoreCase(itemDetail.getItemName())
                                                && categoryId == itemDetail.getCategoryId()) {
                                            itemDetail.setQuantity(cartItem.getInt("Quantity"));
                                            itemDetail.setSize(cartItem.getString("Size"));
                                            itemDetail.setColour(cartItem.getString("Colour"));
                                            itemDetail.setItemId(cartItem.getInt("ItemId"));
                                            itemDetail.setPrice(cartItem.getDouble("Price"));
                                            itemDetail.setMrp(cartItem.getDouble("MRP"));
                                            itemDetail.setTaxValue(cartItem.getDouble("TaxValue"));
                                            itemDetail.setTaxType(cartItem.getInt("TaxType"));
                                            itemDetail.setImagePath(cartItem.getString("ImagePath"));
                                            // Only the first matching cart row is applied to an
                                            // item; any later rows with the same name and category
                                            // are ignored.
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs only when the cart property is present; if the property is absent,
                        // nothing is redrawn and no error is shown.
                        updateGridView();
                    }

                } else {
                    // A null response, including one left null by an exception in doInBackground,
                    // shows the network error dialog.
                    UiUtils.showNetworkErrorDialog(getHostActivity(SchoolStoreItemsFragment.this));
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Other failures show a long toast and, unlike the concerns screen, leave the
                // activity open.
                Toast.makeText(getAppContext(SchoolStoreItemsFragment.this),
                        "Something went wrong, please try again!!",
                        Toast.LENGTH_LONG).show();

            }
        }

    }

    /**
     * These static accessors let LoadCartItemsTask read and write fragment fields by being passed
     * the outer instance explicitly.
     */
    public static Context getAppContext(SchoolStoreItemsFragment fragment) {
        return fragment.context;
    }

    public static String getStudentGuid(SchoolStoreItemsFragment fragment) {
        return fragment.studentGuid;
    }

    public static String getStudentEnrollmentId(SchoolStoreItemsFragment fragment) {
        return fragment.studentEnrollmentId;
    }

    /**
     * Returns a raw ArrayList, so the caller casts it to the item model list.
     */
    public static ArrayList getItems(SchoolStoreItemsFragment fragment) {
        return fragment.items;
    }

    public static LoadingDialog getProgressDialog(SchoolStoreItemsFragment fragment) {
        return fragment.progressDialog;
    }

    public static Activity getHostActivity(SchoolStoreItemsFragment fragment) {
        return fragment.activity;
    }

    /**
     * Stores the cart JSON and returns the stored value; the task does not use the return value.
     */
    public static String setCartJson(SchoolStoreItemsFragment fragment, String cartJson) {
        fragment.cartJson = cartJson;
        return fragment.cartJson;

    }

}
