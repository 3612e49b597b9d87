/*
 * Hands a Parcel to the individual item model's Parcel constructor. Parcel reads are positional,
 * so that constructor must read fields in the order they were written. NewArray returns an array
 * of nulls of the requested size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemsModelClass;

// Util class that creates a given object from a Parcel.
final public class IndividualItemsCreator implements Parcelable.Creator<SchoolStoreIndividualItemsModelClass> {
    @Override
    public SchoolStoreIndividualItemsModelClass createFromParcel(Parcel parcel) {
        return new SchoolStoreIndividualItemsModelClass(parcel);
    }

    @Override
    public SchoolStoreIndividualItemsModelClass[] newArray(int size) {
        return new SchoolStoreIndividualItemsModelClass[size];
    }
};
