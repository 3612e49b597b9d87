package app.listeners;

import static com.dalbenia.srigayatri.activity.MainActivity.getCurrentTitle;
import static com.dalbenia.srigayatri.activity.MainActivity.getDefaultTitle;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b.b.a.b_2;

import com.dalbenia.srigayatri.activity.MainActivity;

public class MainDrawerToggle extends b_2 {

    public final MainActivity activity;

    public MainDrawerToggle(MainActivity activity, Activity activity1, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity1, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);

        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.getSupportActionBar().b(getDefaultTitle(activity));
        activity.invalidateOptionsMenu();
    }

    @Override
    public void b(View view) {
        activity.getSupportActionBar().b(getCurrentTitle(activity));
        activity.invalidateOptionsMenu();
    }
}
