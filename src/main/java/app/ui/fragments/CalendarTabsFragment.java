/*
 * Hosts a two-tab pager labelled "School Calendar" and "Holidays", whose pages come from
 * TabPagerAdapter7. onActivityCreated stores the application context and then calls setupTabs,
 * which needs the view inflated in onCreateView to find the tabs and pager. Taps on the tabs and
 * swipes between pages are kept in step by two listeners. onResume logs an analytics page event
 * with the stored user name.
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

import app.adapter.TabPagerAdapter7;

/**
 *
 * Parent fragment for ViewPager Tabs.
 *
 */
public class CalendarTabsFragment extends Fragment {
	/**
	 * Set in onActivityCreated; onResume reads it, which relies on that callback running first.
	 */
	public Context context;
	/**
	 * Static, so it holds the preferences from whichever instance ran setupTabs last.
	 */
	public static SharedPreferences prefs;
	public SharedPreferences.Editor editor;

	@SuppressLint("NewApi")
	public final void setupTabs() {
		prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
		editor = prefs.edit();

		// getView is non-null here only because setupTabs runs after onCreateView.
		final TabLayout tabLayout = (TabLayout) getView().findViewById(R.id.tabs);

		final TabLayout.Tab tab1 = tabLayout.newTab();
		tab1.setText("School Calendar");
		tabLayout.addTab(tab1);

        final TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("Holidays");
        tabLayout.addTab(tab2);

		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

		final ViewPager viewPager = (ViewPager) getView().findViewById(R.id.pager);

		// The adapter receives a count of 2, so it must supply a page for each tab.
		TabPagerAdapter7 adapter = new TabPagerAdapter7(getChildFragmentManager(), tabLayout.getTabCount());
		viewPager.setAdapter(adapter);

		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

		// This listener turns tab taps into pager moves, and the page-change listener above does the
		// reverse.
		tabLayout.setOnTabSelectedListener(new PagerTabSelectedListener(this, viewPager));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Activity activity = getActivity();
		context = activity.getApplicationContext();

		setupTabs();
	}

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// This layout must contain the tabs and pager ids that setupTabs looks up.
		View view = inflater.inflate(R.layout.fragment_feetabs, container,
				false);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Falls back to an empty user name when none is stored.
		String uName = context.getSharedPreferences("", Context.MODE_PRIVATE)
				.getString("usernamekey", "");

		Bundle bundle = new Bundle();
		bundle.putString("user_name", uName);

        Activity activity = getActivity();
        final FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        mFirebaseAnalytics.logEvent("PAGE_EVENT_CALENDAR", bundle);
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
