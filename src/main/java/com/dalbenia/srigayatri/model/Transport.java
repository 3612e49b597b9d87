package com.dalbenia.srigayatri.model;

import android.os.Parcel;

import app.model.TransportCreator;

/**
 * One notification of the transport list of the notifications inbox; the same fields as General.
 */
public class Transport extends General {

    /**
     * Adds no fields of its own, so the parcel holds only what General reads.
     */
    public Transport(Parcel in) {
        super(in);
    }

    public static final Creator<Transport> CREATOR = new TransportCreator();
}
