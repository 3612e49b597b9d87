package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemDetailActivity;

/**
 * Row tap in the colour picker of the item detail screen: remembers the tapped row for the OK
 * button.
 */
public class SchoolStoreItemSelectListener implements AdapterView.OnItemClickListener {
    public final SchoolStoreIndividualItemDetailActivity activity;

    public SchoolStoreItemSelectListener(SchoolStoreIndividualItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count from 0 in adapter order, so the list given to the OK button must be in
        // the same order as the rows.
        activity.selectedIndex = position;
    }
}
