package app.adapter;

import androidx.fragment.app.Fragment;

import app.ui.fragments.QuestionResultFragment;
import app.ui.fragments.SubjectResultFragment;

/**
 * Pager with a fixed page count; page 0 is subject results and every other page is question
 * results.
 */
public class TabPagerAdapter extends b.n.a.z {

    public CharSequence[] titles = null;
    public int count;

    public TabPagerAdapter(b.n.a.m_2 fm, CharSequence[] titles, int counts) {
        super(fm);
        this.titles = titles;
        this.count = counts;
    }

    @Override
    public CharSequence a(int position) {
        // The titles array must have at least count entries, or this throws.
        return titles[position];
    }

    @Override
    public int a() {
        return count;
    }

    @Override
    public Fragment c(int position) {
        if (position == 0){
            return new SubjectResultFragment();

        }else{
            // Each call builds a new fragment instance.
            return new QuestionResultFragment();
        }
    }
}
