/*
 * Shows the bill of a store order, lets the parent choose a delivery place, an address and a way
 * of payment, and places the order. A kit order takes its items from the intent extras and lists
 * them at once; a cart order loads them through CartItemsTask, prices each line with priceCartLine
 * and then lists them. showItems sets subtotal and taxTotal, which updateAmount and
 * getPayableAmount add to deliveryCharges. DeliveryChargesTask fills the delivery place and
 * payment spinners, whose listeners reach this state through the accessors at the end.
 * SaveOrderTask saves the order; for online payment, openPayment passes it to the gateway screen.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.adapter.SchoolStoreAdapter2;
import app.adapter.SchoolStoreItemsAdapter;
import app.listener.StoreItemListener;
import app.listeners.BillAddressClickListener;
import app.listeners.BillSummaryItemLoader;
import app.listeners.BillSummaryItemSelectedListener;
import app.listeners.BillSummaryLoader;
import app.listeners.BillSummaryResetListener;
import app.listeners.BillSummaryRetryDialogListener;
import app.listeners.CartToggleClickListener;
import app.listeners.PaymentModeSelectedListener;
import app.listeners.PlaceOrderClickListener;
import app.listeners.SchoolApi;
import app.listeners.SchoolStoreCloseListener;
import app.model.AddressItem;
import app.model.DeliveryCharge;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * The bill of an order before it is placed: the kit items chosen on the kit screens (IsKit, extra
 * SelectedItems) or the cart, their amount and GST, the delivery place and its charge, the
 * delivery address for home delivery and the way of payment. Placing the order saves it; an
 * online payment then goes on to the payment gateway screen.
 */
public class SchoolStoreBillSummaryActivity extends AppCompatActivity implements StoreItemListener {

    /**
     * Set in onCreate to the latest instance; the tasks' error paths pass it to
     * UiUtils.showNetworkErrorDialog.
     */
    public static Activity currentActivity;
    public Context context;
    public SharedPreferences preferences;
    public LoadingDialog loader;
    public ConnectivityManager connectivityManager;
    public Typeface typeface;

    /**
     * Ids are kept as the preference strings, "0" when a key is missing, and are parsed with
     * Integer.parseInt inside each task's doInBackground; a value that is not a whole number
     * throws there, leaves the response null and ends in the network error dialog.
     */
    public String userId = "0", organizationId = "0", branchId = "0", studentEnrollmentId = "0", studentGuid = "",
            enrollmentCode = "";
    public boolean isKit;
    /**
     * Read from the intent extras, each 0 when its extra is absent; assignedLevel selects the
     * delivery charges, and the other three go into the saved order.
     */
    public int academicYearId, classId, saleTypeId, assignedLevel;

    /**
     * Replaced rather than appended to, by the kit extras in onCreate and by each cart load; the
     * store and fee account ids of its first element are used for cash delivery, the order and the
     * payment.
     */
    public ArrayList<SchoolStoreItemsModelClass> items = new ArrayList<>();
    public ArrayList<DeliveryCharge> deliverySources = new ArrayList<>();
    public ArrayList<String> paymentTypes = new ArrayList<>();
    /**
     * Within this class, subtotal and taxTotal are written only by showItems; deliveryCharges
     * starts at 0 and nothing here writes it except setDeliveryCharges.
     */
    public double subtotal, taxTotal, deliveryCharges;
    /**
     * deliverySourceId 0 stands for no delivery place and addressId 0 for no address;
     * roundOffAmounts 1 makes getPayableAmount round to whole rupees.
     */
    public int deliverySourceId, addressId, roundOffAmounts;
    /**
     * selectedSourceName is matched case-sensitively against "home" in onActivityResult.
     */
    public String deliveryChargesName = "", selectedSourceName = "";
    // whether the item list is shown (the heading toggles it)
    public boolean itemsShown = true;

