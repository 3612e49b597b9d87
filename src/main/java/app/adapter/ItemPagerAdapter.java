/*
 * Pages a ViewPager through service-ticket statuses, with one ParentConcernsFragment per status,
 * each built from that status's id.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import app.ui.fragments.ParentConcernsFragment;
import app.model.ServiceTicketStatus;

import java.util.ArrayList;

/**
 * Adapter for concerns with parents
 */

public class ItemPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    public ArrayList<ServiceTicketStatus> items = new ArrayList<>();


    public ItemPagerAdapter(androidx.fragment.app.FragmentManager fm,ArrayList<ServiceTicketStatus> items) {
        super(fm);

        this.items = items;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Fragment getItem(int position) {

        // A fresh fragment is built whenever the state pager needs this page; the pager may drop
        // off-screen pages and ask for them again later.
        return new ParentConcernsFragment(items.get(position).getServiceTicketStatusId());

    }


}
