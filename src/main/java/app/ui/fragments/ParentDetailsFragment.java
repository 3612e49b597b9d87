/*
 * Shows the parent contact details cached in shared preferences, opens edit screens for the
 * father, mother and address groups, and syncs with a SOAP service through two AsyncTasks.
 * onActivityCreated loads the ids and mask flags, binds the views, fills them from preferences and
 * then starts LoadEditSettingsTask, which shows or hides each group's edit icon according to the
 * server's edit settings. UpdateParentDetailsTask reads the four contact values from the views and
 * turns the "-NA-" placeholder and masked text back into values it can send. When the server
 * returns a result, it writes those values to preferences, the views and DatabaseHelper.
 */
package app.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.listeners.SchoolApi;
import app.database.DatabaseHelper;
import app.model.EditSettingField;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.EditProfileDetailsActivity;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Registered in bindViews as the click listener of the three group edit icons; onClick tells the
 * views apart by identity.
 */
public class ParentDetailsFragment extends Fragment implements View.OnClickListener
{

    /**
     * Host activity and its application context, both set in onActivityCreated; every method that
     * reads prefs or shows toasts or dialogs needs them to be set first.
     */
    public Activity activity;
    /*Father_Details*/
    public TextView fatherDetailsTitle, fatherNameText, fatherPhoneText, fatherEmailText;
    /*Mother_Details*/
    public TextView motherDetailsTitle, motherNameText, motherPhoneText, motherEmailText;
    /*Address*/
    public TextView addressTitle, addressText;
    public ImageView imgEditFatherPhone;
    public ImageView imgEditFatherEmail;
    public ImageView imgEditMotherPhone;
    public ImageView imgEditMotherEmail;
    public ImageView imgEditFatherDetails;
    public ImageView imgEditMotherDetails;
    public ImageView imgEditAddressDetails;
    public ConnectivityManager connectivityManager;
    public SharedPreferences prefs;
    /**
     * Editor for the same prefs; UpdateParentDetailsTask writes the sent contact values through
     * it.
     */
    public SharedPreferences.Editor prefsEditor;
    public Context context;
    /**
     * Created in bindViews, so getLoadingDialog returns null before that; both tasks show and
     * dismiss it.
     */
    public LoadingDialog loadingDialog;
    /**
     * Snapshot of the four values sent by the last update, set in
     * UpdateParentDetailsTask.onPreExecute; an empty string means no value.
     */
    public String savedFatherPhone = "", savedFatherEmail = "", savedMotherPhone = "", savedMotherEmail = "";
    /**
     * Ids are kept as strings from preferences and default to "0" when a key is missing. Each task
     * parses them with Integer.parseInt, so a non-numeric value makes the call throw inside
     * doInBackground, and the task ends in the network error dialog.
     */
    public String userId = "0", organizationId = "0", enrollmentId = "0";
    public DatabaseHelper dataStore = null;
    public Typeface typeface;
    /**
     * Read once in onActivityCreated; maskMobile controls both phones, and maskEmail controls both
     * emails and also the address.
     */
    public boolean maskEmail, maskMobile;
    /**
     * Sent unchanged as the mode argument of each update; it starts at 0.
     */
    public int updateMode;

    /**
     * Static entry point that runs updateParentDetails on the given fragment, network check
     * included.
     */
    public static void requestParentDetailsUpdate(ParentDetailsFragment fragment)
    {
        fragment.updateParentDetails();
    }

