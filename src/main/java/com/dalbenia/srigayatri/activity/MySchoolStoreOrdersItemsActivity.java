/*
 * Shows the items of one school store order, grouped by category, in an expandable list. The order
 * summary (transaction id, receipt number, paid date, total, sale id, paid and kit flags) arrives
 * in the launching intent's extras, while account ids come from shared preferences in initViews.
 * Each time the screen resumes, the items are fetched over SOAP by sale id, parsed from JSON into
 * RowGroup categories holding ListRowHolder2 rows, and handed to a SchoolCategoryAdapter. The list
 * area stays hidden until a successful load chooses between the list and the empty message.
 */
package com.dalbenia.srigayatri.activity;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.SchoolCategoryAdapter;
import app.listeners.SchoolApi;
import app.model.ListRowHolder2;
import app.model.RowGroup;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONObject;

public class MySchoolStoreOrdersItemsActivity extends AppCompatActivity {
    public LoadingDialog loader;
    public TextView emptyMessageView, payNowView, transactionIdView, receiptNoView, dateView,
            saleAmountView;
    public ScrollView scrollView;
    public ExpandedListViewCustom itemsList;
    public Typeface typeface;
    public ConnectivityManager connectivityManager;
    /**
     * Bundle.getString with a default returns that default for a missing or null value, so the
     * order strings are never null here.
     */
    public String userId = "0", organizationId = "0", branchId="0", studentEnrollmentId ="0",
            transactionId = "", date = "", receiptNo = "", paidDate = "";
    public double saleTotal;
    public int schoolStoreSaleId;
    public boolean isPaid, isKit;
    /**
     * Rebuilt on each successful load and handed to the adapter as its data.
     */
    public ArrayList<RowGroup> categories = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_school_store_order_items);
        getSupportActionBar().setTitle("Order Items");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        typeface = UiUtils.getRobotoTypeface(this);
        // Extras are expected to be present; each order field falls back to its default when its
        // key is absent.
        Bundle data = getIntent().getExtras();
        transactionId = data.getString("TransactionId", "");
        date = data.getString("Date", "");
        receiptNo = data.getString("ReceiptNo", "");
        paidDate = data.getString("PaidDate", "");
        saleTotal = data.getDouble("SaleTotal", 0);
        schoolStoreSaleId = data.getInt("SchoolStoreSaleId", 0);
        isPaid = data.getBoolean("IsPaid", false);
        isKit = data.getBoolean("IsKit", false);
        initViews();
    }

    public final void loadOrderItems() {
        connectivityManager = (ConnectivityManager) this.getSystemService(this.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected())
            new FetchOrderItemsTask().execute();
        else Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
    }

    public final void initViews() {
        SharedPreferences preferences = UiUtils.getPreferences(this);
        userId = preferences.getString("UseridKey", userId);
        organizationId = preferences.getString("orgnizationIdKey", organizationId);
        branchId = preferences.getString("BranchIdKey", branchId);
        studentEnrollmentId = preferences.getString("studentEnrollmentIdKey", studentEnrollmentId);
        loader = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        scrollView = (ScrollView)findViewById(R.id.scrl);
        emptyMessageView = (TextView)findViewById(R.id.txv_no_data);
        payNowView = (TextView)findViewById(R.id.txv_pay_now);
        transactionIdView = (TextView)findViewById(R.id.txv_transaction_id);
        receiptNoView = (TextView)findViewById(R.id.txv_receipt_no);
        dateView = (TextView)findViewById(R.id.txv_date);
        saleAmountView = (TextView)findViewById(R.id.txv_sale_amount);
        itemsList = (ExpandedListViewCustom)findViewById(R.id.lst_orders);
        itemsList.setDividerHeight(0);

        // The pay-now view is hidden on this screen.
        payNowView.setVisibility(View.GONE);
        transactionIdView.setTypeface(typeface, Typeface.BOLD);
        saleAmountView.setTypeface(typeface, Typeface.BOLD);
        receiptNoView.setTypeface(typeface);
        dateView.setTypeface(typeface);
        // Empty text and the literal text null, in any letter case, both count as absent and hide
        // the view; the same rule is used for receiptNo and paidDate.
        if(transactionId != null && transactionId.length() > 0 && !transactionId.equalsIgnoreCase("null")){
            transactionIdView.setVisibility(View.VISIBLE);
            transactionIdView.setText(transactionId);
        }else transactionIdView.setVisibility(View.GONE);
        if(receiptNo != null && receiptNo.length() > 0 && !receiptNo.equalsIgnoreCase("null")){
            receiptNoView.setVisibility(View.VISIBLE);
            receiptNoView.setText(receiptNo);
        }else receiptNoView.setVisibility(View.GONE);
        if(paidDate != null && paidDate.length() > 0 && !paidDate.equalsIgnoreCase("null")){
            dateView.setVisibility(View.VISIBLE);
            dateView.setText(paidDate);
        }else dateView.setVisibility(View.GONE);
        // A total of 0 or less hides the amount. The pattern "##.##" rounds to at most two places
        // and drops trailing zeros, e.g. 1250.5 shows Rs.1250.5 and 99.999 shows Rs.100.
        if(saleTotal > 0){
            DecimalFormat df = new DecimalFormat("##.##");
            saleAmountView.setText("Rs."+ df.format(saleTotal));
            saleAmountView.setVisibility(View.VISIBLE);
        }else saleAmountView.setVisibility(View.GONE);
        // Both stay hidden until onPostExecute picks one from the number of categories received.
        emptyMessageView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the items every time the screen
        // returns to the foreground.
        loadOrderItems();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The Up button behaves like Back here.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the order's items by schoolStoreSaleId and rebuilds the category list; response
     * carries the SOAP result from the background step to onPostExecute.
     */
    public class FetchOrderItemsTask extends AsyncTask<String, String, String> {
        public SoapObject response;
        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public String doInBackground(String... arg0) {
            try{
                // Failures are only logged; response stays null and onPostExecute shows the
                // network error dialog.
                response = SchoolApi.getSchoolStoreOrderItemsByCategory(getApplicationContext(),
                        schoolStoreSaleId);
            }catch (Exception e){e.printStackTrace();}
            return null;
        }
        @Override
        public void onPostExecute(String file_url) {
            if(loader != null && loader.isShowing()) loader.dismiss();
            try{
                if(response != null){
                    // When the result property is absent nothing changes on screen: the previous
                    // adapter and visibility remain.
                    if(response.getProperty("GET_SchoolStoreOrderItemsByCatResult") != null){
                        String json = response.getProperty("GET_SchoolStoreOrderItemsByCatResult").toString();
                        JSONArray categoriesArray = new JSONArray(json);
                        // Cleared before parsing so a reload after resume replaces the categories
                        // rather than appending to them.
                        categories.clear();
                        for(int a=0; a<categoriesArray.length(); a++){
                            JSONObject categoryObject = categoriesArray.getJSONObject(a);
                            String category = categoryObject.getString("SchoolStoreCategoryName");
                            RowGroup rowGroup = new RowGroup();
                            rowGroup.setId(categoryObject.getInt("SchoolStoreCategoryID"));
                            rowGroup.setName(category);
                            // Each category carries its items under the key venderitems, spelled
                            // as the code expects it.
                            JSONArray itemsArray = categoryObject.getJSONArray("venderitems");
                            ArrayList<ListRowHolder2> items = new ArrayList<>();
                            for(int b=0; b<itemsArray.length(); b++){
                                JSONObject itemObject = itemsArray.getJSONObject(b);
                                ListRowHolder2 rowItem = new ListRowHolder2();
                                rowItem.setTitle(itemObject.getString("ItemName"));
                                rowItem.setSubtitle(itemObject.getString("Colour"));
                                // ListRowHolder2 has generic slots, so item fields are stored in
                                // them: viewType holds the sale quantity, index the
                                // gender-specific flag as an int, rating the sale price, date the
                                // size, status the item category name, time the image path, note
                                // the description and selected the language flag.
                                rowItem.setViewType(itemObject.getInt("SaleQuantity"));
                                rowItem.setIndex(itemObject.getInt("IsGenderSpecific"));
                                rowItem.setRating(itemObject.getDouble("SalePrice"));
                                rowItem.setDate(itemObject.getString("Size"));
                                rowItem.setStatus(itemObject.getString("SchoolStoreItemCategoryName"));
                                rowItem.setTime(itemObject.getString("ImagePath"));
                                rowItem.setNote(itemObject.getString("ItemDescription"));
                                rowItem.setSelected(itemObject.getBoolean("IsLanguage"));

                                // Only the brand name is optional; a missing key among those read
                                // above throws JSONException, which aborts the whole load into the
                                // toast below.
                                if(itemObject.has("ItemBrandName"))
                                    rowItem.setUrl(itemObject.getString("ItemBrandName"));
                                items.add(rowItem);
                            }
                            rowGroup.setRows(items);
                            categories.add(rowGroup);
                        }
                        // A new adapter is installed on every load, receiving the order's isKit
                        // flag from the extras.
                        SchoolCategoryAdapter adapter = new SchoolCategoryAdapter(getApplicationContext(),
                                MySchoolStoreOrdersItemsActivity.this, categories, isKit);
                        itemsList.setAdapter(adapter);
                        // An empty array still installs an empty adapter, and then the empty
                        // message is shown in place of the list.
                        if(categories.size() > 0){
                            emptyMessageView.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                        }else{
                            emptyMessageView.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.GONE);
                        }
                    }
                }else UiUtils.showNetworkErrorDialog(MySchoolStoreOrdersItemsActivity.this);
            }catch(Exception e) {
                // Parse errors, such as a result that is not a JSON array, end here with a toast
                // rather than the network error dialog.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
