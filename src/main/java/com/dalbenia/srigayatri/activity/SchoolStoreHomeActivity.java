/*
 * Runs the school store home screen, which lists the student's kits and item categories and shows
 * a cart badge. Each resume fetches the kits over SOAP. Each task's onPostExecute starts the next
 * step: kits lead to categories, and categories lead to the cart count. Choosing a kit through
 * onAction, the PositionListener callback given to the kit adapter, loads the store settings and
 * saves them to preferences. It then opens the kit screen directly, or first asks for language
 * subjects in a dialog whose submit listener reaches this activity through the static accessors.
 * Every network step checks connectivity first and shows a toast when offline, and every task
 * shows the shared loading dialog while it runs.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.app.Dialog;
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import app.listeners.SchoolApi;
import app.listeners.SchoolStoreSubmitClickListener;
import app.listeners.SchoolStoreHomeTypeToken;
import app.adapter.AcademicYearAdapter;
import app.adapter.KitCategoryAdapter2;
import app.listener.PositionListener;
import app.model.AcademicResponse;
import app.model.ExamReport;
import app.model.ItemGroupSummary;
import app.model.SchoolStoreItemGroup;
import app.model.SpinnerItem;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.utils.MyGridView;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own PositionListener for kit picks, its own click listener for the cart badge and
 * its own menu listener. The later tasks communicate only through the public fields below, so the
 * order in which they are set matters.
 */
public class SchoolStoreHomeActivity extends AppCompatActivity implements PositionListener,View.OnClickListener,MenuItem.OnMenuItemClickListener {
    public Activity activity;
    public Context context;
    public PositionListener listener;
    public ConnectivityManager connectivityManager;
    public LoadingDialog loadingDialog;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * The IDs are kept as strings read from preferences and parsed with Integer.parseInt when
     * used, so a stored value that is not numeric makes that parse throw.
     */
    public String userId="0", organizationId="0", branchId="0", studentEnrollmentId="0", studentGuid = "";
    public String academicYearIdText = "0", classIdText = "0";
    public TextView kitsHeading, categoriesHeading,cartCountText,updateText,noDataText;
    public ExpandedListViewCustom kitsList;
    public ImageView cartImage;
    public RelativeLayout categoriesHeadingLayout, cartLayout;
    public MyGridView categoriesGrid;
    public Typeface typeface;
    /**
     * academicYearId and academicClassId are set only in onAction, from the kit the user picked.
     * They are distinct from the preference-backed academicYearIdText and classIdText used for the
     * cart.
     */
    public int cartCount= 0, academicYearId, academicClassId;
    /**
     * These display flags start true and are overwritten only when the settings response carries
     * at least one settings entry, so a kit choice without settings keeps the previous values.
     */
    public boolean uniformCatWiseSale = true, booksCatWiseSale = true, showMrp = true, showItemPrice = true, showGst = true;

    /**
     * Replaced by a new Gson-parsed list on every kit load rather than refilled in place.
     */
    public ArrayList<AcademicResponse> kits = new ArrayList<AcademicResponse>();
    public ArrayList<SchoolStoreItemGroup> categories = new ArrayList<SchoolStoreItemGroup>();
    public ItemGroupSummary selectedGroup;
    /**
     * Rebuilt for each kit choice that needs languages, one entry per language row in the dialog.
     */
    public ArrayList<SpinnerItem> languageSelections = new ArrayList<SpinnerItem>();

    public LinearLayout languagesLayout;
    public Dialog languageDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        activity = SchoolStoreHomeActivity.this;
        // The application context is used for services, adapters and intents; it is why
        // openKitScreen must add a new-task flag.
        context = activity.getApplicationContext();
        listener = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("School Store");

        // The typeface is needed before bindViews, which applies it to the headings.
        typeface = UiUtils.getRobotoTypeface(context);
        loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        prefs = UiUtils.getPreferences(context);
        prefsEditor = prefs.edit();
        // Each lookup keeps the field's default ("0", or "" for the GUID) when the key is absent.
        userId = prefs.getString("UseridKey", userId);
        organizationId = prefs.getString("orgnizationIdKey", organizationId);
        branchId = prefs.getString("BranchIdKey", branchId);
        studentEnrollmentId  = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
        studentGuid = prefs.getString("StudentGUID", "");
        academicYearIdText = prefs.getString("AcademicyearIdKey", academicYearIdText);
        classIdText = prefs.getString("ClassidKey", classIdText);

