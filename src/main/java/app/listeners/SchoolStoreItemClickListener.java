package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemDetailActivity;

/**
 * Row tap in the size picker of the item detail screen: remembers the tapped row for the OK
 * button.
 */
public class SchoolStoreItemClickListener implements AdapterView.OnItemClickListener {
    public final SchoolStoreIndividualItemDetailActivity activity;

    public SchoolStoreItemClickListener(SchoolStoreIndividualItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same selectedIndex serves the colour picker; the OK button uses it as an index into
        // whichever list it holds.
        activity.selectedIndex = position;
    }
}
