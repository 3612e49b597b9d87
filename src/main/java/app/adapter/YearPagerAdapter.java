/*
 * Provides one DayTimeTableFragment page per WeekDayModel, each titled with that entry's weekday
 * name.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import app.ui.fragments.DayTimeTableFragment;
import app.model.WeekDayModel;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class YearPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<WeekDayModel> years;

    public YearPagerAdapter(FragmentManager fm, ArrayList<WeekDayModel> years) {
        super(fm);

        this.years = years;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages. getPageTitle and getItem read the list without a null
        // check, which only holds when the count is above zero.
        return years == null ? 0 : years.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return years.get(position).getWeekDayName();
    }

    @Override
    public Fragment getItem(int index) {
        Fragment fragment = new DayTimeTableFragment(years.get(index));

        return fragment;
    }
}
