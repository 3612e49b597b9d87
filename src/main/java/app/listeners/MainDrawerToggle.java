/*
 * Drawer toggle for the main screen that switches the toolbar title. It shows the default title
 * while the drawer is open and the current title once it closes. Of its two activity arguments,
 * one is kept for the title accessors and the other is passed to the base toggle.
 */
package app.listeners;

import static com.dalbenia.srigayatri.activity.MainActivity.getCurrentTitle;
import static com.dalbenia.srigayatri.activity.MainActivity.getDefaultTitle;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;

import com.dalbenia.srigayatri.activity.MainActivity;

public class MainDrawerToggle extends ActionBarDrawerToggle {

    public final MainActivity activity;

    public MainDrawerToggle(MainActivity activity, Activity activity1, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity1, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);

        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View view) {
        activity.getSupportActionBar().setTitle(getDefaultTitle(activity));
        // Invalidating the options menu makes the system call onPrepareOptionsMenu again, so menu
        // items can follow the drawer state.
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View view) {
        activity.getSupportActionBar().setTitle(getCurrentTitle(activity));
        activity.invalidateOptionsMenu();
    }
}
