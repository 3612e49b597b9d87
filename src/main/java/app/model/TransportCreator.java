/*
 * Rebuilds Transport objects for Android's Parcelable mechanism: createFromParcel hands the parcel
 * to Transport's parcel constructor, and newArray allocates a Transport array of the requested
 * size whose slots stay null.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalbenia.srigayatri.model.Transport;

public final class TransportCreator implements Parcelable.Creator<Transport> {
    @Override public Transport createFromParcel(final Parcel data) {
        return new Transport(data);
    }

    @Override public Transport[] newArray(final int size) {
        return new Transport[size];
    }
}
