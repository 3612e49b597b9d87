/*
 * Builds a four-tab fee screen. setupTabs adds Fee Details, Make Payment, Transactions and Online
 * Transactions Status, gives the tab count to TabPagerAdapter9 for the ViewPager, and links tabs
 * and pages both ways. It runs from onActivityCreated, after the layout is inflated, because it
 * looks views up through getView().
 */
package app.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.TabPagerAdapter9;

import com.google.android.material.tabs.TabLayout;
import com.dalbenia.srigayatri.activity.R;

public class MainTabsFragment extends Fragment {
    public Context appContext;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Static, so the preferences handle set by setupTabs is shared by every instance and reachable
     * without one.
     */
    public static SharedPreferences prefs;

    @SuppressLint("NewApi")
    public final void setupTabs() {
        Context ctx = appContext;
        prefs = ctx.getSharedPreferences("", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        View rootView = getView();
        TabLayout tabLayout = rootView.findViewById(R.id.tabs);

        TabLayout.Tab dueTab = tabLayout.newTab();
        dueTab.setText("Fee Details");
        tabLayout.addTab(dueTab);

        TabLayout.Tab payTab = tabLayout.newTab();
        payTab.setText("Make Payment");
        tabLayout.addTab(payTab);

        TabLayout.Tab histTab = tabLayout.newTab();
        histTab.setText("Transactions");
        tabLayout.addTab(histTab);

        TabLayout.Tab onlineTab = tabLayout.newTab();
        onlineTab.setText("Online Transactions Status");
        tabLayout.addTab(onlineTab);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        ViewPager pager = getView().findViewById(R.id.pager);
        // The adapter gets the count of tabs just added, four, so pages and tabs line up by
        // position.
        TabPagerAdapter9 adapter = new TabPagerAdapter9(getChildFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(adapter);
        // Page swipes move the tab selection through this listener, and TabToPagerListener moves
        // the page when a tab is tapped.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Opens on page 1, the second tab, Make Payment.
        pager.setCurrentItem(1);
        tabLayout.setOnTabSelectedListener(new TabToPagerListener(this, pager));
    }

    public CharSequence titles[] = {"FEE DUES", "FEE TRANSACTIONS"};

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_maintabs_new, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        appContext = getActivity().getApplicationContext();
        setupTabs();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
