/*
 * Shows a student's school bus pickup and drop details and decides, for each leg, whether a live
 * tracking link is offered. Setup in onActivityCreated reads the student and class IDs from shared
 * preferences, binds the views and calls loadTransportInfo. onResume calls it again after
 * refreshing the clock, and each call starts a TransportInfoTask when a network is connected. The
 * task fetches a SOAP response off the main thread, then onPostExecute parses its JSON array into
 * transportRecords and fills the pickup and drop panels from one or two records. For a leg with a
 * track URL, the link shows only while the load time lies between 3 hours before and 4 hours after
 * the scheduled time; then the route ID and URL are saved to preferences, where onClick reads them
 * to open BusTrackingActivity.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.listeners.SchoolApi;
import app.model.FeeReceipt;
import app.util.AppUtils;
import app.util.LoadingDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.BusTrackingActivity;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.TransportNotificationsActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tapping a visible TRACK link opens BusTrackingActivity with the track URL that onPostExecute
 * last saved for that leg, while the out-of-window links only show a notice. Views, formats and
 * calendars are bound in initViews, so every method that touches them must run after
 * onActivityCreated.
 */
public class TransportInfoFragment extends Fragment implements View.OnClickListener {

    /**
     * Student context read from preferences in onActivityCreated, plus routeId and trackUrl, which
     * onPostExecute overwrites for each leg it handles, so after a load they hold the last leg
     * processed. todayDate is the yyyy-MM-dd prefix that each bus time is joined to before
     * parsing.
     */
    public String userId, classId, branchId, academicYearId, routeId, trackUrl, todayDate, studentEnrollmentId;
    /**
     * Text views bound in initViews, with the pickup ones filling the pickup panel and the drop
     * ones the drop panel. In each TRACK pair the plain view opens tracking and the un-prefixed
     * one shows the parking notice; once the window check for a pair has run, at most one of the
     * two is visible.
     */
    public TextView pickupDetailsText, dropDetailsText, pickupTrackText, dropTrackText, unpickupTrackText, undropTrackText,
            pickupTimeText, dropTimeText, pickupRouteNameText, dropRouteNameText, pickupAddressText, dropAddressText, pickupBusNoText,
            dropBusNoText, pickupDriverContactNum, pickupDriverContactNum1, pickupDriverContactNum2, dropDriverContactNum, dropDriverContactNum1, dropDriverContactNum2, noTransportText;
    public Activity hostActivity;
    /**
     * Three time patterns that onPostExecute tries in order: with a space before the AM/PM marker,
     * without that space, and with a dot between hour and minute. dateFormat produces todayDate.
     * All four use Locale.US, so the AM/PM markers are read as English text.
     */
    public SimpleDateFormat timeFormat, timeFormatNoSeconds, dateFormat, dotTimeFormat;
    /**
     * Scratch calendars reused for every leg. Each parse sets both to the scheduled time, then
     * start moves back 3 hours and end forward 4 hours, and their millis are copied into the
     * pickup or drop window fields. Because they are shared, a leg whose time fails all three
     * patterns keeps whatever time the previous parse or shift left in them.
     */
    public Calendar pickupWindowStart, pickupWindowEnd;
    /**
     * Looked up again on every loadTransportInfo call.
     */
    public ConnectivityManager connectivityManager;
    /**
     * Holds the student IDs read at setup, plus the per-leg route ID and track URL keys that
     * onPostExecute writes and onClick reads.
     */
    public SharedPreferences prefs;
    /**
     * A single editor created once in onActivityCreated. Each window hit calls commit on it, so
     * the keys are written synchronously before the TRACK link becomes visible.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * pickupLayout and dropLayout are shown or hidden whole according to the service type.
     * transportInfoLayout is made visible only when the array has at least one record.
     */
    public LinearLayout pickupLayout, dropLayout, transportInfoLayout;
    /**
     * Shown in onPreExecute and dismissed at the start of onPostExecute before any result
     * handling, so it closes on success and failure alike.
     */
    public LoadingDialog loadingDialog;
    /**
     * Regular Roboto face, loaded from assets in onActivityCreated and applied in initViews to the
     * detail values and the no-transport message.
     */
    public Typeface typeface;
    /**
     * currentMillis is taken in initViews and again on each resume, so every window check compares
     * against the moment of the last setup or resume, not the moment the data arrives.
     */
    public long currentMillis, pickupWindowStartMillis, pickupWindowEndMillis, dropWindowStartMillis, dropWindowEndMillis;
    /**
     * Each service record is stored in a FeeReceipt, with each service field held by an unrelated
     * setter. onPostExecute relies on this mapping: getMobileNumber holds Type, getPaidAmount
     * holds BusPickupTime, getClassName holds BusDropTime, getStudentName holds BusRouteID and
     * getRollNo holds BusRouteStopID.
     */
    public ArrayList<FeeReceipt> transportRecords = new ArrayList<>();
    /**
     * Application context taken from the host activity. It is used for preferences, the
     * connectivity service, the SOAP call, toasts and the notifications intent.
     */
    public Context appContext;

