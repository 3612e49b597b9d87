/*
 * Links a TabLayout to a ViewPager in one direction: selecting a tab moves the pager to the same
 * index, while reselect and unselect do nothing.
 */
package app.ui.fragments;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** Moves the assignments pager to the tab selected in the academic-year screen. */
public class AcademicYearTabListener implements TabLayout.OnTabSelectedListener {

    public final AcademicYearSpinnerListener owner;
    public final ViewPager viewPager;

    public AcademicYearTabListener(AcademicYearSpinnerListener owner, ViewPager viewPager) {
        this.owner = owner;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions and pager pages must match one to one, so the tabs have to be added in
        // page order.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
