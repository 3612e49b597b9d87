/*
 * Pager adapter with a page count set by the caller. Position 0 creates a new
 * HealthDetailsFragment and every other position creates a new HealthHistoryFragment. For example,
 * a count of 2 gives details then history.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.fragments.HealthDetailsFragment;
import app.ui.fragments.HealthHistoryFragment;

public class TabPagerAdapter5 extends FragmentStatePagerAdapter {
    public int pageCount;

    public TabPagerAdapter5(FragmentManager fragmentManager, int count) {
        super(fragmentManager);
        // The count is used as given; any page past the first is a history page.
        this.pageCount = count;
    }

    public Fragment getItem(int position) {
        if (position == 0) {
            return new HealthDetailsFragment();
        }
        return new HealthHistoryFragment();
    }

    public int getCount() {
        return this.pageCount;
    }
}
