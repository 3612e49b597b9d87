/*
 * Gson type token for a measurement set, holding the baseline task that uses it; Gson reads the
 * target type from this subclass's generic parameter.
 */
package app.listeners;

import app.model.MeasurementSet;

import com.google.gson.reflect.TypeToken;
import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemDetailActivity;

public class ItemLoader extends TypeToken<MeasurementSet> {
    public final SchoolStoreIndividualItemDetailActivity.StudentBaseLineTask callback;

    public ItemLoader(SchoolStoreIndividualItemDetailActivity.StudentBaseLineTask callback) {
        this.callback = callback;
    }
}
