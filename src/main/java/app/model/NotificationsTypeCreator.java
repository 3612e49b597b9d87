/*
 * Unparcels NotificationsTypeModel objects by passing each Parcel to that class's Parcel
 * constructor, and allocates typed arrays of the requested size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalbenia.srigayatri.model.NotificationsTypeModel;

public final class NotificationsTypeCreator implements Parcelable.Creator<NotificationsTypeModel> {
    @Override
    public NotificationsTypeModel createFromParcel(Parcel source)
    {
        return new NotificationsTypeModel(source);
    }

    @Override
    public NotificationsTypeModel[] newArray(int size)
    {
        return new NotificationsTypeModel[size];
    }
}
