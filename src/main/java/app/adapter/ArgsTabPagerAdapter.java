/*
 * Supplies pages to a fragment pager whose page count is fixed by the caller, building a new
 * fragment on each request.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import app.ui.fragments.ScheduledOnlineClassesFragment;
import app.ui.fragments.ZoomClassesFragment;

public class ArgsTabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
	
	public int pageCount;
	public String classId = "";
	public String sectionName = "";
	
	public ArgsTabPagerAdapter(androidx.fragment.app.FragmentManager fm, int pageCount, String classId, String sectionName) {
		super(fm);
		this.pageCount = pageCount;
		this.classId = classId;
		this.sectionName = sectionName;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Fragment getItem(int pos) {
		// Only position 1 gives the Zoom fragment; position 0 and any later position get a
		// scheduled-classes fragment built from the stored class id and section name.
		if(pos==1) {
			return new ZoomClassesFragment();
		} else {
			return new ScheduledOnlineClassesFragment(classId, sectionName);
		}
	}
}