    /**
     * False for null; otherwise true only when the whole text matches Patterns.EMAIL_ADDRESS, not
     * just part of it.
     */
    public static final boolean isValidEmail(CharSequence target)
    {
        if (target == null)
            return false;
        else
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Accessor used by the inner tasks; it returns null until bindViews has run.
     */
    public static LoadingDialog getLoadingDialog(ParentDetailsFragment fragment)
    {
        return fragment.loadingDialog;
    }

    /**
     * Converts a contact view's text back to the value to send. "-NA-", which is shown for a
     * missing value, becomes an empty string. If masking is on and the view still shows exactly
     * the masked form of the stored preference (maskAllButLast3 for phones, maskEmail otherwise),
     * the stored unmasked value is returned, so an untouched masked field resends its real value.
     * Any other text, such as a newly typed number, is sent as shown.
     */
    private String sentValue(TextView view, String key, boolean masked, boolean phone)
    {
        String shown = view.getText().toString();
        String stored = prefs.getString(key, "");
        if (shown.equals("-NA-"))
            return "";
        if (masked && stored.length() > 0
                && shown.equals(phone ? UiUtils.maskAllButLast3(stored) : UiUtils.maskEmail(stored)))
            return stored;
        return shown;
    }

    /**
     * Starts UpdateParentDetailsTask only when an active network is available and connected;
     * otherwise it shows a toast and sends nothing. It needs context, which onActivityCreated
     * sets.
     */
    public final void updateParentDetails()
    {
        connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected())
        {
            new UpdateParentDetailsTask().execute();
        }
        else
        {
            Toast.makeText(context, "Check your Network Connection",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Uses the same network gate as updateParentDetails but starts LoadEditSettingsTask, which
     * adjusts the edit icons.
     */
    public final void loadEditSettings()
    {
        connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected())
        {
            new LoadEditSettingsTask().execute();
        }
        else
        {
            Toast.makeText(context, "Check your Network Connection",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fills the views from the cached preferences. A phone or email counts as present when it is
     * non-empty and is not the text "null" in any case. Present values are shown masked or plain
     * according to the mask flags; absent ones are shown as "-NA-", which sentValue later maps
     * back to an empty string.
     */
    public final void showParentDetails()
    {

        String fatherName = prefs.getString("Father_name", "");

        String motherName = prefs.getString("Mother_name", "");

        String fatherPhone = prefs.getString("Father_phone", "");

        String fatherEmail = prefs.getString("Father_email_id", "");

        String motherPhone = prefs.getString("Mother_phone", "");

        String motherEmail = prefs.getString("Mother_email_id", "");

        String address = prefs.getString("Parent_address", "");


        // Names are shown exactly as stored, with no masking or placeholder.
        fatherNameText.setText(fatherName);

        motherNameText.setText(motherName);

        if (fatherPhone.length() > 0 && fatherPhone != null
                && !fatherPhone.equalsIgnoreCase("null"))
        {
            fatherPhoneText.setVisibility(View.VISIBLE);
            if (maskMobile)
            {
                fatherPhoneText.setText(UiUtils.maskAllButLast3(fatherPhone));
            }
            else
            {
                fatherPhoneText.setText(fatherPhone);
            }

        }
        else
        {
            fatherPhoneText.setText("-NA-");
        }

        if (fatherEmail.length() > 0 && fatherEmail != null
                && !fatherEmail.equalsIgnoreCase("null"))
        {
            fatherEmailText.setVisibility(View.VISIBLE);
            if (maskEmail)
            {
                fatherEmailText.setText(UiUtils.maskEmail(fatherEmail));
            }
            else
            {
                fatherEmailText.setText(fatherEmail);
            }

        }
        else
        {
            fatherEmailText.setText("-NA-");
        }

        if (motherPhone.length() > 0 && motherPhone != null
                && !motherPhone.equalsIgnoreCase("null"))
        {
            motherPhoneText.setVisibility(View.VISIBLE);
            if (maskMobile)
            {
                motherPhoneText.setText(UiUtils.maskAllButLast3(motherPhone));
            }
            else
            {
                motherPhoneText.setText(motherPhone);
            }
        }
        else
        {
            motherPhoneText.setText("-NA-");
        }

        if (motherEmail.length() > 0 && motherEmail != null
                && !motherEmail.equalsIgnoreCase("null"))
        {
            motherEmailText.setVisibility(View.VISIBLE);
            if (maskEmail)
            {
                motherEmailText.setText(UiUtils.maskEmail(motherEmail));
            }
            else
            {
                motherEmailText.setText(motherEmail);
            }

        }
        else
        {
            motherEmailText.setText("-NA-");
        }

        // The address is shown as XXXXXX when maskEmail is set. When the address is empty or
        // "null", neither address view is changed, so any earlier text stays.
        if (address.length() > 0 && address != null
                && !address.equalsIgnoreCase("null"))
        {
            addressTitle.setVisibility(View.VISIBLE);
            if (maskEmail)
            {
                addressText.setText("XXXXXX");
            }
            else
            {
                addressText.setText(address);
            }


        }

    }

    /**
     * Every view is looked up through getView(), so this must run after onCreateView has returned
     * the inflated layout. Only the three group icons are given this fragment as their click
     * listener here.
     */
    public final void bindViews()
    {
        // The loading dialog exists before any task can run, because onActivityCreated calls
        // bindViews before loadEditSettings.
        loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);

        addressTitle = (TextView) getView().findViewById(R.id.profile_address);
        addressText = (TextView) getView().findViewById(R.id.profile_address_text);

        imgEditFatherPhone = (ImageView)getView().findViewById(R.id.edit_father_phone_img);
        imgEditFatherEmail = (ImageView)getView().findViewById(R.id.edit_father_email_img);
        imgEditMotherPhone = (ImageView)getView().findViewById(R.id.edit_mother_phone_img);
        imgEditMotherEmail = (ImageView)getView().findViewById(R.id.edit_mother_email_img);


        fatherDetailsTitle = (TextView) getView().findViewById(R.id.profile_fatherdetails);
        fatherNameText = (TextView) getView().findViewById(R.id.profile_fathername_text);
        fatherPhoneText = (TextView) getView().findViewById(R.id.profile_father_phone_text);
        fatherEmailText = (TextView) getView().findViewById(R.id.profile_father_email_id_text);

        motherDetailsTitle = (TextView) getView().findViewById(R.id.profile_motherdetails);
        motherNameText = (TextView) getView().findViewById(R.id.profile_mothername_text);
        motherPhoneText = (TextView) getView().findViewById(R.id.profile_mother_phone_text);
        motherEmailText = (TextView) getView().findViewById(R.id.profile_mother_email_id_text);

        imgEditFatherDetails = (ImageView) getView().findViewById(R.id.img_edit_father_details);
        imgEditMotherDetails = (ImageView) getView().findViewById(R.id.img_edit_mother_details);
        imgEditAddressDetails = (ImageView) getView().findViewById(R.id.img_edit_address_details);


        imgEditFatherDetails.setOnClickListener(this);
        imgEditMotherDetails.setOnClickListener(this);
        imgEditAddressDetails.setOnClickListener(this);

        addressTitle.setTypeface(typeface);
        addressText.setTypeface(typeface);

        addressTitle.setTypeface(typeface);
        addressText.setTypeface(typeface);

        fatherDetailsTitle.setTypeface(typeface);
        fatherNameText.setTypeface(typeface);
        fatherPhoneText.setTypeface(typeface);
        fatherEmailText.setTypeface(typeface);

        motherDetailsTitle.setTypeface(typeface);
        motherNameText.setTypeface(typeface);
        motherPhoneText.setTypeface(typeface);
        motherEmailText.setTypeface(typeface);

    }

    /**
     * The order matters. Context comes first because prefs, the typeface and the database use it.
     * Prefs must be opened before the ids and flags are read. Views must be bound before
     * showParentDetails fills them. loadEditSettings comes last so the icons and loading dialog
     * exist when its task uses them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        context = activity.getApplicationContext();

        setHasOptionsMenu(true);
        typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        dataStore = new DatabaseHelper(context);
        // Opened under the same name as in onResume, so both read one preferences file.
        prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Missing keys keep the "0" defaults.
        organizationId = prefs.getString("orgnizationIdKey", organizationId);
        userId = prefs.getString("UseridKey", userId);
        enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);
        maskEmail = prefs.getBoolean("MaskEmail", false);
        maskMobile = prefs.getBoolean("MaskMobile", false);

        bindViews();

        showParentDetails();

        loadEditSettings();
    }

    /**
     * The group icons start EditProfileDetailsActivity with the group name that
     * LoadEditSettingsTask sorts fields by. The phone and email icons open an in-place dialog and
     * return early, and any other view returns at once, so the intent is non-null when the code
     * after the branches runs.
     */
    @Override
    public void onClick(View v)
    {
        Intent intent = null;
        String entryGroup = "";

        if (v == imgEditFatherDetails)
        {
            intent = new Intent(context, EditProfileDetailsActivity.class);
            entryGroup = "Father";
        }
        else if (v == imgEditMotherDetails)
        {
            intent = new Intent(context, EditProfileDetailsActivity.class);
            entryGroup = "Mother";
        }
        else if (v == imgEditAddressDetails)
        {
            intent = new Intent(context, EditProfileDetailsActivity.class);
            entryGroup = "Address";
        }
        else if (v == imgEditFatherPhone)
        {
            // Phone dialog: digits only and at most 10 characters. The field is prefilled with
            // what the view shows, which may be the masked value or "-NA-", and the cursor is
            // placed after it.
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.edit_dialog_box);

            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText("Enter Father Mobile Number");

            final EditText userInput = (EditText) dialog.findViewById(R.id.userInput);
            userInput.setHint("Enter Mobile Number");
            userInput.setHintTextColor(ContextCompat.getColor(context, R.color.colorAccentLite));
            userInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            userInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));                //mobile
            userInput.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(10)});
            userInput.setText(fatherPhoneText.getText());
            userInput.setSelection(userInput.getText().length());

            TextView saveButton = (TextView) dialog.findViewById(R.id.dialogOkButton);

            // Save and cancel each get their own listener, which holds this fragment and the
            // dialog.
            saveButton.setOnClickListener(new MobileNumberClickListener(this, userInput, dialog));

            TextView cancelButton = (TextView) dialog
                    .findViewById(R.id.dialogCancelButton);

            cancelButton.setOnClickListener(new DismissClickListener(this, dialog));

            dialog.show();
            return;
        }
        else if (v == imgEditFatherEmail)
        {
            // Email dialog: prefilled with the shown text, with the cursor at the end and the
            // email input type.
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.edit_dialog_box);

            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText("Enter Father Email Id");

