package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.dalbenia.srigayatri.activity.NotificationsActivity;

/**
 * Tab select listener for Notifications
 */
public class NotificationsTabListener implements TabLayout.c_2 {
    public final NotificationsActivity activity;

    public NotificationsTabListener(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.f_2 tab) {

    }

    @Override
    public void b(TabLayout.f_2 tab) {
        // The tab index is passed straight to setCurrentItem, so tab order must match page order.
        NotificationsActivity.getTabLayout(activity).setCurrentItem(tab.c());
    }

    @Override
    public void c(TabLayout.f_2 tab) {

    }
}
