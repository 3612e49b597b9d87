package app.listeners;

import static com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemCatsActivity.getViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemCatsActivity;

public class CategoryTabSelectedListener implements TabLayout.c_2 {

    public final SchoolStoreIndividualItemCatsActivity.ItemsLoadTask owner;

    public CategoryTabSelectedListener(SchoolStoreIndividualItemCatsActivity.ItemsLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(TabLayout.f_2 tab) {
    }

    @Override
    public void b(TabLayout.f_2 tab) {
        getViewPager(owner.activity).setCurrentItem(tab.c());
    }

    @Override
    public void c(TabLayout.f_2 tab) {
    }
}
