/*
 * Supplies the fragments for a tabbed pager. The first tab shows an OnlineAssignmentsFragment and
 * every later tab shows an AssignmentsFragment. Each fragment gets the academic year id as an
 * argument, and the tab count passed in decides how many pages exist.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.fragments.AssignmentsFragment;
import app.ui.fragments.OnlineAssignmentsFragment;

public class AcademicYearPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

	// Count number of tabs
	public int tabCount;
	public int academicYearId;

	public AcademicYearPagerAdapter(androidx.fragment.app.FragmentManager fm, int tabCount, int academicYearId) {
		super(fm);
		this.academicYearId = academicYearId;
		this.tabCount = tabCount;
	}

	@Override
	public int getCount() {
		return tabCount;
	}

	@Override
	public Fragment getItem(int position) {


		Bundle b = new Bundle();
		b.putInt("academic_year_id", academicYearId);

		Fragment fragment = null;
		// Position 0 gets the online list, and any other position falls to the default branch.
		switch (position) {
		case 0:
			fragment = new OnlineAssignmentsFragment();
			break;
		default:
			fragment = new AssignmentsFragment();
			break;
		}

		fragment.setArguments(b);

		return fragment;
	}

}
