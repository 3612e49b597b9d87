/*
 * Lets Android unparcel item size models: createFromParcel delegates to the model's Parcel
 * constructor, and newArray returns an array of nulls of the given length.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemSizesModelClass;

final public class ItemSizesCreator implements Parcelable.Creator<SchoolStoreIndividualItemSizesModelClass> {
    @Override
    public SchoolStoreIndividualItemSizesModelClass createFromParcel(Parcel parcel) {
        return new SchoolStoreIndividualItemSizesModelClass(parcel);
    }

    @Override
    public SchoolStoreIndividualItemSizesModelClass[] newArray(int size) {
        return new SchoolStoreIndividualItemSizesModelClass[size];
    }
};
