package app.adapter;

import androidx.fragment.app.Fragment;

import app.ui.fragments.MonthExamAnalysisFragment;
import app.ui.fragments.MonthWiseExamFragment;

/**
 * Pager with two kinds of fragments; the number of pages equals the number of titles.
 */
public class TabPagerAdapter8 extends b.n.a.z {

    public CharSequence titles[];

    public TabPagerAdapter8(b.n.a.m_2 fm, CharSequence titles[]) {
        super(fm);
        this.titles = titles;
    }

    // page title
    @Override
    public CharSequence a(int position) {
        // The titles array must have an entry for every page position.
        return titles[position];
    }

    // page count
    @Override
    public int a() {
        return titles.length;
    }

    // page fragment
    @Override
    public Fragment c(int position) {

        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new MonthWiseExamFragment();
                break;

            // Every position other than 0 gets a new analysis fragment, so three or more titles
            // would repeat it.
            default:
                fragment = new MonthExamAnalysisFragment();
                break;
        }
        return fragment;
    }
}