    /**
     * Dispatches by reference against the four TRACK views registered in initViews. The tracking
     * links read the URL from the per-leg preference key rather than the trackUrl field, which
     * holds only the last leg processed. An empty stored value or the literal text null gives the
     * not-assigned alert instead of starting tracking.
     */
    @Override
    public void onClick(View v) {

        if (v == pickupTrackText)
        {
            // The key persists across loads, because onPostExecute writes it on a window hit and
            // nothing here removes it, so a URL saved by an earlier load is still found.
            String deviceId =   prefs.getString("PickupTrackURLKey","");
            if (deviceId!=null && !deviceId.equalsIgnoreCase("null")&& !deviceId.equalsIgnoreCase("") ) {
                Intent i_home = new Intent(hostActivity, BusTrackingActivity.class);
                i_home.putExtra("DeviceId", deviceId);
                startActivity(i_home);
            }
            else{
                AppUtils.showAlertDialog(hostActivity,"Track","This route is not assigned");
            }
        }
        // Visible for a pickup leg that has a track URL but whose window did not contain the load
        // time.
        if (v == unpickupTrackText)
        {
            AppUtils.showAlertDialog(hostActivity,"Track Bus", "Bus in parking area.");
        }

        // Same flow as the pickup link, but reads the drop leg's stored URL.
        if (v == dropTrackText)
        {
            String deviceId =   prefs.getString("DropTrackURLKey","");
            if (deviceId!=null && !deviceId.equalsIgnoreCase("null") && !deviceId.equalsIgnoreCase("") ) {
                Intent i_home = new Intent(hostActivity, BusTrackingActivity.class);
                i_home.putExtra("DeviceId", deviceId);
                startActivity(i_home);
            }
            else
            {
                AppUtils.showAlertDialog(hostActivity,"Track","This route is not assigned");
            }
        }
        // Drop counterpart of the pickup parking notice.
        if (v == undropTrackText)
        {
            AppUtils.showAlertDialog(hostActivity, "Track Bus", "Bus in parking area.");
        }
    }

    /**
     * Hides the search action while this screen is shown, then adds the notifications menu. The
     * callback runs only because onActivityCreated calls setHasOptionsMenu(true).
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.findItem(R.id.action_search).setVisible(false);
        inflater.inflate(R.menu.notifications_menu, menu);
    }

    /**
     * Only inflates the layout. View binding waits for initViews, which calls getView() and
     * therefore needs this returned view to exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transport, container, false);
    }

    /**
     * Opens TransportNotificationsActivity for the notifications action. The super result is
     * returned whether or not the item was handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_notifications) {
            Intent intent = new Intent(appContext,
                    TransportNotificationsActivity.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after onCreateView, so getView() inside initViews is non-null. Order matters:
     * hostActivity, appContext, typeface and prefs must be set before initViews uses them and
     * before onResume, which the lifecycle calls after this.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be called.
        setHasOptionsMenu(true);

        hostActivity = getActivity();

        appContext = hostActivity.getApplicationContext();

        // Created once per setup; initViews applies it to the value texts.
        typeface = Typeface.createFromAsset(appContext.getAssets(),
                "Roboto-Regular.ttf");

        prefs = appContext.getSharedPreferences("",
                Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Each read passes the field's current value as its default, so a missing key keeps the
        // earlier value, which is null on first use. studentEnrollmentId and classId must be
        // numeric strings, since doInBackground parses them as integers.
        userId = prefs.getString("UseridKey", userId);
        classId = prefs.getString("ClassidKey", classId);
        academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);
        studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", studentEnrollmentId);
        branchId = prefs.getString("BranchIdKey", branchId);

        // Binds the views and starts the first load.
        initViews();
    }

    /**
     * Resets the clock and date, creates the formats and calendars, binds and styles every view,
     * wires the four TRACK links to onClick and finally starts a load. All of this must be in
     * place before any TransportInfoTask completes, because onPostExecute writes to these views
     * and reads these formats.
     */
    public final void initViews() {

        // Both start as now; each successful parse in onPostExecute replaces their time.
        pickupWindowStart = Calendar.getInstance();
        pickupWindowEnd = Calendar.getInstance();
        timeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
        timeFormatNoSeconds = new SimpleDateFormat("yyyy-MM-dd hh:mma", Locale.US);
        dotTimeFormat = new SimpleDateFormat("yyyy-MM-dd hh.mm a", Locale.US);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // todayDate is joined with each time string before parsing, so the windows always fall on
        // the day the view was set up or last resumed.
        currentMillis = new Date().getTime();
        todayDate = dateFormat.format(new Date());

        // Created before the load starts, because onPreExecute shows it without a null check.
        loadingDialog = new LoadingDialog(hostActivity,
                R.drawable.spinner_loading_imag);
        // getView() returns the layout inflated by onCreateView; these lookups would fail before
        // that.
        pickupLayout = (LinearLayout)getView().findViewById(R.id.pickup_layout);
        transportInfoLayout = (LinearLayout)getView().findViewById(R.id.tran_info_linear_layout);
        dropLayout = (LinearLayout)getView().findViewById(R.id.drop_layout);
        pickupDetailsText = (TextView)getView().findViewById(R.id.pickup_details);
        dropDetailsText = (TextView)getView().findViewById(R.id.drop_details);
        pickupTrackText = (TextView)getView().findViewById(R.id.pickup_track);
        dropTrackText = (TextView)getView().findViewById(R.id.drop_track);
        unpickupTrackText = (TextView)getView().findViewById(R.id.unpickup_track);
        undropTrackText = (TextView)getView().findViewById(R.id.undrop_track);
        pickupTimeText = (TextView)getView().findViewById(R.id.pickup_time_text);
        dropTimeText = (TextView)getView().findViewById(R.id.drop_time_text);
        pickupRouteNameText = (TextView)getView().findViewById(R.id.pickup_route_name_text);
        dropRouteNameText = (TextView)getView().findViewById(R.id.drop_route_name_text);
        pickupAddressText = (TextView)getView().findViewById(R.id.pickup_address_text);
        dropAddressText = (TextView)getView().findViewById(R.id.drop_address_text);
        pickupBusNoText = (TextView)getView().findViewById(R.id.pickup_bus_no_text);
        dropBusNoText = (TextView)getView().findViewById(R.id.drop_bus_no_text);
        pickupDriverContactNum = (TextView)getView().findViewById(R.id.pickup_driver_contact_num);
        pickupDriverContactNum1 = (TextView)getView().findViewById(R.id.pickup_driver_contact_num1);
        pickupDriverContactNum2 = (TextView)getView().findViewById(R.id.pickup_driver_contact_num2);
        dropDriverContactNum = (TextView)getView().findViewById(R.id.drop_driver_contact_num);
        dropDriverContactNum1 = (TextView)getView().findViewById(R.id.drop_driver_contact_num1);
        dropDriverContactNum2 = (TextView)getView().findViewById(R.id.drop_driver_contact_num2);
        noTransportText=(TextView)getView().findViewById(R.id.no_transport_availed_txt);


        // The TRACK links and the panel headers keep the layout's typeface. Only the value texts
        // and the no-transport message get Roboto.
        pickupTimeText.setTypeface(typeface);
        dropTimeText.setTypeface(typeface);
        pickupRouteNameText.setTypeface(typeface);
        dropRouteNameText.setTypeface(typeface);
        pickupAddressText.setTypeface(typeface);
        dropAddressText.setTypeface(typeface);
        pickupBusNoText.setTypeface(typeface);
        dropBusNoText.setTypeface(typeface);
        pickupDriverContactNum.setTypeface(typeface);
        pickupDriverContactNum1.setTypeface(typeface);
        pickupDriverContactNum2.setTypeface(typeface);
        dropDriverContactNum.setTypeface(typeface);
        dropDriverContactNum1.setTypeface(typeface);
        dropDriverContactNum2.setTypeface(typeface);

        // One underline span covers the whole "TRACK" text, characters 0 to 5, and the same styled
        // text goes on all four links. The tracking and parking-notice links therefore look alike,
        // and only their visibility shows which state a leg is in.
        SpannableString videoContent = new SpannableString("TRACK");
        videoContent.setSpan(new UnderlineSpan(), 0, videoContent.length(), 0);
        pickupTrackText.setText(videoContent);
        dropTrackText.setText(videoContent);
        unpickupTrackText.setText(videoContent);
        undropTrackText.setText(videoContent);

        // All four links go to onClick, which tells them apart by reference.
        pickupTrackText.setOnClickListener(this);
        dropTrackText.setOnClickListener(this);
        unpickupTrackText.setOnClickListener(this);
        undropTrackText.setOnClickListener(this);

        noTransportText.setTypeface(typeface);


        // First load. On first display onResume runs another one immediately after.
        loadTransportInfo();
    }

