/*
 * Shows a student's identification details as a QR code, a Code 39 barcode and a set of labelled
 * rows. onCreate stores the context, preferences and loading dialog in fields, then initViews
 * hides every row and calls checkNetworkAndLoad, which starts IdentificationTask only when a
 * connected network is reported. The task builds the QR bitmap from the stored student GUID and
 * fetches the identification record through SchoolApi in the background. On the UI thread it
 * reveals only the rows whose values are present and draws the barcode from the secret number.
 * onResume separately logs a page-view analytics event carrying the stored user name.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SchoolApi;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The public fields are shared with the inner IdentificationTask, so initViews must run after
 * onCreate has set context, preferences and loadingDialog; the task reads all three.
 */
public class StudentQRAndBarCodeActivity extends AppCompatActivity {

    public Activity activity;
    public Context context;
    public SharedPreferences preferences;
    public LoadingDialog loadingDialog;
    /**
     * qrBitmap is written on the task's background thread and read in onPostExecute. barBitmap is
     * built and read on the UI thread.
     */
    public Bitmap qrBitmap, barBitmap;
    public LinearLayout mainLayout, studentUniqueIdLayout, governmentIdLayout, smartCardLayout, rollNoLayout,
            admissionNoLayout, enrollmentCodeLayout, secretNoLayout;
    public ImageView qrImageView, barImageView;
    public TextView studentUniqueIdText, governmentIdText, smartCardText, rollNoText, admissionNoText,
            enrollmentCodeText, secretNoText, otherDetailsText;

    /**
     * Encodes content as a 500x200 Code 39 barcode and copies the BitMatrix into a row-major
     * ARGB_8888 pixel array, black for set modules and white otherwise. For example, at width 500
     * the cell at x=3, y=2 lands at index 2*500+3 = 1003. If the encoder rejects the content, the
     * method shows the message in a toast and returns null instead of throwing. onPostExecute then
     * hides barImageView.
     */
    public Bitmap generateCode39Bitmap(String content) throws WriterException {
        BitMatrix bitMatrix;
        try {
            bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_39, 500, 200, null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            return null;
        }
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y2 = 0; y2 < height; y2++) {
            int offset = y2 * width;
            for (int x2 = 0; x2 < width; x2++) {
                pixels[offset + x2] = bitMatrix.get(x2, y2) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Renders content as a 500x500 QR code, with colours taken from the QRCodeBlackColor and
     * QRCodeWhiteColor resources. Returns null when encoding fails. GatePassQrcodeActivity uses it
     * too.
     */
    public static Bitmap generateQrBitmap(Context context, String content) throws WriterException {
        BitMatrix bitMatrix;
        try {
            // Encoding failures arrive as IllegalArgumentException and are turned into a toast and
            // a null return. The declared WriterException still reaches the caller.
            bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, 500, 500, null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            return null;
        }
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y2 = 0; y2 < height; y2++) {
            int offset = y2 * width;
            for (int x2 = 0; x2 < width; x2++) {
                pixels[offset + x2] = bitMatrix.get(x2, y2) ? context.getResources().getColor(R.color.QRCodeBlackColor) : context.getResources().getColor(R.color.QRCodeWhiteColor);
            }
        }
        // The stride passed to setPixels is a fixed 500, which equals the row width of the
        // 500-pixel-wide matrix requested above.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        bitmap.setPixels(pixels, 0, 500, 0, 0, width, height);
        return bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_qr_and_bar_code);
        activity = this;
        context = getApplicationContext();
        // getSupportActionBar() is dereferenced directly, so the activity's theme must supply an
        // action bar. The title set here is replaced by initViews a few lines later.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Details");
        preferences = UiUtils.getPreferences(context);
        loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        // initViews also triggers the network check and the data load, so it has to come after
        // loadingDialog and preferences are assigned.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation behaves like Back. The event is still passed to super, whose result is
            // returned.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user name read here is used only for the analytics event. An absent key yields an
        // empty string.
        SharedPreferences prefs = getSharedPreferences("", MODE_PRIVATE);
        String userName = prefs.getString("usernamekey", "");

        Bundle params = new Bundle();
        params.putString("user_name", userName);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logs on every resume, not just the first display, so returning to this screen records
        // the event again.
        mFirebaseAnalytics.logEvent("PAGE_QR_BARCODE", params);
    }

