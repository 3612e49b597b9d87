package com.dalbenia.srigayatri.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.fragments.AddressListFragment;

/**
 * The student's delivery addresses, opened from the bill summary: add, edit or delete one, or
 * pick the one to deliver to (handed back to the bill summary as the result).
 */
public class DeliveryAddressesActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_addresses);
        getSupportActionBar().setTitle("Delivery Address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After recreation the fragment manager restores the existing fragment. Adding it again
        // would stack a second list.
        if (savedInstanceState == null) {
            AddressListFragment fragment = new AddressListFragment();
            Bundle args = new Bundle();
            // each row offers "Deliver to this address"
            args.putBoolean("IsAtDelivery", true);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is routed through the back handling, so it leaves the screen exactly as the back
            // button does.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
