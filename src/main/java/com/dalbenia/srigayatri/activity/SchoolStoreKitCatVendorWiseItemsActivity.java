/*
 * Shows the kit items for one item group and sub-category, grouped by vendor, and lets the student
 * pick subject languages before going on. onCreate reads the user, organisation, branch, enrolment
 * and academic ids from preferences, and the group, sub-category and level from the launching
 * intent. initViews then builds the language dialog, wires the click listeners and starts
 * loadKitItems. Three AsyncTasks call SchoolApi off the UI thread and share one loader dialog:
 * LoadKitItemsTask parses vendor sections into vendorList and binds a CategoryAdapter,
 * LoadLanguagesTask fills and shows the language dialog, and UpdateLanguagesTask saves a choice
 * and then reloads the kit items.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.CategoryAdapter;
import app.listeners.BillSummaryListener;
import app.listeners.ItemsSubmitListener;
import app.listeners.SchoolApi;
import app.listeners.SchoolKitVendorClickListener;
import app.model.CatalogItem;
import app.model.ExamReport;
import app.model.SchoolStoreItemSection;
import app.model.SpinnerItem;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen state is kept in public fields so that the listener classes, which are given `instance`,
 * can read and change it.
 */
public class SchoolStoreKitCatVendorWiseItemsActivity extends AppCompatActivity{
	public ListView itemListView;
	public TextView proceedButton, cartCountText, updateButton, languagesText, noteText, hashtagNoteText;
	public LinearLayout languagesLayout;
	public ConnectivityManager connectivityManager;
	public Dialog languageDialog;
	public LoadingDialog loader;

	/**
	 * These are static, so they hold the most recently created screen of this class;
	 * currentActivity is the context handed to the network error dialog.
	 */
	public static Activity currentActivity;
	public static SharedPreferences preferences;
	
	public static final String TAG = SchoolStoreKitCatVendorWiseItemsActivity.class.getName();
	/**
	 * Set in onCreate and cleared in onDestroy; initViews builds its listeners with it, so it must
	 * be assigned before initViews runs.
	 */
	public static SchoolStoreKitCatVendorWiseItemsActivity instance;

	/**
	 * All three come from the intent extras and are sent with every kit item request;
	 * assignedLevel 4 also turns the language link off in initViews.
	 */
	public int assignedLevel = 0, itemGroupId, subCategoryId;
    public String subCategoryName  = "";
	/**
	 * One section per vendor, each holding that vendor's items; rebuilt from scratch on every kit
	 * load and shared with the adapter and the cart count.
	 */
	public ArrayList<SchoolStoreItemSection> vendorList = new ArrayList<>();

