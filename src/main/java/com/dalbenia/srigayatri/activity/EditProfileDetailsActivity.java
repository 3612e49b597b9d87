/*
 * Shows an editable form of a student's profile details for one entry group (such as one person's
 * details) and sends the edited values back to a SOAP school service. Opening the screen starts a
 * chain of background tasks: lookup lists (religions, nationalities and so on) are loaded first,
 * then the edit settings, which are filtered to the requested group and turned into input widgets.
 * Each EditSettingField keeps a reference to its widget, and the save path reads those widgets
 * back into a JSON array of table, column and value entries. Date picking and photo picking come
 * back through callbacks that write into the active field or the shared image state, which the
 * next save picks up.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.RequestManager;
import app.listeners.SchoolApi;
import app.listeners.ImageClickListener;
import app.listeners.EditProfileTextClickListener;
import app.listeners.EditProfileExitDialogListener;
import app.model.LookupItem;
import app.model.EditSettingField;
import app.util.AppUtils;
import app.util.LoadingDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the DatePickerDialog callback target, so onDateSet receives the result of every
 * picker it opens.
 */
public class EditProfileDetailsActivity extends BaseActivity implements
        DatePickerDialog.OnDateSetListener {
    /**
     * onActivityResult handles only results that carry this request code, so an image-pick launch
     * must use the same value.
     */
    public int pickImageRequestCode = 6;

    public Context appContext;
    public SharedPreferences prefs;
    public Activity activity;
    public ConnectivityManager connectivityManager;
    public LoadingDialog progressDialog;

    public LinearLayout formLayout;
    public TextView noDataView;
    /**
     * Ids stay strings as read from preferences and are parsed to int only inside the background
     * tasks; the "0" defaults apply when a key is absent.
     */
    public String userId = "0";
    public String enrollmentId = "0";
    public String organizationId = "0";
    /**
     * Edit setting rows whose EntryGroupType matches this value (ignoring case) become form
     * fields; all other rows are dropped.
     */
    public String entryGroupType = "";
    /**
     * Format shown in the date inputs, for example "05 Jan 2010"; saveProfile and showDatePicker
     * parse text back with this same format.
     */
    public SimpleDateFormat displayDateFormat;
    /**
     * Holds the date used to open the picker and is updated by onDateSet; showDatePicker may
     * replace it with a fresh instance.
     */
    public Calendar calendar = Calendar.getInstance();
    public Typeface typeface;
    /**
     * Fields of the current entry group in server order; renderFields builds one widget per entry
     * and saveProfile walks the same list.
     */
    public ArrayList<EditSettingField> fields = new ArrayList<EditSettingField>();
    /**
     * The lookup lists are filled by MasterDataTask and handed to spinner adapters as the same
     * list objects, so they must be filled before renderFields runs.
     */
    public ArrayList<LookupItem> religions = new ArrayList<LookupItem>();
    public ArrayList<LookupItem> nationalities = new ArrayList<LookupItem>();
    public ArrayList<LookupItem> motherTongues = new ArrayList<LookupItem>();
    public ArrayList<LookupItem> castes = new ArrayList<LookupItem>();
    public ArrayList<LookupItem> bloodGroups = new ArrayList<LookupItem>();
    /**
     * Built locally rather than read from the server, with fixed ids 1 to 4.
     */
    public ArrayList<LookupItem> contactTypes = new ArrayList<LookupItem>();
    /**
     * The latest picker shown; onDateSet compares against it to ignore callbacks from any other
     * dialog.
     */
    public DatePickerDialog datePickerDialog;
    /**
     * Set by renderFields for a photo field; it stays null when the group has no photo field, and
     * onActivityResult then does not mark the image as changed.
     */
    public ImageView profileImageView;
    public MenuItem saveMenuItem;
    /**
     * JPEG bytes of the picked image in Base64, with imageFileName its file name; saveProfile
     * sends both only while imageChanged is set.
     */
    public String imageBase64 = "";
    public String imageFileName;
    public boolean imageChanged;
    /**
     * The field whose date is being picked; showDatePicker and onDateSet both read it, so it must
     * be set before the picker opens.
     */
    public EditSettingField activeField;
    public String TAG = EditProfileDetailsActivity.class.getSimpleName();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_details);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Edit Profile Details");

        appContext = getApplicationContext();
        activity = EditProfileDetailsActivity.this;
        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        prefs = appContext.getSharedPreferences("", Context.MODE_PRIVATE);
        progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);


        // These values are parsed with Integer.parseInt in the tasks; a non-numeric stored value
        // makes the call throw inside doInBackground, which leaves the response null and shows the
        // network error dialog.
        userId = prefs.getString("UseridKey", userId);
        enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);
        organizationId = prefs.getString("orgnizationIdKey", organizationId);

        formLayout = (LinearLayout) findViewById(R.id.ll_main);
        noDataView = (TextView) findViewById(R.id.txv_no_data);

        formLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

        // The launching intent must carry extras; the EntryGroupType value also forms the action
        // bar title, for example "Edit Father Details".
        entryGroupType = getIntent().getExtras().getString("EntryGroupType", "");
        getSupportActionBar().setTitle("Edit " + entryGroupType + " Details");
        displayDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);


        // Starts the load chain: master data first, then edit settings, then the form is built.
        loadMasterData();


        // Runtime permissions exist only from Android 6.0 (API 23), so the check is skipped on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_icon_menu, menu);
        saveMenuItem = menu.findItem(R.id.action_save);
        // Fields are usually still empty when the menu is first built, so the save action starts
        // hidden; EditSettingsTask shows it once fields arrive.
        if (fields.size() > 0) {
            saveMenuItem.setVisible(true);
        } else {
            saveMenuItem.setVisible(false);
        }
        return true;
    }

    // This method is called once the menu is selected
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save: {
                // Collects the widget values and submits them; no local validation happens before
                // sending.
                saveProfile();
            }
            break;

            case android.R.id.home:
                // handle close button click here
                finish();
                break;

            default:
                break;
        }

        // Each case still falls through to the base implementation, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        String user_name = prefs.getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", user_name);
        // Logs a page-view analytics event tagged with the stored user name, or an empty name if
        // none is stored, on each resume.
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_EDIT_PROFILE", params);
    }

    public final void loadMasterData() {
        connectivityManager = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The task starts only with an available, connected active network; otherwise only a toast
        // shows and the form stays hidden.
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new MasterDataTask().execute();
        } else {
            Toast.makeText(appContext, "Check your Network Connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the lookup lists used by the spinners; on success it starts the edit settings load, so
     * the form is never built with unfilled lists.
     */
    public class MasterDataTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            EditProfileDetailsActivity.this.getProgressDialog(EditProfileDetailsActivity.this).show();
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                // Any failure, including a bad id string, is caught here and leaves response null,
                // which onPostExecute treats as a network error.
                response = SchoolApi.getStudentEditMasterData(appContext, Integer.parseInt(enrollmentId),
                        Integer.parseInt(organizationId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // The dialog is dismissed before the response is examined, so it closes on success and
            // on failure alike.
            if (EditProfileDetailsActivity.this.getProgressDialog(EditProfileDetailsActivity.this) != null
                    && EditProfileDetailsActivity.this.getProgressDialog(EditProfileDetailsActivity.this).isShowing()) {
                EditProfileDetailsActivity.this.getProgressDialog(EditProfileDetailsActivity.this).dismiss();
            }
            if (response != null) {
                try {
                    String jsonString = null;
                    // A response without this result property shows the network error dialog and
                    // stops the chain, so the edit settings are never requested.
                    if (response.getProperty("Get_MasterData_StudentEditResult") != null) {
                        jsonString = response.getProperty("Get_MasterData_StudentEditResult").toString();
                        // Clearing first keeps a reload from doubling the lists; the adapters hold
                        // these same list objects.
                        religions.clear();
                        nationalities.clear();
                        motherTongues.clear();
                        castes.clear();
                        bloodGroups.clear();
                        contactTypes.clear();
                        JSONObject rootObj = new JSONObject(jsonString);
                        // A missing array key or a missing name or id entry throws JSONException;
                        // the catch then shows a toast, later lists stay empty and the edit
                        // settings are not loaded.
                        JSONArray jsonArray = rootObj.getJSONArray("Religions");
                        LookupItem lookupItem;
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            lookupItem = new LookupItem();
                            lookupItem.setName(jsonObject.getString("Religion1"));
                            lookupItem.setId(jsonObject.getInt("ReligionID"));
                            religions.add(lookupItem);
                        }

                        jsonArray = rootObj.getJSONArray("Nationalities");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            lookupItem = new LookupItem();
                            lookupItem.setName(jsonObject.getString("Nationality1"));
                            lookupItem.setId(jsonObject.getInt("NationalityID"));
                            nationalities.add(lookupItem);
                        }

                        jsonArray = rootObj.getJSONArray("MotherTongue");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            lookupItem = new LookupItem();
                            lookupItem.setName(jsonObject.getString("MotherTongueName"));
                            lookupItem.setId(jsonObject.getInt("MotherTongueID"));
                            motherTongues.add(lookupItem);
                        }

                        jsonArray = rootObj.getJSONArray("Caste");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            lookupItem = new LookupItem();
                            lookupItem.setName(jsonObject.getString("CasteName"));
                            lookupItem.setId(jsonObject.getInt("CasteID"));
                            castes.add(lookupItem);
                        }

                        jsonArray = rootObj.getJSONArray("BloodGroups");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            lookupItem = new LookupItem();
                            lookupItem.setName(jsonObject.getString("BloodGroup1"));
                            lookupItem.setId(jsonObject.getInt("BloodGroupID"));
                            bloodGroups.add(lookupItem);
                        }

                        // Contact types are appended in a fixed order after the server lists, so
                        // spinner position 0 is the entry with id 1.
                        lookupItem = new LookupItem();
                        lookupItem.setName("Father");
                        lookupItem.setId(1);
                        contactTypes.add(lookupItem);
                        lookupItem = new LookupItem();
                        lookupItem.setName("Mother");
                        lookupItem.setId(2);
                        contactTypes.add(lookupItem);
                        lookupItem = new LookupItem();
                        lookupItem.setName("Gaurdian");
                        lookupItem.setId(3);
                        contactTypes.add(lookupItem);
                        lookupItem = new LookupItem();
                        lookupItem.setName("Sibling");
                        lookupItem.setId(4);
                        contactTypes.add(lookupItem);


                        // Runs only after all five server lists parsed without error.
                        reloadEditSettings(EditProfileDetailsActivity.this);

                    } else {
                        // Reached when the SOAP response lacks the master data result property.
                        AppUtils.showNetworkErrorDialog(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(appContext, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                }
            } else {
                AppUtils.showNetworkErrorDialog(activity);
            }
        }
    }

    /**
     * Returns the instance's dialog; the tasks reach it through this helper.
     */
    public static LoadingDialog getProgressDialog(EditProfileDetailsActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Entry point used by MasterDataTask to start the second stage of loading.
     */
    public static void reloadEditSettings(EditProfileDetailsActivity activity) {
        activity.loadEditSettings();
    }

    public final void loadEditSettings() {
        connectivityManager = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new EditSettingsTask().execute();
        } else {
            Toast.makeText(appContext, "Check your Network Connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches per-column edit settings for the student, keeps only rows of the requested entry
     * group and builds the form from them.
     */
    public class EditSettingsTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            EditProfileDetailsActivity.this.getProgressDialog(EditProfileDetailsActivity.this).show();
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                // Same id parsing as MasterDataTask, so the same non-numeric id leads to the
                // network error dialog.
                response = SchoolApi.fetchStudentEditSettings(appContext,
                        Integer.parseInt(enrollmentId), Integer.parseInt(organizationId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (EditProfileDetailsActivity.this.getProgressDialog(EditProfileDetailsActivity.this) != null
                    && EditProfileDetailsActivity.this.getProgressDialog(EditProfileDetailsActivity.this).isShowing()) {
                EditProfileDetailsActivity.this.getProgressDialog(EditProfileDetailsActivity.this).dismiss();
            }
            if (response != null) {
                try {
                    String jsonString = null;
                    if (response.getProperty("Get_StudentEditSettingsResult") != null) {
                        jsonString = response.getProperty("Get_StudentEditSettingsResult").toString();
                        // The result is a top-level JSON array with one object per editable
                        // column.
                        JSONArray jsonArray = new JSONArray(jsonString);
                        JSONObject jsonObject;
                        EditSettingField editSetting;
                        fields.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            String egType = jsonObject.getString("EntryGroupType");
                            String property = jsonObject.getString("ColumnDisplayText");
                            // Case-insensitive match, so an EntryGroupType of "FATHER" on the
                            // server matches "Father" from the intent.
                            if (egType.equalsIgnoreCase(entryGroupType)) {
                                editSetting = new EditSettingField();
                                editSetting.setActualData(jsonObject.getString("ActualData"));
                                editSetting.setColumnName(jsonObject.getString("ColumnName"));
                                editSetting.setDataType(jsonObject.getString("data_type"));
                                editSetting.setMaxLength(jsonObject.getString("character_maximum_length"));
                                editSetting.setTableName(jsonObject.getString("TableName"));
                                editSetting.setDisplayText(property);
                                editSetting.setEntryGroupType(egType);
                                fields.add(editSetting);
                            }

                        }


                        // With no matching rows the form and save action are hidden and the
                        // empty-state text is shown instead.
                        if (fields.size() > 0) {
                            EditProfileDetailsActivity.this.refreshFields(EditProfileDetailsActivity.this);
                            saveMenuItem.setVisible(true);
                            formLayout.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                        } else {
                            saveMenuItem.setVisible(false);
                            formLayout.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                        }

                    } else {
                        AppUtils.showNetworkErrorDialog(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(appContext, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                }
            } else {
                AppUtils.showNetworkErrorDialog(activity);
            }
        }
    }

    /**
     * Helper used by EditSettingsTask to rebuild the form.
     */
    public static void refreshFields(EditProfileDetailsActivity activity) {
        activity.renderFields();
    }

    /**
     * Chooses a widget for each field by checks on its data type and display text, tried in order
     * with the first match winning: bit becomes a yes/no radio group, varchar named like pic or
     * photo becomes an image, date-like becomes a date input, int named like a lookup becomes a
     * spinner, and anything else becomes a text input. Each widget is stored on its field with
     * setInputView so saveProfile can read it back.
     */
    public final void renderFields() {
        // Clears widgets from any earlier build so a reload does not duplicate the form.
        formLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextInputLayout inputLayout;
        LinearLayout layout;
        LinearLayout rgpLayout;
        ArrayAdapter<LookupItem> adapter;
        String displayText, dataType, actualData;
        ArrayList<LookupItem> data;
        for (EditSettingField field : fields) {
            displayText = field.getDisplayText();
            dataType = field.getDataType();
            actualData = field.getActualData();

            // Bit fields are checked before the photo and date tests, so a bit column named like
            // "date" still becomes a yes/no group.
            if (dataType.equalsIgnoreCase("bit")) {
                rgpLayout = (LinearLayout) inflater.inflate(R.layout.rgp_yes_no, null);
                TextView txvTitle = (TextView) rgpLayout.findViewById(R.id.txv_title);
                txvTitle.setTypeface(typeface);
                txvTitle.setText(displayText);
                RadioGroup rgpYesNo = (RadioGroup) rgpLayout.findViewById(R.id.rgp_yes_no);
                RadioButton rbtnYes = (RadioButton) rgpLayout.findViewById(R.id.rbtn_yes);
                RadioButton rbtnNo = (RadioButton) rgpLayout.findViewById(R.id.rbtn_no);

                // Starts with no choice, so a missing or unrecognised stored value leaves both
                // buttons unchecked and saveProfile then sends null.
                rgpYesNo.clearCheck();
                // Only "1" or "true" checks Yes and "0" or "false" checks No, ignoring case; a
                // value such as "2" leaves the group unchecked.
                if (actualData != null && actualData.length() > 0 && !actualData.equalsIgnoreCase("null")) {
                    if (actualData.equalsIgnoreCase("1") || actualData.equalsIgnoreCase("true")) {
                        rbtnYes.setChecked(true);
                    } else if (actualData.equalsIgnoreCase("0") || actualData.equalsIgnoreCase("false")) {
                        rbtnNo.setChecked(true);
                    }
                }

                formLayout.addView(rgpLayout);
                field.setInputView(rgpYesNo);
            } else if (dataType.equalsIgnoreCase("varchar") && (displayText.toLowerCase().contains("pic") || displayText.toLowerCase().contains("photo"))) {
                RelativeLayout imageUploadLayout = (RelativeLayout) inflater.inflate(R.layout.photo_upload_layout, null);
                profileImageView = (ImageView) imageUploadLayout.findViewById(R.id.profile_image_view);
                profileImageView.setOnClickListener(new ImageClickListener(this));
                if (actualData != null && !actualData.equalsIgnoreCase("null")) {
                    // A value containing "~" is treated as a server-relative path: the tilde is
                    // removed, backslashes become "//" and the result is appended to the
                    // payonline_url resource, so "~\img\a.jpg" yields that base followed by
                    // "//img//a.jpg".
                    if (actualData.contains("~")) {
                        actualData = actualData.replace("~", "");
                        actualData = actualData.replace("\\", "//");
                        RequestManager imageRequest = com.bumptech.glide.Glide.with(EditProfileDetailsActivity.this);
                        String url = getString(R.string.payonline_url) + actualData;
                        imageRequest.load(url).into(profileImageView);

                    } else {
                        // Without a tilde the value, with backslashes replaced, is loaded as it
                        // stands; a null or "null" actual value skips loading and leaves the
                        // layout's own image.
                        String imgPath = actualData.replace("\\", "//");
                        if (imgPath == null || imgPath.equalsIgnoreCase("null")) {
                            profileImageView.setImageDrawable(EditProfileDetailsActivity.this.getResources().getDrawable(R.drawable.default_image));
                        } else if (imgPath != null) {
                            RequestManager imageLoader = com.bumptech.glide.Glide.with(EditProfileDetailsActivity.this);
                            imageLoader.load(imgPath).into(profileImageView);

                        }
                    }
                }
                formLayout.addView(imageUploadLayout);
                field.setInputView(profileImageView);
            } else if (dataType.equalsIgnoreCase("smalldatetime") || displayText.toLowerCase().contains("date") || displayText.toLowerCase().contains("dob") || displayText.toLowerCase().contains("anniversary") || displayText.toLowerCase().equalsIgnoreCase("Visaexpiry") || displayText.toLowerCase().equalsIgnoreCase("PassportValidity")) {
                inputLayout = (TextInputLayout) inflater.inflate(R.layout.til_date_edittext, null);
                EditText edtDate = (EditText) inputLayout.findViewById(R.id.edt_date);
                edtDate.setTypeface(typeface);
                inputLayout.setHint(displayText);
                // A numeric maximum length above zero becomes a length filter, for example "10"
                // limits input to 10 characters; "null", "0" or "-1" add no filter.
                if (!field.getMaxLength().equalsIgnoreCase("null") && field.getMaxLength() != null && Integer.parseInt(field.getMaxLength()) > 0) {
                    edtDate.setFilters(new InputFilter[] { new InputFilter.LengthFilter(Integer.parseInt(field.getMaxLength())) });
                }
                edtDate.setTag(field);
                edtDate.setOnClickListener(new EditProfileTextClickListener(this, edtDate));
                // Server dates come in several shapes; each format is tried in turn and the first
                // that parses is shown in display format.
                if (actualData != null && actualData.length() > 0 && !actualData.equalsIgnoreCase("null")) {

                    // For example "Jan 05 2010 12:00AM" parses here and shows as "05 Jan 2010";
                    // "01/05/2010" fails here and is caught by the next format, giving the same
                    // display text.
                    SimpleDateFormat serverDateFormat = new SimpleDateFormat("MMM dd yyyy hh:mma", Locale.US);
                    try {
                        edtDate.setText(displayDateFormat.format(serverDateFormat.parse(actualData)));
                    } catch (ParseException e) {
                        try {
                            serverDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            edtDate.setText(displayDateFormat.format(serverDateFormat.parse(actualData)));
                        } catch (ParseException e1) {
                            try {
                                serverDateFormat = new SimpleDateFormat("MMM dd yyyy", Locale.US);
                                edtDate.setText(displayDateFormat.format(serverDateFormat.parse(actualData)));
                            } catch (ParseException e2) {
                                try {
                                    serverDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                                    edtDate.setText(displayDateFormat.format(serverDateFormat.parse(actualData)));
                                } catch (ParseException e3) {
                                    // When no format fits, the raw server text is shown unchanged,
                                    // and saveProfile later sends it unchanged too because it will
                                    // not parse in display format.
                                    edtDate.setText(actualData);
                                }
                            }
                        }
                    }
                } else {
                    edtDate.setText("");
                }
                formLayout.addView(inputLayout);
                field.setInputView(edtDate);
            } else if (dataType.contains("int") && (displayText.toLowerCase().contains("religion") || displayText.toLowerCase().contains("national") || displayText.toLowerCase().contains("blood") || displayText.toLowerCase().contains("tongue") || displayText.toLowerCase().contains("cast") || displayText.toLowerCase().contains("contact"))) {
                layout = (LinearLayout) inflater.inflate(R.layout.layout_spinner, null);
                TextView txvTitle = (TextView) layout.findViewById(R.id.txv_title);
                txvTitle.setTypeface(typeface);
                txvTitle.setText(displayText);
                Spinner spnVal = (Spinner) layout.findViewById(R.id.spn_val);
                // The branches below replace this empty list with the shared lookup list; the
                // checks use the same order as the condition above, so "contact" is chosen only
                // when no earlier word matches.
                data = new ArrayList<LookupItem>();
                if (displayText.toLowerCase().contains("religion")) {
                    data = religions;
                } else if (displayText.toLowerCase().contains("national")) {
                    data = nationalities;
                } else if (displayText.toLowerCase().contains("blood")) {
                    data = bloodGroups;
                } else if (displayText.toLowerCase().contains("tongue")) {
                    data = motherTongues;
                } else if (displayText.toLowerCase().contains("cast")) {
                    data = castes;
                } else if (displayText.toLowerCase().contains("contact")) {
                    data = contactTypes;
                }
                // The adapter receives the lookup list itself, and the spinner shows whatever text
                // LookupItem produces for display.
                adapter = new ArrayAdapter<LookupItem>(appContext,
                        R.layout.customlayout, data);
                spnVal.setAdapter(adapter);
                // The stored value is compared with each item's id as text, so "3" selects the
                // item whose id is 3; when no id matches, position stays 0 and the first item is
                // shown and would be saved.
                if (actualData != null && actualData.length() > 0 && !actualData.equalsIgnoreCase("null")) {
                    int position = 0;
                    for (int i = 0; i < data.size(); i++) {
                        LookupItem lpi = data.get(i);
                        if (String.valueOf(lpi.getId()).equalsIgnoreCase(actualData)) {
                            position = i;
                            break;
                        }
                    }
                    spnVal.setSelection(position);
                } else {
                    spnVal.setSelection(0);
                }
                formLayout.addView(layout);
                field.setInputView(spnVal);
            } else {
                inputLayout = (TextInputLayout) inflater.inflate(R.layout.til_edittext, null);
                EditText edtVal = (EditText) inputLayout.findViewById(R.id.edt_text);
                edtVal.setTypeface(typeface);
                inputLayout.setHint(displayText);
                if (!field.getMaxLength().equalsIgnoreCase("null") && field.getMaxLength() != null && Integer.parseInt(field.getMaxLength()) > 0) {
                    edtVal.setFilters(new InputFilter[] { new InputFilter.LengthFilter(Integer.parseInt(field.getMaxLength())) });
                }
                // Only a data type exactly "int", ignoring case, gets a numeric keyboard; types
                // such as "bigint" get a text keyboard here.
                edtVal.setInputType(dataType.equalsIgnoreCase("int") ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
                if (actualData != null && actualData.length() > 0 && !actualData.equalsIgnoreCase("null")) {
                    edtVal.setText(actualData);
                } else {
                    edtVal.setText("");
                }
                formLayout.addView(inputLayout);
                field.setInputView(edtVal);
            }

        }
    }

    /**
     * Sends the edited values as one JSON string and shows the server's reply text in a dialog
     * that cannot be cancelled.
     */
    public class UpdateProfileTask extends AsyncTask<String, String, String> {
        /**
         * Shadows the outer activity field within the task; the error dialogs below use it.
         */
        public final Activity activity = EditProfileDetailsActivity.this;
        public SoapObject response;
        public String jsonData;

        public UpdateProfileTask(String jsonData) {
            this.jsonData = jsonData;
        }

        @Override
        public void onPreExecute() {
            EditProfileDetailsActivity.this.getProgressDialog(EditProfileDetailsActivity.this).show();
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                // Only the enrollment id and the JSON are sent; the organisation id is not part of
                // this call.
                response = SchoolApi.updateStudentData(appContext,
                        Integer.parseInt(enrollmentId), jsonData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (EditProfileDetailsActivity.this.getProgressDialog(EditProfileDetailsActivity.this) != null
                    && EditProfileDetailsActivity.this.getProgressDialog(EditProfileDetailsActivity.this).isShowing()) {
                EditProfileDetailsActivity.this.getProgressDialog(EditProfileDetailsActivity.this).dismiss();
            }
            if (response != null) {
                try {
                    // Whatever text the server returns is shown as the message, so a failure
                    // message from the server still appears in the same OK dialog.
                    if (response.getProperty("Update_StudentDataResult") != null) {
                        String msg = response.getProperty("Update_StudentDataResult").toString();
                        final AlertDialog.Builder builder = new AlertDialog.Builder(
                                new ContextThemeWrapper(EditProfileDetailsActivity.this,
                                        R.style.MyDialogTheme));
                        builder.setMessage(msg);
                        // The listener receives the task, and is the only way to leave the dialog
                        // because back-cancel is disabled.
                        builder.setPositiveButton("OK",
                                new EditProfileExitDialogListener(this));
                        builder.setCancelable(false);
                        final AlertDialog errorAlert = builder
                                .create();
                        errorAlert.show();
                    } else {
                        AppUtils.showNetworkErrorDialog(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(appContext, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                }
            } else {
                AppUtils.showNetworkErrorDialog(activity);
            }
        }
    }

    /**
     * Same connectivity gate as the loaders; without a network the values are not sent, and the
     * widgets keep the user's edits.
     */
    public final void submitProfile(String jsonData) {
        connectivityManager = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new UpdateProfileTask(jsonData).execute();
        } else {
            Toast.makeText(appContext, "Check your Network Connection",
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Callbacks from any dialog other than the latest one shown are ignored.
        if (view == datePickerDialog) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Writes the picked date in display format, for example 2005, month index 2, day 12
            // gives "12 Mar 2005".
            activeField.getTextField().setText(displayDateFormat.format(calendar.getTime()));
        }
    }

    /**
     * Helper through which outside code opens the picker for the current field's text.
     */
    public static void openDatePicker(EditProfileDetailsActivity activity, String dateValue) {
        activity.showDatePicker(dateValue);
    }

    /**
     * Opens the picker at the date already in the field, or at today when the text is empty,
     * "null" or not in display format.
     */
    public final void showDatePicker(String dateValue) {
        if (dateValue != null && dateValue.length() > 0 && !dateValue.equalsIgnoreCase("null")) {
            try {
                // Parses with the display format, so "12 Mar 2005" opens the picker on 12 March
                // 2005.
                calendar.setTimeInMillis(displayDateFormat.parse(dateValue).getTime());
            } catch (ParseException e) {
                calendar = Calendar.getInstance();
            }
        } else {
            calendar = Calendar.getInstance();
        }
        // Calendar months are zero-based and are passed as they are, so March is 2 both here and
        // in onDateSet.
        datePickerDialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // The maximum date is today, so future dates cannot be picked, except for expiry and
        // validity fields such as visa expiry, which lie ahead.
        Calendar now = Calendar.getInstance();
        Calendar maxDate = now;
        String fieldName = activeField.getDisplayText().toLowerCase();
        if (!fieldName.contains("expiry") && !fieldName.contains("validity")) {
            datePickerDialog.setMaxDate(maxDate);
        }
        datePickerDialog.setThemeDark(false);
        datePickerDialog.setAccentColor(Color.parseColor("#009688"));
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Builds one JSON object per field with table name, column name, file name and value, reading
     * each field's stored widget, and submits the whole array. A JSONException aborts the save
     * without sending anything.
     */
    public final void saveProfile() {
        EditText textField;
        Spinner spinnerField;
        RadioGroup radioGroup;
        String value;
        JSONArray jsonArray = new JSONArray();
        // A copy of imageChanged, so a save that fails sends the picked photo again.
        boolean sendImage = imageChanged;
        try {
            // Each field is sent, whether or not its value was edited, so the server always
            // receives the full group.
            for (EditSettingField settingField : fields) {
                textField = settingField.getTextField();
                spinnerField = settingField.getSpinnerField();
                radioGroup = settingField.getRadioGroup();
                if (textField != null) {
                    // Text is trimmed before sending, so "  abc " is sent as "abc".
                    value = textField.getText().toString().trim();
                    String displayName = settingField.getDisplayText();
                    // Must stay the same test as in renderFields so that exactly the date inputs
                    // are converted.
                    if (settingField.getDataType().equalsIgnoreCase("smalldatetime") || displayName.toLowerCase().contains("date") || displayName.toLowerCase().contains("dob") || displayName.toLowerCase().contains("anniversary") || displayName.toLowerCase().equalsIgnoreCase("Visaexpiry") || displayName.toLowerCase().equalsIgnoreCase("PassportValidity")) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                        try {
                            // Converts display format to month/day/year, for example "05 Jan 2010"
                            // becomes "01/05/2010"; empty or unparseable text is sent unchanged.
                            value = dateFormat.format(displayDateFormat.parse(value));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (spinnerField != null) {
                    // The spinner always has a selection when its list is non-empty, so the
                    // selected item's id is sent; an empty list has none, and the stored value is
                    // sent back. The cast assumes the adapter holds LookupItem objects, which
                    // renderFields guarantees.
                    LookupItem selectedItem = (LookupItem) spinnerField.getSelectedItem();
                    value = selectedItem == null ? settingField.getActualData() : String.valueOf(selectedItem.getId());
                } else if (radioGroup != null) {
                    // Null when neither button is checked, so JSON receives null for that column.
                    value = null;
                    RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    if (radioButton != null) {
                        // The sent value is the checked button's tag, not its label, so the
                        // layout's tags decide what the server gets.
                        value = radioButton.getTag().toString().trim();
                    }
                } else {
                    // A field whose widget matches none of the three kinds sends an empty string.
                    value = "";
                }

                // Keys are lowercase and form the shape the update call receives: tablename,
                // columnname, filename, columndata.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("tablename", settingField.getTableName());
                jsonObject.put("columnname", settingField.getColumnName());
                String columnName = settingField.getColumnName();
                // A column whose name contains "Photo" sends the newly picked image only when
                // sendImage is set, then clears it, so only the first photo column in the list
                // carries the upload and any later one sends its text value. The first three
                // name checks are already covered by the contains("Photo") test.
                if (columnName.equalsIgnoreCase("FatherPhoto") || columnName.equalsIgnoreCase("MotherPhoto") || columnName.equalsIgnoreCase("StudentPhoto") || columnName.contains("Photo")) {
                    if (sendImage) {
                        jsonObject.put("filename", imageFileName);
                        jsonObject.put("columndata", imageBase64);
                        sendImage = false;
                    } else {
                        jsonObject.put("filename", "");
                        jsonObject.put("columndata", value);

                    }
                } else {
                    jsonObject.put("filename", "");
                    jsonObject.put("columndata", value);
                }
                // Objects are added in field order, matching the server order of the edit
                // settings.
                jsonArray.put(jsonObject);
            }

            // Submitted only after every field built without a JSON error.
            submitProfile(jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image pick request with a returned intent is handled. The file path comes from
        // the MediaStore DATA column; a provider without that column, or a file that does not
        // decode, is ignored.
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK &&
                data != null) {
            Uri uri = data.getData();
            String imagePath = AppUtils.queryDataPath(this, uri);
            if (imagePath == null) {
                return;
            }

            File selectedFile = new File(imagePath);
            // The file name is sent with the image in saveProfile.
            imageFileName = selectedFile.getName();
            Log.e("imageName", "==========" + imageFileName);
            // Decodes the full file at its own size with no sampling before compressing.
            Bitmap profileBitmap = BitmapFactory.decodeFile(imagePath);
            if (profileBitmap == null) {
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Re-encodes as JPEG at quality 90 whatever the source format, so a PNG is sent as
            // JPEG bytes under its original file name.
            profileBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            byte[] b = baos.toByteArray();
            // Base64.DEFAULT breaks the output into lines, so the encoded string contains newline
            // characters.
            imageBase64 = Base64.encodeToString(b, Base64.DEFAULT);

            // Without a photo field on the form the encoded image is kept but never marked for
            // sending.
            if (profileImageView != null) {
                imageChanged = true;
                profileImageView.setImageBitmap(profileBitmap);
            }
        }
    }

}
