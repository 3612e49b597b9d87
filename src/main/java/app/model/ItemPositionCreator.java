/*
 * Android's Parcelable creator for ItemPosition: it unparcels through the model's Parcel
 * constructor and makes typed arrays.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalbenia.srigayatri.model.ItemPosition;

final public class ItemPositionCreator implements Parcelable.Creator<ItemPosition> {
    @Override
    public ItemPosition createFromParcel(Parcel parcel) {
        return new ItemPosition(parcel);
    }

    @Override
    public ItemPosition[] newArray(int size) {
        return new ItemPosition[size];
    }
};
