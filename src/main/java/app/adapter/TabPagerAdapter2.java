/*
 * Supplies gate-pass pages to a fragment pager, with the page count set by the caller. Position 0
 * gets a new PresentGatePassFragment, position 1 a PendingGatePassFragment, and every other
 * position a GatePassListFragment.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import app.ui.fragments.PresentGatePassFragment;
import app.ui.fragments.PendingGatePassFragment;
import app.ui.fragments.GatePassListFragment;

public class TabPagerAdapter2 extends androidx.fragment.app.FragmentStatePagerAdapter {
	
	public int pageCount;
	
	public TabPagerAdapter2(androidx.fragment.app.FragmentManager fm, int pageCount) {
		super(fm);
		this.pageCount=pageCount;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Fragment getItem(int pos) {
		if(pos==0)
			return new PresentGatePassFragment();
		else if(pos==1)
			return new PendingGatePassFragment();
		else
			return new GatePassListFragment();
	}
}
