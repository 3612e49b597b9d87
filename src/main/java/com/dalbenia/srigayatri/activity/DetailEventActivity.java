/*
 * Shows one event's name, type, classes and date, all taken from intent extras, with no network
 * call. initViews reads the extras, sets labels and fonts, and loads the event's file into the
 * image with Picasso when a file path is given. Tapping the image hands that path to any app that
 * can view it.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

/**
 * Read-only detail view of one monthly event, filled from the intent extras; the event's picture
 * or file is shown below the text and opens in a viewer when tapped.
 */
public class DetailEventActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView eventNameView, eventTypeView, classNameView, createdDateView;
    public ImageView eventImage;
    public Context context;
    public Typeface typeface;
    public SharedPreferences preferences;

    /**
     * The empty strings are replaced in initViews by getStringExtra, which yields null for an
     * absent extra, so a label can then read, for example, "Event Type: null".
     */
    public String eventName = "", eventType = "", className = "", createdDate = "", filePath = "";

    public final void initViews() {
        context = getApplicationContext();
        preferences = context.getSharedPreferences("", 0);
        eventName = getIntent().getStringExtra("eventName");
        eventType = getIntent().getStringExtra("eventType");
        className = getIntent().getStringExtra("className");
        createdDate = getIntent().getStringExtra("createdDate");
        filePath = getIntent().getStringExtra("filepath");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(eventName);

        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        eventNameView = (TextView) findViewById(R.id.txv_event_name);
        eventTypeView = (TextView) findViewById(R.id.txv_event_type);
        classNameView = (TextView) findViewById(R.id.txv_class_name);
        createdDateView = (TextView) findViewById(R.id.txv_created_date);
        eventImage = (ImageView) findViewById(R.id.img_event);

        eventNameView.setTypeface(typeface);
        eventTypeView.setTypeface(typeface);
        classNameView.setTypeface(typeface);
        createdDateView.setTypeface(typeface);

        eventNameView.setText(eventName);
        eventTypeView.setText("Event Type: " + eventType);
        classNameView.setText("Classes: " + className);
        createdDateView.setText("Date: " + createdDate);

        // An event without a file shows no picture.
        if (filePath != null && filePath.length() > 0 && !filePath.equalsIgnoreCase("null")) {
            eventImage.setVisibility(View.VISIBLE);
            Picasso.get().load(filePath).into(eventImage);
            eventImage.setOnClickListener(this);
        } else {
            eventImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_event);
        initViews();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(filePath));
        // resolveActivity returns null when no installed app can open the path, and then the tap
        // does nothing instead of throwing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // preferences is set in initViews, which onCreate calls before onResume can run.
        String usernamekey = preferences.getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", usernamekey);
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_DETAIL_EVENT", params);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves exactly like Back, returning to whichever screen opened this one.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
