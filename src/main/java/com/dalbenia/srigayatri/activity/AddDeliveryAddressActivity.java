/*
 * Collects a delivery address and sends it to the school store service. onCreate wires the form;
 * when an addressId above 0 arrives, it fills the form from the extras and fetches the stored
 * addresses to pick up the fields the form lacks. Typing in the location field attaches the
 * suggestion adapter, and each change in its suggestions starts a background geocode of every
 * entry into placeLocations. moveToLocation and updateLocation record a chosen place's coordinates
 * and mark it selected. Saving checks the fields in order, stops with a toast at the first
 * failure, and otherwise runs SaveAddressTask, which closes the screen once the service answers.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AddressLoader;
import app.listeners.AddressSuggestionClickListener;
import app.listeners.AddressTypeCheckListener;
import app.listeners.SchoolApi;
import app.model.AddressItem;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.dalbenia.srigayatri.adapter.GooglePlacesAutocompleteAdapter;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * Adds a delivery address, or edits one (extra addressId above 0 with the address's values). The
 * location field suggests places as the parent types (Places autocomplete, places resolved to
 * coordinates with the Geocoder); the address saves with SAVE_SchoolStoreStudentAddress_New.
 */
public class AddDeliveryAddressActivity extends AppCompatActivity implements View.OnClickListener {

    // the suggestions' coordinates, in the order of placeSuggestions
    public static ArrayList<LatLng> placeLocations = new ArrayList<>();
    public static String selectedPlace = "";
    /**
     * Static and written by moveToLocation and updateLocation. onCreate resets both to 0 every
     * time, so a new screen never starts from an earlier one's location; they stay 0 when no place
     * is chosen.
     */
    public static double latitude, longitude;

    public ArrayList<String> placeSuggestions = new ArrayList<>();
    public ArrayList<String> placeIds = new ArrayList<>();
    /**
     * Becomes false when the parent edits the location text, and true after a place is recorded or
     * an existing address is loaded. onClick refuses a non-empty location while it is false.
     */
    public boolean placeSelected;
    public GooglePlacesAutocompleteAdapter placesAdapter;

    public AutoCompleteTextView locationInput;
    public EditText addressTypeInput, firstNameInput, lastNameInput, mobileInput, address1Input, address2Input, pincodeInput;
    public LinearLayout otherTypeLayout;
    public RadioGroup addressTypeGroup;
    public TextView saveButton;

