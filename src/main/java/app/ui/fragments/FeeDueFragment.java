/*
 * Shows a student's school fee dues: on creation and on each resume it checks connectivity, then
 * LoadFeesTask fetches the dues through SchoolApi off the main thread and parses the returned JSON
 * into DatedItem groups, each holding StudentProfile2 entries for its fee lines. The groups
 * replace the static feeDueList and are sorted, and renderFeeDues inflates one table per group
 * with a check image and one row per fee line showing balance plus fine. updateTotal adds up the
 * checked groups and writes the sum through setPayableAmount to the pay label. The ids the request
 * needs come from shared preferences in onActivityCreated, and bindViews must run before loadData
 * because the load touches the bound views. Click, refresh and checked-change listeners are
 * separate classes that receive this fragment.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.database.DatabaseHelper;
import app.listeners.SchoolApi;
import app.model.DatedItem;
import app.model.StudentProfile2;
import app.util.AppUtils;
import app.util.LoadingDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalbenia.srigayatri.activity.R;

import org.ksoap2.serialization.SoapObject;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static instance and feeDueList let the listener classes and getInstance reach the most
 * recently created fragment and the last loaded dues.
 */
@SuppressWarnings("deprecation")
public class FeeDueFragment extends Fragment {

    /**
     * One selected amount as text; getSelectedInstallments parses value with Double.parseDouble,
     * so it must hold a number.
     */
    public class PayableEntry {
        public String value;
    }

    /**
     * Set in onActivityCreated to the fragment created most recently; renderFeeDues and
     * updateTotal send the total through it rather than through this.
     */
    public static FeeDueFragment instance = null;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    public int page = 1;

    public LinearLayout schoolFeeLayout;
    public LinearLayout transportFeeLayout;

    public TextView schoolAlertText;
    public TextView transportAlertText;

    public TextView payingTotalText;
    public TextView transportPayingTotalText;

    public ArrayList<StudentProfile2> paidInstallments;

    public LoadingDialog loadingDialog;
    public Context context;
    public int academicYearId;
    public ArrayList<StudentProfile2> selectedInstallments;
    public ArrayList<StudentProfile2> schoolInstallments;
    public ArrayList<StudentProfile2> transportInstallments;

    public PullToRefreshListView schoolFeeList;
    public PullToRefreshListView transportFeeList;
    public LinearLayout feeDuesContainer;

    public boolean schoolLoaded = false;
    public boolean transportLoaded = false;

    public String studentEnrollmentId;
    public String enrollmentCode;
    public int academicClassId;
    public String branchId;
    public String organizationId;
    public String userId;

    public DatabaseHelper dataStore = null;
    public Button payButton;
    public double totalAmount = 0.0d;
    public RadioGroup paymentTypeGroup;
    /**
     * Text form of the last total from setPayableAmount, such as "1525.5"; it starts as "0" so
     * parsing it works before the first update.
     */
    public String payableAmount = "0";
    public Button transportPayButton;

    public String transportAmount = "0";
    public static Typeface face;
    /**
     * Static, so shared by all instances; LoadFeesTask swaps in a new list on each successful
     * load, and renderFeeDues and updateTotal read it.
     */
    public static ArrayList<DatedItem> feeDueList = new ArrayList();
    public static ArrayList<DatedItem> transportFeeDueList = new ArrayList();
    public ArrayList<PayableEntry> feeSelections = new ArrayList<>();
    public ArrayList<StudentProfile2> payableItems;
    public Activity activity;

    public ConnectivityManager connectivityManager;

    /**
     * Builds a table cell whose width comes from weight (width 0, height -1 meaning match parent),
     * centred by gravity 17, with 16sp text in the shared face.
     */
    public TextView createLabelCell(String labelText, float weight) {
        TableRow.LayoutParams rowParams = new TableRow.LayoutParams(0, -1, weight);
        TextView tv = new TextView(context);
        tv.setLayoutParams(rowParams);
        tv.setText(labelText);
        tv.setTextSize(16.0f);
        tv.setTypeface(face);
        tv.setTextColor(context.getResources().getColor(R.color.black));
        tv.setGravity(17);
        tv.setPadding(10, 5, 10, 5);
        return tv;
    }

