/*
 * Rebuilds ItemImage objects from a Parcel through ItemImage's parcel constructor, and makes
 * ItemImage arrays of the requested size whose entries start as null.
 */
package app.base.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalbenia.srigayatri.model.ItemImage;

/**
 * Parcelable creator for ItemImage using its Parcel constructor.
 */
final public class ItemImageCreator implements Parcelable.Creator<ItemImage> {
    @Override
    public ItemImage createFromParcel(Parcel parcel) {
        return new ItemImage(parcel);
    }

    @Override
    public ItemImage[] newArray(int size) {
        return new ItemImage[size];
    }
};
