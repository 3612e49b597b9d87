package app.ui.fragments;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
* A {@link TabLayout.c_2} which updates a {@link ViewPager} in response to tab events.
 */
public  class TabPagerSync implements TabLayout.c_2 {
    public final OnlineExamSyllabusListener owner;
    public final ViewPager viewPager;

    public TabPagerSync(OnlineExamSyllabusListener dummyFragment, ViewPager viewPager) {
        this.owner = dummyFragment;
        this.viewPager = viewPager;
    }

    @Override
    public void a(TabLayout.f_2 tab) {
        // No-op
    }

    @Override
    public void b(TabLayout.f_2 tab) {
        // Keeps the pager page in step with the selected tab by its position.
        viewPager.setCurrentItem(tab.c());
    }

    @Override
    public void c(TabLayout.f_2 tab) {
        // No-op
    }
}