    /**
     * Same styling as createLabelCell; renderFeeDues uses it for the amount column.
     */
    public TextView createCell(String labelText, float weight) {
        TableRow.LayoutParams rowParams = new TableRow.LayoutParams(0, -1, weight);
        TextView tv = new TextView(context);
        tv.setLayoutParams(rowParams);
        tv.setText(labelText);
        tv.setTextSize(16.0f);
        tv.setTypeface(face);
        tv.setTextColor(context.getResources().getColor(R.color.black));
        tv.setGravity(17);
        tv.setPadding(10, 5, 10, 5);
        return tv;
    }

    /**
     * onPreExecute shows the spinner on the main thread, doInBackground makes the SOAP call, and
     * onPostExecute parses and renders, so only onPostExecute touches views and feeDueList.
     */
    public class LoadFeesTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        protected String doInBackground(String... strings) {
            try {
                // studentEnrollmentId comes from preferences as text; if it is null or not an
                // integer, parseInt throws, the catch swallows it and response stays null, which
                // onPostExecute treats as a network error.
                response = SchoolApi.getStudentFeeDues(context, Integer.parseInt(studentEnrollmentId), academicYearId, academicClassId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String string) {
            try {
                // Dismissed before anything else so every outcome below, including the early
                // returns and the caught exceptions, leaves the spinner closed.
                if(loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // A null response means the background call failed; a dialog is shown and
                // feeDueList keeps the dues from the previous load.
                if (response == null) {
                    AppUtils.showNetworkErrorDialog(getActivity());
                    return;
                }
                schoolFeeList.onRefreshComplete();
                transportFeeList.onRefreshComplete();

                if (response.getProperty("GetStudentFeeDues_AppResult") == null) {
                    AppUtils.showNetworkErrorDialog(getActivity());
                    return;
                }
                // The result property holds JSON text with the school dues under
                // SchoolFeeInstallmentsData; a missing array throws JSONException, which shows a
                // toast and finishes the activity.
                String installmentsJson = response.getProperty("GetStudentFeeDues_AppResult").toString();
                JSONObject jobj = new JSONObject(installmentsJson);
                JSONArray installmentsDataArray = jobj.getJSONArray("SchoolFeeInstallmentsData");
                // The old list is emptied and replaced, so a response with an empty array leads
                // renderFeeDues to show the no data message.
                feeDueList.clear();
                feeDueList = null;
                feeDueList = new ArrayList();

                if (installmentsDataArray.length() > 0) {
                    for (int i=0;i<installmentsDataArray.length();i++) {
                        JSONObject installmentJson = installmentsDataArray.getJSONObject(i);
                        String dueDate = "";
                        // DueDate1 and InstallmentName are optional at group level and default to
                        // empty text, while InstallmentsDetailsData is required.
                        if(installmentJson.has("DueDate1")) {
                            dueDate = installmentJson.getString("DueDate1");
                        }
                        String installmentName = "";
                        if(installmentJson.has("InstallmentName")) {
                            installmentName = installmentJson.getString("InstallmentName");
                        }
                        DatedItem currentDatedItem = new DatedItem();
                        currentDatedItem.setDueDate(dueDate);
                        currentDatedItem.setInstallmentName(installmentName);
                        JSONArray installmentsDetailsArray = installmentJson.getJSONArray("InstallmentsDetailsData");
                        ArrayList<StudentProfile2> listOfDueDetails = new ArrayList<>();
                        // a detail entry missing a key keeps the value of the entry before it
                        String sectionName = "";
                        String studentName = "";
                        String enrollmentCode = "";
                        String dob = "";
                        String balance = "";
                        String fineAmount = "";
                        String className = "";
                        String imageUrl = "";
                        String bloodGroup = "";
                        String remarks = "";
                        String fatherName = "";
                        String phoneNumber = "";
                        String aadhaarNumber = "";
                        String nationality = "";
                        String category = "";
                        String postponedDate = "";
                        String totalCount = "";
                        int currentPage = 0;
                        // IsTransportFee becomes 1 or 0 here and is stored through setCurrentPage.
                        int transportFlag = 0;
                        String effectiveStartDate = "";
                        // The JSON keys are stored in StudentProfile2 setters whose names do not
                        // match them, such as "Paid" into setAdmissionNo and "AssignFeeTypeID" into
                        // setReligion; code that reads these fields must use the same mapping.
                        for (int j = 0; j < installmentsDetailsArray.length(); j++) {
                            JSONObject installmentDetails = installmentsDetailsArray.getJSONObject(j);
                            if(installmentDetails.has("DueDate")) {
                                sectionName = installmentDetails.getString("DueDate");
                            }
                            if(installmentDetails.has("FeeType")) {
                                studentName = installmentDetails.getString("FeeType");
                            }
                            if(installmentDetails.has("InstallmentName")) {
                                enrollmentCode = installmentDetails.getString("InstallmentName");
                            }
                            if(installmentDetails.has("FeeAccountID")) {
                                dob = installmentDetails.getString("FeeAccountID");
                            }
                            if(installmentDetails.has("Balance")) {
                                balance = installmentDetails.getString("Balance");
                            }
                            if(installmentDetails.has("FineAmount")) {
                                fineAmount = installmentDetails.getString("FineAmount");
                            }
                            if(installmentDetails.has("AssignFeeTypeID")) {
                                className = installmentDetails.getString("AssignFeeTypeID");
                            }
                            if(installmentDetails.has("InstallmentID")) {
                                imageUrl = installmentDetails.getString("InstallmentID");
                            }
                            if(installmentDetails.has("FeeTypeAmmount")) {
                                bloodGroup = installmentDetails.getString("FeeTypeAmmount");
                            }
                            if(installmentDetails.has("Concession")) {
                                remarks = installmentDetails.getString("Concession");
                            }
                            if(installmentDetails.has("Paid")) {
                                fatherName = installmentDetails.getString("Paid");
                            }
                            if(installmentDetails.has("FeePlanFeeTypeID")) {
                                phoneNumber = installmentDetails.getString("FeePlanFeeTypeID");
                            }
                            if(installmentDetails.has("FeeInstallmentStudentID")) {
                                aadhaarNumber = installmentDetails.getString("FeeInstallmentStudentID");
                            }
                            if(installmentDetails.has("OccuranceID")) {
                                nationality = installmentDetails.getString("OccuranceID");
                            }
                            if(installmentDetails.has("FineStatus")) {
                                category = installmentDetails.getString("FineStatus");
                            }
                            if(installmentDetails.has("PostponedDate")) {
                                postponedDate = installmentDetails.getString("PostponedDate");
                            }
                            if(installmentDetails.has("FeeAccountName")) {
                                totalCount = installmentDetails.getString("FeeAccountName");
                            }
                            if(installmentDetails.has("PType")) {
                                // PType is read as an int and stored twice, as text through
                                // setBloodGroup and as a number through setTotalCount; getInt
                                // throws JSONException when the value is not numeric.
                                currentPage = installmentDetails.getInt("PType");
                            }
                            if(installmentDetails.has("IsTransportFee")) {
                                transportFlag = installmentDetails.getBoolean("IsTransportFee") ? 1 : 0;
                            }
                            if(installmentDetails.has("EffectStartDate")) {
                                effectiveStartDate = installmentDetails.getString("EffectStartDate");
                            }

                            // Of these fields, renderFeeDues shows getStudentName (FeeType) as the
                            // row label and getClassName (Balance) plus getGender (FineAmount) as
                            // the amount, and parses getFatherName (FeeTypeAmmount), getMotherName
                            // (Concession) and getAdmissionNo (Paid) as numbers; updateTotal sums
                            // getClassName and getGender.
                            StudentProfile2 installmentProfile = new StudentProfile2();
                            installmentProfile.setSectionName(sectionName);
                            installmentProfile.setStudentName(studentName);
                            installmentProfile.setAddress(enrollmentCode);
                            installmentProfile.setDob(dob);
                            installmentProfile.setClassName(balance);
                            installmentProfile.setGender(fineAmount);
                            installmentProfile.setReligion(className);
                            installmentProfile.setCaste(imageUrl);
                            installmentProfile.setBloodGroup(String.valueOf(currentPage));
                            installmentProfile.setFatherName(bloodGroup);
                            installmentProfile.setMotherName(remarks);
                            installmentProfile.setAdmissionNo(fatherName);
                            installmentProfile.setPhotoUrl(phoneNumber);
                            installmentProfile.setPhone(aadhaarNumber);
                            installmentProfile.setRemarks(nationality);
                            installmentProfile.setNationality(category);
                            installmentProfile.setCategory(postponedDate);
                            installmentProfile.setAadhaarNo(totalCount);
                            installmentProfile.setTotalCount(currentPage);
                            installmentProfile.setCurrentPage(transportFlag);
                            // This second setSectionName call replaces the DueDate value set
                            // above, so the entry keeps EffectStartDate.
                            installmentProfile.setSectionName(effectiveStartDate);
                            listOfDueDetails.add(installmentProfile);
                        }
                        // The group's due date, first set from DueDate1, is overwritten with the
                        // EffectStartDate of its last detail entry, or empty text when no entry
                        // had that key or the array was empty.
                        currentDatedItem.setDueDate(effectiveStartDate);
                        currentDatedItem.setInstallments(listOfDueDetails);

                        FeeDueFragment.feeDueList.add(currentDatedItem);
                    }
                }

                // Sorting comes after every group is added and before renderFeeDues, which lays
                // out tables in list order and tags each check image with its index in this sorted
                // list.
                Collections.sort(FeeDueFragment.feeDueList, new DateStringComparator2(this));
                renderFeeDues();
            } catch (JSONException ex2) {
                ex2.printStackTrace();
                Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                activity.finish();
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground; both onPostExecute and onPause
            // dismiss it.
            loadingDialog.show();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Only inflates the layout; bindViews looks up the views once onActivityCreated runs, when
        // getView is no longer null.
        return inflater.inflate(R.layout.fragment_fee_due_details, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The application context is kept for views, preferences and toasts, and the activity for
        // the loading dialog and finish.
        activity = getActivity();
        context = activity.getApplicationContext();
        FeeDueFragment.instance = FeeDueFragment.this;
        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        paidInstallments = new ArrayList<StudentProfile2>();
        selectedInstallments = new ArrayList<StudentProfile2>();
        schoolInstallments = new ArrayList<StudentProfile2>();
        transportInstallments = new ArrayList<StudentProfile2>();
        // Each id falls back to the field's current value, which is null or 0 on a new fragment.
        userId = preferences.getString("UseridKey", userId);
        studentEnrollmentId = preferences.getString("studentEnrollmentIdKey", studentEnrollmentId);
        enrollmentCode = preferences.getString("EnrollmentCode", enrollmentCode);
        branchId = preferences.getString("BranchIdKey", branchId);
        organizationId = preferences.getString("orgnizationIdKey", organizationId);
        academicClassId = preferences.getInt("AcademicClassId", academicClassId);
        academicYearId = preferences.getInt("AcademicYearId", academicYearId);
        loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        // The typeface is created before bindViews, which applies it to the bound views, and
        // bindViews runs before loadData, which changes the lists' and alert texts' visibility.
        FeeDueFragment.face = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        bindViews();
        dataStore = new DatabaseHelper(context);
        loadData();
    }

    /**
     * Must run after onCreateView so getView is not null; both alert texts start hidden with
     * visibility 8 (GONE), and renderFeeDues shows the school one when there are no dues.
     */
    public final void bindViews() {
        schoolFeeLayout = (LinearLayout) getView().findViewById(R.id.school_fee);
        transportFeeLayout = (LinearLayout) getView().findViewById(R.id.transport_fee);
        payingTotalText = (TextView) getView().findViewById(R.id.payingTotalAmount_tv);
        transportPayingTotalText = (TextView) getView().findViewById(R.id.payingTotalAmount_tv_transport);
        feeDuesContainer = (LinearLayout) getView().findViewById(R.id.ll_fee_dues);
        schoolFeeList = (PullToRefreshListView) getView().findViewById(R.id.list_feepaiddetails);
        transportFeeList = (PullToRefreshListView) getView().findViewById(R.id.transport_feepaiddetails);
        payButton = (Button) getView().findViewById(R.id.proceed_pay_tv);
        transportPayButton = (Button) getView().findViewById(R.id.proceed_pay_tv_transport);
        loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        schoolAlertText = (TextView) getView().findViewById(R.id.alert_message_text);
        schoolAlertText.setText("No Data Available");
        schoolAlertText.setVisibility(8);
        schoolAlertText.setTypeface(face);
        payingTotalText.setTypeface(face);
        payButton.setTypeface(face);

        transportAlertText = (TextView) getView().findViewById(R.id.alert_message_text1);
        transportAlertText.setText("No Data Available");
        transportAlertText.setVisibility(8);
        transportAlertText.setTypeface(face);
        transportPayingTotalText.setTypeface(face);
        transportPayButton.setTypeface(face);



        // The two lists get different refresh listener classes, each built with this fragment.
        schoolFeeList.setOnRefreshListener(new ReloadRefreshListener(this));
        // Pull down to refresh is the pull mode for both lists.
        schoolFeeList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        schoolFeeList.setVisibility(View.VISIBLE);

        transportFeeList.setOnRefreshListener(new PullRefreshListener(this));
        transportFeeList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        transportFeeList.setVisibility(View.VISIBLE);


        payButton.setOnClickListener(new PayNowClickListener(this));
        transportPayButton.setOnClickListener(new PayNowClickListener2(this));


        paymentTypeGroup = (RadioGroup) getView().findViewById(R.id.paymenttype_group);
        paymentTypeGroup.setOnCheckedChangeListener(new RoleToggleListener(this));
    }

    /**
     * Returns the fragment from the latest onActivityCreated, or null before any has run.
     */
    public static FeeDueFragment getInstance() {
        return FeeDueFragment.instance;
    }

    /**
     * Rebuilds the whole dues area from feeDueList; the container is cleared first so repeated
     * calls don't stack tables, then each group gets one inflated table plus one row per fee line.
     */
    public final void renderFeeDues() {

        Calendar working_date = Calendar.getInstance();
        DateFormat f1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.US);
        String finalPayDate = f1.format(working_date.getTime());
        try {
            f1.parse(finalPayDate);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        feeDuesContainer.removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (FeeDueFragment.feeDueList.size() > 0) {
            schoolAlertText.setVisibility(View.GONE);
            int i = 0;
            while (true) {
                if (i >= FeeDueFragment.feeDueList.size()) {
                    break;
                } else {
                    TableLayout tableLayoutRow = (TableLayout) layoutInflater.inflate(R.layout.list_item_fee_dues, null);
                    ArrayList<StudentProfile2> sb = FeeDueFragment.feeDueList.get(i).getInstallments();
                    ImageView qtr_1_cb = (ImageView) tableLayoutRow.findViewById(R.id.feeDueCheck_cb);
                    TextView installmentNo = (TextView) tableLayoutRow.findViewById(R.id.feeDueType_tv);
                    TableLayout addQtrRow = (TableLayout) tableLayoutRow.findViewById(R.id.installments);
                    installmentNo.setTypeface(face);
                    // The check image carries the group's index in feeDueList as its tag, and each
                    // image gets its own SelectionClickListener built with this fragment.
                    qtr_1_cb.setTag(Integer.valueOf(i));
                    qtr_1_cb.setOnClickListener(new SelectionClickListener(this));
                    installmentNo.setText(FeeDueFragment.feeDueList.get(i).getInstallmentName());
                    addQtrRow.removeAllViews();
                    // Links the group to the image from this render, replacing the one from any
                    // earlier render.
                    FeeDueFragment.feeDueList.get(i).setCheckImage(qtr_1_cb);
                    int j = 0;
                    while (true) {
                        if (j >= sb.size()) {
                            break;
                        } else {
                            String enableFees = sb.get(j).getFatherName();
                            String payTotalAmt = sb.get(j).getMotherName();
                            String late_fee = sb.get(j).getAdmissionNo();
                            // These three fields must parse as floats; a missing or non-numeric
                            // value throws NumberFormatException, which, when called from
                            // LoadFeesTask, reaches the catch in onPostExecute.
                            float ta1 = Float.parseFloat(enableFees);
                            float ta2 = Float.parseFloat(payTotalAmt);
                            float ta3 = Float.parseFloat(late_fee);

                            DecimalFormat formatter = new DecimalFormat("###.#");

                            String quarterName = sb.get(j).getStudentName();

                            // Balance plus FineAmount as float text: "1500" and "25.5" give
                            // "1525.5", shown by ###.# as "1525.5", while "1500" and "0" give
                            // "1500.0", shown as "1500".
                            String totalAmount = Float.parseFloat(sb.get(j).getClassName()) + Float.parseFloat(sb.get(j).getGender()) + "";
                            TableRow quarterRow = new TableRow(context);

                            quarterRow.setPadding(40, 0, 40, 0);
                            TextView addCol_quarterIndexTV = createLabelCell("", 3.0f);
                            TextView addCol_quarterName_tv = createLabelCell(quarterName, 2.0f);

                            TextView addCol_lateFee_tv = createLabelCell("", 2.0f);
                            TextView addCol_totalDueIndex_tv = createCell(formatter.format(Float.parseFloat(totalAmount)), 2.0f);

                            // Only the name and amount cells join the row; gravity 3 left-aligns
                            // the name and 5 right-aligns the amount, overriding the centring set
                            // by the cell builders.
                            addCol_quarterName_tv.setGravity(3);
                            addCol_totalDueIndex_tv.setGravity(5);
                            quarterRow.addView(addCol_quarterName_tv);
                            quarterRow.addView(addCol_totalDueIndex_tv);
                            addQtrRow.addView(quarterRow);
                            j++;
                        }
                    }

                    Double currentPayable = Double.valueOf(Double.parseDouble(getInstance().getPayableAmount()));
                    // The image follows the group's stored checked state, so a redraw keeps the
                    // selection shown.
                    if (FeeDueFragment.feeDueList.get(i).isChecked()) {
                        qtr_1_cb.setImageDrawable(context.getResources().getDrawable(R.drawable.check));
                    } else {
                        qtr_1_cb.setImageDrawable(context.getResources().getDrawable(R.drawable.uncheck));
                    }

                    String lastPayDate = FeeDueFragment.feeDueList.get(i).getDueDate();
                    try {
                        f1.parse(lastPayDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // updateTotal sums all checked groups in the whole list on each call, so every
                    // call in this loop gives the same total.
                    updateTotal();
                    feeDuesContainer.addView(tableLayoutRow);
                    i++;
                }
            }
        } else {
            // An empty list shows the no data text and leaves the container empty.
            schoolAlertText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Stores the total as text and updates the label: zero clears it, otherwise 1525.5 reads "Pay
     * (1526)", since Math.round rounds halves up.
     */
    public void setPayableAmount(Double val) {
        payableAmount = "" + val;
        if (val.doubleValue() == 0) {
            payingTotalText.setText("");
        } else {

            payingTotalText.setText("Pay" + " (" + (int) Math.round(val) + ")");
        }
    }

    public String getPayableAmount() {
        return payableAmount;
    }


    public final void updateTotal() {
        Double val = Double.valueOf(0);
        int j = 0;
        while (true) {
            if (j < FeeDueFragment.feeDueList.size()) {
                if (FeeDueFragment.feeDueList.get(j).isChecked()) {
                    for (int i = 0; i < FeeDueFragment.feeDueList.get(j).getInstallments().size(); i++) {
                        StudentProfile2 installmentProfile = FeeDueFragment.feeDueList.get(j).getInstallments().get(i);
                        val = val + Double.valueOf(installmentProfile.getClassName())
                                + Double.valueOf(installmentProfile.getGender());
                    }
                }
                j++;
            } else {
                break;
            }
        }

        getInstance().setPayableAmount(val);
    }

    public ArrayList<StudentProfile2> getPayableItems() {
        return this.payableItems;
    }


    /**
     * Appends one new StudentProfile2 per feeSelections entry with its value parsed as the
     * balance; selectedInstallments is only recreated in onActivityCreated, so each call adds to
     * what earlier calls added.
     */
    public ArrayList<StudentProfile2> getSelectedInstallments() {
        for (int i = 0; i < feeSelections.size(); i++) {
            StudentProfile2 feeString = new StudentProfile2();
            feeString.setBalance(Double.parseDouble(feeSelections.get(i).value));
            selectedInstallments.add(feeString);
        }

        return  selectedInstallments;
    }


    /**
     * Makes both lists visible and hides both alert texts, then starts a new LoadFeesTask only
     * when the active network is available and connected; with no active network it shows a toast
     * and leaves the old dues on screen.
     */
    public final void loadData() {
        schoolFeeList.setVisibility(View.VISIBLE);
        schoolAlertText.setVisibility(8);
        transportFeeList.setVisibility(View.VISIBLE);
        transportAlertText.setVisibility(8);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new LoadFeesTask().execute(new String[0]);
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The analytics event carries the stored user name, or empty text when none is saved.
        SharedPreferences prf = getContext().getSharedPreferences("", Context.MODE_PRIVATE);
        String name = prf.getString("usernamekey","");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", name);
        FirebaseAnalytics.getInstance(getActivity()).logEvent("PAGE_FEE_DUES",bundle);

        // Both pay labels are cleared before reloading; the school label is set again when the
        // load renders and calls updateTotal.
        payingTotalText.setText("");
        transportPayingTotalText.setText("");
        loadData();
    }

    public boolean isTransportLoaded() {
        return transportLoaded;
    }

    public void setTransportLoaded(boolean transportLoaded) {
        this.transportLoaded = transportLoaded;
    }

    /**
     * Static counterparts of the accessors above, acting on the given fragment.
     */
    public static boolean isTransportLoaded(FeeDueFragment fragment) {
        return fragment.transportLoaded;
    }

    public static void setTransportLoaded(FeeDueFragment fragment, boolean transportLoaded) {
        fragment.transportLoaded = transportLoaded;
    }

    public void setSchoolLoaded(boolean schoolLoaded) {
        this.schoolLoaded = schoolLoaded;
    }

    public static void setSchoolLoaded(FeeDueFragment fragment, boolean schoolLoaded) {
        fragment.schoolLoaded = schoolLoaded;
    }

    /**
     * Pull-to-refresh entry point: loads the fee dues again.
     */
    public void reloadFeeDues() {
        loadData();
    }

    /**
     * Static form of reloadFeeDues for callers holding a fragment reference.
     */
    public static void reloadFeeDues(FeeDueFragment fragment) {
        fragment.loadData();
    }

    @Override
    public void onPause() {
        // Closes the spinner if the fragment pauses mid-load; onPostExecute checks isShowing, so a
        // task that finishes later does not dismiss it twice.
        if(loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onPause();
    }
}