    /**
     * Starts a TransportInfoTask only when there is an active network that reports both available
     * and connected. Otherwise it shows a short toast and leaves the current views as they are.
     * Each call creates a new task, because an AsyncTask instance can be executed only once.
     */
    public final void loadTransportInfo() {
        connectivityManager = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // first.
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new TransportInfoTask().execute();
        } else {
            Toast.makeText(appContext, "Check your Network Connection",
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Logs a PAGE_TRANSPORT_INFO analytics event with the stored user name, then refreshes the
     * clock and reloads. It reads dateFormat, appContext and hostActivity, which onActivityCreated
     * sets before this first runs. On first display this reload follows the one from initViews, so
     * two tasks may run; each clears and rebuilds transportRecords, and the last to finish sets
     * the views.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Get the user's name
        SharedPreferences prefs = appContext.getSharedPreferences("",
                Context.MODE_PRIVATE);
        String username = prefs.getString("usernamekey", "");

        // Track screen view
        Bundle params = new Bundle();
        // The user name is the only parameter sent with the event.
        params.putString("user_name", username);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(hostActivity);
        mFirebaseAnalytics.logEvent("PAGE_TRANSPORT_INFO", params);

            // Each resume refreshes currentMillis and todayDate before reloading the data, so
            // the windows are compared against the time of this resume.
            currentMillis = new Date().getTime();
            todayDate = dateFormat.format(new Date());
            loadTransportInfo();
    }

    /**
     * Runs the SOAP request on a background thread and applies the result on the main thread. The
     * response field carries the result between the two because doInBackground always returns
     * null, and a null response means the call failed or threw.
     */
    public class TransportInfoTask extends AsyncTask<String, String, String> {
        SoapObject response;

        @Override
        public String doInBackground(String... params) {
            try {
                // parseInt throws for a null or non-numeric ID. The catch below covers that too
                // and leaves response null, so onPostExecute shows the network error dialog.
                response = SchoolApi.getStudentTransportInfo(appContext,
                        Integer.parseInt(studentEnrollmentId), Integer.parseInt(classId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The returned string is unused; onPostExecute reads the response field instead.
            return null;
        }

        /**
         * Dismisses the loader, then reads GetStudentTransportInfo_AppResult as a JSON array and
         * maps each element into a FeeReceipt. An empty array shows the no-transport message. A
         * single record is laid out by its Type, while two or more use record 0 as the pickup leg
         * and record 1 as the drop leg. A missing response or property shows the network error
         * dialog.
         */
        @Override
        public void onPostExecute(String result) {
            // Dismiss the progress dialog
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
            if (response != null) {

                try {
                    // A response without this property is handled like a failed call, by the
                    // dialog in the else branch below.
                    if(response.getProperty("GetStudentTransportInfo_AppResult")!=null)
                    {
                        String GetStudentTransportInfo_AppResult = response.getProperty("GetStudentTransportInfo_AppResult").toString();
                        JSONArray json = new JSONArray(GetStudentTransportInfo_AppResult);

                        FeeReceipt record;
                        JSONObject feeHeadObject;

                        String AssignID, BusDriverContactNo, BusDriverName, BusDropTime, BusNumber, BusPickupPlace, BusPickupTime, BusRouteID,
                                BusRouteName, BusRouteStopID, DropBusRouteStopID, IMEINo, RouteDistance, TransportType,
                                Type, Type1, TypeID, Latitude, Longitude, NearestLandmark, Teacherincharge1mobileno, Teacherincharge2mobileno, TrackURL;

                        // Cleared before refilling, so records from an earlier load never mix with
                        // this one.
                        transportRecords.clear();

                        // With zero elements the loop is skipped, and the else branch hides both
                        // panels and shows the no-transport text.
                        if (json.length() > 0) {

                            for (int i = 0; i < json.length(); i++) {

                                feeHeadObject = json.getJSONObject(i);

                                // Each field falls back to empty text when its key is absent, so a
                                // missing key never throws. getString converts a non-string value
                                // to text, and a JSON null comes back as the word null, which the
                                // track URL checks reject.
                                AssignID = feeHeadObject.has("AssignID") ? feeHeadObject.getString("AssignID") : "";
                                BusDriverContactNo = feeHeadObject.has("BusDriverContactNo") ? feeHeadObject.getString("BusDriverContactNo") : "";
                                BusDriverName = feeHeadObject.has("BusDriverName") ? feeHeadObject.getString("BusDriverName") : "";
                                BusDropTime = feeHeadObject.has("BusDropTime") ? feeHeadObject.getString("BusDropTime") : "";
                                BusNumber = feeHeadObject.has("BusNumber") ? feeHeadObject.getString("BusNumber") : "";
                                BusPickupPlace = feeHeadObject.has("BusPickupPlace") ? feeHeadObject.getString("BusPickupPlace") : "";
                                BusPickupTime = feeHeadObject.has("BusPickupTime") ? feeHeadObject.getString("BusPickupTime") : "";
                                BusRouteID = feeHeadObject.has("BusRouteID") ? feeHeadObject.getString("BusRouteID") : "";
                                BusRouteName = feeHeadObject.has("BusRouteName") ? feeHeadObject.getString("BusRouteName") : "";
                                BusRouteStopID = feeHeadObject.has("BusRouteStopID") ? feeHeadObject.getString("BusRouteStopID") : "";
                                DropBusRouteStopID = feeHeadObject.has("DropBusRouteStopID") ? feeHeadObject.getString("DropBusRouteStopID") : "";
                                IMEINo = feeHeadObject.has("IMEINo") ? feeHeadObject.getString("IMEINo") : "";
                                RouteDistance = feeHeadObject.has("RouteDistance") ? feeHeadObject.getString("RouteDistance") : "";
                                TransportType = feeHeadObject.has("TransportType") ? feeHeadObject.getString("TransportType") : "";
                                Type = feeHeadObject.has("Type") ? feeHeadObject.getString("Type") : "";
                                Type1 = feeHeadObject.has("Type1") ? feeHeadObject.getString("Type1") : "";
                                TypeID = feeHeadObject.has("TypeID") ? feeHeadObject.getString("TypeID") : "";
                                Latitude = feeHeadObject.has("Latitude") ? feeHeadObject.getString("Latitude") : "";
                                Longitude = feeHeadObject.has("Longitude") ? feeHeadObject.getString("Longitude") : "";
                                NearestLandmark = feeHeadObject.has("NearestLandmark") ? feeHeadObject.getString("NearestLandmark") : "";
                                Teacherincharge1mobileno = feeHeadObject.has("Teacherincharge1mobileno") ? feeHeadObject.getString("Teacherincharge1mobileno") : "";
                                Teacherincharge2mobileno = feeHeadObject.has("Teacherincharge2mobileno") ? feeHeadObject.getString("Teacherincharge2mobileno") : "";
                                TrackURL = feeHeadObject.has("TrackURL") ? feeHeadObject.getString("TrackURL").replaceAll("&","&") : "";

                                // Alongside the mapping in the field comment, the display code
                                // reads getSectionName as the route name, getFinancialYear as the
                                // pickup or drop place, getFeeHead as the bus number,
                                // getPaymentMode as the driver contact, getAmountDue and
                                // getDueDate as the two teacher-in-charge numbers, and getDiscount
                                // as the track URL.
                                record = new FeeReceipt();
                                record.setReceiptNo(AssignID);
                                record.setPaymentMode(BusDriverContactNo);
                                record.setPaidDate(BusDriverName);
                                record.setPaidAmount(BusPickupTime);
                                record.setFeeHead(BusNumber);
                                record.setFinancialYear(BusPickupPlace);
                                record.setClassName(BusDropTime);
                                record.setStudentName(BusRouteID);
                                record.setSectionName(BusRouteName);
                                record.setRollNo(BusRouteStopID);
                                record.setAdmissionNo(DropBusRouteStopID);
                                record.setFatherName(IMEINo);
                                record.setMotherName(RouteDistance);
                                record.setAddress(TransportType);
                                record.setMobileNumber(Type);
                                record.setEmail(Type1);
                                record.setRemarks(TypeID);
                                record.setStatus(Latitude);
                                record.setBankName(Longitude);
                                record.setChequeNo(NearestLandmark);
                                record.setAmountDue(Teacherincharge1mobileno);
                                record.setDueDate(Teacherincharge2mobileno);
                                record.setDiscount(TrackURL);
                                transportRecords.add(record);
                            }

                            // This container is made visible only here, so an empty result leaves
                            // it in whatever state it already had.
                            transportInfoLayout.setVisibility(View.VISIBLE);

                            noTransportText.setVisibility(View.GONE);

                            // Exactly one record, whose Type decides whether the service is pickup
                            // only, drop only or combined.
                            if(transportRecords.size()>0 && transportRecords.size()==1)
                            {
                                // Type is compared ignoring case. Any other value, including
                                // empty, falls through to the combined layout further down.
                                if( transportRecords.get(0).getMobileNumber().equalsIgnoreCase("One Way Pickup"))
                                {
                                    pickupDetailsText.setText("PickUp Details");
                                    // The pickup time label and its window both use getPaidAmount,
                                    // which holds BusPickupTime.
                                    pickupTimeText.setText("Pickup Time:  "+transportRecords.get(0).getPaidAmount());
                                    pickupRouteNameText.setText("Route Name:  "+transportRecords.get(0).getSectionName());
                                    pickupAddressText.setText("Pickup Address:  "+transportRecords.get(0).getFinancialYear());
                                    pickupBusNoText.setText("Bus No:  "+transportRecords.get(0).getFeeHead());
                                    pickupDriverContactNum.setText("Incharge Number:  "+transportRecords.get(0).getPaymentMode());
                                    pickupDriverContactNum1.setText("                        "+transportRecords.get(0).getAmountDue());
                                    pickupDriverContactNum2.setText("                        "+transportRecords.get(0).getDueDate());
                                    // The time is parsed with up to three patterns, each tried
                                    // only after the previous one throws. For 07:30 AM the first
                                    // succeeds, 07:30AM falls through to the second and 07.30 AM
                                    // to the third. If all three fail, the exceptions are only
                                    // logged.
                                    try {
                                        pickupWindowStart.setTime(timeFormat.parse(todayDate + " " + transportRecords.get(0).getPaidAmount()));
                                        pickupWindowEnd.setTime(timeFormat.parse(todayDate + " " + transportRecords.get(0).getPaidAmount()));
                                    }
                                    catch (ParseException e) {
                                        e.printStackTrace();
                                        try {
                                            pickupWindowStart.setTime(timeFormatNoSeconds.parse(todayDate + " " + transportRecords.get(0).getPaidAmount()));
                                            pickupWindowEnd.setTime(timeFormatNoSeconds.parse(todayDate + " " + transportRecords.get(0).getPaidAmount()));
                                        }
                                        catch (ParseException ex) {
                                            ex.printStackTrace();
                                            try {
                                                pickupWindowStart.setTime(dotTimeFormat.parse(todayDate + " " + transportRecords.get(0).getPaidAmount()));
                                                pickupWindowEnd.setTime(dotTimeFormat.parse(todayDate + " " + transportRecords.get(0).getPaidAmount()));
                                            }
                                            catch (ParseException ey) {
                                                ey.printStackTrace();
                                            }
                                        }
                                    }
                                    // Tracking is offered from 3 hours before until 4 hours after the scheduled time
                                    pickupWindowStart.add(Calendar.HOUR, -3);
                                    // Worked example: a pickup at 07:30 AM gives a start of 04:30
                                    // AM and an end of 11:30 AM. A currentMillis at 08:00 AM falls
                                    // inside, so TRACK shows; one at 12:00 PM falls outside, so
                                    // the parking notice shows instead.
                                    pickupWindowStartMillis = pickupWindowStart.getTime().getTime();
                                    pickupWindowEnd.add(Calendar.HOUR, 4);
                                    pickupWindowEndMillis = pickupWindowEnd.getTime().getTime();

                                    // routeId comes from getStudentName, which holds BusRouteID.
                                    routeId = transportRecords.get(0).getStudentName();
                                    // trackUrl is taken from getDiscount, which holds
                                    // TrackURL, and is the value later passed to
                                    // BusTrackingActivity as DeviceId.
                                    trackUrl = transportRecords.get(0).getDiscount();

                                    // Three outcomes. With no usable URL both links are hidden.
                                    // With a URL and the load time inside the inclusive window,
                                    // the route ID and URL are saved and TRACK is shown. With a
                                    // URL outside the window, the parking-notice link is shown and
                                    // nothing is saved.
                                    if (trackUrl != null && trackUrl.length() > 0 && !trackUrl.equalsIgnoreCase("null")) {
                                        if (pickupWindowStartMillis<= currentMillis && currentMillis <=pickupWindowEndMillis){
                                            prefsEditor.putString("PickupRouteIDKey", routeId);
                                            prefsEditor.putString("PickupTrackURLKey", trackUrl);
                                            // commit writes synchronously, so the key is stored
                                            // before the user can tap the link that reads it.
                                            prefsEditor.commit();
                                            pickupTrackText.setVisibility(View.VISIBLE);
                                            unpickupTrackText.setVisibility(View.GONE);
                                        }
                                        else {
                                            pickupTrackText.setVisibility(View.GONE);
                                            unpickupTrackText.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    else {
                                        pickupTrackText.setVisibility(View.GONE);
                                        unpickupTrackText.setVisibility(View.GONE);
                                    }

                                    // Only the pickup panel is shown; the drop panel's texts keep
                                    // whatever an earlier load wrote to them.
                                    pickupLayout.setVisibility(View.VISIBLE);
                                    dropLayout.setVisibility(View.GONE);
                                }
                                else if( transportRecords.get(0).getMobileNumber().equalsIgnoreCase("One Way Drop"))
                                {
                                    dropDetailsText.setText("Drop Details");
                                    // The drop time label and its window use getClassName, which
                                    // holds BusDropTime.
                                    dropTimeText.setText("Drop Time:  "+transportRecords.get(0).getClassName());
                                    dropRouteNameText.setText("Route Name:  "+transportRecords.get(0).getSectionName());
                                    dropAddressText.setText("Drop Address:  "+transportRecords.get(0).getFinancialYear());
                                    dropBusNoText.setText("Bus No:  "+transportRecords.get(0).getFeeHead());
                                    dropDriverContactNum.setText("Incharge Number:  "+transportRecords.get(0).getPaymentMode());
                                    dropDriverContactNum1.setText("                        "+transportRecords.get(0).getAmountDue());
                                    dropDriverContactNum2.setText("                        "+transportRecords.get(0).getDueDate());
                                    try {
                                        // The pickup calendars are reused here; only the millis
                                        // fields they feed are drop-specific.
                                        pickupWindowStart.setTime(timeFormat.parse(todayDate + " " + transportRecords.get(0).getClassName()));
                                        pickupWindowEnd.setTime(timeFormat.parse(todayDate + " " + transportRecords.get(0).getClassName()));
                                    }
                                    catch (ParseException e) {
                                        e.printStackTrace();
                                        try {
                                            pickupWindowStart.setTime(timeFormatNoSeconds.parse(todayDate + " " + transportRecords.get(0).getClassName()));
                                            pickupWindowEnd.setTime(timeFormatNoSeconds.parse(todayDate + " " + transportRecords.get(0).getClassName()));
                                        }
                                        catch (ParseException ex) {
                                            ex.printStackTrace();
                                            try {
                                                pickupWindowStart.setTime(dotTimeFormat.parse(todayDate + " " + transportRecords.get(0).getClassName()));
                                                pickupWindowEnd.setTime(dotTimeFormat.parse(todayDate + " " + transportRecords.get(0).getClassName()));
                                            }
                                            catch (ParseException ey) {
                                                ey.printStackTrace();
                                            }
                                        }
                                    }
                                    // Same shift of 3 hours back and 4 hours forward, so a 03:30
                                    // PM drop gives a window of 12:30 PM to 07:30 PM.
                                    pickupWindowStart.add(Calendar.HOUR, -3);
                                    dropWindowStartMillis = pickupWindowStart.getTime().getTime();
                                    pickupWindowEnd.add(Calendar.HOUR, 4);
                                    dropWindowEndMillis = pickupWindowEnd.getTime().getTime();

                                    routeId = transportRecords.get(0).getStudentName();
                                    trackUrl = transportRecords.get(0).getDiscount();

                                    if (trackUrl != null && trackUrl.length() > 0 && !trackUrl.equalsIgnoreCase("null"))
                                    {
                                        // Both bounds are inclusive, so a load at exactly the
                                        // start or end millisecond still counts as inside the
                                        // window.
                                        if (dropWindowStartMillis <= currentMillis && currentMillis <= dropWindowEndMillis){
                                            prefsEditor.putString("DropRouteIDKey", routeId);
                                            prefsEditor.putString("DropTrackURLKey", trackUrl);
                                            prefsEditor.commit();
                                            dropTrackText.setVisibility(View.VISIBLE);
                                            undropTrackText.setVisibility(View.GONE);
                                        }
                                        else {
                                            dropTrackText.setVisibility(View.GONE);
                                            undropTrackText.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    else {
                                        dropTrackText.setVisibility(View.GONE);
                                        undropTrackText.setVisibility(View.GONE);
                                    }

                                    // Only the drop panel is shown.
                                    pickupLayout.setVisibility(View.GONE);
                                    dropLayout.setVisibility(View.VISIBLE);
                                }
                                else {
                                    // Combined service from a single record: both panels come from
                                    // record 0, pickup using its pickup time and drop using its
                                    // drop time, and each leg gets its own window check. Route
                                    // name, place, bus number and contact numbers are the same in
                                    // both panels.
                                    pickupDetailsText.setText("PickUp Details");
                                    pickupTimeText.setText("Pickup Time:  "+transportRecords.get(0).getPaidAmount());
                                    pickupRouteNameText.setText("Route Name:  "+transportRecords.get(0).getSectionName());
                                    pickupAddressText.setText("Pickup Address:  "+transportRecords.get(0).getFinancialYear());
                                    pickupBusNoText.setText("Bus No:  "+transportRecords.get(0).getFeeHead());
                                    pickupDriverContactNum.setText("Incharge Number:  "+transportRecords.get(0).getPaymentMode());
                                    pickupDriverContactNum1.setText("                        "+transportRecords.get(0).getAmountDue());
                                    pickupDriverContactNum2.setText("                        "+transportRecords.get(0).getDueDate());

                                    dropDetailsText.setText("Drop Details");
                                    dropTimeText.setText("Drop Time:  "+transportRecords.get(0).getClassName());
                                    dropRouteNameText.setText("Route Name:  "+transportRecords.get(0).getSectionName());
                                    dropAddressText.setText("Drop Address:  "+transportRecords.get(0).getFinancialYear());
                                    dropBusNoText.setText("Bus No:  "+transportRecords.get(0).getFeeHead());
                                    dropDriverContactNum.setText("Incharge Number:  "+transportRecords.get(0).getPaymentMode());
                                    dropDriverContactNum1.setText("                        "+transportRecords.get(0).getAmountDue());
                                    dropDriverContactNum2.setText("                        "+transportRecords.get(0).getDueDate());

                                    // The pickup window is computed first. The calendars are
                                    // reparsed with the drop time below, so the pickup millis must
                                    // be copied out before that happens.
                                    try {
                                        pickupWindowStart.setTime(timeFormat.parse(todayDate + " " + transportRecords.get(0).getPaidAmount()));
                                        pickupWindowEnd.setTime(timeFormat.parse(todayDate + " " + transportRecords.get(0).getPaidAmount()));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        try {
                                            pickupWindowStart.setTime(timeFormatNoSeconds.parse(todayDate + " " + transportRecords.get(0).getPaidAmount()));
                                            pickupWindowEnd.setTime(timeFormatNoSeconds.parse(todayDate + " " + transportRecords.get(0).getPaidAmount()));
                                        }
                                        catch (ParseException ex) {
                                            ex.printStackTrace();
                                            try {
                                                pickupWindowStart.setTime(dotTimeFormat.parse(todayDate + " " + transportRecords.get(0).getPaidAmount()));
                                                pickupWindowEnd.setTime(dotTimeFormat.parse(todayDate + " " + transportRecords.get(0).getPaidAmount()));
                                            }
                                            catch (ParseException ey) {
                                                ey.printStackTrace();
                                            }
                                        }
                                    }
                                    pickupWindowStart.add(Calendar.HOUR, -3);
                                    pickupWindowStartMillis = pickupWindowStart.getTime().getTime();
                                    pickupWindowEnd.add(Calendar.HOUR, 4);
                                    pickupWindowEndMillis = pickupWindowEnd.getTime().getTime();

                                    routeId = transportRecords.get(0).getStudentName();
                                    trackUrl = transportRecords.get(0).getDiscount();

                                    if (trackUrl != null && trackUrl.length() > 0 && !trackUrl.equalsIgnoreCase("null")) {
                                        if (pickupWindowStartMillis<= currentMillis && currentMillis <=pickupWindowEndMillis){
                                            prefsEditor.putString("PickupRouteIDKey", routeId);
                                            prefsEditor.putString("PickupTrackURLKey", trackUrl);
                                            prefsEditor.commit();
                                            pickupTrackText.setVisibility(View.VISIBLE);
                                            unpickupTrackText.setVisibility(View.GONE);
                                        }
                                        else {
                                            unpickupTrackText.setVisibility(View.VISIBLE);
                                            pickupTrackText.setVisibility(View.GONE);
                                        }
                                    }
                                    else {
                                        unpickupTrackText.setVisibility(View.GONE);
                                        pickupTrackText.setVisibility(View.GONE);
                                    }

                                    // If the drop time fails all three patterns, the calendars
                                    // keep the shifted pickup values and are shifted again. With a
                                    // 07:30 AM pickup, the drop window would then run from 01:30
                                    // AM to 03:30 PM.
                                    try {
                                        pickupWindowStart.setTime(timeFormat.parse(todayDate + " " + transportRecords.get(0).getClassName()));
                                        pickupWindowEnd.setTime(timeFormat.parse(todayDate + " " + transportRecords.get(0).getClassName()));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        try {
                                            pickupWindowStart.setTime(timeFormatNoSeconds.parse(todayDate + " " + transportRecords.get(0).getClassName()));
                                            pickupWindowEnd.setTime(timeFormatNoSeconds.parse(todayDate + " " + transportRecords.get(0).getClassName()));
                                        }
                                        catch (ParseException ex) {
                                            ex.printStackTrace();
                                            try {
                                                pickupWindowStart.setTime(dotTimeFormat.parse(todayDate + " " + transportRecords.get(0).getClassName()));
                                                pickupWindowEnd.setTime(dotTimeFormat.parse(todayDate + " " + transportRecords.get(0).getClassName()));
                                            }
                                            catch (ParseException ey) {
                                                ey.printStackTrace();
                                            }
                                        }
                                    }
                                    pickupWindowStart.add(Calendar.HOUR, -3);
                                    dropWindowStartMillis = pickupWindowStart.getTime().getTime();
                                    pickupWindowEnd.add(Calendar.HOUR, 4);
                                    dropWindowEndMillis = pickupWindowEnd.getTime().getTime();

                                    // Same record, so routeId and trackUrl match the pickup leg's.
                                    // When both windows hold, the Pickup and Drop keys get the
                                    // same URL.
                                    routeId = transportRecords.get(0).getStudentName();
                                    trackUrl = transportRecords.get(0).getDiscount();

                                    if (trackUrl != null && trackUrl.length() > 0 && !trackUrl.equalsIgnoreCase("null")) {
                                        if (dropWindowStartMillis <= currentMillis && currentMillis <= dropWindowEndMillis){
                                            prefsEditor.putString("DropRouteIDKey", routeId);
                                            prefsEditor.putString("DropTrackURLKey", trackUrl);
                                            prefsEditor.commit();
                                            dropTrackText.setVisibility(View.VISIBLE);
                                            undropTrackText.setVisibility(View.GONE);
                                        }
                                        else {
                                            undropTrackText.setVisibility(View.VISIBLE);
                                            dropTrackText.setVisibility(View.GONE);
                                        }
                                    }
                                    else {
                                        undropTrackText.setVisibility(View.GONE);
                                        dropTrackText.setVisibility(View.GONE);
                                    }

                                    // Both panels are shown for a combined service.
                                    pickupLayout.setVisibility(View.VISIBLE);
                                    dropLayout.setVisibility(View.VISIBLE);
                                }

                            }
                            else {

                                // Two or more records: record 0 fills the pickup panel and record
                                // 1 the drop panel, whatever their Type values. Any further
                                // records are stored in transportRecords but not shown.
                                pickupDetailsText.setText("Pickup Details");
                                pickupTimeText.setText("Pickup Time:  "+transportRecords.get(0).getPaidAmount());
                                pickupRouteNameText.setText("Route Name:  "+transportRecords.get(0).getSectionName());
                                pickupAddressText.setText("Pickup Address:  "+transportRecords.get(0).getFinancialYear());
                                pickupBusNoText.setText("Bus No:  "+transportRecords.get(0).getFeeHead());
                                pickupDriverContactNum.setText("Incharge Number:  "+transportRecords.get(0).getPaymentMode());
                                pickupDriverContactNum1.setText("                         "+transportRecords.get(0).getAmountDue());
                                pickupDriverContactNum2.setText("                         "+transportRecords.get(0).getDueDate());

                                dropDetailsText.setText("Drop Details");
                                // The drop texts read record 1, which exists because this branch
                                // is reached only when the size is neither 0 nor 1.
                                dropTimeText.setText("Drop Time:  "+transportRecords.get(1).getClassName());
                                dropRouteNameText.setText("Route Name:  "+transportRecords.get(1).getSectionName());
                                dropAddressText.setText("Drop Address:  "+transportRecords.get(1).getFinancialYear());
                                dropBusNoText.setText("Bus No:  "+transportRecords.get(1).getFeeHead());
                                dropDriverContactNum.setText("Incharge Number:  "+transportRecords.get(1).getPaymentMode());
                                dropDriverContactNum1.setText("                        "+transportRecords.get(1).getAmountDue());
                                dropDriverContactNum2.setText("                        "+transportRecords.get(1).getDueDate());

                                // Provisional; the window checks below set the final visibility of
                                // each link.
                                pickupTrackText.setVisibility(View.VISIBLE);
                                dropTrackText.setVisibility(View.VISIBLE);

                                try {
                                    pickupWindowStart.setTime(timeFormat.parse(todayDate + " " + transportRecords.get(0).getPaidAmount()));
                                    pickupWindowEnd.setTime(timeFormat.parse(todayDate + " " + transportRecords.get(0).getPaidAmount()));
                                }
                                catch (ParseException e) {
                                    e.printStackTrace();
                                    try {
                                        pickupWindowStart.setTime(timeFormatNoSeconds.parse(todayDate + " " + transportRecords.get(0).getPaidAmount()));
                                        pickupWindowEnd.setTime(timeFormatNoSeconds.parse(todayDate + " " + transportRecords.get(0).getPaidAmount()));
                                    }
                                    catch (ParseException ex) {
                                        ex.printStackTrace();
                                        try {
                                            pickupWindowStart.setTime(dotTimeFormat.parse(todayDate + " " + transportRecords.get(0).getPaidAmount()));
                                            pickupWindowEnd.setTime(dotTimeFormat.parse(todayDate + " " + transportRecords.get(0).getPaidAmount()));
                                        }
                                        catch (ParseException ey) {
                                            ey.printStackTrace();
                                        }
                                    }
                                }
                                // Pickup window from record 0's pickup time, with the same 3-hour
                                // and 4-hour shift as the single-record cases.
                                pickupWindowStart.add(Calendar.HOUR, -3);
                                pickupWindowStartMillis = pickupWindowStart.getTime().getTime();
                                pickupWindowEnd.add(Calendar.HOUR, 4);
                                pickupWindowEndMillis = pickupWindowEnd.getTime().getTime();

                                routeId = transportRecords.get(0).getStudentName();
                                trackUrl = transportRecords.get(0).getDiscount();

                                if (trackUrl != null && trackUrl.length() > 0 && !trackUrl.equalsIgnoreCase("null")) {
                                    if (pickupWindowStartMillis<= currentMillis && currentMillis <=pickupWindowEndMillis){
                                        prefsEditor.putString("PickupRouteIDKey", routeId);
                                        prefsEditor.putString("PickupTrackURLKey", trackUrl);
                                        prefsEditor.commit();
                                        pickupTrackText.setVisibility(View.VISIBLE);
                                        unpickupTrackText.setVisibility(View.GONE);
                                    }
                                    else {
                                        unpickupTrackText.setVisibility(View.VISIBLE);
                                        pickupTrackText.setVisibility(View.GONE);
                                    }
                                }
                                else {
                                    unpickupTrackText.setVisibility(View.GONE);
                                    pickupTrackText.setVisibility(View.GONE);
                                }

                                try {
                                    // The drop window uses record 1's drop time.
                                    pickupWindowStart.setTime(timeFormat.parse(todayDate + " " + transportRecords.get(1).getClassName()));
                                    pickupWindowEnd.setTime(timeFormat.parse(todayDate + " " + transportRecords.get(1).getClassName()));
                                }
                                catch (ParseException e) {
                                    e.printStackTrace();
                                    try {
                                        pickupWindowStart.setTime(timeFormatNoSeconds.parse(todayDate + " " + transportRecords.get(1).getClassName()));
                                        pickupWindowEnd.setTime(timeFormatNoSeconds.parse(todayDate + " " + transportRecords.get(1).getClassName()));
                                    }
                                    catch (ParseException ex) {
                                        ex.printStackTrace();
                                        try {
                                            pickupWindowStart.setTime(dotTimeFormat.parse(todayDate + " " + transportRecords.get(1).getClassName()));
                                            pickupWindowEnd.setTime(dotTimeFormat.parse(todayDate + " " + transportRecords.get(1).getClassName()));
                                        }
                                        catch (ParseException ey) {
                                            ey.printStackTrace();
                                        }
                                    }
                                }
                                pickupWindowStart.add(Calendar.HOUR, -3);
                                dropWindowStartMillis = pickupWindowStart.getTime().getTime();
                                pickupWindowEnd.add(Calendar.HOUR, 4);
                                dropWindowEndMillis = pickupWindowEnd.getTime().getTime();

                                // Record 1 supplies the drop route and URL, so the Pickup and Drop
                                // keys can hold different URLs.
                                routeId = transportRecords.get(1).getStudentName();
                                trackUrl = transportRecords.get(1).getDiscount();

                                if (trackUrl != null && trackUrl.length() > 0 && !trackUrl.equalsIgnoreCase("null")) {
                                    if (dropWindowStartMillis <= currentMillis && currentMillis <= dropWindowEndMillis){
                                        prefsEditor.putString("DropRouteIDKey", routeId);
                                        prefsEditor.putString("DropTrackURLKey", trackUrl);
                                        // TrackKey is written only in this two-record case, and
                                        // only when the drop window holds.
                                        prefsEditor.putString("TrackKey", "Track");
                                        prefsEditor.commit();
                                        dropTrackText.setVisibility(View.VISIBLE);
                                        undropTrackText.setVisibility(View.GONE);
                                    }
                                    else {
                                        undropTrackText.setVisibility(View.VISIBLE);
                                        dropTrackText.setVisibility(View.GONE);
                                    }
                                }
                                else {
                                    undropTrackText.setVisibility(View.GONE);
                                    dropTrackText.setVisibility(View.GONE);
                                }

                                pickupLayout.setVisibility(View.VISIBLE);
                                dropLayout.setVisibility(View.VISIBLE);

                            }

                        } else {
                            // Empty array: both panels are hidden and the no-transport message is
                            // shown.
                            pickupLayout.setVisibility(View.GONE);
                            dropLayout.setVisibility(View.GONE);

                            noTransportText.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        // Property absent: the same dialog as a failed call.
                        showMessageDialog("A network error occurred while communicating with the server. Please check your internet connection!");
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged. No dialog appears and the panels keep their
                    // earlier content, although transportRecords may be partly refilled.
                    e.printStackTrace();

                }

            } else {
                // A null response covers both a thrown SOAP call and an unparsable ID from
                // doInBackground.
                showMessageDialog("A network error occurred while communicating with the server. Please check your internet connection!");
            }
        }

        // Show a progress dialog when the task starts
        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground. loadingDialog is non-null here
            // because initViews creates it before the first load.
            loadingDialog.show();

        }

    }

    /**
     * Builds a non-cancelable alert themed with MyDialogTheme, so back presses and outside taps do
     * not close it; the positive button, handled by an ExitDialogListener holding this fragment,
     * is the only way out. Any exception while building or showing is logged and the message is
     * dropped.
     */
    public final void showMessageDialog(String message) {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                    new ContextThemeWrapper(hostActivity, R.style.MyDialogTheme));
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(android.R.string.yes, new ExitDialogListener(this));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds nothing to the default onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
    }
}
