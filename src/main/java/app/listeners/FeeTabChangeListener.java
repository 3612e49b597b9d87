/*
 * Keeps FeeDetailsTabsActivity's stored tab index and its view pager in step with the tab the user
 * selects.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.dalbenia.srigayatri.activity.FeeDetailsTabsActivity;

public class FeeTabChangeListener implements TabLayout.OnTabSelectedListener {

    public final FeeDetailsTabsActivity activity;

    public FeeTabChangeListener(FeeDetailsTabsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab){

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab){
        // The index is recorded before the pager moves. Reselecting or leaving a tab changes
        // nothing.
        FeeDetailsTabsActivity.setSelectedTab(activity, tab.getPosition());
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab){

    }
}
