/*
 * Subclass of Gson's TypeToken that captures MeasurementSet as the type to deserialize into, and
 * keeps a reference to the LoadBaselineTask that created it.
 */
package app.adapter;

import app.model.MeasurementSet;

import com.google.gson.reflect.TypeToken;

public class MediaItemObserver extends TypeToken<MeasurementSet> {


    public final SchoolStoreItemAdapter.LoadBaselineTask owner;

    public MediaItemObserver(SchoolStoreItemAdapter.LoadBaselineTask owner) {
        this.owner = owner;
    }


}
