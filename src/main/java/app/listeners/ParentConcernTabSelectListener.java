package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.dalbenia.srigayatri.activity.ParentConcernRequestsActivity;

/**
 * Keeps the concern requests pager in step with the tab bar.
 */
public class ParentConcernTabSelectListener implements TabLayout.OnTabSelectedListener {
    public final ParentConcernRequestsActivity activity;

    public ParentConcernTabSelectListener(ParentConcernRequestsActivity activity) {
        this.activity = activity;
    }

    public void onTabReselected(TabLayout.Tab tab) {
    }
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab's position is used as the page index, so tabs and pages must be in the same
        // order. For example, the third tab (position 2) shows page 2.
        activity.viewPager.setCurrentItem(tab.getPosition());
    }
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
