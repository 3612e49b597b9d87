package app.adapter;

import androidx.fragment.app.Fragment;

import app.ui.fragments.ScheduledOnlineClassesFragment;
import app.ui.fragments.ZoomClassesFragment;

/**
 * Two-tab pager: index 1 shows Zoom classes, and any other index shows the scheduled classes
 * filtered by class and section.
 */
public class ArgsTabPagerAdapter extends b.n.a.z {
	
	public int pageCount;
	public String classId = "";
	public String sectionName = "";
	
	public ArgsTabPagerAdapter(b.n.a.m_2 fm, int pageCount, String classId, String sectionName) {
		super(fm);
		this.pageCount = pageCount;
		this.classId = classId;
		this.sectionName = sectionName;
	}

	@Override
	public int a() {
		return pageCount;
	}

	@Override
	public Fragment c(int pos) {
		if(pos==1) {
			return new ZoomClassesFragment();
		} else {
			return new ScheduledOnlineClassesFragment(classId, sectionName);
		}
	}
}
