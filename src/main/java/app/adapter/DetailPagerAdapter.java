/*
 * Pages through a list of ItemGroup values with one SchoolStoreItemsFragment per group, taking the
 * page count from the list size.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.model.ItemGroup;
import app.ui.fragments.SchoolStoreItemsFragment;

public class DetailPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    public ArrayList<ItemGroup> items = new ArrayList<ItemGroup>();

    public DetailPagerAdapter(androidx.fragment.app.FragmentManager fm,ArrayList<ItemGroup>  items) {
        super(fm);
        this.items = items;
    }

   

    // page count
    @Override
    public int getCount() {
        return items.size();
    }

    // page fragment
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        // A fresh fragment is built on each call, and FragmentStatePagerAdapter calls this again
        // when it recreates a page whose state it discarded.
        fragment = new SchoolStoreItemsFragment(this.items.get(position));
        return fragment;
    }
}
