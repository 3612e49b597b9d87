package app.adapter;

import androidx.fragment.app.Fragment;

import app.ui.fragments.DayTimeTableFragment;
import app.model.WeekDayModel;

import b.n.a.m_2;
import b.n.a.z;

import java.util.ArrayList;

/**
 * Pager with one page per week day; each page is a DayTimeTableFragment built from that day's
 * model.
 */
public class YearPagerAdapter extends z {

    public ArrayList<WeekDayModel> years;

    public YearPagerAdapter(m_2 fm, ArrayList<WeekDayModel> years) {
        super(fm);

        this.years = years;
    }

    @Override
    public int a() {
        // A null list yields zero pages instead of failing; the title and page lookups below
        // assume the list is non-null.
        return years == null ? 0 : years.size();
    }

    @Override
    public CharSequence a(int position) {
        return years.get(position).getWeekDayName();
    }

    @Override
    public Fragment c(int index) {
        Fragment fragment = new DayTimeTableFragment(years.get(index));

        return fragment;
    }
}