    public final void checkNetworkAndLoad() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The load runs only when an active network exists and reports itself both available and
        // connected. Otherwise a toast is shown and every row stays hidden, because nothing
        // retries the load.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected())
            new IdentificationTask().execute();
        else
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_LONG).show();
    }

    public final void initViews() {
        qrImageView = (ImageView) findViewById(R.id.img_qr_code);
        barImageView = (ImageView) findViewById(R.id.img_bar_code);
        mainLayout = findViewById(R.id.ll_main);
        studentUniqueIdLayout = findViewById(R.id.ll_student_unique_id);
        governmentIdLayout = findViewById(R.id.ll_government_id);
        smartCardLayout = findViewById(R.id.ll_smart_card_no);
        rollNoLayout = findViewById(R.id.ll_roll_no);
        admissionNoLayout = findViewById(R.id.ll_admission_no);
        enrollmentCodeLayout = findViewById(R.id.ll_enrollment_code);
        secretNoLayout = findViewById(R.id.ll_secret_no);
        otherDetailsText = findViewById(R.id.txv_other_details);
        studentUniqueIdText = findViewById(R.id.txv_student_unique_id);
        governmentIdText = findViewById(R.id.txv_government_id);
        smartCardText = findViewById(R.id.txv_smart_card_no);
        rollNoText = findViewById(R.id.txv_roll_no);
        admissionNoText = findViewById(R.id.txv_admission_no);
        enrollmentCodeText = findViewById(R.id.txv_enrollment_code);
        secretNoText = findViewById(R.id.txv_secret_no);

        // Everything starts hidden. onPostExecute reveals the main layout and individual rows only
        // for a non-"0" response with non-empty fields.
        mainLayout.setVisibility(View.GONE);
        otherDetailsText.setVisibility(View.GONE);
        studentUniqueIdLayout.setVisibility(View.GONE);
        governmentIdLayout.setVisibility(View.GONE);
        smartCardLayout.setVisibility(View.GONE);
        rollNoLayout.setVisibility(View.GONE);
        admissionNoLayout.setVisibility(View.GONE);
        enrollmentCodeLayout.setVisibility(View.GONE);
        secretNoLayout.setVisibility(View.GONE);

        SharedPreferences prefs = getSharedPreferences("", MODE_PRIVATE);
        final String name = prefs.getString("Name", "");
        final String userName = prefs.getString("usernamekey", "").toLowerCase();
        getSupportActionBar().setTitle("QR-Bar Code");
        // This is the single place the load starts. Because it runs from onCreate, recreating the
        // activity fetches the data again.
        checkNetworkAndLoad();
    }

    /**
     * Fetches the student's identification data and builds the QR bitmap off the UI thread, then
     * fills the layouts. The loading dialog opens in onPreExecute and closes in onPostExecute,
     * whether or not a response arrived.
     */
    public class IdentificationTask extends AsyncTask<String, String, String> {
        /**
         * Filled by doInBackground. It stays null if the SOAP call or the number parsing throws,
         * and onPostExecute treats that as a network error.
         */
        public SoapObject response;

        @Override
        public void onPreExecute() {
            // Shown on the UI thread before the background work starts.
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                String userName = preferences.getString("usernamekey", "").toLowerCase();
                String studentGuid = preferences.getString("StudentGUID", "");
                // The QR payload is the student GUID plus a role suffix: "/S" by default, or "/P"
                // when the lower-cased user name starts with "p_". For example, GUID "abc" with
                // user name "P_user" gives "abc/P".
                String stuId = studentGuid + "/S";
                if (userName.startsWith("p_"))
                    stuId = studentGuid + "/P";
                try {
                    // The QR bitmap is built before the identification request, so it exists even
                    // when the request later fails. It is only displayed, however, if the response
                    // is usable.
                    qrBitmap = generateQrBitmap(StudentQRAndBarCodeActivity.this, stuId);
                } catch (WriterException e) {
                    e.printStackTrace();
                }

                String studentId = preferences.getString("studentEnrollmentIdKey", "0");
                String academicYearId = preferences.getString("AcademicyearIdKey", "0");
                // Both IDs default to "0" when absent. Text that is not an integer makes
                // Integer.parseInt throw, which the outer catch swallows, leaving response null.
                response = SchoolApi.getStudentIdentifications(context, Integer.parseInt(studentId), Integer.parseInt(academicYearId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result string is unused. onPostExecute works from the response and qrBitmap
            // fields instead.
            return null;
        }

        @Override
        public void onPostExecute(final String file_url) {
            // The dialog closes before the response is examined, so it is dismissed on success, on
            // an empty result and on error alike.
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            if (response != null) {
                try {
                    if (response.getProperty("GetStudentIdentificationsResult") != null) {
                        String responseText = response.getProperty("GetStudentIdentificationsResult").toString();
                        // A result of "0" leaves the whole screen hidden without showing an error
                        // dialog. Any other text is parsed as a JSON array.
                        if (!responseText.equals("0")) {

                            // The main layout and the QR code appear as soon as the result is not
                            // "0", even if the array turns out to be empty.
                            mainLayout.setVisibility(View.VISIBLE);
                            if (qrBitmap != null)
                                qrImageView.setImageBitmap(qrBitmap);

                            JSONArray jsonArray = new JSONArray(responseText);
                            if (jsonArray.length() > 0) {
                                otherDetailsText.setVisibility(View.VISIBLE);
                                // Only the first element of the array is used.
                                JSONObject jsonObject = jsonArray.getJSONObject(0);

                                // getString throws JSONException when a key is missing. The outer
                                // catch then shows the network error dialog, with the main layout
                                // already visible.
                                String GRNO = jsonObject.getString("GRNO");
                                String GovernmentID = jsonObject.getString("GovernmentID");
                                String SmartCardNo = jsonObject.getString("SmartCardNo");
                                String RollNo = jsonObject.getString("RollNo");
                                String AdmissionNo = jsonObject.getString("AdmissionNo");
                                String EnrollmentCode = jsonObject.getString("EnrollmentCode");
                                String ScreteNumber = jsonObject.getString("ScreteNumber");

                                // Each field is shown only when it is non-empty and is not the
                                // literal text "null", compared case-insensitively. Any other
                                // value hides its row.
                                if (GRNO != null && GRNO.length() > 0 && !GRNO.equalsIgnoreCase("null")) {
                                    studentUniqueIdLayout.setVisibility(View.VISIBLE);
                                    studentUniqueIdText.setText(GRNO);
                                } else {
                                    studentUniqueIdLayout.setVisibility(View.GONE);
                                }

                                if (GovernmentID != null && GovernmentID.length() > 0 && !GovernmentID.equalsIgnoreCase("null")) {
                                    governmentIdLayout.setVisibility(View.VISIBLE);
                                    governmentIdText.setText(GovernmentID);
                                } else {
                                    governmentIdLayout.setVisibility(View.GONE);
                                }

                                if (SmartCardNo != null && SmartCardNo.length() > 0 && !SmartCardNo.equalsIgnoreCase("null")) {
                                    smartCardLayout.setVisibility(View.VISIBLE);
                                    smartCardText.setText(SmartCardNo);
                                } else {
                                    smartCardLayout.setVisibility(View.GONE);
                                }

                                if (RollNo != null && RollNo.length() > 0 && !RollNo.equalsIgnoreCase("null")) {
                                    rollNoLayout.setVisibility(View.VISIBLE);
                                    rollNoText.setText(RollNo);
                                } else {
                                    rollNoLayout.setVisibility(View.GONE);
                                }

                                if (AdmissionNo != null && AdmissionNo.length() > 0 && !AdmissionNo.equalsIgnoreCase("null")) {
                                    admissionNoLayout.setVisibility(View.VISIBLE);
                                    admissionNoText.setText(AdmissionNo);
                                } else {
                                    admissionNoLayout.setVisibility(View.GONE);
                                }

                                if (EnrollmentCode != null && EnrollmentCode.length() > 0 && !EnrollmentCode.equalsIgnoreCase("null")) {
                                    enrollmentCodeLayout.setVisibility(View.VISIBLE);
                                    enrollmentCodeText.setText(EnrollmentCode);
                                } else {
                                    enrollmentCodeLayout.setVisibility(View.GONE);
                                }

                                if (ScreteNumber != null && ScreteNumber.length() > 0 && !ScreteNumber.equalsIgnoreCase("null")) {
                                    String userName = preferences.getString("usernamekey", "").toLowerCase();
                                    // The barcode payload follows the same suffix rule as the QR
                                    // code, applied to the secret number instead of the GUID. For
                                    // example, secret number "123" for a non-"p_" user gives
                                    // "123/S".
                                    String stuId = ScreteNumber + "/S";
                                    if (userName.startsWith("p_"))
                                        stuId = ScreteNumber + "/P";
                                    // Called on the UI thread, so the failure toast inside
                                    // generateCode39Bitmap is shown directly. A null return hides
                                    // the barcode image.
                                    barBitmap = generateCode39Bitmap(stuId);
                                    if (barBitmap != null)
                                        barImageView.setImageBitmap(barBitmap);
                                    else
                                        barImageView.setVisibility(View.GONE);
                                } else {
                                    barImageView.setVisibility(View.GONE);
                                }

                                // The secret-number row stays hidden in every branch. The secret
                                // number appears only as the encoded barcode.
                                secretNoLayout.setVisibility(View.GONE);
                            } else {
                                // An empty array hides every detail row, but the main layout and
                                // QR code shown above stay visible.
                                otherDetailsText.setVisibility(View.GONE);
                                studentUniqueIdLayout.setVisibility(View.GONE);
                                governmentIdLayout.setVisibility(View.GONE);
                                smartCardLayout.setVisibility(View.GONE);
                                rollNoLayout.setVisibility(View.GONE);
                                admissionNoLayout.setVisibility(View.GONE);
                                enrollmentCodeLayout.setVisibility(View.GONE);
                                secretNoLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parsing or view failure is reported with the same dialog as a missing
                    // response.
                    UiUtils.showNetworkErrorDialog(activity);
                    e.printStackTrace();
                }
            } else
                UiUtils.showNetworkErrorDialog(activity);
        }
    }
}
