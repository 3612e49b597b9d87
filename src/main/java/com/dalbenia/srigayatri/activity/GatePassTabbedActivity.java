/*
 * Builds three tabs and a pager whose adapter is given the tab count, then links them both ways.
 * Swiping the pager moves the selected tab, and tapping a tab goes to TabPageChangeListener, which
 * holds the pager. The toolbar action opens RequestNewGatePassActivity. Each resume logs a page
 * event with the stored user name.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.adapter.TabPagerAdapter2;
import app.listeners.TabPageChangeListener;

/**
 * Gate passes in three tabs: today's pick-ups and pre-approved passes, the passes waiting for
 * approval, and every pass of the year. A new pass is requested from the toolbar.
 */
public class GatePassTabbedActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gate_pass_tabbed);
        preferences = getSharedPreferences("", MODE_PRIVATE);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Gate Pass");

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The tabs must be added before the adapter is built, because the adapter receives
        // getTabCount, which is 3 here. The tab order fixes the page order.
        tabLayout.addTab(tabLayout.newTab().setText("Present"));
        tabLayout.addTab(tabLayout.newTab().setText("Pending"));
        tabLayout.addTab(tabLayout.newTab().setText("All"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        TabPagerAdapter2 adapter = new TabPagerAdapter2(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Pager swipes update the tab strip's selection.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Tab taps are routed through a listener that has the pager, so selecting a tab can switch
        // pages.
        tabLayout.setOnTabSelectedListener(new TabPageChangeListener(this, viewPager));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The tabs find their search box in this menu.
        getMenuInflater().inflate(R.menu.gate_pass_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_request_gate_pass:
                // Opens the request screen on top of this one. When it closes, onResume runs again
                // here.
                startActivity(new Intent(this, RequestNewGatePassActivity.class));
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle params = new Bundle();
        params.putString("user_name", preferences.getString("usernamekey", ""));
        // Logged on every resume, not just the first, so coming back from the request screen logs
        // another event.
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_GATE_PASS", params);
    }
}
