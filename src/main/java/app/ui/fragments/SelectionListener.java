/*
 * When an academic year is chosen on the owning AnnouncementsFragment, this listener records that
 * year's id, resets latestId to 0, clears both announcement lists and reloads through
 * loadLatestOf.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import app.model.LookupItem2;

public class SelectionListener implements AdapterView.OnItemSelectedListener {
    public final AnnouncementsFragment owner;

    public SelectionListener(AnnouncementsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
        // The id is taken only when the lookup list has entries; position i indexes that list, so
        // the spinner and the list must share the same order.
        if (AnnouncementsFragment.getAcademicYears(owner).size() > 0) {
            owner.academicYearId = ((LookupItem2) AnnouncementsFragment.getAcademicYears(owner).get(i)).getId();
        }
        owner.latestId = 0l;
        AnnouncementsFragment.getAnnouncements(owner).clear();
        AnnouncementsFragment.getAllAnnouncements(owner).clear();
        AnnouncementsFragment.loadLatestOf(owner);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