        // bindViews also builds the language dialog once, so the dialog and its languagesLayout
        // exist before any kit can be chosen.
        bindViews();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * Finishes the activity held in NavigationActivity.activeActivity, if any, before the normal
     * back handling closes this screen.
     */
    @Override
    public void onBackPressed() {

        Activity a = NavigationActivity.activeActivity;
        if (a != null)
            a.finish();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        MenuInflater localMenuInflater = getMenuInflater();
        localMenuInflater.inflate(R.menu.school_store_menu, paramMenu);
        paramMenu.findItem(R.id.action_orders).setOnMenuItemClickListener(this);
        paramMenu.findItem(R.id.action_measurements).setOnMenuItemClickListener(this);
        paramMenu.findItem(R.id.action_notifications).setOnMenuItemClickListener(this);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem paramMenuItem) {
        int i = paramMenuItem.getItemId();
        if (i == R.id.action_measurements) {
            Intent baselineIntent = new Intent(context, BaseLineMeasurementsActivity.class);
            startActivity(baselineIntent);
        } else if (i == R.id.action_notifications) {
            Intent notificationsIntent = new Intent(context, SchoolStoreNotificationsActivity.class);
            startActivity(notificationsIntent);
        } else if (i == R.id.action_orders) {
            Intent ordersIntent = new Intent(context, MySchoolStoreOrdersActivity.class);
            startActivity(ordersIntent);
        }
        return super.onOptionsItemSelected(paramMenuItem);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user name for the analytics event comes from a preferences file opened here, not
        // from the prefs field read in onCreate.
        SharedPreferences prefs = getSharedPreferences("", Context.MODE_PRIVATE);
        String unm = prefs.getString("usernamekey", "");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", unm);
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_SCHOOL_STORE_KITS",bundle);
        loadKits();
    }

