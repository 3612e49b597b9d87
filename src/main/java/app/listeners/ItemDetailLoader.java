/*
 * Gson type token for the size chart model, holding a reference to the task that uses it; it
 * describes a single object, not a list.
 */
package app.listeners;

import app.model.SchoolStoreSizes;

import com.google.gson.reflect.TypeToken;
import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemDetailActivity;

public class ItemDetailLoader extends TypeToken<SchoolStoreSizes> {
    public final SchoolStoreIndividualItemDetailActivity.SizeChartTask callback;

    public ItemDetailLoader(SchoolStoreIndividualItemDetailActivity.SizeChartTask callback) {
        this.callback = callback;
    }
}
