/*
 * On each spinner pick, stores the chosen item's id in ClassDiaryFragment and reloads that
 * fragment's data. The lookup runs only when the item list is non-empty, but the reload runs on
 * every pick.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import app.model.LookupItem2;

public class SpinnerSelectionListener2 implements AdapterView.OnItemSelectedListener {
    public final ClassDiaryFragment owner;

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public SpinnerSelectionListener2(ClassDiaryFragment classDiaryFragment) {
        this.owner = classDiaryFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Guards get(position) against an empty list; position indexes the same list the spinner
        // shows.
        if (ClassDiaryFragment.getSpinnerItems(this.owner).size() > 0) {
            ClassDiaryFragment.setSelectedItemId(this.owner, ((LookupItem2) ClassDiaryFragment.getSpinnerItems(this.owner).get(position)).getId().intValue());
            ((LookupItem2) ClassDiaryFragment.getSpinnerItems(this.owner).get(position)).getCode();
        }
        // Runs even with an empty list, using the previously stored id.
        ClassDiaryFragment.refreshData(this.owner);
    }
}
