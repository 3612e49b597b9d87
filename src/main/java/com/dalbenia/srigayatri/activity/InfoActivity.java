/*
 * Fills four text views: the app name from resources, the version name from the package manager,
 * the organisation name stored in preferences, and a rate link. The activity handles the rate
 * link's click itself as the View.OnClickListener and opens ReviewAndRatingActivity.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * About the app: its name, version and the school it serves, and the way to rate and review it.
 */
public class InfoActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView appNameText, versionText, organisationText, rateText;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Info");
        preferences = getSharedPreferences("", MODE_PRIVATE);

        appNameText = (TextView) findViewById(R.id.txv_app_name);
        versionText = (TextView) findViewById(R.id.txv_version);
        organisationText = (TextView) findViewById(R.id.txv_organisation);
        rateText = (TextView) findViewById(R.id.txv_rate);

        appNameText.setText(getResources().getString(R.string.app_name));
        // If the package lookup throws, the version text keeps whatever the layout set.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionText.setText("Version " + packageInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is empty when no organisation name has been stored.
        organisationText.setText(preferences.getString("OrganisationNameKey", ""));
        rateText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The view is compared by identity. rateText is the only view registered with this
        // listener.
        if (view == rateText) {
            startActivity(new Intent(this, ReviewAndRatingActivity.class));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
