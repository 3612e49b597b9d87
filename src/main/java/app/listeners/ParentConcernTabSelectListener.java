package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.dalbenia.srigayatri.activity.ParentConcernRequestsActivity;

public class ParentConcernTabSelectListener implements TabLayout.c_2 {
    public final ParentConcernRequestsActivity activity;

    public ParentConcernTabSelectListener(ParentConcernRequestsActivity activity) {
        this.activity = activity;
    }

    public void a(TabLayout.f_2 tab) {
    }
    public void b(TabLayout.f_2 tab) {
        activity.viewPager.setCurrentItem(tab.c());
    }
    public void c(TabLayout.f_2 tab) {
    }
}
