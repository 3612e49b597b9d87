/*
 * Fills the header from the profile values already in shared preferences. It then asks the profile
 * service again for the stored enrollment and hands the reply to ProfileTabsLoadCallback along
 * with this activity. Swipes on the ViewPager move the tab indicator, and tab taps go to
 * ProfileTabSelectedListener. reloadProfile only reads preferences, so calling it again after they
 * change redraws the header. The menu leads to the ID codes screen, and up closes the screen.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import app.api.ApiClient;
import app.api.ApiService;
import app.listeners.ProfileTabSelectedListener;
import app.listeners.ProfileTabsLoadCallback;
import app.listeners.SchoolApi;
import app.util.LoadingDialog;
import app.util.RoundedBitmapTransformation;

/**
 * The student's profile: a header with name and photo, and two tabs (the student's personal
 * details and the parents' details). The profile is fetched again on open and stored in the
 * preferences the tabs read.
 */
public class ProfileTabsActivity extends AppCompatActivity {
    /**
     * Static, so it holds only the most recently created instance.
     */
    public static AppCompatActivity activity;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LoadingDialog loadingDialog;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public Context context;
    public ImageView profileIcon;
    public TextView nameView, classView;
    /**
     * Kept as the stored string. fetchProfile parses it, so a non-numeric value throws there.
     */
    public String studentEnrollmentId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_tabs);
        activity = this;
        context = getApplicationContext();
        loadingDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // studentEnrollmentIdKey is the key ProfileActivity.saveStudentPreferences writes for the
        // chosen student; it falls back to "0".
        studentEnrollmentId = preferences.getString("studentEnrollmentIdKey", studentEnrollmentId);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Profile");

        profileIcon = (ImageView) findViewById(R.id.icon);
        nameView = (TextView) findViewById(R.id.title);
        classView = (TextView) findViewById(R.id.classname);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout.addTab(tabLayout.newTab().setText("Personal Details"));
        tabLayout.addTab(tabLayout.newTab().setText("Parent Details"));
        // Swipes move the tab indicator here; what a tapped tab does is up to
        // ProfileTabSelectedListener.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new ProfileTabSelectedListener(this));

        // The header is drawn from stored values first, so it shows something even when
        // fetchProfile finds no network.
        reloadProfile(this);
        fetchProfile();
    }

    public final void fetchProfile() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // The same three-part check as ProfileActivity.isNetworkAvailable, written inline, with
        // the toast only on failure.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            // Nothing in this method dismisses the dialog; the callback is given the activity,
            // whose dialog getLoadingDialog exposes.
            loadingDialog.show();
            ApiService apiService = ApiClient.createApiRetrofit(context).create(ApiService.class);
            // Integer.parseInt turns the "0" default into 0, so a missing enrollment still sends a
            // request for id 0.
            apiService.getStudentProfiles(Integer.parseInt(studentEnrollmentId), SchoolApi.apiKey)
                    .enqueue(new ProfileTabsLoadCallback(this));
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the stored name, class and photo in the header.
     */
    public static void reloadProfile(ProfileTabsActivity activity) {
        String name = activity.preferences.getString("Name", "");
        String className = activity.preferences.getString("Class", "");
        String sectionName = activity.preferences.getString("SectionNameKey", "");
        String profilePicPath = activity.preferences.getString("ProfilePicPath", "");
        activity.nameView.setText(name);
        // Example: class "VII" and section "B" show as "VII - B"; with both unset the text is " -
        // ".
        activity.classView.setText(className + " - " + sectionName);
        // Null, empty and the text "null" in any letter case all count as no photo.
        if (profilePicPath != null && profilePicPath.length() > 0 && !profilePicPath.equalsIgnoreCase("null")) {
            // A URL that fails to load falls back to the default picture. Both branches resize to
            // 100 by 100, center-crop and round the image the same way.
            Picasso.get().load(profilePicPath).error(R.drawable.default_student)
                    .transform(new RoundedBitmapTransformation(100, 2)).resize(100, 100).centerCrop()
                    .into(activity.profileIcon);
        } else {
            Picasso.get().load(R.drawable.default_student)
                    .transform(new RoundedBitmapTransformation(100, 2)).resize(100, 100).centerCrop()
                    .into(activity.profileIcon);
        }
    }

    /**
     * Static accessors for the listener and callback classes, which are handed an instance.
     */
    public static LoadingDialog getLoadingDialog(ProfileTabsActivity activity) {
        return activity.loadingDialog;
    }

    public static Activity getActivity(ProfileTabsActivity activity) {
        return activity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_tabs_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_id_codes) {
            // The student's identity numbers as QR and bar code.
            startActivity(new Intent(this, StudentQRAndBarCodeActivity.class));
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle params = new Bundle();
        // Logged on every resume, so returning from the ID codes screen counts as another view.
        params.putString("user_name", preferences.getString("usernamekey", ""));
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_PROFILE", params);
    }
}
