/*
 * Moves the given ViewPager to the page that matches the tab selected on the gate pass tab screen.
 * Unselecting or reselecting a tab does nothing.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalbenia.srigayatri.activity.GatePassTabbedActivity;

public class TabPageChangeListener implements TabLayout.OnTabSelectedListener {

    public final GatePassTabbedActivity activity;
    public final ViewPager pager;

    public TabPageChangeListener(GatePassTabbedActivity activity, ViewPager pager){
        this.activity=activity;
        this.pager=pager;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab){


    }

    @Override
    public void onTabSelected(TabLayout.Tab tab){
        // The tab position is used directly as the page index, so tabs and pages must be in the
        // same order.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab){

    }
}
