package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalbenia.srigayatri.activity.R;

import app.adapter.AssignmentTabPagerAdapter;

public class AcademicYearSpinnerListener implements AdapterView.OnItemSelectedListener {
	public final AcademicYearFragment academicYearFragment;

	public AcademicYearSpinnerListener(AcademicYearFragment academicYearFragment) {
		this.academicYearFragment = academicYearFragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
							   long id) {
		// With an empty list the previous academicYearId is kept, since get(pos) would throw.
		if (academicYearFragment.academicYears.size() > 0)
			academicYearFragment.academicYearId = academicYearFragment.academicYears
					.get(pos).getId();

		final TabLayout tabLayout = (TabLayout) academicYearFragment.getView().findViewById(R.id.tabs);

		// The tabs are cleared and rebuilt on every selection, so they never pile up when the year
		// changes.
		tabLayout.g();

		final TabLayout.f_2 onlineTabs = tabLayout.e();
		onlineTabs.b("Online Assignments");
		tabLayout.a(onlineTabs);

		final TabLayout.f_2 offlineTabs = tabLayout.e();
		offlineTabs.b("Offline Assignments");
		tabLayout.a(offlineTabs);

		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);

		final ViewPager pager = (ViewPager) academicYearFragment.getView().findViewById(R.id.pager);

		// Pager swipes move the tab indicator, and the tab listener below moves the pager back,
		// keeping both in step.
		pager.a(new TabLayout.g_2(tabLayout));

		tabLayout.a(new AcademicYearTabListener(this, pager));

		// The adapter is built after the tabs are added, so it receives a count of 2 and the year
		// just selected.
		final AssignmentTabPagerAdapter adapter = new AssignmentTabPagerAdapter(
				academicYearFragment.getActivity().getSupportFragmentManager(),
				tabLayout.getTabCount(), academicYearFragment.academicYearId);
		pager.setAdapter(adapter);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// left empty
	}
}
