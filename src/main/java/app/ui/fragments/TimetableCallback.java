/*
 * Receives the timetable from a Retrofit call and fills TimetableFragment's widgets with it. On
 * success it shows the class teacher, caches the timetable entries as JSON in shared preferences,
 * rebuilds one tab per week day, and attaches a pager adapter over the same days. The pager opens
 * on today's tab when a day name matches today, and otherwise on the first tab. Failures and empty
 * bodies only close the loading dialog and show the network error dialog.
 */
package app.ui.fragments;

import app.adapter.YearPagerAdapter;
import app.model.TimeTableEntryModel;
import app.model.TimeTableModel;
import app.model.WeekDayModel;
import app.util.UiUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimetableCallback implements Callback<TimeTableModel> {
    public final TimetableFragment fragment;

    public TimetableCallback(TimetableFragment timetableFragment) {
        this.fragment = timetableFragment;
    }

    @Override
    public void onFailure(Call<TimeTableModel> call, Throwable th) {
        if (TimetableFragment.getLoadingDialog(TimetableCallback.this.fragment) != null && TimetableFragment.getLoadingDialog(TimetableCallback.this.fragment).isShowing()) {
            TimetableFragment.getLoadingDialog(TimetableCallback.this.fragment).dismiss();
        }
        UiUtils.showNetworkErrorDialog(TimetableCallback.this.fragment.activity);
    }

    @Override
    public void onResponse(Call<TimeTableModel> call, Response<TimeTableModel> response) {
        if (TimetableFragment.getLoadingDialog(TimetableCallback.this.fragment) != null && TimetableFragment.getLoadingDialog(TimetableCallback.this.fragment).isShowing()) {
            TimetableFragment.getLoadingDialog(TimetableCallback.this.fragment).dismiss();
        }
        if (response == null || response.body() == null) {
            UiUtils.showNetworkErrorDialog(TimetableCallback.this.fragment.activity);
            return;
        }
        TimeTableModel timeTableModel = response.body();
        ArrayList<WeekDayModel> weekDays = timeTableModel.getWeekDayNames();
        ArrayList<TimeTableEntryModel> data = timeTableModel.getData();
        TimetableCallback.this.fragment.teacherText.setText("Class Teacher  : " + timeTableModel.getClassTeacherName());
        String timeString = new Gson().toJson(data);
        // commit writes synchronously, so the cached JSON is on disk before the tabs are built.
        TimetableCallback.this.fragment.prefsEditor.putString("TimeTableKey", timeString);
        TimetableCallback.this.fragment.prefsEditor.commit();
        // Locale.US yields English names such as "Monday", compared case-insensitively with each
        // server day name.
        String toDay = new SimpleDateFormat("EEEE", Locale.US).format(new Date());
        TimetableCallback.this.fragment.tabLayout.removeAllTabs();
        int k = 0;
        Iterator it = weekDays.iterator();
        while (it.hasNext()) {
            WeekDayModel weekDayModel = (WeekDayModel) it.next();
            String dayName = weekDayModel.getWeekDayName();
            // If no name matches, k stays 0 and the first tab opens; with several matches, the
            // last one wins.
            if (toDay.equalsIgnoreCase(dayName)) {
                k = weekDays.indexOf(weekDayModel);
            }
            TabLayout tabLayout = TimetableCallback.this.fragment.tabLayout;
            TabLayout.Tab newTab = tabLayout.newTab();
            newTab.setText(dayName);
            tabLayout.addTab(newTab);
        }
        // 0 is TabLayout.MODE_SCROLLABLE, so a long list of days scrolls instead of squeezing.
        TimetableCallback.this.fragment.tabLayout.setTabMode(0);
        // getChildFragmentManager throws once the fragment is detached, so a late reply stops
        // after the tabs are built.
        if (TimetableCallback.this.fragment.getActivity() == null) {
            return;
        }
        YearPagerAdapter adapter = new YearPagerAdapter(TimetableCallback.this.fragment.getChildFragmentManager(), weekDays);
        TimetableCallback.this.fragment.viewPager.setAdapter(adapter);
        // Moves the pager to today's day, which lines up with the matching tab because both were
        // built in the same order.
        TimetableCallback.this.fragment.viewPager.setCurrentItem(k);
    }
}
