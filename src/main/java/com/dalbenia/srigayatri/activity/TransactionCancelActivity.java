/*
 * Shows the cancelled payment result screen with Roboto text and a button that hands this activity
 * to FinishActivitiesClickListener.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.FinishActivitiesClickListener;
import app.util.UiUtils;

public class TransactionCancelActivity extends AppCompatActivity {

    public Button cancelButton;
    public TextView cancelTextView, cancelSubTextView;

    public Typeface typeface;
    /**
     * Static reference set to the latest created instance in onCreate.
     */
    public static Activity instance;

    // Empty constructor
    public TransactionCancelActivity(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_cancel);
        instance = this;
        typeface = UiUtils.getRobotoTypeface(this);

        getSupportActionBar().setTitle("Payment Result");
        // With the up button hidden and back presses ignored, the cancel button is the only way
        // off the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        cancelTextView = findViewById(R.id.txt_cancel);
        cancelSubTextView = findViewById(R.id.txt_cancel2);
        cancelButton = findViewById(R.id.cancel);

        cancelTextView.setText(getString(R.string.transaction));
        cancelTextView.setTypeface(typeface);
        cancelSubTextView.setTypeface(typeface);
        cancelButton.setTypeface(typeface);
        cancelButton.setOnClickListener(new FinishActivitiesClickListener(this));
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }
}
