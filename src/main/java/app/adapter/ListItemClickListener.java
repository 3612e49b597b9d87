/*
 * Passes the clicked row position of an AdapterView, with the owning adapter, to
 * SchoolStoreAdapter.setSelectedIndex.
 */
package app.adapter;

import android.view.View;
import android.widget.AdapterView;

public class ListItemClickListener  implements AdapterView.OnItemClickListener {
    public final SchoolStoreAdapter owner;
    public ListItemClickListener(SchoolStoreAdapter owner) {
        this.owner = owner;
    }
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        SchoolStoreAdapter.setSelectedIndex(owner, i);
    }
}
