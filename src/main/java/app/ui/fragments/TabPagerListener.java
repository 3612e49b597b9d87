/*
 * Keeps a ViewPager in step with a TabLayout by moving the pager to the selected tab's position.
 * Reselecting or unselecting a tab does nothing, and the host fragment reference is only stored.
 */
package app.ui.fragments;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** Synchronises the given ViewPager with the selected tab on tab-layout selection. */
public class TabPagerListener implements TabLayout.OnTabSelectedListener {

    public final MessageTabsFragment host;
    public final ViewPager viewPager;

    public TabPagerListener(MessageTabsFragment host, ViewPager viewPager) {
        this.host = host;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
