/*
 * Shows a two-tab health screen. onCreateView inflates the layout, and onActivityCreated then
 * builds the Health Details and Health History tabs and connects a ViewPager to them. Tab taps
 * move the pager and page swipes move the tab selection, so the two stay in step. The options menu
 * hides the search action, and every resume logs a page event to Firebase Analytics with the
 * stored user name.
 */
package app.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import app.adapter.TabPagerAdapter5;

public class HealthTabsFragment extends Fragment {

    /**
     * Static, so one reference is shared by all instances; setupTabs reassigns it each time it
     * runs.
     */
    public static SharedPreferences preferences;
    public Context appContext;
    public Activity activity;


    public HealthTabsFragment() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        activity = getActivity();
        appContext = activity.getApplicationContext();
        // setupTabs looks views up through getView(), which returns the layout only after
        // onCreateView has run. That is why the call sits here and not in onCreate.
        setupTabs();

    }

    @SuppressLint("NewApi")
    public final void setupTabs() {

        preferences = appContext.getSharedPreferences("",
                Context.MODE_PRIVATE);


            TabLayout tabLayout = getView().findViewById(R.id.tabs);
            TabLayout.Tab detailsTab = tabLayout.newTab();
            detailsTab.setText("Health Details");
            tabLayout.addTab(detailsTab);

            TabLayout.Tab historyTab = tabLayout.newTab();
            historyTab.setText("Health History");
            tabLayout.addTab(historyTab);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            tabLayout.setTabMode(TabLayout.MODE_FIXED);


            final ViewPager viewPager = getView().findViewById(R.id.pager);

            //Creating our pager adapter
            TabPagerAdapter5 adapter = new TabPagerAdapter5(getChildFragmentManager(), tabLayout.getTabCount());

            //Adding adapter to pager
            viewPager.setAdapter(adapter);

            // Keep the selected tab in sync with page swipes
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


            // Tab selection drives the pager, completing the two-way link with the page listener
            // above. Unselect and reselect events do nothing.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {


                }
            });


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Declares that this fragment contributes to the options menu, so onCreateOptionsMenu is
        // called for it.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The search item comes from the host's menu, and this screen hides it.
        // SmsMessagesFragment makes the same item visible again.
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_maintabs_new, container,
                false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reads the user name stored under usernamekey and falls back to an empty string when it
        // is absent.
        String logKey = appContext.getSharedPreferences("", 0).getString("usernamekey", "");
        Bundle bnd = new Bundle();
        bnd.putString("user_name", logKey);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        mFirebaseAnalytics.logEvent("PAGE_HEALTH", bnd);
    }
}
