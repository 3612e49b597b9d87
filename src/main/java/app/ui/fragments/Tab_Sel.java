/*
 * Moves the timetable fragment's view pager to the page at the selected tab's position;
 * reselecting or leaving a tab does nothing.
 */
package app.ui.fragments;

import com.google.android.material.tabs.TabLayout;

public class Tab_Sel implements TabLayout.OnTabSelectedListener {
        public final TimetableFragment fragment;

        public Tab_Sel(TimetableFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab position 2 opens page 2, so tabs and pages must be in the same order.
            fragment.viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
    }