    public TextView itemsHeading, subtotalText, gstText, deliveryChargesText, amountText, placeOrderButton,
            goToShopping, clearCartButton, addressTitleText, addressPersonText, addressText, changeAddressText;
    public ListView selectedItemsList;
    public LinearLayout cartButtonsLayout;
    public View addressCard, itemsToggle;
    public ImageView showItemsImage;
    public Spinner deliverySourceSpinner, paymentModeSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_store_bill_summary);
        currentActivity = this;
        context = getApplicationContext();
        getSupportActionBar().setTitle("Bill Summary");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        typeface = UiUtils.getRobotoTypeface(context);
        loader = new LoadingDialog(this, R.drawable.spinner_loading_imag);

        preferences = UiUtils.getPreferences(context);
        userId = preferences.getString("UseridKey", userId);
        organizationId = preferences.getString("orgnizationIdKey", organizationId);
        branchId = preferences.getString("BranchIdKey", branchId);
        studentEnrollmentId = preferences.getString("studentEnrollmentIdKey", studentEnrollmentId);
        studentGuid = preferences.getString("StudentGUID", "");
        enrollmentCode = preferences.getString("EnrollmentCode", "");

        // The intent must carry extras: getExtras returns null otherwise and the next line throws.
        Bundle extras = getIntent().getExtras();
        isKit = extras.getBoolean("IsKit", false);
        academicYearId = extras.getInt("AcademicYearId", 0);
        classId = extras.getInt("ClassId", 0);
        saleTypeId = extras.getInt("SaleTypeId", 0);
        assignedLevel = extras.getInt("AssignedLevel", 0);

        initViews();
        // A kit has its items at once; a cart must wait for CartItemsTask, which lists them and
        // only then asks for delivery charges, because DeliveryChargesTask reads the store id from
        // the first item.
        if (isKit) {
            ArrayList<SchoolStoreItemsModelClass> selected = extras.getParcelableArrayList("SelectedItems");
            // Without a SelectedItems extra the list stays empty, so the bill shows no lines and
            // zero totals.
            if (selected != null) items = selected;
            showItems();
            loadDeliveryCharges();
        } else {
            loadCart();
        }
    }

    public final void initViews() {
        itemsToggle = findViewById(R.id.rl_items_toggle);
        itemsHeading = (TextView) findViewById(R.id.txv_items_heading);
        showItemsImage = (ImageView) findViewById(R.id.img_show_items);
        selectedItemsList = (ListView) findViewById(R.id.lst_selected_items);
        cartButtonsLayout = (LinearLayout) findViewById(R.id.ll_cart_buttons);
        goToShopping = (TextView) findViewById(R.id.txv_go_to_shopping);
        clearCartButton = (TextView) findViewById(R.id.txv_clear_cart);
        subtotalText = (TextView) findViewById(R.id.txv_subtotal);
        gstText = (TextView) findViewById(R.id.txv_gst);
        deliveryChargesText = (TextView) findViewById(R.id.txv_delivery_charges);
        deliverySourceSpinner = (Spinner) findViewById(R.id.spn_delivery_source);
        addressCard = findViewById(R.id.cv_address);
        addressTitleText = (TextView) findViewById(R.id.txv_address_title);
        addressPersonText = (TextView) findViewById(R.id.txv_personmobile);
        addressText = (TextView) findViewById(R.id.txv_address);
        changeAddressText = (TextView) findViewById(R.id.txv_change_address);
        paymentModeSpinner = (Spinner) findViewById(R.id.spn_payment_mode);
        amountText = (TextView) findViewById(R.id.txv_amount);
        placeOrderButton = (TextView) findViewById(R.id.txv_place_order);

        itemsHeading.setTypeface(typeface, Typeface.BOLD);
        amountText.setTypeface(typeface, Typeface.BOLD);
        placeOrderButton.setTypeface(typeface, Typeface.BOLD);

        // Each clickable view gets its own listener object that holds this activity.
        itemsToggle.setOnClickListener(new CartToggleClickListener(this));
        goToShopping.setOnClickListener(new SchoolStoreCloseListener(this));
        clearCartButton.setOnClickListener(new BillSummaryResetListener(this));
        changeAddressText.setOnClickListener(new BillAddressClickListener(this));
        placeOrderButton.setOnClickListener(new PlaceOrderClickListener(this));

        // a kit order is made from the kit screens, so there is no cart to go back to or clear
        cartButtonsLayout.setVisibility(isKit ? View.GONE : View.VISIBLE);
        // The amount line, address card and delivery charge line start hidden; getAmount,
        // getAddressCard and getDeliveryChargesText hand them out so they can be shown later.
        amountText.setVisibility(View.GONE);
        addressCard.setVisibility(View.GONE);
        deliveryChargesText.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it behaves like the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lists the items and adds up their amount before tax and their GST, as the kit screens or
     * the cart priced them: tax type 1 means the amount already holds the GST.
     */
    public final void showItems() {
        // A kit uses SchoolStoreItemsAdapter with a false flag; the cart adapter is also given
        // this activity, which implements StoreItemListener, so onItemDelete can be reached from a
        // cart row.
        if (isKit) {
            selectedItemsList.setAdapter(new SchoolStoreItemsAdapter(context, this, items, false));
        } else {
            selectedItemsList.setAdapter(new SchoolStoreAdapter2(context, this, items, this));
        }
        subtotal = 0;
        taxTotal = 0;
        // Either tax type ends with subtotal plus taxTotal equal to the full price with tax: a
        // type 1 line totalling 118 with 18 GST adds 100 and 18, and a line of another type
        // totalling 100 with 18 GST also adds 100 and 18.
        for (SchoolStoreItemsModelClass item : items) {
            double amount = item.getTotalAmount();
            if (item.getTaxType() == 1) {
                amount = amount - item.getTaxAmount();
            }
            subtotal += amount;
            taxTotal += item.getTaxAmount();
        }
        // The pattern shows at most two decimals and drops trailing zeros, so 100.50 prints as
        // 100.5 and 17.999 as 18.
        DecimalFormat df = new DecimalFormat("##.##");
        subtotalText.setText("Sub Total: Rs." + df.format(subtotal));
        gstText.setText("GST: Rs." + df.format(taxTotal));
        // The totals have just changed, so the amount line is refreshed here.
        updateAmount();
    }

    // the amount line follows the delivery charge; it shows once a delivery place is chosen
    public final void updateAmount() {
        // Not rounded: with subtotal 100, GST 18 and delivery 40.5 it shows 158.5 even when
        // roundOffAmounts is 1; getPayableAmount gives the amount that is sent.
        amountText.setText("Amount to be paid: Rs." + new DecimalFormat("##.##").format(subtotal + taxTotal + deliveryCharges));
    }

    /**
     * Each loader checks the network first; with no network only the toast from isNetworkAvailable
     * appears and nothing is loaded.
     */
    public final void loadCart() {
        if (isNetworkAvailable()) {
            new CartItemsTask().execute();
        }
    }

    public final void loadDeliveryCharges() {
        if (isNetworkAvailable()) {
            new DeliveryChargesTask().execute();
        }
    }

    public final void invokeLoadAddresses() {
        if (isNetworkAvailable()) {
            new StudentAddressTask().execute();
        }
    }

    /**
     * Removes one cart line, or the whole cart for -1, then reloads the cart.
     */
    public void reset(int cartItemId) {
        if (isNetworkAvailable()) {
            new DeleteCartItemsTask(cartItemId).execute();
        }
    }

    @Override
    public void onItemDelete(int cartItemId) {
        // Cart rows pass the line's cart id, which CartItemsTask stored as the item's id.
        reset(cartItemId);
    }

    public final boolean isNetworkAvailable() {
        // Shows the toast whenever it returns false, so callers add no message of their own.
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the address picked in the delivery address list
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // A result without an AddressId extra keeps the current id.
            addressId = data.getIntExtra("AddressId", addressId);
        }
        // Runs for request 100 whatever the result code, so a cancelled pick still reloads the
        // addresses, but only while a home delivery place is chosen; the reload shows the picked
        // address because addressId was just set.
        if (requestCode == 100 && deliverySourceId > 0 && selectedSourceName.contains("home")) {
            invokeLoadAddresses();
        }
    }

    // The cart (for an order that is not a kit): one line per item, size and colour.
    public class CartItemsTask extends AsyncTask<String, String, String> {
        public SchoolStoreBillSummaryActivity activity = SchoolStoreBillSummaryActivity.this;
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // parseInt sits inside the try, so a bad stored id ends as a null response and the
                // network error dialog.
                response = SchoolApi.getCartItems(context, studentGuid, Integer.parseInt(studentEnrollmentId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            try {
                if (response != null) {
                    // Without the result property, nothing is redrawn and no dialog appears.
                    if (response.getProperty("Get_SchoolStore_CartItemsResult") != null) {
                        JSONArray cart = new JSONArray(response.getProperty("Get_SchoolStore_CartItemsResult").toString());
                        // A fresh list replaces the old one, so lines deleted on the server
                        // disappear from the bill.
                        items = new ArrayList<>();
                        for (int i = 0; i < cart.length(); i++) {
                            JSONObject line = cart.getJSONObject(i);
                            SchoolStoreItemsModelClass item = new SchoolStoreItemsModelClass();
                            // The cart line id becomes the item's id, which DeleteCartItemsTask
                            // sends back.
                            item.setId(line.getInt("CartItemID"));
                            item.setItemName(line.getString("ItemName"));
                            item.setCategoryId(line.getInt("SchoolStoreItemCategoryID"));
                            item.setQuantity(line.getInt("Quantity"));
                            item.setSize(line.getString("Size"));
                            item.setColour(line.getString("Colour"));
                            item.setSchoolStoreItemId(line.getInt("ItemId"));
                            item.setPrice(line.getDouble("Price"));
                            item.setMrp(line.getDouble("MRP"));
                            item.setTaxValue(line.getDouble("TaxValue"));
                            item.setTaxType(line.getInt("TaxType"));
                            item.setImagePath(line.getString("ImagePath"));
                            // SchoolStoreID and FeeAccountID are optional; when one is absent, the
                            // model keeps the value its constructor gave it.
                            if (line.has("SchoolStoreID")) item.setSchoolStoreId(line.getInt("SchoolStoreID"));
                            if (line.has("FeeAccountID")) item.setFeeAccountId(line.getInt("FeeAccountID"));
                            // Each line is priced before showItems sums getTotalAmount and
                            // getTaxAmount.
                            priceCartLine(item);
                            items.add(item);
                        }
                        showItems();
                        // The empty-cart dialog cannot be cancelled, so its button is the only way
                        // on.
                        if (items.size() == 0) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(SchoolStoreBillSummaryActivity.this);
                            alert.setMessage("Your cart is empty");
                            alert.setCancelable(false);
                            alert.setPositiveButton("Go to shopping", new BillSummaryRetryDialogListener(this));
                            alert.show();
                        } else if (deliverySources.isEmpty()) {
                            loadDeliveryCharges();
                        }
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(currentActivity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    // a cart line's amount and GST, worked out as on the item screens
    public final void priceCartLine(SchoolStoreItemsModelClass item) {
        // Example: price 59 and quantity 2 give a total of 118. Type 1 at 18 takes out the
        // included tax, 118 − 118 / 118 × 100 = 18, while any other non-zero type adds it on top,
        // 118 × 18 / 100 = 21.24. Type 0, or a tax value of 0 or below, gives no GST.
        double total = item.getPrice() * item.getQuantity();
        double gst = 0;
        if (item.getTaxType() == 1) {
            if (item.getTaxValue() > 0) gst = total - (total / (100 + item.getTaxValue()) * 100);
        } else if (item.getTaxType() != 0 && item.getTaxValue() > 0) {
            gst = total * item.getTaxValue() / 100;
        }
        // The unit price is what buildItemsJson sends for the line.
        item.setUnitPrice(item.getPrice());
        item.setTotalAmount(total);
        item.setTaxAmount(gst);
    }

    public class DeleteCartItemsTask extends AsyncTask<String, String, String> {
        public int cartItemId;
        public String message;

        public DeleteCartItemsTask(int cartItemId) {
            this.cartItemId = cartItemId;
        }

        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Walks a copy of items, so the loop is not affected if the field is given a new
                // list meanwhile.
                for (SchoolStoreItemsModelClass item : new ArrayList<>(items)) {
                    // -1 matches every line, with one delete call per line.
                    if (cartItemId == -1 || item.getId() == cartItemId) {
                        SoapObject response = SchoolApi.deleteSchoolStoreCartItems(context, item.getId(), studentGuid);
                        if (response != null && response.getProperty("Delete_SchoolStore_CartItemsResult") != null) {
                            // message keeps the last answer received. One successful call is
                            // enough to toast it and reload the cart; no answer at all, or an
                            // exception before the first one, shows the network error dialog.
                            message = response.getProperty("Delete_SchoolStore_CartItemsResult").toString();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            if (message != null) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                loadCart();
            } else {
                UiUtils.showNetworkErrorDialog(currentActivity);
            }
        }
    }

    /**
     * The delivery places with their charges, and whether cash on delivery is offered for the
     * items' store; these fill the two spinners.
     */
    public class DeliveryChargesTask extends AsyncTask<String, String, String> {
        public SoapObject response, cashResponse;

        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                response = SchoolApi.getSourceWiseDeliveryCharges(context, Integer.parseInt(organizationId),
                        Integer.parseInt(branchId), assignedLevel);
                // The cash on delivery check uses the first item's store, or store 0 when the list
                // is empty.
                int storeId = items.size() > 0 ? items.get(0).getSchoolStoreId() : 0;
                cashResponse = SchoolApi.getSchoolStoreIsCashDelivery(context, storeId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            try {
                if (response != null) {
                    if (response.getProperty("GET_SchoolStore_SourceWiseDeliveryChargesResult") != null) {
                        String json = response.getProperty("GET_SchoolStore_SourceWiseDeliveryChargesResult").toString();
                        ArrayList<DeliveryCharge> sources = new Gson().fromJson(json, new BillSummaryItemLoader(this).getType());
                        deliverySources.clear();
                        // A placeholder with id 0 goes first, so spinner position i is
                        // deliverySources.get(i); deliverySourceId 0 is read elsewhere in this
                        // class as no place chosen.
                        deliverySources.add(new DeliveryCharge(0, "Select delivery place", 0, ""));
                        deliverySources.addAll(sources);
                        // ArrayAdapter labels each entry with its toString.
                        ArrayAdapter<DeliveryCharge> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, deliverySources);
                        adapter.setDropDownViewResource(R.layout.spinner_item);
                        deliverySourceSpinner.setAdapter(adapter);
                        deliverySourceSpinner.setOnItemSelectedListener(new BillSummaryItemSelectedListener(SchoolStoreBillSummaryActivity.this));

                        boolean cashDelivery = false;
                        if (cashResponse != null && cashResponse.getProperty("Get_SchoolStoreIsCashDeliveryResult") != null) {
                            JSONArray cash = new JSONArray(cashResponse.getProperty("Get_SchoolStoreIsCashDeliveryResult").toString());
                            // Only the first row counts, and only an IsCashDelivery of exactly 1
                            // offers cash on delivery; no answer or an empty array means no cash
                            // option.
                            cashDelivery = cash.length() > 0 && cash.getJSONObject(0).getInt("IsCashDelivery") == 1;
                        }
                        paymentTypes.clear();
                        // Online Payment is always first and so is the spinner's starting choice.
                        // Pay At School moves from position 2 to 1 when there is no cash option,
                        // so getSelectedPaymentType returns the name rather than a fixed index.
                        paymentTypes.add("Online Payment");
                        if (cashDelivery) paymentTypes.add("Cash On Delivery");
                        paymentTypes.add("Pay At School");
                        ArrayAdapter<String> payAdapter = new ArrayAdapter<>(context, R.layout.spinner_item, paymentTypes);
                        payAdapter.setDropDownViewResource(R.layout.spinner_item);
                        paymentModeSpinner.setAdapter(payAdapter);
                        paymentModeSpinner.setOnItemSelectedListener(new PaymentModeSelectedListener(SchoolStoreBillSummaryActivity.this));
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(currentActivity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The student's delivery addresses: the one picked in the address list, else the default one,
     * else the first is shown on the address card.
     */
    public class StudentAddressTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                response = SchoolApi.getSchoolStoreStudentAddress(context, Integer.parseInt(studentEnrollmentId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            try {
                if (response != null) {
                    if (response.getProperty("GET_SchoolStoreStudentAddressResult") != null) {
                        String json = response.getProperty("GET_SchoolStoreStudentAddressResult").toString();
                        AddressItem shown = null;
                        // "0": the student has no address yet
                        if (!json.equals("0")) {
                            ArrayList<AddressItem> addresses = new Gson().fromJson(json, new BillSummaryLoader(this).getType());
                            // The address picked earlier wins; if several share that id, the last
                            // match is kept.
                            for (AddressItem address : addresses) {
                                if (address.getAddressId() == addressId) shown = address;
                            }
                            // Failing that, the first address flagged as default is used, and
                            // failing that, the first address of all.
                            for (AddressItem address : addresses) {
                                if (shown == null && address.getIsDefault() == 1) shown = address;
                            }
                            if (shown == null && addresses.size() > 0) shown = addresses.get(0);
                        }
                        showAddress(shown);
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(currentActivity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Also sets addressId, so the order is saved with the address shown on the card; null resets
     * it to 0 and offers Add Address.
     */
    public final void showAddress(AddressItem address) {
        if (address == null) {
            addressId = 0;
            addressTitleText.setText("No delivery address");
            addressPersonText.setVisibility(View.GONE);
            addressText.setVisibility(View.GONE);
            changeAddressText.setText("Add Address");
            return;
        }
        addressId = address.getAddressId();
        addressTitleText.setText(address.getTitle());
        addressPersonText.setText(address.getFirstName() + " " + address.getLastName() + " - " + address.getMobile());
        addressPersonText.setVisibility(View.VISIBLE);
        // Empty or null parts are skipped: Address1 A, an empty Address2, City C and Pincode 123
        // give "A, C - 123".
        String text = address.getAddress1();
        if (address.getAddress2() != null && address.getAddress2().length() > 0) text += ", " + address.getAddress2();
        if (address.getCity() != null && address.getCity().length() > 0) text += ", " + address.getCity();
        if (address.getPincode() != null && address.getPincode().length() > 0) text += " - " + address.getPincode();
        addressText.setText(text);
        addressText.setVisibility(View.VISIBLE);
        changeAddressText.setText("Change");
    }

    public final void saveOrder() {
        if (isNetworkAvailable()) {
            new SaveOrderTask().execute();
        }
    }

    // the order's lines: the size's item id, quantity and unit price
    public final String buildItemsJson() throws Exception {
        JSONArray lines = new JSONArray();
        for (SchoolStoreItemsModelClass item : items) {
            JSONObject line = new JSONObject();
            line.put("ItemID", item.getSelectedItemId());
            // A quantity of 0 or below falls back to the assigned quantity.
            line.put("Quantity", item.getQuantity() > 0 ? item.getQuantity() : item.getAssignedItemQuantity());
            line.put("Price", item.getUnitPrice());
            lines.put(line);
        }
        return lines.toString();
    }

    public final double getPayableAmount() {
        // Example: 100 + 18 + 40.5 = 158.5, which Math.round turns into 159 when roundOffAmounts
        // is 1; any other value leaves 158.5.
        double amount = subtotal + taxTotal + deliveryCharges;
        return roundOffAmounts == 1 ? Math.round(amount) : amount;
    }

    public final String getSelectedPaymentType() {
        // Position is -1 when nothing is selected, and the empty string returned then matches none
        // of the payment names.
        int position = paymentModeSpinner.getSelectedItemPosition();
        return position >= 0 && position < paymentTypes.size() ? paymentTypes.get(position) : "";
    }

    /**
     * Saves the order (Save_SchoolStore_Order_New) and, for a delivery place, its delivery details;
     * an online payment then opens the payment gateway screen for the order.
     */
    public class SaveOrderTask extends AsyncTask<String, String, String> {
        public SoapObject response;
        public String paymentType;
        public double amount;

        @Override
        public void onPreExecute() {
            loader.show();
            // Both values are read on the UI thread before the background call; changes made while
            // it runs do not reach this order.
            paymentType = getSelectedPaymentType();
            amount = getPayableAmount();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Store and fee account come from the first item only; an empty list sends 0 for
                // both.
                int storeId = items.size() > 0 ? items.get(0).getSchoolStoreId() : 0;
                int feeAccountId = items.size() > 0 ? items.get(0).getFeeAccountId() : 0;
                // Pay At School sets the flag just before addressId to 1, and Cash On Delivery
                // sets the last flag; Online Payment leaves both 0. parseInt and buildItemsJson
                // can throw here, and the catch below handles it.
                response = SchoolApi.saveStoreOrder(context, "", 1, saleTypeId, Integer.parseInt(organizationId), Integer.parseInt(userId),
                        Integer.parseInt(branchId), Integer.parseInt(studentEnrollmentId), classId, academicYearId, academicYearId,
                        buildItemsJson(), amount, "", "0", storeId, feeAccountId,
                        // mode 0: paid later, through the payment gateway or (IsCashDelivery) on delivery
                        paymentType.equalsIgnoreCase("Pay At School") ? 1 : 0, addressId,
                        paymentType.equalsIgnoreCase("Cash On Delivery") ? 1 : 0);
                if (response != null && response.getProperty("Save_SchoolStore_Order_NewResult") != null) {
                    JSONObject result = new JSONObject(response.getProperty("Save_SchoolStore_Order_NewResult").toString());
                    // Delivery details are saved only for an accepted order (Status 1) with a
                    // delivery place, in the same background run, using the current addressId
                    // (possibly 0) and the charge held at that moment.
                    if (result.getInt("Status") == 1 && deliverySourceId > 0) {
                        SchoolApi.saveSchoolStoreOrderAddressDetails(context, Integer.parseInt(studentEnrollmentId),
                                result.getInt("SchoolStoreSaleID"), addressId, 0, deliverySourceId, deliveryCharges);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            try {
                if (response != null) {
                    if (response.getProperty("Save_SchoolStore_Order_NewResult") != null) {
                        JSONObject json = new JSONObject(response.getProperty("Save_SchoolStore_Order_NewResult").toString());
                        // Any status other than 1 shows the server's Message and the screen stays
                        // open.
                        if (json.getInt("Status") != 1) {
                            UiUtils.showAlertDialog(SchoolStoreBillSummaryActivity.this, json.getString("Message"));
                        } else if (paymentType.equalsIgnoreCase("Online Payment")) {
                            // An online payment goes straight on to openPayment, which closes this
                            // screen.
                            openPayment(json.getInt("SchoolStoreSaleID"), json.getString("OrderNo"), amount);
                        } else {
                            AlertDialog.Builder alert = new AlertDialog.Builder(SchoolStoreBillSummaryActivity.this);
                            alert.setMessage(json.getString("Message"));
                            alert.setCancelable(false);
                            // OK clicks the go-to-shopping button, so its close listener runs.
                            alert.setPositiveButton(android.R.string.ok, (dialog, which) -> goToShopping.performClick());
                            alert.show();
                        }
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(currentActivity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    // the payment gateway screen pays a store order when it gets the order number as transactionId
    public final void openPayment(int saleId, String orderNo, double amount) throws Exception {
        // "0.##" keeps a leading zero and at most two decimals: 0.5 gives "0.5" and 159.0 gives
        // "159".
        String payingAmount = new DecimalFormat("0.##").format(amount);
        JSONObject line = new JSONObject();
        // The fee account comes from the first item, or 0 when there is none.
        line.put("FeeAccountID", items.size() > 0 ? items.get(0).getFeeAccountId() : 0);
        line.put("SchoolStoreSaleID", saleId);
        line.put("PaidAmount", payingAmount);
        JSONObject shown = new JSONObject();
        shown.put("InstallmentName", orderNo);
        shown.put("FeeType", "School Store");
        shown.put("Balance", payingAmount);
        // The gateway screen gets the year as a string, the amount text, one paying line and one
        // display line, each line wrapped in a one-element JSON array.
        Intent intent = new Intent(this, SelectPaymentGateWayActivity.class);
        intent.putExtra("AcademicYearId", String.valueOf(academicYearId));
        intent.putExtra("transactionId", orderNo);
        intent.putExtra("payingAmount", payingAmount);
        intent.putExtra("jsonarray", new JSONArray().put(line).toString());
        intent.putExtra("array", new JSONArray().put(shown).toString());
        startActivity(intent);
        // Finishing here means the back key on the gateway does not return to an order that is
        // already saved.
        finish();
    }

    // Accessors for the listeners of this screen.
    public static int getDeliverySourceId(SchoolStoreBillSummaryActivity activity) {
        return activity.deliverySourceId;
    }

    public static String getSelectedSourceName(SchoolStoreBillSummaryActivity activity) {
        return activity.selectedSourceName;
    }

    public static int getAddressId(SchoolStoreBillSummaryActivity activity) {
        return activity.addressId;
    }

    public static void invokeSaveOrder(SchoolStoreBillSummaryActivity activity) {
        activity.saveOrder();
    }

    public static TextView getPlaceOrderButton(SchoolStoreBillSummaryActivity activity) {
        return activity.placeOrderButton;
    }

    // the payment radio's name for the round-off flag (1 = whole rupees)
    public static void setSaleQuantity(SchoolStoreBillSummaryActivity activity, int roundOff) {
        activity.roundOffAmounts = roundOff;
    }

    public static TextView getGoToShopping(SchoolStoreBillSummaryActivity activity) {
        return activity.goToShopping;
    }

    public int getDeliverySourceId() {
        return deliverySourceId;
    }

    public void setDeliverySourceId(int deliverySourceId) {
        this.deliverySourceId = deliverySourceId;
    }

    /**
     * Returns the live list behind the delivery spinner, placeholder included, so a spinner
     * position indexes it directly.
     */
    public ArrayList<DeliveryCharge> getDeliverySources() {
        return deliverySources;
    }

    public String getDeliveryChargesName() {
        return deliveryChargesName;
    }

    public void setDeliveryChargesName(String deliveryChargesName) {
        this.deliveryChargesName = deliveryChargesName;
    }

    public String getSelectedSourceName() {
        return selectedSourceName;
    }

    public void setSelectedSourceName(String selectedSourceName) {
        this.selectedSourceName = selectedSourceName;
    }

    public double getDeliveryCharges() {
        return deliveryCharges;
    }

    /**
     * Only stores the value; updateAmount must be called for the amount line to show the new
     * charge.
     */
    public void setDeliveryCharges(double deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    /**
     * Does not redraw the address card; showAddress or an address reload does that.
     */
    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public double getTaxTotal() {
        return taxTotal;
    }

    public TextView getAmount() {
        return amountText;
    }

    public View getAddressCard() {
        return addressCard;
    }

    public TextView getDeliveryChargesText() {
        return deliveryChargesText;
    }

    /**
     * Returns the live list behind the payment spinner, so its order matches the spinner
     * positions.
     */
    public ArrayList<String> getPaymentTypes() {
        return paymentTypes;
    }

    /**
     * Writes the same field as setSaleQuantity.
     */
    public void setRoundOffAmounts(int roundOffAmounts) {
        this.roundOffAmounts = roundOffAmounts;
    }

    public TextView getPlaceOrderButton() {
        return placeOrderButton;
    }

    public boolean isKit() {
        return isKit;
    }

    // the cart toggle's flag: true while the item list is shown
    public boolean getHasCashDelivery() {
        return itemsShown;
    }

    public void setHasCashDelivery(boolean shown) {
        this.itemsShown = shown;
    }

    public TextView getItemsHeading() {
        return itemsHeading;
    }

    public ListView getSelectedItemsList() {
        return selectedItemsList;
    }

    public LinearLayout getCartButtonsLayout() {
        return cartButtonsLayout;
    }

    public ImageView getShowItemsImage() {
        return showItemsImage;
    }
}