    public LoadingDialog loader;
    public SharedPreferences preferences;
    public String studentEnrollmentId = "0";
    /**
     * A value of -1 means a new address and is sent to the service unchanged; any value above 0
     * names the stored address being edited.
     */
    public int addressId = -1;
    // kept from the stored address when it is edited
    public String middleName = "", locality = "";
    /**
     * These stay 0 for a new address, since only AddressFetchTask fills them.
     */
    public int cityId, stateId, isDefault;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_delivery_address);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loader = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        preferences = UiUtils.getPreferences(this);
        // The tasks run Integer.parseInt on this value. A non-numeric value throws inside their
        // try blocks, leaving the response null.
        studentEnrollmentId = preferences.getString("studentEnrollmentIdKey", studentEnrollmentId);

        addressTypeGroup = (RadioGroup) findViewById(R.id.rgp_address_type);
        otherTypeLayout = (LinearLayout) findViewById(R.id.ll_other_type);
        addressTypeInput = (EditText) findViewById(R.id.edt_address_type);
        firstNameInput = (EditText) findViewById(R.id.edt_first_name);
        lastNameInput = (EditText) findViewById(R.id.edt_last_name);
        mobileInput = (EditText) findViewById(R.id.edt_mobile);
        address1Input = (EditText) findViewById(R.id.edt_address1);
        address2Input = (EditText) findViewById(R.id.edt_address2);
        locationInput = (AutoCompleteTextView) findViewById(R.id.actv_location);
        pincodeInput = (EditText) findViewById(R.id.edt_pincode);
        saveButton = (TextView) findViewById(R.id.txv_save);
        otherTypeLayout.setVisibility(View.GONE);
        addressTypeGroup.setOnCheckedChangeListener(new AddressTypeCheckListener(this));
        saveButton.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        // The extras may be absent entirely, in which case the screen adds a new address.
        addressId = extras == null ? -1 : extras.getInt("addressId", -1);
        latitude = 0;
        longitude = 0;
        selectedPlace = "";
        if (addressId > 0) {
            getSupportActionBar().setTitle("Edit Address");
            String title = extras.getString("title", "");
            // Any title other than Home or Work (case ignored) selects Other and goes into the
            // type field; for example, "Hostel" ends up as the typed type.
            if (title.equalsIgnoreCase("Home")) {
                addressTypeGroup.check(R.id.rbtn_home);
            } else if (title.equalsIgnoreCase("Work")) {
                addressTypeGroup.check(R.id.rbtn_work);
            } else {
                addressTypeGroup.check(R.id.rbtn_other);
                addressTypeInput.setText(title);
            }
            firstNameInput.setText(extras.getString("firstName", ""));
            lastNameInput.setText(extras.getString("lastName", ""));
            mobileInput.setText(extras.getString("mobileNo", ""));
            address1Input.setText(extras.getString("address1", ""));
            address2Input.setText(extras.getString("address2", ""));
            selectedPlace = extras.getString("selectedLocation", "");
            locationInput.setText(selectedPlace);
            latitude = extras.getDouble("lat", 0);
            // the edit menu puts the longitude under "lang"
            longitude = extras.getDouble("lang", 0);
            pincodeInput.setText(extras.getString("pincode", ""));
            // The loaded location counts as chosen, so saving without touching it passes the
            // suggestion check.
            placeSelected = true;
            // The fetched values land only in fields the form does not show.
            loadAddress();
        } else {
            getSupportActionBar().setTitle("Add Address");
            addressTypeGroup.check(R.id.rbtn_home);
        }
        // Suggestions start with the parent's typing, not with the text filled in above.
        locationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!locationInput.hasFocus()) return;
                // Any keystroke by the parent clears the choice, even after a suggestion was
                // picked.
                placeSelected = false;
                // The adapter, item-click listener and observer are created once, on the first
                // edit, and later edits reuse them.
                if (placesAdapter == null) {
                    placesAdapter = new GooglePlacesAutocompleteAdapter(AddDeliveryAddressActivity.this, R.layout.custom, placeIds, placeSuggestions);
                    locationInput.setAdapter(placesAdapter);
                    locationInput.setOnItemClickListener(new AddressSuggestionClickListener(AddDeliveryAddressActivity.this));
                    placesAdapter.registerDataSetObserver(new android.database.DataSetObserver() {
                        @Override
                        public void onChanged() {
                            // A copy of the suggestions is geocoded, so later changes to
                            // placeSuggestions do not alter the list being resolved. Every change
                            // starts a new task.
                            new PlaceLocationsTask(new ArrayList<>(placeSuggestions)).execute();
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar's up arrow acts like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // a suggestion was picked: its place becomes the address's location
    public static void moveToLocation(AddDeliveryAddressActivity activity, LatLng location) {
        updateLocation(activity, location.latitude, location.longitude);
    }

    public static void updateLocation(AddDeliveryAddressActivity activity, double lat, double lng) {
        // These are the coordinates sent with the save; for example, a pick at 12.97, 77.59 is
        // saved with exactly those values.
        latitude = lat;
        longitude = lng;
        activity.placeSelected = true;
    }

    /**
     * Resolves each suggestion to coordinates, so the one picked can be placed.
     */
    public class PlaceLocationsTask extends AsyncTask<String, String, String> {
        public ArrayList<String> places;
        public ArrayList<LatLng> locations = new ArrayList<>();

        public PlaceLocationsTask(ArrayList<String> places) {
            this.places = places;
        }

        @Override
        public String doInBackground(String... params) {
            Geocoder geocoder = new Geocoder(getApplicationContext());
            for (String place : places) {
                try {
                    // Asks for at most one match per place. No match or any exception stores 0,0,
                    // so locations keeps one entry per suggestion, in the same order.
                    List<Address> found = geocoder.getFromLocationName(place, 1);
                    locations.add(found != null && found.size() > 0
                            ? new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude()) : new LatLng(0, 0));
                } catch (Exception e) {
                    locations.add(new LatLng(0, 0));
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Replaces the shared list on the main thread only when the whole list is resolved.
            // When several tasks overlap, the one that finishes last sets the list.
            placeLocations = locations;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == saveButton) {
            String title = addressTypeInput.getText().toString().trim();
            // The checks run in this order and only the first failure is shown: type, first name,
            // a 10-character mobile, first address line, a 6-character pincode, then the location.
            // Last name and the second line may be empty.
            if (title.length() == 0) {
                Toast.makeText(getApplicationContext(), "Please enter address type", Toast.LENGTH_SHORT).show();
            } else if (firstNameInput.getText().toString().trim().length() == 0) {
                Toast.makeText(getApplicationContext(), "Please enter first name", Toast.LENGTH_SHORT).show();
            } else if (mobileInput.getText().toString().trim().length() != 10) {
                Toast.makeText(getApplicationContext(), "Please enter a valid mobile number", Toast.LENGTH_SHORT).show();
            } else if (address1Input.getText().toString().trim().length() == 0) {
                Toast.makeText(getApplicationContext(), "Please enter address", Toast.LENGTH_SHORT).show();
            } else if (pincodeInput.getText().toString().trim().length() != 6) {
                Toast.makeText(getApplicationContext(), "Please enter a valid pincode", Toast.LENGTH_SHORT).show();
            } else if (!placeSelected && locationInput.getText().toString().trim().length() > 0) {
                Toast.makeText(getApplicationContext(), "Please select a location from the suggestions", Toast.LENGTH_SHORT).show();
            } else if (isNetworkAvailable()) {
                new SaveAddressTask().execute();
            }
        }
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        if (manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable() && manager.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        return false;
    }

    public final void loadAddress() {
        if (isNetworkAvailable()) {
            new AddressFetchTask().execute();
        }
    }

    /**
     * The stored address being edited: its values the form does not show (middle name, locality,
     * city, state, default) are sent back unchanged when it is saved.
     */
    public class AddressFetchTask extends AsyncTask<String, String, String> {
        /**
         * Stays null if the call throws, which onPostExecute treats like a network error.
         */
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                response = SchoolApi.getSchoolStoreStudentAddress(getApplicationContext(), Integer.parseInt(studentEnrollmentId));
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
                        // A result of exactly "0" is skipped rather than parsed as JSON.
                        if (!json.equals("0")) {
                            // AddressLoader supplies the list type that Gson parses into.
                            ArrayList<AddressItem> addresses = new Gson().fromJson(json, new AddressLoader(this).getType());
                            for (AddressItem address : addresses) {
                                // Only the address with the edited id is copied; if none matches,
                                // the fields keep their defaults, and if the id repeats, the last
                                // match wins.
                                if (address.getAddressId() == addressId) {
                                    middleName = address.getMiddleName();
                                    locality = address.getLocality();
                                    cityId = address.getCityId();
                                    stateId = address.getStateId();
                                    isDefault = address.getIsDefault();
                                }
                            }
                        }
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(AddDeliveryAddressActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the form and the kept fields in one call; cityId, stateId, middleName, locality and
     * isDefault are 0 or empty for a new address.
     */
    public class SaveAddressTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // All text is trimmed to match the checks in onClick, and the location goes as
                // text alongside the coordinates.
                String location = locationInput.getText().toString().trim();
                response = SchoolApi.saveStudentAddress(getApplicationContext(), Integer.parseInt(studentEnrollmentId),
                        address1Input.getText().toString().trim(), address2Input.getText().toString().trim(), cityId, stateId,
                        pincodeInput.getText().toString().trim(), mobileInput.getText().toString().trim(),
                        firstNameInput.getText().toString().trim(), lastNameInput.getText().toString().trim(), middleName,
                        isDefault, addressId, locality, latitude, longitude, addressTypeInput.getText().toString().trim(), location);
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
            // Any non-null result counts as success: its text is shown and the screen closes. A
            // null response, including one left by an exception, shows the network error dialog.
            if (response != null && response.getProperty("SAVE_SchoolStoreStudentAddress_NewResult") != null) {
                Toast.makeText(getApplicationContext(), response.getProperty("SAVE_SchoolStoreStudentAddress_NewResult").toString(), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                UiUtils.showNetworkErrorDialog(AddDeliveryAddressActivity.this);
            }
        }
    }
}
