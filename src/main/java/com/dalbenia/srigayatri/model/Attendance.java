package com.dalbenia.srigayatri.model;

import android.os.Parcel;

import app.model.AttendanceCreator;

/**
 * One notification of the attendance list of the notifications inbox; the same fields as General.
 */
public class Attendance extends General {

    public Attendance(Parcel in) {
        super(in);
    }

    /**
     * A CREATOR of its own, so unparcelling through this class yields an Attendance, not a
     * General.
     */
    public static final Creator<Attendance> CREATOR = new AttendanceCreator();
}
