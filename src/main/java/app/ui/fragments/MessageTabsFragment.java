/*
 * Hosts a two-page message screen: a tab strip with an SMS tab and a regular-messages tab, linked
 * to a pager whose pages come from a child-fragment adapter. The layout is inflated in
 * onCreateView, and setupTabs runs from onActivityCreated, once the view exists, because it looks
 * up the tab strip and pager inside it. Two listeners keep the tabs and pages in step in both
 * directions. Each resume logs a page-view analytics event tagged with the stored user name.
 */
package app.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import app.adapter.TabPagerAdapter3;

public class MessageTabsFragment extends Fragment{

	public Activity activity;
	public Context context;
	/**
	 * Static, so one reference is shared by every instance of this fragment; setupTabs assigns it.
	 */
	public static SharedPreferences prefs;
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		activity = getActivity();
		context = activity.getApplicationContext();
		// Must follow the context assignment and come after onCreateView, since setupTabs uses
		// both context and getView().
		setupTabs();
	}
	
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_maintabs_new, container,
				false);
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// This local shadows the static field; the empty-named preference file is the same one the
		// personal details screen reads, and a missing user name is logged as an empty string.
		SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
		String userName = prefs.getString("usernamekey", "");

		Bundle bundle = new Bundle();
		bundle.putString("user_name", userName);
		FirebaseAnalytics.getInstance(activity).logEvent("PAGE_MESSAGES_TABS", bundle);
	}

	@SuppressLint("NewApi")
	public final void setupTabs() {
		prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);

		// Locate the TabLayout
		TabLayout tabLayout = (TabLayout) getView().findViewById(R.id.tabs);

		// Create SMS messages tab
		TabLayout.Tab home = tabLayout.newTab();
		home.setText("SMS Messages");
		tabLayout.addTab(home);

		// Create regular messages tab
		TabLayout.Tab settings = tabLayout.newTab();
		settings.setText("Regular Messages");
		tabLayout.addTab(settings);

		// FILL with FIXED mode gives the two tabs equal widths across the strip instead of a
		// scrolling row.
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);

		// Locate the ViewPager
		ViewPager viewPager = (ViewPager) getView().findViewById(R.id.pager);

		// Set the TabPagerAdapter into the ViewPager
		TabPagerAdapter3 adapter = new TabPagerAdapter3(
				getChildFragmentManager(),
				tabLayout.getTabCount());
		// The adapter was built with the tab count, two at this point, so it is sized to the tabs
		// just added.
		viewPager.setAdapter(adapter);

		// Keep the selected tab in sync with the swiped page
		viewPager
				.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
						tabLayout));

		// Capture tab button clicks
		TabLayout.OnTabSelectedListener tabListener = new TabPagerListener(this, viewPager);
		// Tab clicks reach the pager through this listener, completing the link in the other
		// direction from the page-change listener above.
		tabLayout.setOnTabSelectedListener(tabListener);

	}
	
	
}
