/*
 * Restores the last tab index from the preferences, with 1 (the second tab) as the default. It
 * adds the four tabs in a fixed order, which must match the pages of TabPagerAdapter9. Pager
 * swipes move the tab indicator, and tab selections go to FeeTabChangeListener. setSelectedTab
 * records a choice both in the field and in the preferences. The menu offers up navigation and a
 * logout confirmation.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapter.TabPagerAdapter9;
import app.listeners.FeeDetailsCancelListener;
import app.listeners.FeeDetailsLogoutListener;
import app.listeners.FeeTabChangeListener;

import com.google.android.material.tabs.TabLayout;

/**
 * Fee tabs: fee details, make payment (fee dues), transactions (receipts) and online transaction
 * status, over a TabPagerAdapter9 pager. Opens on the tab chosen last.
 */
public class FeeDetailsTabsActivity extends AppCompatActivity {
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	public TabLayout tabLayout;
	public ViewPager viewPager;
	/**
	 * Index into the tab order: 0 fee details, 1 make payment, 2 transactions, 3 online status.
	 */
	public int selectedTab = 1;

	/**
	 * Keeps the chosen tab, so the screen opens on it next time.
	 */
	public static void setSelectedTab(FeeDetailsTabsActivity activity, int position) {
		// Choosing position 2 stores 2 under FeeSelectedTab, so the next opening starts on
		// Transactions.
		activity.selectedTab = position;
		activity.editor.putInt("FeeSelectedTab", position);
		// commit writes at once, before the screen can be left.
		activity.editor.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_maintabs_new);
		getSupportActionBar().setTitle("Fee Details");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		prefs = getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE);
		editor = prefs.edit();
		selectedTab = prefs.getInt("FeeSelectedTab", selectedTab);

		tabLayout = findViewById(R.id.tabs);
		tabLayout.addTab(tabLayout.newTab().setText("Fee Details"));
		tabLayout.addTab(tabLayout.newTab().setText("Make Payment"));
		tabLayout.addTab(tabLayout.newTab().setText("Transactions"));
		tabLayout.addTab(tabLayout.newTab().setText("Online Transactions Status"));
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

		viewPager = findViewById(R.id.pager);
		// The page count equals the tab count, 4 here, so each tab has a page.
		viewPager.setAdapter(new TabPagerAdapter9(getSupportFragmentManager(), tabLayout.getTabCount()));
		// Added before setCurrentItem, so the jump to the saved page also moves the tab indicator.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		tabLayout.addOnTabSelectedListener(new FeeTabChangeListener(this));
		viewPager.setCurrentItem(selectedTab);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.fee_tabs_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Up behaves like the back button.
				onBackPressed();
				return true;
			case R.id.action_logout:
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyDialogTheme));
				alertDialog.setMessage("Are you sure you want logout");
				alertDialog.setPositiveButton("YES", new FeeDetailsLogoutListener(this));
				alertDialog.setNegativeButton("NO", new FeeDetailsCancelListener(this));
				alertDialog.show();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
