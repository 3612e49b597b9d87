package app.adapter;

import app.model.MeasurementSet;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassing TypeToken captures MeasurementSet as a type for Gson; the owner is only held here.
 */
public class MediaItemObserver extends TypeToken<MeasurementSet> {


    public final SchoolStoreItemAdapter.ItemOwner owner;

    public MediaItemObserver(SchoolStoreItemAdapter.ItemOwner owner) {
        this.owner = owner;
    }


}
