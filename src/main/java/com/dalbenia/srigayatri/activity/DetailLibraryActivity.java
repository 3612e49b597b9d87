/*
 * Shows one library book's loan details taken from string extras on the launching intent. onCreate
 * sets the layout and then calls initViews, which reads six extras, titles the action bar with the
 * book title, applies the Roboto typeface and fills six labelled text views. The status is
 * coloured primary when it reads "returned" in any case, and red otherwise. onResume logs an
 * analytics page event with the stored user name, and the up arrow acts as back.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

public class DetailLibraryActivity extends AppCompatActivity {
    public TextView titleView, authorView, statusView, reservedDateView, returnedDateView, accessNumberView;
    public Context context;
    public Typeface typeface;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public String bookTitle = "", author = "", bookStatus = "", issueDate = "", returnDate = "", accessNumber = "";
    public AppCompatActivity activity;

    /**
     * Must follow setContentView. It also sets preferences, which onResume reads, and that works
     * because onCreate always runs before onResume.
     */
    public final void initViews() {
        context = getApplicationContext();
        preferences = context.getSharedPreferences("", 0);
        editor = preferences.edit();
        activity = this;
        bookTitle = getIntent().getStringExtra("BookTitle");
        author = getIntent().getStringExtra("Author");
        bookStatus = getIntent().getStringExtra("BookStatus");
        issueDate = getIntent().getStringExtra("IssueDate");
        returnDate = getIntent().getStringExtra("ReturnDate");
        accessNumber = getIntent().getStringExtra("AccessNumber");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(bookTitle);

        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        titleView = (TextView) findViewById(R.id.book_title);
        authorView = (TextView) findViewById(R.id.author_name);
        statusView = (TextView) findViewById(R.id.book_status);
        reservedDateView = (TextView) findViewById(R.id.reserved_date);
        returnedDateView = (TextView) findViewById(R.id.returned_date);
        accessNumberView = (TextView) findViewById(R.id.access_num);

        titleView.setTypeface(typeface);
        authorView.setTypeface(typeface);
        statusView.setTypeface(typeface);
        reservedDateView.setTypeface(typeface);
        returnedDateView.setTypeface(typeface);
        accessNumberView.setTypeface(typeface);

        // A missing extra is concatenated as the text "null", e.g. "Author: null".
        titleView.setText("Book Title: " + bookTitle);
        authorView.setText("Author: " + author);

        // The comparison ignores case, so "Returned" gets the primary colour, while any other
        // value, such as "Issued", is shown in red.
        if (bookStatus.equalsIgnoreCase("returned")) {
            statusView.setText("Status: " + bookStatus);
            statusView.setTextColor(context.getResources().getColor(R.color.ColorPrimary));
        } else {
            statusView.setText("Status: " + bookStatus);
            statusView.setTextColor(context.getResources().getColor(R.color.red));
        }

        reservedDateView.setText("Issue Date: " + issueDate);
        returnedDateView.setText("Return Date: " + returnDate);
        accessNumberView.setText("Access Number: " + accessNumber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_details);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        String usernamekey = preferences.getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", usernamekey);
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_DETAIL_LIBRARY", params);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow goes through onBackPressed, giving the same result as the system back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
