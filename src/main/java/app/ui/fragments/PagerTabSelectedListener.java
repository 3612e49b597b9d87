/*
 * Keeps a ViewPager in step with a TabLayout. Selecting a tab moves the pager to the page at the
 * same index, while reselecting or unselecting a tab does nothing.
 */
package app.ui.fragments;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class PagerTabSelectedListener implements TabLayout.OnTabSelectedListener
{
	public final CalendarTabsFragment fragment;
	public final ViewPager viewPager;

	public PagerTabSelectedListener(CalendarTabsFragment calendartabsfragment, ViewPager viewpager)
	{

		fragment = calendartabsfragment;
		viewPager = viewpager;
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab)
	{
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab)
	{
		// Tab positions and pager pages must share the same order for this index to pick the right
		// page.
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab)
	{
	}
}
