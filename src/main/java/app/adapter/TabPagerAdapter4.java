/*
 * Supplies pages to a FragmentStatePagerAdapter with a caller-given page count, where page 0 shows
 * personal details and page 1 shows parent details.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import app.ui.fragments.ParentDetailsFragment;
import app.ui.fragments.PersonalDetailsFragment;

public class TabPagerAdapter4 extends androidx.fragment.app.FragmentStatePagerAdapter {
    public int pageCount;

    public TabPagerAdapter4(androidx.fragment.app.FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PersonalDetailsFragment();
            case 1:
                return new ParentDetailsFragment();
        }

        // Any position other than 0 or 1 returns null, so only counts up to 2 give a fragment for
        // every page.
        return null;

}
}
