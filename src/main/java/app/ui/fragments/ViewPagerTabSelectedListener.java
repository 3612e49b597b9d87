/*
 * Moves the fragment's ViewPager to the index of the selected tab. The pager is read from the
 * fragment on each selection, and other tab events are ignored.
 */
package app.ui.fragments;

import com.google.android.material.tabs.TabLayout;

public class ViewPagerTabSelectedListener implements TabLayout.OnTabSelectedListener
{
	public final ImpressAccountFragment fragment;

	public ViewPagerTabSelectedListener(ImpressAccountFragment impressaccountfragment)
	{
		fragment = impressaccountfragment;
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab)
	{
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab)
	{
		fragment.viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab)
	{
	}
}
