/*
 * Hosts one child fragment in view_container and lets a menu action swap it between
 * OnlineClassesByDateFragment and MainTabsFragment2, both built from the same course and section
 * ids. onActivityCreated restores the ids from saved state, installs the date view and turns on
 * the menu. onCreateOptionsMenu keeps the action item so that each swap can change its icon.
 * isListView records which child is showing.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.dalbenia.srigayatri.activity.R;

public class ChangeViewFragment extends Fragment {

    /**
     * True while OnlineClassesByDateFragment is showing; flipped after each swap. It is not saved
     * in state, so a recreated fragment starts at true, which matches the date view
     * onActivityCreated installs.
     */
    public boolean isListView = true;
    /**
     * Null until onCreateOptionsMenu runs, which is why the icon updates check it first.
     */
    public MenuItem changeViewItem;
    public String sectionId, courseId;

    /**
     * Used by the system when it recreates the fragment; courseId and sectionId come back from
     * saved state.
     */
    public ChangeViewFragment() {
    }

    /**
     * Every child fragment this class creates is given these two ids.
     */
    public ChangeViewFragment(String courseId, String sectionId) {

        this.courseId = courseId;
        this.sectionId = sectionId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_online_zoom_classes, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Passing the current value as the default keeps the constructor's id when the key is
            // absent.
            courseId = savedInstanceState.getString("courseId", courseId);
            sectionId = savedInstanceState.getString("sectionId", sectionId);
        }

        setHasOptionsMenu(true);

        // The date view is installed on every call, including after recreation, so the screen
        // always opens on it.
        OnlineClassesByDateFragment addTimetableFrag = new OnlineClassesByDateFragment(courseId, sectionId);
        replaceFragment(addTimetableFrag);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written here so that onActivityCreated can read them back when the no-arg constructor is
        // used.
        outState.putString("courseId", courseId);
        outState.putString("sectionId", sectionId);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_change_view, menu);

        changeViewItem = menu.findItem(R.id.action_change_view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_change_view) {

            // With isListView true, a tap shows the tabs view and sets the calendar icon; the next
            // tap shows the date view with the tabs icon.
            if (isListView) {

                MainTabsFragment2 addTimetableFrag = new MainTabsFragment2(courseId, sectionId);
                replaceFragment(addTimetableFrag);

                if (changeViewItem != null) {
                    changeViewItem.setIcon(R.drawable.ic_action_calendar_view);
                }

            } else {

                OnlineClassesByDateFragment addTimetableFrag = new OnlineClassesByDateFragment(courseId, sectionId);
                replaceFragment(addTimetableFrag);

                if (changeViewItem != null) {
                    changeViewItem.setIcon(R.drawable.ic_action_tabs_view);
                }
            }

            // Flipped only after the swap, so the branch above always tests the view that was
            // showing before the tap.
            isListView = !isListView;

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the child fragment manager, so the swapped fragment lives inside this fragment. A null
     * argument does nothing, and commit schedules the transaction rather than running it at once.
     */
    public final void replaceFragment(Fragment fragment) {

        if (fragment != null) {

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            transaction.replace(R.id.view_container, fragment);

            transaction.commit();

        }
    }

}
