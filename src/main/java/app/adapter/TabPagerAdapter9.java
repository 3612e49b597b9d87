/*
 * Supplies fee-related fragments to a tabbed pager: fee details, fee due, a second fee details
 * page and transaction details, in that order. The page count comes from the constructor, so with
 * pageCount 3 the transaction page is never requested.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import app.ui.fragments.FeeDetailsFragment;
import app.ui.fragments.FeeDueFragment;
import app.ui.fragments.FeeDetailsFragment2;
import app.ui.fragments.FeeTransactionDetailsFragment;

public class TabPagerAdapter9 extends androidx.fragment.app.FragmentStatePagerAdapter {
    public int pageCount;

    public TabPagerAdapter9(androidx.fragment.app.FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. Index 3 and every higher index return
        // FeeTransactionDetailsFragment.
        if (position == 0) {
            return new FeeDetailsFragment();
        } else if (position == 1) {
            return new FeeDueFragment();
        }else if (position == 2) {
            return new FeeDetailsFragment2();
        }else {
           return new FeeTransactionDetailsFragment();
        }
    }


    @Override
    public int getCount() {
        return pageCount;
    }
}