    /**
     * The "0" and 0 defaults stay when a preference key is missing; the string ids are later
     * parsed with Integer.parseInt, so a non-numeric stored value makes the request throw, leaving
     * the response null and ending in the network error dialog.
     */
    public String userId = "0", organizationId = "0", branchId = "0", enrollmentId = "0";
    public int academicYearId = 0, academicClassId = 0;
    /**
     * Chooses the list or grid layout passed to CategoryAdapter; flipped from the options menu.
     */
    public boolean isListView = true;
    /**
     * One entry per language row in the dialog, holding that row's spinner and subject items;
     * cleared and refilled on each language load.
     */
    public ArrayList<SpinnerItem> languageList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_store_kit_cat_vendor_wise_items);
        currentActivity = SchoolStoreKitCatVendorWiseItemsActivity.this;
        instance = this;

        getSupportActionBar().setTitle("Kit Items");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Preferences are read before the extras and before initViews, because initViews ends by
        // starting the first kit load, which needs these ids.
        preferences = UiUtils.getPreferences(this);
        userId = preferences.getString("UseridKey", userId);
        organizationId = preferences.getString("orgnizationIdKey", organizationId);
        branchId = preferences.getString("BranchIdKey", branchId);
        enrollmentId = preferences.getString("studentEnrollmentIdKey", enrollmentId);
        academicYearId = preferences.getInt("AcademicYearId", academicYearId);
        academicClassId = preferences.getInt("AcademicClassId", academicClassId);
        loader = new LoadingDialog(SchoolStoreKitCatVendorWiseItemsActivity.this, R.drawable.spinner_loading_imag);

        // getExtras is used without a null check, so the screen must be started with an intent
        // carrying extras; keys that are missing keep the field defaults.
        Bundle extras = getIntent().getExtras();
        assignedLevel = extras.getInt("AssignedLevel", assignedLevel);
        itemGroupId = extras.getInt("SchoolStoreItemGroupId", itemGroupId);
        subCategoryId = extras.getInt("SchoolStoreSubCategoryId", subCategoryId);
        subCategoryName = extras.getString("SchoolStoreSubCategoryName", "");
        // The fixed title set above is replaced here by the group name from the intent, or by an
        // empty string when that extra is missing.
        getSupportActionBar().setTitle(extras.getString("SchoolStoreItemGroupName", ""));
        getSupportActionBar().setSubtitle(subCategoryName);

        // Must come last, since it starts the kit load that reads every field set above.
        initViews();
    }

    /**
     * Finds the views, builds the language dialog once, wires the three click listeners and ends
     * by starting the first kit load.
     */
    public final void initViews(){
        itemListView = (ListView)findViewById(R.id.lst_cat_wise_items);
        proceedButton = (TextView)findViewById(R.id.txv_proceed);
        cartCountText = (TextView)findViewById(R.id.txv_cartcount);

        // The dialog is created once per screen and reused: LoadLanguagesTask empties and refills
        // its languagesLayout and shows it on each load.
        languageDialog = new Dialog(SchoolStoreKitCatVendorWiseItemsActivity.this);
        languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        languageDialog.setContentView(R.layout.dialog_language_subject_selection);
        languageDialog.setCancelable(true);
        languagesLayout = (LinearLayout) languageDialog.findViewById(R.id.tl_languages);
        updateButton =  (TextView) languageDialog.findViewById(R.id.txv_update);
        languagesText = (TextView)findViewById(R.id.txv_languages);
        noteText = (TextView) findViewById(R.id.txv_note);
        hashtagNoteText = (TextView)findViewById(R.id.txv_hashtric_note);
        // Level 4 hides the languages link and the hashtag note and shows the plain note; every
        // other level shows the link and the hashtag note and hides the plain note.
        if(assignedLevel == 4){
            languagesText.setVisibility(View.GONE);
            noteText.setVisibility(View.VISIBLE);
            hashtagNoteText.setVisibility(View.GONE);
        }else{
            languagesText.setVisibility(View.VISIBLE);
            noteText.setVisibility(View.GONE);
            hashtagNoteText.setVisibility(View.VISIBLE);
        }

        // Each listener gets instance, which onCreate set just before calling this method.
        languagesText.setOnClickListener(new SchoolKitVendorClickListener(instance));
        updateButton.setOnClickListener(new ItemsSubmitListener(instance));
        proceedButton.setOnClickListener(new BillSummaryListener(instance));
        loadKitItems();
    }

    /**
     * Hands vendorList and the count view to UiUtils, which fills in the count; called after each
     * kit load so the number follows preselected items.
     */
    public void updateCartCount(){
        UiUtils.displayItemCount(vendorList, cartCountText);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.view_type_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Clearing the static reference lets the finished screen be released; any code reading
        // instance after this gets null.
        instance = null;
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_view_type:
                // The icon is picked from the mode before the flip, so while the list is shown a
                // tap sets the list icon and switches to grid, and the icon always shows the mode
                // the next tap returns to.
                item.setIcon(isListView ? R.drawable.ic_action_list : R.drawable.ic_action_grid);
                isListView = !isListView;
                // A new adapter is built over the same vendorList with the new flag, so the items
                // and their selections kept in vendorList carry over the switch.
                CategoryAdapter itemsAdapter = new CategoryAdapter(getApplicationContext(), this, vendorList, "Kit", isListView, academicYearId);
                itemListView.setAdapter(itemsAdapter);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the chosen subjects for this enrolment and academic year; when a result comes back it
     * reloads the kit items so the list reflects the new languages.
     */
    public class UpdateLanguagesTask extends AsyncTask<String, String, String> {
        public SoapObject response;
        public String selectedSubjects;
        public UpdateLanguagesTask(String selectedSubjects){
            this.selectedSubjects = selectedSubjects;
        }
        @Override
        public void onPreExecute() {
            // The same loader is shared by all three tasks; each onPostExecute dismisses it only
            // if it is still showing.
            loader.show();
        }

        @Override
        public String doInBackground(String... arg0) {
            // Runs on a background thread; any exception, including parseInt on a non-numeric
            // enrollmentId, leaves response null, which onPostExecute reports as a network error.
            try {
                response = SchoolApi.updateSchoolStoreStudentLanguages(getApplicationContext(), Integer.parseInt(enrollmentId), academicYearId, selectedSubjects);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {

            if(loader!=null && loader.isShowing()){
                loader.dismiss();
            }
            try{
                if(response != null) {

                    // When the result property is missing, nothing is shown and no reload happens;
                    // the result text itself is not checked for success.
                    if (response.getProperty("Update_SchoolStoreStudentLanguagesResult") != null) {
                        String langResult = response.getProperty("Update_SchoolStoreStudentLanguagesResult").toString();
                        // Starts a new LoadKitItemsTask, which shows the loader again and rebuilds
                        // vendorList.
                        loadKitItems();
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(currentActivity);
                }
            }catch(Exception e){
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Starts the update only when an active network is available and connected; otherwise it shows
     * a toast and sends nothing.
     */
    public final void updateLanguages(String selectedSubjects){
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new UpdateLanguagesTask(selectedSubjects).execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

	/**
	 * Fetches the language choices under the same network check; the dialog only opens once the
	 * task has filled it.
	 */
	public final void loadLanguages(){
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new LoadLanguagesTask().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public class LoadLanguagesTask extends AsyncTask<String, String, String> {
        public SoapObject response;
        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public String doInBackground(String... arg0) {
            try {
                // Sends organisation, enrolment, class and year ids; a non-numeric stored id
                // throws here and also ends with response null.
                response = SchoolApi.getSchoolStoreLanguages(getApplicationContext(), Integer.parseInt(organizationId), Integer.parseInt(enrollmentId), academicClassId, academicYearId);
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
                    if (response.getProperty("GET_Language_SchoolStoreResult") != null) {
                        String langResult = response.getProperty("GET_Language_SchoolStoreResult").toString();
                        // The result is a JSON array of languages, each with LanguageTypeID,
                        // LanguageTypeName and a subs array of subjects carrying SubjectID,
                        // SubjectName and a Selected flag.
                        JSONArray json = new JSONArray(langResult);
                        // Old rows and entries are removed first, so loading again does not
                        // duplicate rows in the dialog or in languageList.
                        languagesLayout.removeAllViews();
                        languageList.clear();
                        // An empty array shows a toast and leaves the dialog closed.
                        if (json.length() > 0) {
                            for (int i = 0; i < json.length(); i++) {
                                JSONObject jLang = json.getJSONObject(i);
                                LayoutInflater inflater = (LayoutInflater) getSystemService
                                        (Context.LAYOUT_INFLATER_SERVICE);
                                // Inflated with a null parent, so the row does not take layout
                                // params from languagesLayout before being added to it.
                                TableRow tr = (TableRow) inflater.inflate(R.layout.tr_language_subject, null);
                                TextView languageText = (TextView) tr.findViewById(R.id.txv_language);
                                Spinner spinner = (Spinner) tr.findViewById(R.id.spn_subjects);
                                languageText.setText(jLang.getString("LanguageTypeName"));

                                JSONArray jSubjects = jLang.getJSONArray("subs");
                                ArrayList<ExamReport> items = new ArrayList<>();
                                // Index 0 of each spinner is the "Select Subject" placeholder with
                                // rank 0, so the subject at position j sits at index j + 1; for
                                // subjects [A unselected, B selected] the items are [Select
                                // Subject, A, B] and selectedIndex becomes 2. With none flagged
                                // the placeholder stays selected; with several flagged the last
                                // one wins.
                                int selectedIndex = 0;
                                ExamReport examReport = new ExamReport();
                                examReport.setRank(0);
                                examReport.setLabel("Select Subject");
                                examReport.setPassed(0);
                                items.add(examReport);
                                for (int j = 0; j < jSubjects.length(); j++) {
                                    JSONObject jSubject = jSubjects.getJSONObject(j);
                                    examReport = new ExamReport();
                                    // ExamReport fields carry subject data here: rank holds
                                    // SubjectID, label the subject name, passed the Selected flag
                                    // and failed the LanguageTypeID.
                                    examReport.setRank(jSubject.getInt("SubjectID"));
                                    examReport.setLabel(jSubject.getString("SubjectName"));
                                    examReport.setPassed(jSubject.getInt("Selected"));
                                    examReport.setFailed(jLang.getInt("LanguageTypeID"));
                                    items.add(examReport);
                                    if (jSubject.getInt("Selected") == 1) {
                                        selectedIndex = j + 1;
                                    }
                                }

                                // As an ArrayAdapter, it shows each ExamReport in spinner_item
                                // through the object's toString.
                                ArrayAdapter<ExamReport> spinnerAdapter = new ArrayAdapter<ExamReport>(getApplicationContext(), R.layout.spinner_item, items);
                                spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
                                spinner.setAdapter(spinnerAdapter);
                                spinner.setSelection(selectedIndex);
                                // selectedIndex here holds the LanguageTypeID, not a spinner
                                // position; with the spinner reference kept alongside, the current
                                // choice of each row can be read back from languageList.
                                SpinnerItem spinnerItem = new SpinnerItem();
                                spinnerItem.setSelectedIndex(jLang.getInt("LanguageTypeID"));
                                spinnerItem.setText(jLang.getString("LanguageTypeName"));
                                spinnerItem.setItems(items);
                                spinnerItem.setSpinner(spinner);
                                languageList.add(spinnerItem);
                                languagesLayout.addView(tr);
                            }
                            // The dialog is shown once, after every row has been added, and only
                            // if it is not already open.
                            if (languageDialog != null && !languageDialog.isShowing()) {
                                languageDialog.show();
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), "There are no languages", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(currentActivity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Fills in unit price, total and tax amount on the item. The quantity is the chosen quantity
     * when above zero, otherwise the assigned quantity. The price is the assigned kit price unless
     * IsKitPrice is 0 and a positive item price exists.
     */
    public final void calculatePrice(SchoolStoreItemsModelClass ssimc){
        int itemQuantity = ssimc.getAssignedItemQuantity();
        if(ssimc.getQuantity() > 0)
            itemQuantity = ssimc.getQuantity();
        // discount holds the tax amount in this method, not a price reduction.
        double discount = 0, amount = ssimc.getAssignedItemPrice();
        if(ssimc.getIsKitPrice() == 0 && ssimc.getItemPrice() > 0.0)
            amount = ssimc.getItemPrice();
        ssimc.setUnitPrice(amount);
        // Example: assigned quantity 2, chosen quantity 3, IsKitPrice 0 and item price 150 give a
        // unit price of 150 and an amount of 450.
        amount = amount * itemQuantity;
        // Tax type 0 leaves the tax amount at 0.
        if(ssimc.getTaxType() == 0){

        }else if(ssimc.getTaxType() == 1){
            // tax is included in the amount: take out the tax share
            discount = amount - (ssimc.getTaxValue() > 0 ? amount / (ssimc.getTaxValue() + 100) * 100 : amount);
        }else if(ssimc.getTaxValue() > 0){
            // tax is added on top of the amount
            discount = ssimc.getTaxValue() * amount / 100;
        }
        // Using the 450 example with tax value 18, type 1 yields 450 - 450/118*100 ≈ 68.64, while
        // any other non-zero type yields 18*450/100 = 81; a tax value of 0 gives 0 in both cases.
        // In every case the total stored is the amount before any added tax.
        ssimc.setTotalAmount(amount);
        ssimc.setTaxAmount(discount);
    }

	/**
	 * Called from initViews and after each successful language update; starts the task under the
	 * same network check as the language calls.
	 */
	public final void loadKitItems(){
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
				&& connectivityManager.getActiveNetworkInfo().isConnected()) {
			new LoadKitItemsTask().execute();
		} else {
			Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}

	}

    public class LoadKitItemsTask extends AsyncTask<String, String, String> {
        public SoapObject response;
        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public String doInBackground(String... arg0) {
            try {

                // Every id comes from preferences or the intent; a parse failure on the string ids
                // leaves response null and ends in the network error dialog.
                response = SchoolApi.getSchoolStoreItemsByKitCategory(getApplicationContext(), Integer.parseInt(organizationId ), Integer.parseInt(branchId),
                        Integer.parseInt(enrollmentId), academicClassId, academicYearId, academicYearId, assignedLevel, itemGroupId, subCategoryId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if(loader!=null && loader.isShowing()){
                loader.dismiss();
            }
            try{
                if(response != null) {

                    if (response.getProperty("GET_SchoolStoreItemsByKitCategoryResult") != null) {
                        String result1 = response.getProperty("GET_SchoolStoreItemsByKitCategoryResult").toString();
                        // Logs the full raw result at error level.
                        Log.e(TAG, "GET_SchoolStoreItemsByKitCategoryResult" + result1);


                        // Cleared before parsing, so the adapter built at the end shows only this
                        // response. If parsing throws part way through, vendorList keeps the
                        // sections added so far while the list view keeps its previous adapter.
                        vendorList.clear();
                        SchoolStoreItemSection section;
                        // The response is an array of vendors, each with VendorID, VendorName and
                        // schoolStoreItems; each item carries its own schoolStoreItemSizes array.
                        JSONArray jsonarray = new JSONArray(result1);
                        for(int n=0; n<jsonarray.length(); n++){
                            JSONObject jsonobject = jsonarray.getJSONObject(n);
                            section = new SchoolStoreItemSection();
                            section.setId(jsonobject.getInt("VendorID"));
                            section.setName(jsonobject.getString("VendorName"));

                            JSONArray jItems = jsonobject.getJSONArray("schoolStoreItems");
                            SchoolStoreItemsModelClass ssimc = null;
                            ArrayList<SchoolStoreItemsModelClass> itemList = new ArrayList<>();
                            for(int i=0; i<jItems.length(); i++) {
                                JSONObject json = jItems.getJSONObject(i);
                                ssimc = new SchoolStoreItemsModelClass();
                                ssimc.setIsEnableQtyModification(json.getInt("IsEnableQtyModification"));
                                ssimc.setIsEnableItemSelection(json.getInt("IsEnableItemSelection"));
                                ssimc.setFeeAccountId(json.getInt("FeeAccountID"));
                                ssimc.setSchoolStoreId(json.getInt("SchoolStoreID"));
                                ssimc.setItemDeliverySourceId(json.getInt("ItemDeliverySourceID"));
                                ssimc.setIsKit(json.getInt("IsKit"));
                                ssimc.setSchoolStoreItemGroupId(json.getInt("SchoolStoreItemGroupID"));
                                ssimc.setImagePath(json.getString("ImagePath"));
                                ssimc.setTaxValue(json.getDouble("TaxValue"));
                                ssimc.setTaxType(json.getInt("TaxType"));
                                ssimc.setCategoryName(json.getString("SchoolStoreItemCategoryName"));
                                ssimc.setCategoryId(json.getInt("SchoolStoreItemCategoryID"));
                                ssimc.setItemName(json.getString("ItemName"));
                                ssimc.setAssignedItemPrice(json.getDouble("AssignedItemPrice"));
                                ssimc.setAssignedItemQuantity(json.getInt("AssignedItemQuantity"));
                                ssimc.setGenderSpecific(json.getBoolean("IsGenderSpecific"));
                                ssimc.setAssignedLevel(json.getInt("AssignedLeval"));
                                ssimc.setLanguage(json.getBoolean("IsLanguage"));
                                // Optional keys are read only when present: IsDuringAcademicYear
                                // here, and IsAssigned and MRP for each size; a missing IsAssigned
                                // counts as 0.
                                if(json.has("IsDuringAcademicYear"))
                                    ssimc.setIsDuringAcademicYear(json.getInt("IsDuringAcademicYear"));
                                ssimc.setSizeTypeId(json.getInt("SchoolStoreSizeTypeID"));
                                JSONArray sizesArray = json.getJSONArray("schoolStoreItemSizes");
                                ArrayList<CatalogItem> sizes = new ArrayList<>();
                                CatalogItem catalogItem;
                                for (int j = 0; j < sizesArray.length(); j++) {
                                    int assigned = 0;
                                    JSONObject jSize = sizesArray.getJSONObject(j);
                                    if(jSize.has("IsAssigned")) {
                                        assigned = jSize.getInt("IsAssigned");
                                    }
                                    // CatalogItem fields carry size data: title is the size,
                                    // quantity the IsKitPrice flag, price the ItemPrice, discount
                                    // the MRP, category the ItemDescription, size the brand name,
                                    // note the vendor name, and orderPosition the IsAssigned flag.
                                    catalogItem = new CatalogItem();
                                    catalogItem.setItemId(jSize.getInt("SchoolStoreItemID"));
                                    catalogItem.setTitle(jSize.getString("Size"));
                                    catalogItem.setQuantity(jSize.getInt("IsKitPrice"));
                                    catalogItem.setPrice(jSize.getDouble("ItemPrice"));
                                    if(jSize.has("MRP")) {
                                        catalogItem.setDiscount(jSize.getDouble("MRP"));
                                    }
                                    catalogItem.setCategory(jSize.getString("ItemDescription"));
                                    catalogItem.setSize(jSize.getString("ItemBrandName"));
                                    catalogItem.setColor(jSize.getString("Colour"));
                                    catalogItem.setNote(jSize.getString("VendorName"));
                                    catalogItem.setOrderPosition(assigned);
                                    catalogItem.setActive(true);

                                    sizes.add(catalogItem);
                                    // copy the assigned size's details onto the item
                                    if(assigned == 1){
                                        // sizes.get(j) is the catalogItem just added, since each
                                        // pass adds exactly one; if several sizes are flagged as
                                        // assigned, the details of the last one stay on the item.
                                        ssimc.setSize(sizes.get(j).getTitle());
                                        ssimc.setBrandName(sizes.get(j).getSize());
                                        ssimc.setVendorName(sizes.get(j).getNote());
                                        ssimc.setColour(sizes.get(j).getColor());
                                        ssimc.setSchoolStoreItemId(sizes.get(j).getItemId());
                                        ssimc.setIsKitPrice(sizes.get(j).getQuantity());

                                        ssimc.setItemPrice(sizes.get(j).getPrice());
                                        ssimc.setMrp(sizes.get(j).getDiscount());
                                        ssimc.setItemDescription(sizes.get(j).getCategory());
                                    }
                                }
                                // The full size list is kept on the item whether or not one size
                                // was assigned.
                                ssimc.setItemSizes(sizes);
                                // pre-select the item with at least its assigned quantity
                                if(ssimc.getIsEnableItemSelection() == 0){
                                    if(ssimc.getQuantity() < ssimc.getAssignedItemQuantity())
                                        ssimc.setQuantity(ssimc.getAssignedItemQuantity());
                                    ssimc.setSelected(true);
                                    if((ssimc.getSize() == null || ssimc.getSize().length() > 0) && sizes.size() == 1){
                                        ssimc.setSize(sizes.get(0).getTitle());
                                        ssimc.setBrandName(sizes.get(0).getSize());
                                        ssimc.setVendorName(sizes.get(0).getNote());
                                        ssimc.setColour(sizes.get(0).getColor());
                                        ssimc.setSchoolStoreItemId(sizes.get(0).getItemId());
                                        ssimc.setIsKitPrice(sizes.get(0).getQuantity());

                                        ssimc.setItemPrice(sizes.get(0).getPrice());
                                        ssimc.setMrp(sizes.get(0).getDiscount());
                                        ssimc.setItemDescription(sizes.get(0).getCategory());
                                    }

                                    // Pricing runs after the size details are copied, so the
                                    // IsKitPrice flag and ItemPrice of the chosen size feed
                                    // calculatePrice.
                                    calculatePrice(ssimc);
                                }
                                itemList.add(ssimc);
                            }
                            section.setItems(itemList);
                            vendorList.add(section);
                        }

                        // Built with the current isListView, so a reload keeps the layout the user
                        // picked.
                        CategoryAdapter itemsAdapter = new CategoryAdapter(getApplicationContext(), SchoolStoreKitCatVendorWiseItemsActivity.this, vendorList, "Kit", isListView, academicYearId);
                        itemListView.setAdapter(itemsAdapter);
                        // Refreshed after binding, so the count includes the items preselected
                        // above.
                        updateCartCount();
                    }
                } else {
                    // A null response covers both a failed call and an exception during the
                    // request.
                    UiUtils.showNetworkErrorDialog(currentActivity);
                }
            }catch(Exception e){
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    // Accessors for the language listeners of this screen.
    public static ArrayList<SpinnerItem> getLanguageList(SchoolStoreKitCatVendorWiseItemsActivity activity) {
        // Returns the screen's own list object, so changes made through it act on the rows this
        // screen built.
        return activity.languageList;
    }

    public static Dialog getLanguageDialog(SchoolStoreKitCatVendorWiseItemsActivity activity) {
        // The dialog built once in initViews; its rows are those added by the latest language
        // load.
        return activity.languageDialog;
    }

    public static void updateLanguagesFor(SchoolStoreKitCatVendorWiseItemsActivity activity, String languages) {
        // Static form of updateLanguages, so a holder of only the activity reference goes through
        // the same network check.
        activity.updateLanguages(languages);
    }

    public static void loadLanguagesFor(SchoolStoreKitCatVendorWiseItemsActivity activity) {
        // Static form of loadLanguages; the dialog opens only after the task has filled its rows.
        activity.loadLanguages();
    }
}
