/*
 * Builds the notification tabs. Each page is a new NotificationsFragment whose arguments carry a
 * TYPE string and the NotificationsTypeModel given to this adapter. The page count comes from the
 * caller and is not tied to the number of types.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.fragments.NotificationsFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalbenia.srigayatri.model.NotificationsTypeModel;

public class NotificationPagerAdapter extends FragmentStatePagerAdapter {

    public int pageCount;

    public NotificationsTypeModel notificationsModel = new NotificationsTypeModel();

    public NotificationPagerAdapter(FragmentManager fm, NotificationsTypeModel model, int pageCount) {
        super(fm);

        this.pageCount = pageCount;

        this.notificationsModel = model;

    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int index) {

        Bundle bundle;

        Fragment fragment;

        // Index 0 is GENERAL and index 1 is ATTENDANCE; every other index is TRANSPORT, so a
        // pageCount above 3 produces extra TRANSPORT pages.
        if (index == 0) {

            bundle = new Bundle();
            bundle.putString("TYPE", "GENERAL");
            // The data goes in the arguments Bundle so the state pager can recreate the fragment
            // later. Every page is given the same model.
            bundle.putParcelable("NOTIFICATION_MODEL", notificationsModel);

            fragment = new NotificationsFragment();
            fragment.setArguments(bundle);

        } else if (index == 1) {

            bundle = new Bundle();
            bundle.putString("TYPE", "ATTENDANCE");
            bundle.putParcelable("NOTIFICATION_MODEL", notificationsModel);

            fragment = new NotificationsFragment();
            fragment.setArguments(bundle);

        } else {

            bundle = new Bundle();
            bundle.putString("TYPE", "TRANSPORT");
            bundle.putParcelable("NOTIFICATION_MODEL", notificationsModel);

            fragment = new NotificationsFragment();

            fragment.setArguments(bundle);
        }

        return fragment;
    }
}
