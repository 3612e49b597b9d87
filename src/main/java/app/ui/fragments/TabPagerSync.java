/*
 * Moves a ViewPager to the page at the index of a newly selected tab. Reselecting or unselecting a
 * tab does nothing.
 */
package app.ui.fragments;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
* A {@link TabLayout.OnTabSelectedListener} which updates a {@link ViewPager} in response to tab events.
 */
public  class TabPagerSync implements TabLayout.OnTabSelectedListener {
    public final MainTabsFragment2 owner;
    public final ViewPager viewPager;

    public TabPagerSync(MainTabsFragment2 dummyFragment, ViewPager viewPager) {
        this.owner = dummyFragment;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // No-op
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used directly as the page index, so tabs and pages must match in
        // order and count.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // No-op
    }
}
