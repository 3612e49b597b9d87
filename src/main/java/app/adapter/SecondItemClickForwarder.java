/*
 * Records the tapped position as the owning SchoolStoreAdapter's selected index, ignoring the row
 * id; its handling is identical to ItemClickForwarder.
 */
package app.adapter;

import android.view.View;
import android.widget.AdapterView;

public class SecondItemClickForwarder implements AdapterView.OnItemClickListener {
    public final SchoolStoreAdapter owner;

    public SecondItemClickForwarder(SchoolStoreAdapter schoolStoreAdapter) {
        this.owner = schoolStoreAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        SchoolStoreAdapter.setSelectedIndex(this.owner, i);
    }
}
