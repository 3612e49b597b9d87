/*
 * Lets a signed-in user fill in and submit one form whose columns are defined by the server at run
 * time. onCreate reads the form id, name and disclaimer from the intent and the user, enrollment,
 * organization and academic year ids from shared preferences, then initViews builds the reusable
 * selection dialog and starts LoadFormTask. That task turns the returned JSON into
 * DynamicFormColumn objects in fields, and buildFormViews inflates one row per column and stores
 * its input view on the column. The save menu item runs validateAndSave, which reads those views
 * back, builds one delimited string and hands it to SaveFormTask. Date and image picker results
 * land in whichever column currentField points to.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.DismissDialogClickListener;
import app.listeners.FillDynamicFormExitDialogListener;
import app.listeners.FillDynamicFormFieldClickListener;
import app.listeners.FillDynamicFormImageLoadListener;
import app.listeners.FillDynamicFormThumbLoadListener;
import app.listeners.FormCheckChangeListener;
import app.listeners.FormFillClickListener;
import app.listeners.FormImagePickClickListener;
import app.listeners.FormItemClickListener;
import app.listeners.FormTextClickListener;
import app.listeners.SchoolApi;
import app.model.DynamicFormColumn;
import app.model.PickListValue;
import app.model.RadioButtonOption;
import app.util.AppUtils;
import app.util.LoadingDialog;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;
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
import org.json.JSONObject;

public class FillDynamicFormActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    LinearLayout mainLayout;
    TextView noDataView,disclaimerView;
    /**
     * An empty form name or disclaimer, and a user id of "0", stay in place when the intent extra
     * or preference is missing; the id is later passed through Integer.parseInt by SaveFormTask.
     */
    String formName="",userId = "0",disclaimer="";
    private ExpandedListViewCustom listView;
    private TextView doneButton,titleView;
    /**
     * Single dialog shared by every multi-select column, built once in initViews; titleView,
     * doneButton and listView point into it and are rewired each time showMultiSelect opens it.
     */
    public Dialog dialog;
    /**
     * These "0" defaults survive when a preference key is missing and are parsed with
     * Integer.parseInt by the background tasks, so any non-numeric stored value makes the server
     * call fail.
     */
    String studentEnrollmentId = "0",organizationId = "0",academicYearId = "0";
    Typeface typeface;
    Context appContext;
    Activity activity;
    LayoutInflater inflater;
    /**
     * Columns of the loaded form in server order; LoadFormTask clears and refills it, and
     * buildFormViews, validateAndSave and onCreateOptionsMenu read it.
     */
    ArrayList<DynamicFormColumn> fields = new ArrayList<DynamicFormColumn>();
    MenuItem saveMenuItem;
    /**
     * Stays 0 when the intent carries no FormId extra; it is sent unchanged to the column request.
     */
    int formId;
    private DatePickerDialog datePickerDialog;
    /**
     * Shared by showDatePicker, which may replace it with a fresh instance, and onDateSet, which
     * writes the chosen day into it.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Column whose date or image picker is currently open; onDateSet and onActivityResult write
     * into it, so it has to be set before either picker is launched.
     */
    public DynamicFormColumn currentField;
    /**
     * A picker result is handled only when it comes back with this request code.
     */
    public int imagePickRequestCode = 6;
    /**
     * Becomes true once a picked image has been decoded and shown in its column's ImageView.
     */
    boolean imageChanged;
    /**
     * Display format for dates; the US locale keeps English month names, so parsing and formatting
     * give the same text on any device language.
     */
    private  SimpleDateFormat dateFormat;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fill_dynamic_form);
        activity = this;
        appContext = activity.getApplicationContext();
        loadingDialog = new LoadingDialog(activity,R.drawable.spinner_loading_imag);
        typeface = Typeface.createFromAsset(appContext.getAssets(),"myriadpro.ttf");
        inflater=(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The starting intent has to carry extras; each missing key keeps the field's current
        // default.
        Bundle data = getIntent().getExtras();
        formName = data.getString("FormName",formName);
        disclaimer = data.getString("Disclaimer",disclaimer);
        formId = data.getInt("FormId",formId);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(formName);
        dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        SharedPreferences sharedPreference = appContext.getSharedPreferences("", Context.MODE_PRIVATE);
        userId = sharedPreference.getString("UseridKey", userId);
        studentEnrollmentId = sharedPreference.getString("studentEnrollmentIdKey", studentEnrollmentId);
        organizationId = sharedPreference.getString("orgnizationIdKey", organizationId);
        academicYearId = sharedPreference.getString("AcademicyearIdKey", academicYearId);
        // Runs after the typeface, inflater, disclaimer and ids are set, because initViews styles
        // the views and starts the form load, which needs the ids.
        initViews();

        // Dangerous permissions are granted at run time only from Android 6.0 (API 23), so the
        // check is skipped on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkRuntimePermissions();
        }
    }


        /**
         * Binds the screen views, shows the disclaimer only when there is real text, and hides
         * both the form and the empty message until loading finishes. It then builds the reusable
         * selection dialog before starting the load, so the dialog's views already exist when any
         * multi-select column opens it.
         */
        void initViews(){
            mainLayout = (LinearLayout)findViewById(R.id.ll_main);
            noDataView = (TextView)findViewById(R.id.txv_no_data);
            disclaimerView = (TextView)findViewById(R.id.txv_disclaimer);
            noDataView.setTypeface(typeface);
            disclaimerView.setTypeface(typeface);
            // The server may send the literal text null (compared ignoring case), which is treated
            // the same as no disclaimer.
            if (disclaimer!=null && disclaimer.length() > 0 && !disclaimer.equalsIgnoreCase("null")) {
                disclaimerView.setText(disclaimer);
                disclaimerView.setVisibility(View.VISIBLE);
            }
            else {
                disclaimerView.setVisibility(View.GONE);
            }
            // Both start hidden so nothing shows during loading; LoadFormTask makes exactly one of
            // them visible when it gets a result.
            mainLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            this.dialog = new Dialog(FillDynamicFormActivity.this);
            this.dialog.requestWindowFeature(1);
            this.dialog.setContentView(R.layout.popup_data);
            // Back and outside taps cannot dismiss it; only the close image, through
            // DismissDialogClickListener, or whatever the done button's listener does, close it.
            this.dialog.setCancelable(false);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(-1));
            this.titleView = (TextView) this.dialog.findViewById(R.id.item_tittle);
            this.doneButton = (TextView) this.dialog.findViewById(R.id.item_done);
            this.listView = (ExpandedListViewCustom) this.dialog.findViewById(R.id.listview);
            ((ImageView) this.dialog.findViewById(R.id.close)).setOnClickListener(new DismissDialogClickListener(this));
            // Called last so the dialog's title, done button and list are already bound before any
            // field can use them.
            loadFormFields();
        }



    /**
     * Each box carries its PickListValue as tag and gets a FormCheckChangeListener bound to this
     * activity and the box. joinCheckedNames later reads isSelected from the same PickListValue
     * objects rather than from the views.
     */
    public CheckBox createCheckBox(PickListValue option){
        CheckBox c = (CheckBox)inflater.inflate(R.layout.my_check_box, null);
        c.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        c.setText(option.getPickListName());
        c.setTag(option);
        c.setOnCheckedChangeListener(new FormCheckChangeListener(this,c));
        return c;
    }

    /**
     * The tag is the option's display name, and validateAndSave submits that tag, not the numeric
     * RadioButtonValue. No listener is attached; the enclosing RadioGroup holds the choice.
     */
    public RadioButton createRadioButton(RadioButtonOption option){
        RadioButton r = (RadioButton)inflater.inflate(R.layout.radio_button, null);
        r.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        r.setText(option.getRadioButtonName());
        r.setTypeface(typeface);
        r.setTextColor(ContextCompat.getColor(appContext, R.color.dark_gray));
        r.setTextSize(12);
        r.setTag(option.getRadioButtonName());
        return r;
    }

    /**
     * Reuses the shared dialog: it swaps in an adapter and listeners for this column's options,
     * pre-checks options already marked selected, and shows the dialog if it is not already up. A
     * column with no options only gets a toast, and the dialog keeps whatever it showed before.
     */
    private void showMultiSelect(DynamicFormColumn column,final EditText editText)
    {

        final ArrayList<PickListValue> multilist = column.getPickListData();
        if(multilist.size()>0){
            titleView.setText("Select");

            ArrayAdapter<PickListValue> adapter = new ArrayAdapter<PickListValue>(getApplicationContext(), R.layout.multi_select_list_item, multilist);
            listView.setAdapter(adapter);
            // Both listeners receive the same list object the adapter shows, so item positions in
            // the dialog line up with the PickListValue entries they change.
            listView.setOnItemClickListener(new FormItemClickListener(this,multilist));
            doneButton.setOnClickListener(new FormFillClickListener(this,multilist,editText));

            // Pre-checking from isSelected makes a reopened dialog show the earlier choices;
            // positions match because the adapter was built from this same list.
            for (int iu = 0; iu < multilist.size(); iu++) {
                if (multilist.get(iu).isSelected()){
                    listView.setItemChecked(iu, true);
                }
            }
            if (this.dialog != null && !this.dialog.isShowing()) {
                this.dialog.show();
            }
        }
        else {
            Toast.makeText(appContext, "Values not added", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ignores callbacks from any picker other than the one showDatePicker created last. The chosen
     * day goes into calendar and is shown in currentField's EditText in dd MMM yyyy form, which
     * validateAndSave parses back before saving.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (view == datePickerDialog) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            currentField.getEditText().setText(dateFormat.format(calendar.getTime()));
        }
    }


    /**
     * Joins the names of selected options with ", ". Example: with Red and Blue selected the loop
     * builds "Red, Blue, ", trim gives "Red, Blue," and the trailing comma is cut, giving "Red,
     * Blue". With nothing selected the result is the empty string, which fails a mandatory check.
     */
    private String joinCheckedNames(ArrayList<PickListValue> multilist){
        String finalValue = "";
        for (PickListValue opt : multilist) {
            if (opt.isSelected()) {
                finalValue = finalValue + opt.getPickListName() + ", ";
            }
        }
        finalValue = finalValue.trim();
        // Only one trailing comma can be left after trim, so a single cut is enough; the length
        // check keeps substring from running on an empty string.
        if (finalValue.length() > 0 && finalValue.substring(finalValue.length() - 1).equalsIgnoreCase(",")) {
            finalValue = finalValue.substring(0, finalValue.length() - 1);
        }
        return finalValue;
    }

    /**
     * Starts SaveFormTask only when there is an active connected network; otherwise the user gets
     * a toast and the built string is dropped, so the next save rebuilds it from the views.
     */
    private void saveFormData(String formData) {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            new SaveFormTask(formData).execute();
        } else {
            Toast.makeText(appContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the picker on the date in value when it parses in dd MMM yyyy form, otherwise on
     * today; empty text and the literal text null also fall back to today.
     */
    private void showDatePicker(String value){
        if (value!=null && value.length() > 0 && !value.equalsIgnoreCase("null")) {
            try {
                calendar.setTimeInMillis(dateFormat.parse(value).getTime());
            } catch (ParseException e) {
                calendar = Calendar.getInstance();
            }
        }
        else {
            calendar = Calendar.getInstance();
        }
        datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Calendar calendarStart = Calendar.getInstance();
        // The maximum is the current moment, so days after today cannot be picked.
        datePickerDialog.setMaxDate(calendarStart);
        datePickerDialog.setThemeDark(false);
        datePickerDialog.setAccentColor(Color.parseColor("#009688"));
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Walks fields in order, works out each column's value by its type, and stops at the first
     * failing check with that single message. When every column passes, the entries are joined and
     * passed to saveFormData.
     */
    void validateAndSave(){
        // Holds at most one message, the one for the first column that fails.
        String fieldNames = "";
        // Entries are "formId-columnId-details?value", separated by ';'
        String valueString = "";
        boolean validateSuccess = true;
        for (DynamicFormColumn column:fields) {
            String value = null;
            EditText field = column.getEditText();
            Spinner spinner = column.getSpinner();
            RadioGroup radioGroup = column.getRadioGroup();
            String fieldType = column.getColumnDisplayText();
            // Image, Checkbox, Label and System Generated Number are checked before the view lookups
            // because those columns never get an EditText, Spinner or RadioGroup in buildFormViews.
            if (fieldType.equalsIgnoreCase("Image")){
                // Whatever setCurrentValue last stored for the column, which onActivityResult sets
                // to the Base64 text of a picked image.
                value = column.getCurrentValue();
            }
            else if (fieldType.equalsIgnoreCase("Checkbox")){
                 value = joinCheckedNames(column.getPickListData());
            }
            else if (fieldType.equalsIgnoreCase("Label")
                    || fieldType.equalsIgnoreCase("System Generated Number")){
                // Read-only columns get no EditText; they send back the value they were shown with.
                value = column.getDefaultValue();
                if (value == null || value.equalsIgnoreCase("null")) {
                    value = "";
                }
            }
            else if (field != null) {
                value = field.getText().toString().trim();
                // Converts the dd MMM yyyy display text to MM/dd/yyyy for the server; if parsing
                // fails, including on empty text, the text is sent as displayed.
                if (fieldType.equalsIgnoreCase("DateTime")){
                    SimpleDateFormat desiredDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                    try {
                        value = desiredDateFormat.format(dateFormat.parse(value));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if (spinner != null) {
                // buildFormViews always selects a position, so the selected item is null only when
                // the pick list has no options; that case gives an empty value.
                PickListValue selectedItem = (PickListValue) spinner.getSelectedItem();
                value = selectedItem != null ? selectedItem.getPickListName() : "";
            }
            else if (radioGroup!=null){
                // With no button checked the id is -1, findViewById returns null for it, and value
                // stays null, which fails a mandatory column.
                RadioButton chkSelected = (RadioButton)radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                if (chkSelected != null) {
                    value = chkSelected.getTag().toString().trim();
                }
            }
            else {
                value = "";
            }
            // An empty or null value is rejected only for mandatory columns; optional ones go on
            // and are still added to the string.
            if (value == null || value.length() == 0){
                if (column.isMandatory()){
                    fieldNames = "Please fill "+column.getColumnName();
                    validateSuccess = false;
                    break;
                }
            }
            // Email and phone format checks run only on non-empty values, so an empty optional
            // field passes them.
            if (fieldType.equalsIgnoreCase("Email") && value != null && value.length() > 0) {
                boolean isValid = AppUtils.isValidEmail(value);
                if (!isValid) {
                    fieldNames = "Please enter valid email for "+column.getColumnName();
                    validateSuccess = false;
                    break;
                }
            }
            if (fieldType.equalsIgnoreCase("Phone") && value != null && value.length() > 0) {
                // The phone number is rejected whenever AppUtils.hasTenCharacters returns false
                // for the trimmed text.
                boolean isValid = AppUtils.hasTenCharacters(value);
                if (!isValid) {
                    fieldNames = "Please enter valid phone number for "+column.getColumnName();
                    validateSuccess = false;
                    break;
                }
            }
           // Example: form 3, column 17, details D and value abc give the entry "3-17-D?abc;". A
           // null value, from an optional radio group with nothing checked, is joined as the text
           // null.
           String formDdata = column.getDynamicFormId()+"-"+column.getDynamicFormColumnId()+"-"+column.getColumnDetails();

            valueString =valueString +  formDdata + "?"+ value + ";";
        }
        if (validateSuccess){
            // Only the final separator is removed; with no entries the empty string is saved as it
            // is.
            if (valueString.length()>0){
                String lastChar = String.valueOf(valueString.charAt(valueString.length()-1));
                if (lastChar.equalsIgnoreCase(";")){
                    valueString = valueString.substring(0,valueString.length()-1);
                }
            }

            saveFormData(valueString);
        }
        else {
            Toast.makeText(appContext, fieldNames, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts LoadFormTask only when there is an active connected network; otherwise it shows a
     * toast and both the form and the empty message stay hidden.
     */
    void loadFormFields(){
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            new LoadFormTask().execute();
        } else {
            Toast.makeText(appContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fetches the column definitions for the enrollment id and formId in the background. On the UI
     * thread it then rebuilds fields, the form views and the save item's visibility, or shows an
     * error.
     */
    public class LoadFormTask extends AsyncTask<String, String, String> {

        /**
         * Stays null when the call throws, including when the stored enrollment id is not a
         * number; onPostExecute treats that as a network error.
         */
        SoapObject response;

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                response = SchoolApi.getDynamicFormColumnsData(appContext,Integer.parseInt(studentEnrollmentId),formId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

            // Dismissed first so every branch below, including the error ones, leaves no spinner
            // on screen.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (response != null) {
                try {
                    String resultString = null;
                    // A response without this property gets the network error dialog and leaves
                    // fields and the views unchanged.
                    if (response.getProperty("Get_DynamicFormColumnsDataResult") != null) {
                        resultString = response.getProperty("Get_DynamicFormColumnsDataResult").toString();
                        // Cleared before parsing; if a later getInt, getString or getBoolean
                        // throws, fields keeps the columns parsed so far, no views are rebuilt and
                        // a toast is shown.
                        fields.clear();
                        JSONArray formArray = new JSONArray(resultString);
                        for (int i = 0; i < formArray.length(); i++) {
                            JSONObject formObj = formArray.getJSONObject(i);
                            DynamicFormColumn column = new DynamicFormColumn();
                            column.setDynamicFormColumnId(formObj.getInt("DynamicFormColumnID"));
                            column.setDynamicFormId(formObj.getInt("DynamicFormID"));
                            column.setColumnName(formObj.getString("ColumnName"));
                            column.setColumnDisplayText(formObj.getString("ColumnDisplayText"));
                            column.setMandatory(formObj.getBoolean("IsMandatory"));
                            column.setDefaultValue(formObj.getString("DefaultValue"));
                            column.setColumnDetails(formObj.getString("ColumnDetails"));

                            // Both arrays are required on every column; a missing key throws and
                            // aborts the whole load.
                            JSONArray pickList = formObj.getJSONArray("PickListData");
                            JSONArray radioBtnList = formObj.getJSONArray("RadioButtonListData");
                            ArrayList<PickListValue> optionList = new ArrayList<PickListValue>();
                            ArrayList<RadioButtonOption> radioButtonList = new ArrayList<RadioButtonOption>();
                            for (int k = 0; k < pickList.length(); k++) {
                                JSONObject templateObj = pickList.getJSONObject(k);
                                PickListValue option = new PickListValue();
                                option.setPickListName(templateObj.getString("PickListName"));
                                option.setPickListValue(templateObj.getInt("PickListValue"));
                                option.setDefaultValue(templateObj.getBoolean("IsDefaultValue"));
                                // The selected flag starts equal to the default and is the flag
                                // that checkbox building, the multi-select dialog and
                                // joinCheckedNames read later.
                                option.setSelected(templateObj.getBoolean("IsDefaultValue"));
                                optionList.add(option);
                            }
                            for (int k = 0; k < radioBtnList.length(); k++) {
                                JSONObject templateObj = radioBtnList.getJSONObject(k);
                                RadioButtonOption option = new RadioButtonOption();
                                option.setRadioButtonName(templateObj.getString("RadioButtonName"));
                                option.setRadioButtonValue(templateObj.getInt("RadioButtonValue"));
                                option.setDefaultValue(templateObj.getBoolean("IsDefaultValue"));
                                radioButtonList.add(option);
                            }
                            column.setPickListData(optionList);
                            column.setRadioButtonListData(radioButtonList);
                            fields.add(column);
                        }
                        // The save item and form are shown only when at least one column arrived;
                        // an empty array shows the no-data message instead.
                        if (fields.size() > 0) {
                            buildFormViews();
                            saveMenuItem.setVisible(true);
                            mainLayout.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                        } else {
                            saveMenuItem.setVisible(false);
                            mainLayout.setVisibility(View.GONE);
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
     * Rebuilds the form from fields: clears mainLayout, inflates one row layout per column chosen
     * by ColumnDisplayText compared ignoring case, fills it from DefaultValue and the options, and
     * stores the input view on the column for validateAndSave. Checkbox and read-only columns keep
     * no view, and checkbox state lives in the PickListValue flags.
     */
    void buildFormViews(){
        mainLayout.removeAllViews();
        for (final DynamicFormColumn column:fields) {
            LinearLayout fieldLayout = null;
            EditText editText = null;
            TextView textView = null;
            Spinner spinner = null;
            RadioGroup radioGroup = null;
            LinearLayout checkBoxLayout = null;
            String columnName = column.getColumnName();
            String columnType = column.getColumnDisplayText();
            String value = column.getDefaultValue();


            // Every option flagged as default is checked; a RadioGroup keeps one button checked,
            // so with several defaults the last one wins.
            if (columnType.equalsIgnoreCase("Radio Button")){
                fieldLayout = (LinearLayout)inflater.inflate(R.layout.ll_rbtn, null);
                textView = (TextView)fieldLayout.findViewById(R.id.txv_title);
                textView.setTypeface(typeface, Typeface.BOLD);
                textView.setText(columnName);
                radioGroup = (RadioGroup)fieldLayout.findViewById(R.id.rgp_options);
                ArrayList<RadioButtonOption> options = column.getRadioButtonListData();
                for (int k = 0; k < options.size(); k++) {
                    RadioButtonOption option = options.get(k);
                    RadioButton radioButton = createRadioButton(option);
                    radioGroup.addView(radioButton);
                    if (option.isDefaultValue()){
                        radioButton.setChecked(true);
                    }

                }
                mainLayout.addView(fieldLayout);
                column.setRadioGroup(radioGroup);
            }
            else if (columnType.equalsIgnoreCase("Checkbox")){
                fieldLayout = (LinearLayout)inflater.inflate(R.layout.ll_chk, null);
                textView = (TextView)fieldLayout.findViewById(R.id.txv_title);
                textView.setTypeface(typeface, Typeface.BOLD);
                textView.setText(columnName);
                checkBoxLayout = (LinearLayout)fieldLayout.findViewById(R.id.main_check_box_tl);
                ArrayList<PickListValue> options = column.getPickListData();
                for (int k = 0; k < options.size(); k++) {
                    PickListValue option = options.get(k);
                    CheckBox checkbox = createCheckBox(option);
                    checkBoxLayout.addView(checkbox);
                    // Initial state comes from isSelected, which LoadFormTask set from
                    // IsDefaultValue.
                    if (option.isSelected()){
                        checkbox.setChecked(true);
                    }

                }
                mainLayout.addView(fieldLayout);
            }

    else if (columnType.equalsIgnoreCase("Label")
              || columnType.equalsIgnoreCase("System Generated Number")) {
                fieldLayout = (LinearLayout) inflater.inflate(R.layout.ll_textview, null);
                textView = (TextView) fieldLayout.findViewById(R.id.txv_title);
                textView.setTypeface(typeface, Typeface.BOLD);
                textView.setText(columnName);
                TextView textView1 = (TextView) fieldLayout.findViewById(R.id.txv_value);
                textView1.setTypeface(typeface);
                // Shown as received; for these columns validateAndSave sends DefaultValue back
                // rather than reading the view.
                textView1.setText(value);
                mainLayout.addView(fieldLayout);
            }
            else if (columnType.equalsIgnoreCase("DateTime")){
                fieldLayout = (LinearLayout)inflater.inflate(R.layout.ll_date_edittext, null);
                editText = (EditText)fieldLayout.findViewById(R.id.edt_date);
                editText.setTypeface(typeface);
                textView = (TextView)fieldLayout.findViewById(R.id.txv_title);
                textView.setTypeface(typeface, Typeface.BOLD);
                textView.setText(columnName);
                // The column rides on the EditText as tag, and FormTextClickListener gets this
                // activity and the field.
                editText.setTag(column);
                editText.setOnClickListener(new FormTextClickListener(this,editText));

                // Four server formats are tried in turn, with time, MM/dd/yyyy, MMM dd yyyy and dd
                // MMM yyyy, and the first that parses is shown as dd MMM yyyy. If none parses, the
                // raw text is shown, and on save its dd MMM yyyy parse fails, so the raw text is
                // sent.
                if (value != null && value.length() > 0 && !value.equalsIgnoreCase("null")) {
                    try {
                        SimpleDateFormat requiredFormat = new SimpleDateFormat("MMM dd yyyy hh:mma", Locale.US);
                        editText.setText(dateFormat.format(requiredFormat.parse(value)));
                    } catch (ParseException e) {
                        try {
                            SimpleDateFormat requiredFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            editText.setText(dateFormat.format(requiredFormat.parse(value)));
                        } catch (ParseException ex) {
                            try {
                                SimpleDateFormat requiredFormat = new SimpleDateFormat("MMM dd yyyy", Locale.US);
                                editText.setText(dateFormat.format(requiredFormat.parse(value)));
                            } catch (ParseException exx) {
                                try {
                                    SimpleDateFormat requiredFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                                    editText.setText(dateFormat.format(requiredFormat.parse(value)));
                                } catch (ParseException exxx) {
                                    editText.setText(value);
                                }
                            }
                        }
                    }

                } else {
                    // Empty, null or the literal text null gives an empty field.
                    editText.setText("");
                }

                mainLayout.addView(fieldLayout);
                column.setEditText(editText);
            }
            else if (columnType.equalsIgnoreCase("Pick List")){

                fieldLayout = (LinearLayout)inflater.inflate(R.layout.ll_spinner, null);
                textView = (TextView)fieldLayout.findViewById(R.id.txv_title);
                textView.setTypeface(typeface, Typeface.BOLD);
                textView.setText(columnName);
                spinner = (Spinner)fieldLayout.findViewById(R.id.spn_val);
				ArrayList<PickListValue> listNames = new ArrayList<PickListValue>();
                listNames = column.getPickListData();
                // ArrayAdapter shows each PickListValue through its toString.
                spinner.setAdapter(new ArrayAdapter<PickListValue>(appContext, R.layout.custom_textview, listNames));
                // The default is matched against option names ignoring case. Example: options A
                // and B with default b select position 1, while a default that matches nothing, or
                // no default, selects position 0.
                if (value!=null && value.length()>0&& !value.equalsIgnoreCase("null")){
                    int pos = 0;
                    for (int i = 0;i<listNames.size();i++){
                        String listValue = listNames.get(i).getPickListName();
                        if (String.valueOf(listValue).equalsIgnoreCase(value)){
                            pos = i;
                            break;
                        }
                    }
                    spinner.setSelection(pos);
                }
                else {
                    spinner.setSelection(0);
                }
                mainLayout.addView(fieldLayout);
                column.setSpinner(spinner);
            }
            else if (columnType.equalsIgnoreCase("Image")){
                fieldLayout = (LinearLayout)inflater.inflate(R.layout.ll_img, null);
                RelativeLayout rl_img = (RelativeLayout)fieldLayout.findViewById(R.id.rl_img);
                textView = (TextView)fieldLayout.findViewById(R.id.txv_title);
                textView.setTypeface(typeface, Typeface.BOLD);
                textView.setText(columnName);
                final ImageView imageView = (ImageView) fieldLayout.findViewById(R.id.profile_image_view);
                rl_img.setOnClickListener(new FormImagePickClickListener(this));

                if (value != null && value.length() > 0 && !value.equalsIgnoreCase("null")) {
                    // Values containing "~" lose every tilde, get backslashes turned into double
                    // slashes and are prefixed with the string resource before Glide loads them
                    // with the thumb listener. Example: ~\Uploads\a.png becomes //Uploads//a.png
                    // plus the prefix.
                    if (value.contains("~")) {
                        value = value.replace("~", "");
                        value = value.replace("\\", "//");
                        value  = getString(R.string.payonline_url)+value;
                        Glide.with(this).load(value)
                                .listener(new FillDynamicFormThumbLoadListener(this,imageView))
                                .into(imageView);
                    } else {
                        // Other values keep their address, apart from the backslash rewrite, and
                        // load with the image listener; with no default value the ImageView keeps
                        // the layout's own image.
                        value = value.replace("\\", "//");
                        if (value==null || value.equalsIgnoreCase("null")){
                            imageView.setImageResource(R.drawable.default_image);
                        }
                        else {
                            Glide.with(this).load(value)
                                    .listener(new FillDynamicFormImageLoadListener(this,imageView))
                                    .into(imageView);
                        }

                    }
                }
                // The clickable area carries its column as tag, alongside the
                // FormImagePickClickListener set above.
                rl_img.setTag(column);
                mainLayout.addView(fieldLayout);
                column.setImageView(imageView);
            }

    else {
                // Every type not matched above becomes an EditText row whose keyboard depends on
                // the type; unknown types get plain text input.
                fieldLayout = (LinearLayout)inflater.inflate(R.layout.ll_edittext, null);
                editText = (EditText)fieldLayout.findViewById(R.id.edt_text);
                editText.setTypeface(typeface);
                textView = (TextView)fieldLayout.findViewById(R.id.txv_title);
                textView.setTypeface(typeface, Typeface.BOLD);
                textView.setText(columnName);
                if (columnType.equalsIgnoreCase("Integer")) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                else if (columnType.equalsIgnoreCase("Percent")
                        || columnType.equalsIgnoreCase("Decimal")
                        || columnType.equalsIgnoreCase("Currency")) {
                    // Signed decimal input for percent, decimal and currency columns, so a minus
                    // sign and a decimal point can be typed.
                    editText.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL
                            | InputType.TYPE_CLASS_NUMBER);
                }
                else if (columnType.equalsIgnoreCase("TextArea")){
                    editText.setSingleLine(false);
                    // IME_FLAG_NO_ENTER_ACTION keeps the Enter key inserting a new line instead of
                    // running an editor action.
                    editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                    editText.setInputType(InputType.TYPE_CLASS_TEXT |InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                }
                else if (columnType.equalsIgnoreCase("Email")) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT |InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                            | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                }
                else if (columnType.equalsIgnoreCase("Phone")) {
                    editText.setInputType(InputType.TYPE_CLASS_PHONE);
                }
                else if (columnType.equalsIgnoreCase("Multiselect Pick List")){
                    // With TYPE_NULL and no focus no keyboard opens, so the text changes only
                    // through the click listener.
                    editText.setInputType(InputType.TYPE_NULL);
                    editText.setFocusable(false);
                    editText.setFocusableInTouchMode(false);
                    editText.setOnClickListener(new FillDynamicFormFieldClickListener(this));
                }
                else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                // The default value is shown unless it is empty, null or the literal text null.
                if (value!=null && value.length()>0&& !value.equalsIgnoreCase("null")){
                    editText.setText(value);
                }
                else {
                    editText.setText("");
                }

                editText.setTag(column);
                mainLayout.addView(fieldLayout);
                column.setEditText(editText);
            }
        }
    }

    /**
     * Visibility follows fields at the moment the menu is created; LoadFormTask toggles the same
     * item again once the columns arrive.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_icon_menu, menu);
        saveMenuItem = menu.findItem(R.id.action_save);
        if (fields.size()>0){
            saveMenuItem.setVisible(true);
        }
        else {
            saveMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home closes the screen and save runs validation; every selection still reaches the
        // superclass handler.
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_save:
                validateAndSave();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the built form string together with the enrollment, organization, academic year and
     * user ids in the background, then shows the server's reply.
     */
    public class SaveFormTask extends AsyncTask<String, String, String> {

        SoapObject response;
        String formData = "";
        /**
         * The same outer activity instance, kept here for the error dialogs.
         */
        public FillDynamicFormActivity activity = FillDynamicFormActivity.this;

        public SaveFormTask(String formData) {
            this.formData = formData;
        }

        @Override
        protected void onPreExecute() {

            loadingDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // All four ids are parsed here; a non-numeric one throws, the exception is caught,
                // response stays null and the network error dialog appears.
                response = SchoolApi.saveStudentDynamicFormData(appContext,
                        Integer.parseInt(studentEnrollmentId),
                        Integer.parseInt(organizationId),
                        Integer.parseInt(academicYearId),
                        Integer.parseInt(userId), formData);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (response != null) {
                try {

                    String resultString = null;
                    // The server's reply text is shown verbatim in a dialog that cannot be
                    // cancelled, so it closes only through OK, handled by
                    // FillDynamicFormExitDialogListener built with this task.
                    if (response.getProperty("Save_StudentDynamicFormDataResult") != null) {
                        resultString = response.getProperty("Save_StudentDynamicFormDataResult").toString();
                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(FillDynamicFormActivity.this, R.style.MyDialogTheme));
                        builder.setMessage(resultString);
                        builder.setPositiveButton("OK", new FillDynamicFormExitDialogListener(this));
                        builder.setCancelable(false);
                        builder.create().show();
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
     * Handles only results with imagePickRequestCode. Cancelled picks and null data are ignored,
     * and a missing path or an undecodable file returns early, leaving the column unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == imagePickRequestCode) {
            if (resultCode == RESULT_OK) {
                if(null != data) {
                    Uri uri= data.getData();
                    String picturePath = AppUtils.queryDataPath(this, uri);
                    if (picturePath == null) {
                        return;
                    }
                    File imageFile = new File(picturePath);
                    String fileName = imageFile.getName();
                    Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                    if (bitmap == null) {
                        return;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The picked file is re-encoded as PNG whatever its original format; PNG is
                    // lossless, so the quality value of 90 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
                    byte[] imageBytes = baos.toByteArray();
                    String imageString = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                    // The file name goes in the hint, and the Base64 text is what validateAndSave
                    // sends for Image columns.
                    currentField.setHintText(fileName);
                    currentField.setCurrentValue(imageString);
                    if(currentField.getImageView()!=null){
                        // The Base64 text is decoded back into a bitmap for the preview, and
                        // imageChanged is set only when the column has an ImageView.
                        if (imageString.length() > 0&& !imageString.equalsIgnoreCase("null")){
                            imageChanged = true;
                            byte[] b = Base64.decode(imageString,Base64.DEFAULT);
                            Bitmap bitmapImage = BitmapFactory.decodeByteArray(b, 0, b.length);
                            currentField.getImageView().setImageBitmap(bitmapImage);
                        }
                    }

                }
            }
        }
    }

    /**
     * Logs the page event with the stored user name on every resume, including the return from the
     * image picker; a missing name is logged as an empty string.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreference = getSharedPreferences("", MODE_PRIVATE);
        String userName = sharedPreference.getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", userName);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("PAGE_FILL_DYNAMIC_FORMS", params);
    }

    // Static accessors
    public static Context getAppContext(FillDynamicFormActivity activity) {
        // Returns the application context captured in onCreate, or null if called before onCreate
        // has run.
        return activity.appContext;
    }

    /**
     * Lets code outside this class open the private multi-select dialog for a column and the
     * EditText that will show its result.
     */
    public static void showMultiSelectOf(FillDynamicFormActivity activity, DynamicFormColumn column, EditText editText) {
        activity.showMultiSelect(column, editText);
    }

    /**
     * Exposes the private name join, giving the same comma-separated text that validateAndSave
     * submits for checkbox columns.
     */
    public static String joinCheckedNamesOf(FillDynamicFormActivity activity, ArrayList<PickListValue> options) {
        return activity.joinCheckedNames(options);
    }

    /**
     * Exposes the private date picker; the picked date goes to currentField, so callers set that
     * field first.
     */
    public static void showDatePickerOf(FillDynamicFormActivity activity, String value) {
        activity.showDatePicker(value);
    }
}
