/*
 * Hosts a two-tab screen: a scrollable TabLayout with upcoming and previous/expired class tabs,
 * kept in step with a ViewPager whose adapter receives this fragment's id and key. The id and key
 * come from the constructor and are saved and restored across recreation. onActivityCreated
 * restores them, caches the activity and application context, and only then builds the tabs,
 * because setupTabs needs both the inflated view and the context. onResume logs a page analytics
 * event tagged with the stored user name.
 */
package app.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ArgsTabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

public class MainTabsFragment2 extends Fragment {
    public Context context;
    public Activity activity;
    public String extraId = "";
    public String extraKey = "";

    /**
     * Used by the system when it recreates the fragment; extraId and extraKey come back from saved state.
     */
    public MainTabsFragment2() {
    }

    /**
     * Stores the id and key that are later passed to the pager adapter; onSaveInstanceState keeps
     * them so that a recreated instance gets the same values back.
     */
    public MainTabsFragment2(String id, String key) {
        this.extraId = id;
        this.extraKey = key;
    }

    @SuppressLint("NewApi")
    public final void setupTabs() {
        context.getSharedPreferences("", Context.MODE_PRIVATE);
        TabLayout tabLayout = (TabLayout) getView().findViewById(R.id.tabs);
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("Upcoming Classes");
        tabLayout.addTab(tab1);

        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("Previous/Expired Classes");
        tabLayout.addTab(tab2);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        final ViewPager viewPager = (ViewPager) getView().findViewById(R.id.pager);

        // The adapter's page count comes from the tab count, two here, so adding a tab above also
        // adds a page.
        viewPager.setAdapter(new ArgsTabPagerAdapter(getChildFragmentManager(),
                tabLayout.getTabCount(), this.extraId, this.extraKey));
        // Swiping between pages moves the tab indicator; the listener set at the end covers the
        // other direction, where tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout
                .TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setCurrentItem(0);

        tabLayout.setOnTabSelectedListener(new TabPagerSync(this, viewPager));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved values replace the constructor values only after recreation; a missing key keeps
        // the current value as the default.
        if (savedInstanceState != null) {
            extraId = savedInstanceState.getString("extraId", extraId);
            extraKey = savedInstanceState.getString("extraKey", extraKey);
        }

        activity = getActivity();
        context = activity.getApplicationContext();
        // Must run after context is set and after onCreateView, since setupTabs uses the context
        // and getView().
        setupTabs();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extraId", extraId);
        outState.putString("extraKey", extraKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_maintabs_new, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the context set in onActivityCreated; a user name that was never saved is logged as
        // an empty string.
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String userName = sharedPreferences.getString("usernamekey", "");

        Bundle bundle = new Bundle();

        bundle.putString("user_name", userName);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        mFirebaseAnalytics.logEvent(
                "PAGE_ZOOM_TABS", bundle);

    }
}
