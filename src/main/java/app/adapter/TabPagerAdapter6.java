/*
 * Provides the pages of a fragment pager. Position 0 is a DepositsFragment built from the
 * accounts, and every other position is a TransactionsFragment built from the deposits. The page
 * count is the number passed to the constructor, not a size taken from either list.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import app.model.Account;
import app.model.Transaction;
import app.ui.fragments.DepositsFragment;
import app.ui.fragments.TransactionsFragment;

import java.util.ArrayList;

public class TabPagerAdapter6 extends androidx.fragment.app.FragmentStatePagerAdapter {
    public int count;
    public ArrayList<Account> accounts = new ArrayList<Account>();
    public ArrayList<Transaction> deposits = new ArrayList<Transaction>();

    public TabPagerAdapter6(androidx.fragment.app.FragmentManager fragmentManager, int count, ArrayList<Account> accounts, ArrayList<Transaction> deposits) {
        super(fragmentManager);

        this.count = count;
        this.accounts = accounts;
        this.deposits = deposits;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; FragmentStatePagerAdapter asks for one when a page
        // must be created.
        if (position == 0) {
            // The accounts list goes to DepositsFragment and the deposits list to
            // TransactionsFragment.
            return new DepositsFragment(accounts);
        } else {
            return new TransactionsFragment(deposits);
        }
    }

    @Override
    public int getCount() {
        return count;
    }
}
