/*
 * Stores a grid cell's column span, row span and index; getColumnSpan and getRowSpan implement
 * AsymmetricItem. The no-argument constructor gives a 1x1 cell at index 0. writeToParcel and
 * readFromParcel handle column span, row span and index in that order.
 */
package com.dalbenia.srigayatri.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ItemPositionCreator;

import com.dalbenia.srigayatri.Assymetric.AsymmetricItem;

public class ItemPosition implements AsymmetricItem {
    public int columnSpan;
    public int rowSpan;
    public int index;

    public ItemPosition() {
        this(1, 1, 0);
    }

    public ItemPosition(int columnSpan, int rowSpan, int index) {
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.index = index;
    }

    public ItemPosition(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int getColumnSpan() {
        return columnSpan;
    }

    public void setColumnSpan(int columnSpan) {
        this.columnSpan = columnSpan;
    }

    @Override
    public int getRowSpan() {
        return rowSpan;
    }

    public void setRowSpan(int rowSpan) {
        this.rowSpan = rowSpan;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(columnSpan);
        dest.writeInt(rowSpan);
        dest.writeInt(index);
    }

    /**
     * Final, so a subclass cannot replace what the Parcel constructor runs during construction.
     */
    public final void readFromParcel(Parcel source) {
        columnSpan = source.readInt();
        rowSpan = source.readInt();
        index = source.readInt();
    }

    public static final Parcelable.Creator<ItemPosition> CREATOR = new ItemPositionCreator();


    @Override
    public String toString() {
        // Row span comes before column span: index 3, rowSpan 2, columnSpan 1 prints "3: 2x1".
        return String.format("%s: %sx%s", index, rowSpan, columnSpan);
    }
}
