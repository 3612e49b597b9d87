/*
 * Tab listener for MainTabsFragment that moves the ViewPager to the page at the selected tab's
 * position, so tab and page indices must match. Reselecting or unselecting a tab does nothing.
 */
package app.ui.fragments;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class TabToPagerListener implements TabLayout.OnTabSelectedListener {
    public final ViewPager pager;
    public final MainTabsFragment fragment;

    public TabToPagerListener(MainTabsFragment frag, ViewPager pager) {
        this.fragment = frag;
        this.pager = pager;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
