/*
 * Collects a one-to-five-star rating, the parent's name, phone, email and comments, and sends them
 * to the school through SchoolApi.saveStudentReviewsRatings. onCreate reads the organisation and
 * branch ids from shared preferences and prefills phone and email. A tap on submit checks the
 * rating, the name and the network, then starts SubmitReviewTask. Its onPreExecute copies the
 * fields on the UI thread, doInBackground makes the call, and onPostExecute shows the server's
 * message in a dialog, or a network error dialog when there is no usable answer.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ReviewExitClickListener;
import app.listeners.ReviewRatingChangeListener;
import app.listeners.SchoolApi;
import app.util.LoadingDialog;
import app.util.UiUtils;

import org.ksoap2.serialization.SoapObject;

/**
 * The parent rates the app from one to five stars and may add a comment; the review goes to the
 * school (Save_StudentReviewsRatings).
 */
public class ReviewAndRatingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate to the latest instance; the task's error path passes it to
     * UiUtils.showNetworkErrorDialog.
     */
    public static Activity currentActivity;
    public Context context;
    public SharedPreferences preferences;
    public LoadingDialog loadingDialog;
    public RatingBar ratingBar;
    public TextView statusText;
    public EditText nameInput, phoneInput, emailInput, commentsInput;
    public Button submitButton;
    public int organisationId, branchId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_and_rating);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Rate & Review");
        currentActivity = this;
        context = getApplicationContext();
        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // A missing key gives 0; a stored value that is not a whole number makes parseInt throw,
        // and onCreate fails.
        organisationId = Integer.parseInt(preferences.getString("orgnizationIdKey", "0"));
        branchId = Integer.parseInt(preferences.getString("BranchIdKey", "0"));

        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        statusText = (TextView) findViewById(R.id.txv_rating_status);
        nameInput = (EditText) findViewById(R.id.edt_name);
        phoneInput = (EditText) findViewById(R.id.edt_phone);
        emailInput = (EditText) findViewById(R.id.edt_email);
        commentsInput = (EditText) findViewById(R.id.edt_comments);
        submitButton = (Button) findViewById(R.id.btn_submit);

        // Prefilled from the saved parent details; an absent key leaves the field empty, and the
        // user may edit both.
        phoneInput.setText(preferences.getString("ParentMobileKey", ""));
        emailInput.setText(preferences.getString("ParentEmailIdKey", ""));
        ratingBar.setOnRatingBarChangeListener(new ReviewRatingChangeListener(this));
        submitButton.setOnClickListener(this);
    }

    /**
     * Static accessors that hand out the status label and the application context of a given
     * instance.
     */
    public static TextView getStatusText(ReviewAndRatingActivity activity) {
        return activity.statusText;
    }

    public static Context getContext(ReviewAndRatingActivity activity) {
        return activity.context;
    }

    @Override
    public void onClick(View view) {
        if (view == submitButton) {
            // getRating is a float, so a half star (0.5) is refused here just like no stars.
            if (ratingBar.getRating() < 1) {
                Toast.makeText(context, "Please give a rating", Toast.LENGTH_SHORT).show();
            } else if (nameInput.getText().toString().trim().length() == 0) {
                Toast.makeText(context, "Please enter your name", Toast.LENGTH_SHORT).show();
            } else {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                // All three checks must pass; getActiveNetworkInfo returns null with no network,
                // and the first test catches that.
                if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
                    new SubmitReviewTask().execute();
                } else {
                    Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public class SubmitReviewTask extends AsyncTask<String, String, String> {
        public final Activity activity = ReviewAndRatingActivity.this;
        public SoapObject response;
        public String name, phone, email, comments;
        public int rating;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
            // Views are read here because onPreExecute runs on the UI thread and doInBackground
            // does not; the task's fields carry the values across.
            name = nameInput.getText().toString().trim();
            phone = phoneInput.getText().toString().trim();
            email = emailInput.getText().toString().trim();
            comments = commentsInput.getText().toString().trim();
            // The cast drops any half star, so 3.5 stars is sent as 3.
            rating = (int) ratingBar.getRating();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Any exception is only printed and leaves response null, which onPostExecute
                // handles as a network failure.
                response = SchoolApi.saveStudentReviewsRatings(context, organisationId, branchId, name, phone, email, comments, rating);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // A response without the result property is handled the same as no response at all.
            if (response != null && response.getProperty("Save_StudentReviewsRatingsResult") != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ReviewAndRatingActivity.this);
                builder.setMessage(response.getProperty("Save_StudentReviewsRatingsResult").toString());
                builder.setPositiveButton("OK", new ReviewExitClickListener(this));
                // With cancelling off, the OK button and its ReviewExitClickListener are the only
                // way out of the dialog.
                builder.setCancelable(false);
                builder.create().show();
            } else {
                UiUtils.showNetworkErrorDialog(currentActivity);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow, enabled in onCreate, closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
