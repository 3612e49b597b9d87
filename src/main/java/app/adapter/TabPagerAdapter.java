/*
 * Supplies the result tabs: position 0 gets a new SubjectResultFragment and every other position
 * gets a new QuestionResultFragment.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import app.ui.fragments.QuestionResultFragment;
import app.ui.fragments.SubjectResultFragment;

public class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    public CharSequence[] titles = null;
    public int count;

    public TabPagerAdapter(androidx.fragment.app.FragmentManager fm, CharSequence[] titles, int counts) {
        super(fm);
        this.titles = titles;
        this.count = counts;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // The count is kept apart from titles, so it must not exceed titles.length or getPageTitle
        // throws ArrayIndexOutOfBoundsException.
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0){
            return new SubjectResultFragment();

        }else{
            return new QuestionResultFragment();
        }
    }
}
