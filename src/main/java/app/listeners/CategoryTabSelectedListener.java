/*
 * Keeps the store's category pager in step with its tab bar. Selecting a tab moves the view pager
 * to the page at the same position, while reselecting or leaving a tab does nothing.
 */
package app.listeners;

import static com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemCatsActivity.getViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemCatsActivity;

public class CategoryTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final SchoolStoreIndividualItemCatsActivity.ItemsLoadTask owner;

    public CategoryTabSelectedListener(SchoolStoreIndividualItemCatsActivity.ItemsLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab and page indexes are taken as matching one to one; for example, the third tab
        // (position 2) shows page 2.
        getViewPager(owner.activity).setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
