/*
 * Holds notification lists under the JSON keys General, Attendance and Transport, filled by Gson,
 * and passes them between components as a Parcel. writeToParcel writes the three typed lists in
 * that order. The Parcel constructor rebuilds each list with its element type's CREATOR in the
 * same order.
 */
package com.dalbenia.srigayatri.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.NotificationsTypeCreator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationsTypeModel implements Parcelable {

    @SerializedName("General")
    @Expose
    public ArrayList<General> general = null;
    @SerializedName("Attendance")
    @Expose
    public ArrayList<Attendance> attendance = null;
    @SerializedName("Transport")
    @Expose
    public ArrayList<Transport> transport = null;

    public NotificationsTypeModel(){}

    public NotificationsTypeModel(Parcel in) {
        this.general = in.createTypedArrayList(General.CREATOR);
        this.attendance = in.createTypedArrayList(Attendance.CREATOR);
        this.transport = in.createTypedArrayList(Transport.CREATOR);
    }

    public ArrayList<General> getGeneral() {
        return general;
    }

    public ArrayList<Attendance> getAttendance() {
        return attendance;
    }

    public ArrayList<Transport> getTransport() {
        return transport;
    }

    public static final Creator<NotificationsTypeModel>
            CREATOR = new NotificationsTypeCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A null list is written as -1 and read back as null, so an absent category stays null
        // rather than empty.
        dest.writeTypedList(general);
        dest.writeTypedList(attendance);
        dest.writeTypedList(transport);
    }
}
