/*
 * Pager adapter in which position 0 gets a new SmsMessagesFragment and any other position gets a
 * new MessagesFragment, while the tab count is whatever number the caller passed in. As a
 * FragmentStatePagerAdapter, it may destroy off-screen fragments and recreate them through
 * getItem.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import app.ui.fragments.MessagesFragment;
import app.ui.fragments.SmsMessagesFragment;

public class TabPagerAdapter3 extends androidx.fragment.app.FragmentStatePagerAdapter {


    private int tabCount=0;

    public TabPagerAdapter3(androidx.fragment.app.FragmentManager fragmentManager,int NumOfTabs) {
        super(fragmentManager);
        this.tabCount =NumOfTabs;
    }


    @Override
    public Fragment getItem(int position) {

        if(position==0){
            return  new SmsMessagesFragment();
        } else {
            return new MessagesFragment();
        }
    }

    @Override
    public int getCount() {

        return tabCount;
    }
}
