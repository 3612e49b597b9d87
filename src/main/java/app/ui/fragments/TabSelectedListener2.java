package app.ui.fragments;

import com.google.android.material.tabs.TabLayout;

public class TabSelectedListener2 implements TabLayout.c_2 {
        public final TabbedFragment fragment;

        public TabSelectedListener2(TabbedFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * No action for this tab event.
         */
        @Override
        public void a(TabLayout.f_2 tab) {

        }

        /**
         * Keeps the view pager in step with the selected tab, moving it to the tab's position.
         */
        @Override
        public void b(TabLayout.f_2 tab) {
            fragment.viewPager.setCurrentItem(tab.c());
        }

        @Override
        public void c(TabLayout.f_2 tab) {

        }
    }
