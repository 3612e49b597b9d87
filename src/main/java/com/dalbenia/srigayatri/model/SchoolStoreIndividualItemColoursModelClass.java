/*
 * A store item's colour and the sizes offered in it, mapped by Gson from the keys Colour and
 * Sizedt. The class is both Serializable and Parcelable. Its Parcel form is the colour string
 * followed by the sizes list. toString and getColourName both return the colour alone.
 */
package com.dalbenia.srigayatri.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ItemColoursCreator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SchoolStoreIndividualItemColoursModelClass implements Serializable, Parcelable {

    @SerializedName("Colour")
    @Expose
    public String colour;
    @SerializedName("Sizedt")
    @Expose
    public ArrayList<SchoolStoreIndividualItemSizesModelClass> sizes;

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setSizes(ArrayList<SchoolStoreIndividualItemSizesModelClass> sizes) {
        this.sizes = sizes;
    }

    public String getColour() {
        return colour;
    }

    public ArrayList<SchoolStoreIndividualItemSizesModelClass> getSizes() {
        return sizes;
    }

    public static final Parcelable.Creator<SchoolStoreIndividualItemColoursModelClass>
            CREATOR = new ItemColoursCreator();

    public SchoolStoreIndividualItemColoursModelClass(){}

    public SchoolStoreIndividualItemColoursModelClass(Parcel in)
    {
        this.colour = in.readString();
        // readArrayList needs the sizes class's loader to find the CREATOR of each Parcelable
        // element that writeList recorded. The elements come back typed only by the list's
        // declaration.
        this.sizes = in.readArrayList(SchoolStoreIndividualItemSizesModelClass.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(colour);
        dest.writeList(sizes);
    }

    /**
     * Returning the bare colour lets views that display toString, such as spinner adapters, list
     * colour names.
     */
    @Override
    public String toString() {
        return colour;
    }

    // the item detail screen's name for the colour
    public String getColourName() {
        return colour;
    }
}
