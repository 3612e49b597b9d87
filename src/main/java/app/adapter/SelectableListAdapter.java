/*
 * Gson TypeToken that captures the SchoolStoreSizes type and also keeps the
 * SchoolStoreAdapter.SizeChartTask passed to its constructor.
 */
package app.adapter;

import app.model.SchoolStoreSizes;
import com.google.gson.reflect.TypeToken;

public class SelectableListAdapter extends TypeToken<SchoolStoreSizes> {
    public final SchoolStoreAdapter.SizeChartTask listener;
    public SelectableListAdapter(SchoolStoreAdapter.SizeChartTask listener) {
        this.listener = listener;
    }
}
