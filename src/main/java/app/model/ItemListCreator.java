/*
 * Lets Android rebuild ItemList objects from a Parcel by calling their Parcel constructor, and
 * allocate typed arrays.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalbenia.srigayatri.model.ItemList;

final public class ItemListCreator implements Parcelable.Creator<ItemList> {
    @Override
    public ItemList createFromParcel(Parcel parcel) {
        return new ItemList(parcel);
    }

    @Override
    public ItemList[] newArray(int size) {
        return new ItemList[size];
    }
};
