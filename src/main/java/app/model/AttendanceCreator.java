/*
 * Lets Android rebuild Attendance objects from a Parcel by calling Attendance's Parcel
 * constructor, and builds arrays of the requested size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalbenia.srigayatri.model.Attendance;

public final class AttendanceCreator implements Parcelable.Creator<Attendance> {
    @Override
    public Attendance createFromParcel(Parcel parcel) {
        return new Attendance(parcel);
    }

    @Override
    public Attendance[] newArray(int i) {
        return new Attendance[i];
    }
}
