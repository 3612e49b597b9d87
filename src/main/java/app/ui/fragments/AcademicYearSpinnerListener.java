/*
 * Handles each academic-year spinner selection by copying the chosen year's id into the fragment
 * and rebuilding the assignment tabs. It recreates the two tabs, links the pager and the tabs in
 * both directions, and gives the pager a new AcademicYearPagerAdapter built with that id, so the
 * pages load data for the selected year.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalbenia.srigayatri.activity.R;

import app.adapter.AcademicYearPagerAdapter;

public class AcademicYearSpinnerListener implements AdapterView.OnItemSelectedListener {
	public final AcademicYearFragment academicYearFragment;

	public AcademicYearSpinnerListener(AcademicYearFragment academicYearFragment) {
		this.academicYearFragment = academicYearFragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
							   long id) {
		// The size check keeps get(pos) off an empty list; in that case the previous
		// academicYearId is kept.
		if (academicYearFragment.academicYears.size() > 0)
			academicYearFragment.academicYearId = academicYearFragment.academicYears
					.get(pos).getId();

		final TabLayout tabLayout = (TabLayout) academicYearFragment.getView().findViewById(R.id.tabs);

		// Clearing first keeps the count at two when the selection changes again.
		tabLayout.removeAllTabs();

		final TabLayout.Tab onlineTabs = tabLayout.newTab();
		onlineTabs.setText("Online Assignments");
		tabLayout.addTab(onlineTabs);

		final TabLayout.Tab offlineTabs = tabLayout.newTab();
		offlineTabs.setText("Offline Assignments");
		tabLayout.addTab(offlineTabs);

		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);

		final ViewPager pager = (ViewPager) academicYearFragment.getView().findViewById(R.id.pager);

		// Swipes move the tab indicator, and AcademicYearTabListener moves the pager when a tab is
		// tapped.
		pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

		tabLayout.addOnTabSelectedListener(new AcademicYearTabListener(this, pager));

		// Gets a tab count of 2 and the id just stored, so a new adapter is created for every
		// selection.
		final AcademicYearPagerAdapter adapter = new AcademicYearPagerAdapter(
				academicYearFragment.getChildFragmentManager(),
				tabLayout.getTabCount(), academicYearFragment.academicYearId);
		pager.setAdapter(adapter);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// left empty
	}
}
