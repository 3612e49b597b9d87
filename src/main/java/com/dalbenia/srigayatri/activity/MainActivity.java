/*
 * Hosts the main screen: a toolbar, a navigation drawer and a frame that shows one content
 * fragment at a time. onCreate reads the optional ToActivity and FromActivity extras and builds
 * twelve drawer entries from matching title and icon resource arrays. It then attaches
 * DrawerAdapter and MainDrawerToggle and, on a fresh start, maps ToActivity to a position for
 * displayView. displayView is where a position is turned into a screen; drawer clicks reach it
 * through DrawerItemClickListener. Overflow menu handlers start other activities or show a logout
 * confirmation, and public static fields expose this instance and its preferences to other
 * classes.
 */
package com.dalbenia.srigayatri.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import app.adapter.DrawerAdapter;
import app.database.DatabaseHelper;
import app.ui.fragments.AnnouncementsFragment;
import app.ui.fragments.AssignmentsFragment;
import app.ui.fragments.AttendanceFragment;
import app.ui.fragments.ClassDiaryFragment;
import app.ui.fragments.EventCalendarFragment;
import app.ui.fragments.FeeFilterFragment;
import app.ui.fragments.MainTabsFragment;
import app.ui.fragments.MessagesFragment;
import app.ui.fragments.ReportCardFragment;
import app.ui.fragments.TimetableFragment;
import app.ui.fragments.TransportInfoFragment;
import app.listeners.CancelDialogListener;
import app.listeners.LogoutDialogListener2;
import app.listeners.MainDrawerToggle;
import app.model.DrawerItem;

