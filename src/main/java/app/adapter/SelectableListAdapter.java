package app.adapter;

import app.model.SchoolStoreSizes;
import c.j.c.c.a_2;

/**
 * List adapter of store sizes that keeps the size chart task it was created for.
 */
public class SelectableListAdapter extends a_2<SchoolStoreSizes> {
    public final SchoolStoreAdapter.SizeChartTask listener;
    public SelectableListAdapter(SchoolStoreAdapter.SizeChartTask listener) {
        this.listener = listener;
    }
}