            final EditText userInput = (EditText) dialog.findViewById(R.id.userInput);
            userInput.setHint("Enter Email Number");
            userInput.setHintTextColor(ContextCompat.getColor(context, R.color.colorAccentLite));
            userInput.setText(fatherEmailText.getText());
            userInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            userInput.setSelection(userInput.getText().length());

            TextView saveButton = (TextView) dialog.findViewById(R.id.dialogOkButton);

            saveButton.setOnClickListener(new EmailDialogSaveListener(this, userInput, dialog));

            TextView cancelButton = (TextView) dialog
                    .findViewById(R.id.dialogCancelButton);

            cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));

            dialog.show();
            return;

        }
        else if (v == imgEditMotherPhone)
        {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.edit_dialog_box);

            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText("Enter Mother Mobile Number");

            final EditText userInput = (EditText) dialog.findViewById(R.id.userInput);
            userInput.setHint("Enter Mobile Number");
            userInput.setHintTextColor(ContextCompat.getColor(context, R.color.colorAccentLite));
            userInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            userInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));                //mobile
            userInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            userInput.setText(motherPhoneText.getText());
            userInput.setSelection(userInput.getText().length());

            TextView saveButton = (TextView) dialog.findViewById(R.id.dialogOkButton);

            saveButton.setOnClickListener(new MobileNumberSaveListener(this, userInput, dialog));

            TextView cancelButton = (TextView) dialog
                    .findViewById(R.id.dialogCancelButton);

            cancelButton.setOnClickListener(new DismissDialogListener(this, dialog));

            dialog.show();
            return;

        }
        else if (v == imgEditMotherEmail)
        {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.edit_dialog_box);

            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText("Enter Mother Email Id");

            final EditText userInput = (EditText) dialog.findViewById(R.id.userInput);
            userInput.setHint("Enter Email Number");
            userInput.setHintTextColor(ContextCompat.getColor(context, R.color.colorAccentLite));
            userInput.setText(motherEmailText.getText());
            userInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            userInput.setSelection(userInput.getText().length());

            TextView saveButton = (TextView) dialog.findViewById(R.id.dialogOkButton);

            saveButton.setOnClickListener(new EmailConfirmClickListener(this, userInput, dialog));

            TextView cancelButton = (TextView) dialog
                    .findViewById(R.id.dialogCancelButton);

            // DialogDismissListener2 closes this dialog without saving.
            cancelButton.setOnClickListener(new DialogDismissListener2(this, dialog));

            dialog.show();
            return;

        }
        else
        {
            return;
        }


        // Reached only from the three group branches; the extra tells the edit screen which group
        // to edit.
        intent.putExtra("EntryGroupType", entryGroup);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates without attaching to the container; bindViews then looks the views up in this
        // layout.
        return inflater.inflate(R.layout.fragment_parent, container, false);
    }

    /**
     * Logs a page-view analytics event with the stored user name on every resume. It relies on
     * context and activity set in onActivityCreated, which the fragment lifecycle runs before
     * onResume.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String useName = prefs.getString("usernamekey","");

        Bundle params = new Bundle();
        params.putString("user_name", useName);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        firebaseAnalytics.logEvent("PAGE_PARENT_DETAILS", params);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    /**
     * Fetches the student's edit settings and shows each group's edit icon only when the server
     * lists at least one editable field for that group.
     */
    public class LoadEditSettingsTask extends AsyncTask<String, String, String>
    {

        public SoapObject response;

        @Override
        public void onPreExecute()
        {
            // Needs bindViews to have created the dialog.
            ParentDetailsFragment.getLoadingDialog(ParentDetailsFragment.this).show();
        }

        @Override
        public String doInBackground(String... params)
        {

            try
            {
                // Any failure here, including a non-numeric id, is caught and leaves response
                // null, which onPostExecute turns into the network error dialog.
                response = SchoolApi.fetchStudentEditSettings(
                        context,
                        Integer.parseInt(enrollmentId),
                        Integer.parseInt(organizationId));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result)
        {
            // Dismissed first, on every path, before the response is examined.
            if (ParentDetailsFragment.getLoadingDialog(ParentDetailsFragment.this) != null
                    && ParentDetailsFragment.getLoadingDialog(ParentDetailsFragment.this).isShowing())
            {
                ParentDetailsFragment.getLoadingDialog(ParentDetailsFragment.this).dismiss();

            }
            if (response != null)
            {
                try
                {
                    // The result property holds a JSON array as text; a missing property is
                    // treated as a network error.
                    if (response.getProperty("Get_StudentEditSettingsResult") != null)
                    {
                        Object result1 = response.getProperty("Get_StudentEditSettingsResult");
                        JSONArray mResult = new JSONArray(result1.toString());

                        ArrayList<EditSettingField> fatherFields = new ArrayList<EditSettingField>();
                        ArrayList<EditSettingField> motherFields = new ArrayList<EditSettingField>();
                        ArrayList<EditSettingField> addressFields = new ArrayList<EditSettingField>();

                        // Each entry must carry all seven keys read below, or getString throws
                        // JSONException and the catch shows the retry toast. Visibility is set
                        // only after the loop, so in that case the icons keep their previous
                        // state.
                        for (int index = 0; index < mResult.length(); index++)
                        {
                            JSONObject obj = mResult.getJSONObject(index);
                            String entryGroup = obj.getString("EntryGroupType");
                            String displayText = obj.getString("ColumnDisplayText");

                            EditSettingField field = new EditSettingField();
                            field.setActualData(obj.getString("ActualData"));
                            field.setColumnName(obj.getString("ColumnName"));
                            field.setDataType(obj.getString("data_type"));
                            field.setMaxLength(obj.getString("character_maximum_length"));
                            field.setTableName(obj.getString("TableName"));
                            field.setDisplayText(displayText);
                            field.setEntryGroupType(entryGroup);

                            // Groups match case-insensitively; entries with any other group are
                            // dropped.
                            if (entryGroup.equalsIgnoreCase("Father"))
                            {
                                fatherFields.add(field);
                            }
                            else if (entryGroup.equalsIgnoreCase("Mother"))
                            {
                                motherFields.add(field);
                            }
                            else if (entryGroup.equalsIgnoreCase("Address"))
                            {
                                addressFields.add(field);
                            }

                        }

                        // Example: one "father" entry and two "Address" entries make the father
                        // and address icons visible and hide the mother icon.
                        if (fatherFields.size() > 0)
                        {
                            imgEditFatherDetails.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            imgEditFatherDetails.setVisibility(View.GONE);
                        }

                        if (motherFields.size() > 0)
                        {
                            imgEditMotherDetails.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            imgEditMotherDetails.setVisibility(View.GONE);
                        }


                        if (addressFields.size() > 0)
                        {
                            imgEditAddressDetails.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            imgEditAddressDetails.setVisibility(View.GONE);
                        }

                    }

                    else
                    {
                        AppUtils.showNetworkErrorDialog(activity);
                    }
                }

                catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                }
            }

            else
            {
                AppUtils.showNetworkErrorDialog(activity);
            }

        }

    }

    /**
     * Sends all four contact values and, once the server has returned a result, writes them back
     * to the views and the local database.
     */
    public class UpdateParentDetailsTask extends AsyncTask<String, String, String>
    {

        /**
         * Stays null when the call throws; onPostExecute treats that like a missing result.
         */
        public SoapObject response;

        @Override
        public void onPreExecute()
        {
            ParentDetailsFragment.getLoadingDialog(ParentDetailsFragment.this).show();
            // The values are snapshotted here on the UI thread so onPostExecute and the database
            // write use exactly the values that were sent.
            savedFatherPhone = sentValue(fatherPhoneText, "Father_phone", maskMobile, true);
            // Example: a father email showing "-NA-" is sent and stored as an empty string, and
            // the redraw shows "-NA-" again.
            savedFatherEmail = sentValue(fatherEmailText, "Father_email_id", maskEmail, false);
            savedMotherPhone = sentValue(motherPhoneText, "Mother_phone", maskMobile, true);
            savedMotherEmail = sentValue(motherEmailText, "Mother_email_id", maskEmail, false);
        }

        @Override
        public String doInBackground(String... params)
        {
            try
            {
                // A failure here, including a non-numeric id, is caught, so nothing is stored and
                // the cached details are redrawn.
                response = SchoolApi.updateParentDetails(
                        context,
                        Integer.parseInt(enrollmentId),
                        savedFatherPhone,
                        savedFatherEmail,
                        savedMotherPhone,
                        savedMotherEmail,
                        updateMode,
                        Integer.parseInt(userId));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result)
        {
            // Relies on the dialog created in bindViews.
            if (ParentDetailsFragment.getLoadingDialog(ParentDetailsFragment.this).isShowing())
            {
                ParentDetailsFragment.getLoadingDialog(ParentDetailsFragment.this).dismiss();
            }
            // Without a server result the cached details are shown again and nothing is stored.
            if (response == null || response.getProperty("UpdateParentdetails_AppResult") == null)
            {
                AppUtils.showNetworkErrorDialog(activity);
                showParentDetails();
                return;
            }
            if (response != null && response.getProperty("UpdateParentdetails_AppResult") != null)
            {
                Object mResult = response.getProperty("UpdateParentdetails_AppResult");
                mResult.toString();
            }

            // The cached copy the views and the next update read from takes the values that were
            // sent, so masking and "-NA-" are applied as on first display.
            prefsEditor.putString("Father_phone", savedFatherPhone);
            prefsEditor.putString("Father_email_id", savedFatherEmail);
            prefsEditor.putString("Mother_phone", savedMotherPhone);
            prefsEditor.putString("Mother_email_id", savedMotherEmail);
            // The puts must be committed before showParentDetails, which reads these keys back
            // from prefs.
            prefsEditor.commit();
            showParentDetails();

            // The local contact copy is updated from the snapshot that was sent.
            dataStore.updateParentContacts(userId, savedFatherPhone, savedFatherEmail, savedMotherPhone, savedMotherEmail);
        }

    }
}
