package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.dalbenia.srigayatri.activity.ProfileTabsActivity;

/**
 * Tab listener that moves the pager to the selected tab
 */
public class ProfileTabSelectedListener implements TabLayout.c_2 {
    public final ProfileTabsActivity activity;

    public ProfileTabSelectedListener(ProfileTabsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void a(TabLayout.f_2 tab) {

    }

    @Override
    public void b(TabLayout.f_2 tab) {
        // The tab's index is used directly as the pager page, so tab and page order must match.
        activity.viewPager.setCurrentItem(tab.c());
    }

    @Override
    public void c(TabLayout.f_2 tab) {

    }
}
