/*
 * Forwards a list item tap to the owning SchoolStoreAdapter by recording the tapped position as
 * its selected index; the row id argument is ignored.
 */
package app.adapter;

import android.view.View;
import android.widget.AdapterView;

public class ItemClickForwarder implements AdapterView.OnItemClickListener {
    public final SchoolStoreAdapter owner;

    public ItemClickForwarder(SchoolStoreAdapter schoolStoreAdapter) {
        this.owner = schoolStoreAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        SchoolStoreAdapter.setSelectedIndex(this.owner, i);
    }
}
