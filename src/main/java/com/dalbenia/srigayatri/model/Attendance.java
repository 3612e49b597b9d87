package com.dalbenia.srigayatri.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.AttendanceCreator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification of the attendance list of the notifications inbox.
 */
public class Attendance implements Parcelable {

    @SerializedName("CreatedDate")
    @Expose
    public String date;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("NotificationType")
    @Expose
    public String notificationType;

    public Attendance(Parcel in) {
        this.date = in.readString();
        this.message = in.readString();
        this.notificationType = in.readString();
    }

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public static final Creator<Attendance> CREATOR = new AttendanceCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(message);
        dest.writeString(notificationType);
    }
}