    /**
     * First link of the load chain; on success it starts CategoriesTask.
     */
    public class KitsTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // A non-numeric enrollment ID throws inside this try and leaves response null,
                // which onPostExecute reports with the network error dialog.
                response = SchoolApi.getSchoolStoreStudentKits(context, Integer.parseInt(studentEnrollmentId));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is passed through the response field, not through the return value.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // The dialog is dismissed before parsing, so a parse failure below still leaves the
            // screen usable.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            try {
                if (response != null) {
                    if (response.getProperty("GET_SchoolStore_StudentKitsResult") != null) {
                        String jdata = response.getProperty("GET_SchoolStore_StudentKitsResult".toString()).toString();
                        // clear empties the list the previous adapter was built on; the next line
                        // then points kits at a freshly parsed list.
                        kits.clear();
                        Gson gson = new Gson();
                        // The token supplies the Type that Gson needs to parse the JSON array into
                        // the list held in kits.
                        Type listType = new SchoolStoreHomeTypeToken(this).getType();
                        kits = gson.fromJson(jdata, listType);
                        AcademicYearAdapter kitAdapter = new AcademicYearAdapter(context, kits, listener);
                        kitsList.setAdapter(kitAdapter);

                        // The heading and list are shown only when at least one kit was returned.
                        kitsHeading.setVisibility(kits.size() > 0 ? View.VISIBLE : View.GONE);
                        kitsList.setVisibility(kits.size() > 0 ? View.VISIBLE : View.GONE);
                        // Categories are loaded only after kits are parsed, so the no-data check
                        // in CategoriesTask sees the current kit list.
                        loadCategories();
                    }
                }
                else {
                    UiUtils.showNetworkErrorDialog(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Finds all views and hides every section until data arrives. It makes the cart layout and the
     * cart image both open the bill summary, and starts the badge at "0".
     */
    public final void bindViews(){
        kitsHeading = (TextView) findViewById(R.id.txv_kits_heading);

        categoriesHeading = (TextView) findViewById(R.id.txv_categories_heading);
        kitsList = (ExpandedListViewCustom) findViewById(R.id.lst_academic_year_wise_kits);
        categoriesGrid = (MyGridView) findViewById(R.id.lst_categories);
        categoriesHeadingLayout = (RelativeLayout) findViewById(R.id.rl_categories_heading);
        // Removes the dividers between kit rows.
        kitsList.setDividerHeight(0);

        cartLayout = (RelativeLayout) findViewById(R.id.rl_cartcount);
        cartCountText = (TextView) findViewById(R.id.txv_cartcount);
        cartImage = (ImageView) findViewById(R.id.img_cart);
        noDataText = (TextView) findViewById(R.id.txv_no_data);

        cartLayout.setOnClickListener(this);
        cartImage.setOnClickListener(this);
        cartCountText.setText("0");

        kitsHeading.setVisibility(View.GONE);
        kitsList.setVisibility(View.GONE);
        categoriesHeadingLayout.setVisibility(View.GONE);
        categoriesGrid.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);

        kitsHeading.setTypeface(typeface, Typeface.BOLD);
        categoriesHeading.setTypeface(typeface, Typeface.BOLD);
        noDataText.setTypeface(typeface, Typeface.BOLD);

        // The dialog is created once and reused; LanguageSubjectsTask clears and refills its rows
        // for each kit.
        initLanguageDialog();
    }

    @Override
    public void onAction(int yearId, int classId, ItemGroupSummary group) {
        selectedGroup  = group;
        academicYearId = yearId;
        academicClassId = classId;
        loadSettings();
    }

    /**
     * Second link of the load chain; it starts CartCountTask only when categories exist.
     */
    public class CategoriesTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                response = SchoolApi.getSchoolStoreStudentItemCategories(context, Integer.parseInt(studentEnrollmentId));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            try {
                if (response != null) {
                    if (response.getProperty("GET_SchoolStore_StudentItemCategoriesResult") != null) {
                        String jdata = response.getProperty("GET_SchoolStore_StudentItemCategoriesResult".toString()).toString();
                        categories.clear();
                        // Parses the category JSON by hand into SchoolStoreItemGroup objects,
                        // mapping the sub-category ID, sub-category name and ItemsCount keys.
                        JSONArray itmgroups = new JSONArray(jdata);
                        for (int i = 0; i < itmgroups.length(); i++) {
                            JSONObject jdat = itmgroups.getJSONObject(i);
                            SchoolStoreItemGroup category = new SchoolStoreItemGroup();

                            category.setGroupId(jdat.getInt("SchoolStoreSubCategoryID"));
                            category.setGroupName(jdat.getString("SchoolStoreSubCategoryName"));
                            category.setCount(jdat.getInt("ItemsCount"));
                            categories.add(category);
                        }

                        KitCategoryAdapter2 categoryAdapter = new KitCategoryAdapter2(context,categories);
                        categoriesGrid.setAdapter(categoryAdapter);

                        // With no categories the cart count is not fetched, so the badge keeps its
                        // previous value, which is "0" on a first load.
                        if(categories.size() > 0) {
                            categoriesHeadingLayout.setVisibility(View.VISIBLE);
                            categoriesGrid.setVisibility(View.VISIBLE);
                            loadCartCount();
                        }
                        else{
                            categoriesHeadingLayout.setVisibility(View.GONE);
                            categoriesGrid.setVisibility(View.GONE);
                        }

                        // The no-data text appears only when both lists are empty. For example, 0
                        // kits and 0 categories shows it, while 2 kits and 0 categories hides it.
                        if(kits.size() == 0 && categories.size() == 0) {
                            noDataText.setVisibility(View.VISIBLE);
                        }
                        else{
                            noDataText.setVisibility(View.GONE);
                        }
                    }
                }
                else {
                    UiUtils.showNetworkErrorDialog(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Starts KitsTask only when there is an active network that is both available and connected;
     * otherwise it shows a toast and nothing loads.
     */
    public final void loadKits(){
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new KitsTask().execute();
        } else {
            Toast.makeText(context,"Check your Network Connection",Toast.LENGTH_SHORT).show();
        }
    }

    public final void loadCategories(){
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new CategoriesTask().execute();
        } else {
            Toast.makeText(context,"Check your Network Connection",Toast.LENGTH_SHORT).show();
        }
    }

    public final void loadCartCount(){
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new CartCountTask().execute();
        } else {
            Toast.makeText(context,"Check your Network Connection",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Third link of the chain; it sets cartCount, which also decides whether the cart badge click
     * does anything.
     */
    public class CartCountTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Uses the student GUID from preferences, which is "" when it was never stored.
                response = SchoolApi.getCartItems(context, studentGuid, Integer.parseInt(studentEnrollmentId));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            try {
                if (response != null) {
                    if (response.getProperty("Get_SchoolStore_CartItemsResult") != null) {
                        String jdata = response.getProperty("Get_SchoolStore_CartItemsResult".toString()).toString();
                        JSONArray itmgroups = new JSONArray(jdata);
                        // The badge shows the number of entries in the cart array. For example, a
                        // response of two objects gives 2, whatever quantities those entries hold.
                        cartCount = itmgroups.length();
                        cartCountText.setText(String.valueOf(cartCount));
                    }
                }
                else {
                    UiUtils.showNetworkErrorDialog(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(cartCount > 0){
            Intent intent = new Intent(context, SchoolStoreBillSummaryActivity.class);
            // IsKit false together with SaleTypeId 0 and AssignedLevel 0 opens the general cart
            // rather than a kit's bill.
            intent.putExtra("IsKit", false);
            // These parses sit outside any try, so the year and class preference strings must hold
            // integers when the cart is opened.
            intent.putExtra("AcademicYearId", Integer.parseInt(academicYearIdText));
            intent.putExtra("ClassId",  Integer.parseInt(classIdText));
            intent.putExtra("SaleTypeId", 0);
            intent.putExtra("AssignedLevel", 0);
            startActivity(intent);
        }
    }

    /**
     * Called from onAction; fetches the store settings for the picked kit's academic year.
     */
    public final void loadSettings(){
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new SettingsTask().execute();
        } else {
            Toast.makeText(context,"Check your Network Connection",Toast.LENGTH_SHORT).show();
        }
    }

    public class SettingsTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // academicYearId here is the year of the kit picked in onAction, not the value
                // from preferences.
                response = SchoolApi.fetchSchoolStoreSettings(context, Integer.parseInt(studentEnrollmentId), academicYearId);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            try {

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response != null) {
                    if (response.getProperty("GET_SchoolStoreSettingsResult") != null) {
                        String jdata = response.getProperty("GET_SchoolStoreSettingsResult".toString()).toString();
                        JSONObject jObj = new JSONObject(jdata);
                        // The key is matched exactly as the server spells it. Only the first
                        // settings entry is read, and a missing or empty array keeps the current
                        // flag values.
                        if(jObj.has("SchoolStoreKitDisplaySettinngs")){
                            JSONArray sets = jObj.getJSONArray("SchoolStoreKitDisplaySettinngs");
                            if(sets.length() > 0){
                                JSONObject jObjSet = sets.getJSONObject(0);
                                uniformCatWiseSale = jObjSet.getBoolean("IsUniformCatWiseSale");
                                booksCatWiseSale = jObjSet.getBoolean("IsBooksCatWiseSale");
                                showMrp = jObjSet.getBoolean("ShowMRP");
                                showItemPrice = jObjSet.getBoolean("ShowItemPrice");
                                showGst = jObjSet.getBoolean("ShowGST");
                            }
                        }
                        // The picked year, class and flags are written with commit, which saves
                        // them synchronously before the next screen is opened below.
                        prefsEditor.putInt("AcademicYearId", academicYearId);
                        prefsEditor.putInt("AcademicClassId", academicClassId);
                        prefsEditor.putBoolean("IsUniformCatWiseSale", uniformCatWiseSale);
                        prefsEditor.putBoolean("IsBooksCatWiseSale", booksCatWiseSale);
                        prefsEditor.putBoolean("ShowMRP", showMrp);
                        prefsEditor.putBoolean("ShowItemPrice", showItemPrice);
                        prefsEditor.putBoolean("ShowGST", showGst);
                        prefsEditor.commit();

                        // Assigned level 4 skips the language step. For example, level 4 goes
                        // straight to openKitScreen, while level 2 first fetches language
                        // subjects.
                        if(selectedGroup.getAssignedLevel() == 4){
                            openKitScreen();
                        }
                        else{
                            loadLanguageSubjects();
                        }
                    }
                }
                else {
                    UiUtils.showNetworkErrorDialog(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Chooses between the category screen and the category-wise items screen, using the flags
     * saved by SettingsTask. For example, a level 3 kit with booksCatWiseSale false opens
     * SchoolStoreKitCatWiseItemsActivity.
     */
    public final void openKitScreen(){
        // Level 4 follows the uniform setting, every other level the books setting
        Intent intent = selectedGroup.getAssignedLevel() == 4
                            ? uniformCatWiseSale ? new Intent(context, SchoolStoreKitCatsActivity.class) : new Intent(context, SchoolStoreKitCatWiseItemsActivity.class)
                            : booksCatWiseSale ? new Intent(context, SchoolStoreKitCatsActivity.class) : new Intent(context, SchoolStoreKitCatWiseItemsActivity.class);
        // The new-task flag is required because the intent is started from the application
        // context, not from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Passes the picked kit's level, ID and name so the next screen can load that kit.
        intent.putExtra("AssignedLevel", selectedGroup.getAssignedLevel());
        intent.putExtra("SchoolStoreItemGroupId", selectedGroup.getItemGroupId());
        intent.putExtra("SchoolStoreItemGroupName", selectedGroup.getItemGroupName());
        context.startActivity(intent);
    }

    /**
     * Reached only for kits whose assigned level is not 4, after the settings are saved.
     */
    public final void loadLanguageSubjects(){
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new LanguageSubjectsTask().execute();
        } else {
            Toast.makeText(context,"Check your Network Connection",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the language types and their subjects for the picked kit. With more than one language
     * it fills and shows the selection dialog; otherwise it opens the kit screen.
     */
    public class LanguageSubjectsTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Reads selectedGroup and academicYearId, which onAction must have set.
                response = SchoolApi.getLanguageSubjectsByKit(context, selectedGroup.getItemGroupId(), Integer.parseInt(studentEnrollmentId), academicYearId);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            try {
                if (response != null) {
                    if (response.getProperty("GET_LanguageSubjectsByKitResult") != null) {
                        String jdata = response.getProperty("GET_LanguageSubjectsByKitResult").toString();
                        JSONArray jLangSubs = new JSONArray(jdata);
                        // Clearing the old rows and selections keeps a previous kit's languages
                        // from piling up in the reused dialog.
                        languagesLayout.removeAllViews();
                        languageSelections.clear();
                        // The subject choice dialog is only shown when there is more than one language
                        if(jLangSubs.length() > 1){
                            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            for(int k=0; k<jLangSubs.length(); k++){
                                JSONObject json = jLangSubs.getJSONObject(k);
                                // Each language gets its own inflated row, with a label and a
                                // spinner of that language's subjects.
                                TableRow langRow = (TableRow) inflater.inflate(R.layout.tr_language_subject, null);
                                TextView txvLanguage = (TextView) langRow.findViewById(R.id.txv_language);
                                Spinner spnSubjects = (Spinner) langRow.findViewById(R.id.spn_subjects);
                                txvLanguage.setText(json.getString("LanguageTypeName"));

                                JSONArray jSubs = json.getJSONArray("data");
                                ArrayList<ExamReport> subs = new ArrayList<ExamReport>();
                                // Index 0 holds a placeholder with rank 0 labelled "Select
                                // Subject", so a spinner still at position 0 means no subject was
                                // chosen.
                                ExamReport report = new ExamReport();
                                report.setRank(0);
                                report.setLabel("Select Subject");
                                report.setPassed(0);
                                subs.add(report);
                                for(int si=0; si<jSubs.length(); si++){
                                    JSONObject sub = jSubs.getJSONObject(si);
                                    report = new ExamReport();
                                    // Maps each subject into an ExamReport. SubjectID goes to
                                    // rank, the name to label, TotalItems to total and
                                    // ItemQuantity to absent. ItemGroupPrice goes to average,
                                    // TaxValue to percentage, and the parent's LanguageTypeID to
                                    // failed.
                                    report.setRank(sub.getInt("SubjectID"));
                                    report.setLabel(sub.getString("SubjectName"));
                                    report.setTotal((int)sub.getInt("TotalItems"));
                                    report.setAbsent((int)sub.getInt("ItemQuantity"));
                                    report.setAverage(sub.getDouble("ItemGroupPrice"));
                                    report.setPercentage(sub.getDouble("TaxValue"));
                                    report.setFailed(json.getInt("LanguageTypeID"));

                                    subs.add(report);
                                }

                                // ArrayAdapter shows each entry by its toString(), so the spinner
                                // text comes from ExamReport.
                                ArrayAdapter<ExamReport> adapter = new ArrayAdapter<ExamReport>(context, R.layout.spinner_item, subs);
                                adapter.setDropDownViewResource(R.layout.spinner_item);

                                spnSubjects.setAdapter(adapter);
                                // Starts each spinner on the placeholder.
                                spnSubjects.setSelection(0);

                                // Records the language's LanguageTypeID, its name, its subject
                                // list and its spinner, so the submit listener can read each
                                // language's chosen subject later.
                                SpinnerItem item = new SpinnerItem();
                                item.setSelectedIndex(json.getInt("LanguageTypeID"));
                                item.setText(json.getString("LanguageTypeName"));
                                item.setItems(subs);
                                item.setSpinner(spnSubjects);

                                languageSelections.add(item);

                                languagesLayout.addView(langRow);
                            }
                            // Shows the dialog only if it is not already open, so a repeated load
                            // refreshes the rows without stacking a second show.
                            if (languageDialog != null && !languageDialog.isShowing()) {
                                languageDialog.show();
                            }
                        }
                        else{
                            // With zero or one language nothing is asked, and the kit screen opens
                            // directly without an update call.
                            openKitScreen();
                        }
                    }
                }
                else {
                    UiUtils.showNetworkErrorDialog(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds the untitled, cancelable language dialog and keeps references to its row container
     * and its update button.
     */
    public final void initLanguageDialog() {
        languageDialog = new Dialog(activity);
        languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        languageDialog.setContentView(R.layout.dialog_language_subject_selection);
        languageDialog.setCancelable(true);

        languagesLayout = (LinearLayout) languageDialog.findViewById(R.id.tl_languages);
        updateText = (TextView) languageDialog.findViewById(R.id.txv_update);
        // The submit listener is given this activity and works through the static accessors at the
        // end of the class.
        updateText.setOnClickListener(new SchoolStoreSubmitClickListener(this));
    }

    /**
     * Sends the chosen languages, as the string built by the caller, for the picked kit's year. It
     * then opens the kit screen.
     */
    public class UpdateLanguagesTask extends AsyncTask<String, String, String> {
        public SoapObject response;
        public String selectedLanguages;

        public UpdateLanguagesTask(String slectedLangs){
            this.selectedLanguages = slectedLangs;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Uses the enrollment ID from preferences and the academicYearId set by onAction.
                response = SchoolApi.updateSchoolStoreStudentLanguages(context, Integer.parseInt(studentEnrollmentId), academicYearId, selectedLanguages);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            try {
                if (response != null) {
                    if (response.getProperty("Update_SchoolStoreStudentLanguagesResult") != null) {
                        String jdata = response.getProperty("Update_SchoolStoreStudentLanguagesResult").toString();
                        // The kit screen opens once the server returns the update result property.
                        openKitScreen();
                    }
                }
                else {
                    UiUtils.showNetworkErrorDialog(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same connectivity gate as the other loaders; the string is handed unchanged to
     * UpdateLanguagesTask.
     */
    public final void updateLanguages(String selectedLanguages){
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new UpdateLanguagesTask(selectedLanguages).execute();
        } else {
            Toast.makeText(context,"Check your Network Connection",Toast.LENGTH_SHORT).show();
        }
    }

    // Accessors for the language dialog's submit listener.
    public static ArrayList<SpinnerItem> getLanguageSelections(SchoolStoreHomeActivity activity) {
        // Returns the live list, so the caller sees the rows built by the latest
        // LanguageSubjectsTask.
        return activity.languageSelections;
    }

    public static Dialog getLanguageDialog(SchoolStoreHomeActivity activity) {
        return activity.languageDialog;
    }

    /**
     * Static wrapper that delegates to the instance updateLanguages, so it also applies the
     * connectivity check.
     */
    public static void updateLanguages(SchoolStoreHomeActivity activity, String selectedLanguages) {
        activity.updateLanguages(selectedLanguages);
    }
}
