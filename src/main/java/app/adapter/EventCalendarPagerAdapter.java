package app.adapter;

import androidx.fragment.app.Fragment;

import app.fragment.EventCalendarFragment;
import app.fragment.EventListFragment;

import b.n.a.m_2;
import b.n.a.z;

/**
 * Two tabs: index 0 is the calendar view, and every other index shows the event list.
 */
public class EventCalendarPagerAdapter extends z {
    public int tabCount;

    public EventCalendarPagerAdapter(m_2 fm, int tabCount) {
        super(fm);

        this.tabCount = tabCount;
    }

    @Override
    public Fragment c(int index) {

        if (index == 0) {
            return new EventCalendarFragment();

        } else {
            return new EventListFragment();

        }
    }

    @Override
    public int a() {
        // The tab count is taken from the caller, so it should match the tab bar.
        return tabCount;
    }


}
