/*
 * Keeps the notifications screen in step with its tabs: selecting a tab sets the current item of
 * the view returned by the activity's getTabLayout to that tab's position. Reselecting or leaving
 * a tab does nothing.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.dalbenia.srigayatri.activity.NotificationsActivity;

/**
 * Tab select listener for Notifications
 */
public class NotificationsTabListener implements TabLayout.OnTabSelectedListener {
    public final NotificationsActivity activity;

    public NotificationsTabListener(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        NotificationsActivity.getTabLayout(activity).setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
