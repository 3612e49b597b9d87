/*
 * Tab pager for exam screens: the first tab shows MonthWiseExamFragment and every later tab shows
 * MonthExamAnalysisFragment. Both the tab titles and the page count come from the titles array.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import app.ui.fragments.MonthExamAnalysisFragment;
import app.ui.fragments.MonthWiseExamFragment;

public class TabPagerAdapter8 extends androidx.fragment.app.FragmentStatePagerAdapter {

    public CharSequence titles[];

    public TabPagerAdapter8(androidx.fragment.app.FragmentManager fm, CharSequence titles[]) {
        super(fm);
        this.titles = titles;
    }

    // page title
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    // page count
    @Override
    public int getCount() {
        return titles.length;
    }

    // page fragment
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        // Only position 0 is treated specially, so with three titles positions 1 and 2 both get an
        // analysis fragment.
        switch (position) {
            case 0:
                fragment = new MonthWiseExamFragment();
                break;

            default:
                fragment = new MonthExamAnalysisFragment();
                break;
        }
        return fragment;
    }
}
