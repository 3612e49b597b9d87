/*
 * Recreates item colour models from a Parcel through their Parcel constructor for Android's
 * Parcelable machinery. NewArray returns an empty typed array of the requested size for bulk
 * unparceling.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemColoursModelClass;

final public class ItemColoursCreator implements Parcelable.Creator<SchoolStoreIndividualItemColoursModelClass> {
    @Override
    public SchoolStoreIndividualItemColoursModelClass createFromParcel(Parcel parcel) {
        return new SchoolStoreIndividualItemColoursModelClass(parcel);
    }

    @Override
    public SchoolStoreIndividualItemColoursModelClass[] newArray(int size) {
        return new SchoolStoreIndividualItemColoursModelClass[size];
    }
};
