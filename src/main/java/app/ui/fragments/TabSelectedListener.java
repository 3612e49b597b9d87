/*
 * Keeps a ViewPager in step with a TabLayout: selecting a tab moves the pager to the page at the
 * same index. Reselect and unselect events are ignored.
 */
package app.ui.fragments;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class TabSelectedListener implements TabLayout.OnTabSelectedListener {

	public final HealthTabsFragment owner;
	public final ViewPager pager;

	public TabSelectedListener(HealthTabsFragment healthTabsFragment, ViewPager healthPager) {
		this.owner = healthTabsFragment;
		this.pager = healthPager;
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {

		// Tab index and page index are taken to match one to one; tab 2 shows page 2.
		pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}


}
