/*
 * Moves the profile screen's view pager to the index of whichever tab is selected. Reselecting or
 * leaving a tab changes nothing, so here only the tabs drive the pager.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.dalbenia.srigayatri.activity.ProfileTabsActivity;

/**
 * Tab listener that moves the pager to the selected tab
 */
public class ProfileTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ProfileTabsActivity activity;

    public ProfileTabSelectedListener(ProfileTabsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
