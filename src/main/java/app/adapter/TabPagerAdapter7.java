/*
 * Feeds a ViewPager through FragmentStatePagerAdapter: the pager asks getCount how many pages
 * exist and calls getItem to build each page's fragment, creating a new instance on each call.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import app.ui.fragments.EventCalendarFragment3;
import app.ui.fragments.EventCalendarFragment4;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Two tabs: index 0 is the school calendar, and every other index shows the holidays.
 */
public class TabPagerAdapter7 extends FragmentStatePagerAdapter {
    public int tabCount;

    public TabPagerAdapter7(FragmentManager fm, int tabCount) {
        super(fm);

        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int index) {

        if (index == 0) {
            return new EventCalendarFragment4();

        } else {
            return new EventCalendarFragment3();

        }
    }

    @Override
    public int getCount() {
        // Returns the caller's tabCount unchecked, so a count above 2 adds extra pages that all
        // show EventCalendarFragment3.
        return tabCount;
    }


}