import java.lang.reflect.Method;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class MainActivity extends AppCompatActivity {
    /**
     * Static references set in onCreate, so code outside this activity can reach the latest
     * MainActivity without holding one; each new onCreate overwrites them.
     */
    public static FragmentActivity fragmentActivity;
    public static AppCompatActivity currentActivity;
    /**
     * Shared preferences and one editor, opened in onCreate and kept static for the same reason;
     * edits made through the editor take effect only when a caller commits or applies them.
     */
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor preferencesEditor;
    public ArrayList<DrawerItem> drawerItems;
    public TypedArray navIcons;
    /**
     * Screen names passed as intent extras; both stay null when the intent carries no extras, and
     * toActivity is read only on a fresh start.
     */
    public String toActivity = null;
    public String fromActivity = null;
    public static final String TAG = MainActivity.class.getName();
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Database helper whose getLoggedInUsers cursor count decides whether another account may be
     * added.
     */
    public DatabaseHelper accountStore;
    public CharSequence currentTitle;
    public CharSequence defaultTitle;
    public String[] navTitles;
    public Toolbar toolbar;
    public Typeface typeface;
    public TextView actionBarText;
    public DrawerAdapter drawerAdapter;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        fragmentActivity = this;

        currentActivity = this;
        accountStore = new DatabaseHelper(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            toActivity = bundle.getString("ToActivity");
            fromActivity = bundle.getString("FromActivity");
        }

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        currentActivity = this;
        currentActivity.setSupportActionBar(toolbar);
        currentActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        int version = Build.VERSION.SDK_INT;
        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");

        actionBarText = (TextView) toolbar.findViewById(R.id.actionBarText);
        actionBarText.setTypeface(typeface);

        sharedPreferences = getSharedPreferences("", MODE_PRIVATE);
        preferencesEditor = sharedPreferences.edit();

        // Both titles start from the activity title; setTitle later changes only currentTitle, so
        // defaultTitle keeps the original.
        currentTitle = defaultTitle = getTitle();

        navTitles = getResources().getStringArray(R.array.nav_drawer_items);
        navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.list_slidermenu);
        drawerItems = new ArrayList<DrawerItem>();

        // Entry i pairs navTitles[i] with the icon resource at index i, or -1 if that index has
        // none. Both arrays must hold at least twelve items, in the same order as the positions
        // handled by displayView.
        drawerItems.add(new DrawerItem(navTitles[0], navIcons.getResourceId(0, -1)));
        drawerItems.add(new DrawerItem(navTitles[1], navIcons.getResourceId(1, -1)));
        drawerItems.add(new DrawerItem(navTitles[2], navIcons.getResourceId(2, -1)));
        drawerItems.add(new DrawerItem(navTitles[3], navIcons.getResourceId(3, -1)));
        drawerItems.add(new DrawerItem(navTitles[4], navIcons.getResourceId(4, -1)));
        drawerItems.add(new DrawerItem(navTitles[5], navIcons.getResourceId(5, -1)));
        drawerItems.add(new DrawerItem(navTitles[6], navIcons.getResourceId(6, -1)));
        drawerItems.add(new DrawerItem(navTitles[7], navIcons.getResourceId(7, -1)));
        drawerItems.add(new DrawerItem(navTitles[8], navIcons.getResourceId(8, -1)));
        drawerItems.add(new DrawerItem(navTitles[9], navIcons.getResourceId(9, -1)));
        drawerItems.add(new DrawerItem(navTitles[10], navIcons.getResourceId(10, -1)));
        drawerItems.add(new DrawerItem(navTitles[11], navIcons.getResourceId(11, -1)));


        // Recycled only after all twelve resource ids have been copied into the drawer items; the
        // typed array must not be read after this.
        navIcons.recycle();

        drawerList.setOnItemClickListener(new DrawerItemClickListener());

        drawerAdapter = new DrawerAdapter(getApplicationContext(), fragmentActivity, drawerItems, drawerList, drawerLayout);
        drawerList.setAdapter(drawerAdapter);

        // The toggle ties the drawer to the toolbar's home button; onConfigurationChanged,
        // onPostCreate and onOptionsItemSelected all forward to it.
        drawerToggle = new MainDrawerToggle(this, this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.setDrawerListener(drawerToggle);

        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // already shown, and picking one again here would replace it.
        if (savedInstanceState == null) {
            // Maps the ToActivity extra, ignoring case, to a drawer position; a missing extra or
            // classdiary opens position 1, and an unknown name opens nothing. eventcalendar maps
            // to 11 and feedetails to 10, so feedetails shows the class diary and then starts the
            // fee details activity.
            if (toActivity == null || toActivity.equalsIgnoreCase("classdiary")) {
                displayView(1);
            } else if (toActivity.equalsIgnoreCase("messages")) {
                displayView(2);
            } else if (toActivity.equalsIgnoreCase("assignments")) {
                displayView(3);
            } else if (toActivity.equalsIgnoreCase("attendance")) {
                displayView(4);
            } else if (toActivity.equalsIgnoreCase("timetable")) {
                displayView(5);
            } else if (toActivity.equalsIgnoreCase("announcements")) {
                displayView(6);
            } else if (toActivity.equalsIgnoreCase("reportcard")) {
                displayView(7);
            } else if (toActivity.equalsIgnoreCase("Transport")) {
                displayView(8);
            } else if (toActivity.equalsIgnoreCase("gallery")) {
                displayView(9);
            } else if (toActivity.equalsIgnoreCase("eventcalendar")) {
                displayView(11);
            } else if (toActivity.equalsIgnoreCase("feedetails")) {
                displayView(10);
            } else {

            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menu != null) {
            // Only the framework's MenuBuilder has the hidden setOptionalIconsVisible method, and
            // calling it through reflection shows icons in the overflow menu. A missing method is
            // only logged; any other reflection failure propagates as a RuntimeException.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (NoSuchMethodException e) {
                    Log.e(TAG, "onMenuOpened", e);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    /**
     * Allows a new account only while fewer than four are logged in. With a count of 3, the check
     * 3 > 3 fails and AddAccountActivity starts with From=FromAddAccount; with a count of 4, the
     * limit toast appears instead.
     */
    public boolean addAccount(MenuItem menuItem) {
        int logeduserSize = accountStore.getLoggedInUsers().getCount();
        Log.e(TAG, "login User Size=========" + logeduserSize);

        if (logeduserSize > 3) {
            Toast.makeText(MainActivity.this, "" + getResources().getString(R.string.account_limit_txt), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(MainActivity.this, AddAccountActivity.class);
            intent.putExtra("From", "FromAddAccount");
            startActivity(intent);
        }
        return true;
    }

    public boolean showProfile(MenuItem item) {
        Intent i2 = new Intent(MainActivity.this, ProfileTabsActivity.class);
        startActivity(i2);
        return true;
    }

    public boolean showInfo(MenuItem item) {
        Intent i2 = new Intent(MainActivity.this, InfoActivity.class);
        startActivity(i2);
        return true;
    }

    /**
     * Opens no new screen: finishing this activity reveals the activity beneath it in the task.
     */
    public boolean showManageAccounts(MenuItem item) {
        finish();
        return true;
    }

    public boolean rateTheApp(MenuItem item) {
        // Builds the store link by appending this app's package name to the playstore_url string,
        // then hands it to whichever app handles ACTION_VIEW for that URI.
        String url = getResources().getString(R.string.playstore_url) + getPackageName();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);
        return true;
    }

    /**
     * Only asks for confirmation; LogoutDialogListener2 and CancelDialogListener, each given this
     * activity, act on YES and NO. displayView(12) shows the same dialog.
     */
    public boolean logout(MenuItem item) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyDialogTheme));
        alertDialog.setMessage("Are you sure you want logout");
        alertDialog.setPositiveButton("YES", new LogoutDialogListener2(this));
        alertDialog.setNegativeButton("NO", new CancelDialogListener(this));
        alertDialog.show();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to the drawer toggle; if it returns
        // true, then it has handled the app icon touch event
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity, and MenuHomeActivity is then opened on
        // top.
        super.onBackPressed();
        Intent intent = new Intent(MainActivity.this, MenuHomeActivity.class);
        startActivity(intent);

    }

    /**
     * Overridden so titles appear in the custom actionBarText view, which uses the Roboto typeface
     * set in onCreate.
     */
    @Override
    public void setTitle(CharSequence title) {
        currentTitle = title;
        actionBarText.setText(currentTitle);
    }

    @Override
    public void onResume() {

        // Refreshes the drawer contents each time the activity returns to the front, for example
        // after AddAccountActivity closes, before the superclass resumes.
        drawerAdapter.notifyDataSetChanged();
        DrawerAdapter.populateAccounts();

        super.onResume();
    }

    /**
     * Shows the screen for a drawer position. Position 10 first shows position 1 (class diary) as
     * the base content and then starts FeeDetailsTabsActivity over it; other positions create a
     * fragment in the switch below. Positions that leave fragment null, such as 0 or 12, change no
     * content; 12 only shows the logout dialog.
     */
    public final void displayView(int position) {

        Fragment fragment = null;
        Bundle bundleObj = new Bundle();

        if (position == 10) {
            displayView(1);
            Intent intent = new Intent(MainActivity.this, FeeDetailsTabsActivity.class);
            startActivity(intent);
        } else {
            switch (position) {
                case 1:
                    fragment = new ClassDiaryFragment();
                    break;
                case 2:
                    fragment = new MessagesFragment();
                    break;
                case 3:
                    fragment = new AssignmentsFragment();
                    break;
                case 4:
                    fragment = new AttendanceFragment();
                    break;
                case 5:
                    fragment = new TimetableFragment();
                    break;
                case 6:
                    fragment = new AnnouncementsFragment();
                    break;
                case 7:
                    fragment = new ReportCardFragment();
                    break;
                case 8:
                    fragment = new TransportInfoFragment();
                    break;
                case 9:
                    fragment = new FeeFilterFragment();
                    break;
                case 10:
                    fragment = new MainTabsFragment();
                    if (fromActivity.equalsIgnoreCase("PaymentSuccess")) {
                        bundleObj.putInt("FromActivity", 1);

                    } else {
                        bundleObj.putInt("FromActivity", 0);

                    }
                    fragment.setArguments(bundleObj);
                    break;
                case 11:
                    fragment = new EventCalendarFragment();

                    break;
                // Shows the logout confirmation and falls through to default, leaving fragment
                // null.
                case 12:
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyDialogTheme));
                    alertDialog.setMessage("Are you sure you want logout");
                    alertDialog.setPositiveButton("YES", new LogoutDialogListener2(this));
                    alertDialog.setNegativeButton("NO", new CancelDialogListener(this));
                    alertDialog.show();
                default:
                    break;
            }

            if (fragment != null) {
                FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                // The new fragment replaces whatever currently occupies frame_container.
                fragmentManager.replace(R.id.frame_container, fragment);
                fragmentManager.commit();
                // Highlight the selected item, update the title, and close the drawer
                drawerList.setItemChecked(position, true);
                // Marks the chosen row as checked, while setSelection(0) scrolls the list back to
                // its first row.
                drawerList.setSelection(0);
                // The title is looked up by the same position, so position p titles the screen
                // with nav_drawer_items[p]; for example, position 3 uses the fourth title.
                setTitle(getResources().getStringArray(R.array.nav_drawer_items)[position]);
                drawerLayout.closeDrawer(drawerList);
            } else {
                // Error in creating fragment
                Log.e("MainActivity", "Error in creating fragment");

            }
        }
    }

    /**
     * Static accessors that return a given instance's titles to callers holding a MainActivity
     * reference.
     */
    public static CharSequence getDefaultTitle(MainActivity activity) {
        return activity.defaultTitle;
    }

    public static CharSequence getCurrentTitle(MainActivity activity) {
        return activity.currentTitle;
    }

    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Passes the clicked row index straight through, so the drawer's row order must match
            // displayView's cases: row 0 matches no case, row 10 opens fee details and row 11 the
            // event calendar.
            displayView(position);
        }

    }

}
