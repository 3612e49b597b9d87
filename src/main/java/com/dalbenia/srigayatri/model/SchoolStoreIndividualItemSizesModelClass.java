/*
 * One size variant of a store item: size label, tax value and type, selling price, MRP,
 * description, image path, item id, brand and an assigned flag, mapped by Gson from the API's key
 * names. The ten fields cross a Parcel in declaration order, written by writeToParcel and read
 * back by the Parcel constructor. toString formats size and price for display.
 */
package com.dalbenia.srigayatri.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ItemSizesCreator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DecimalFormat;

public class SchoolStoreIndividualItemSizesModelClass implements Serializable, Parcelable {

    @SerializedName("Size")
    @Expose
    public String size;
    @SerializedName("TaxValue")
    @Expose
    public double taxValue;
    @SerializedName("TaxType")
    @Expose
    public int taxType;
    @SerializedName("ItemPrice")
    @Expose
    public double itemPrice;
    @SerializedName("MRP")
    @Expose
    public double mrp;
    @SerializedName("ItemDescription")
    @Expose
    public String itemDescription;
    @SerializedName("ImagePath")
    @Expose
    public String imagePath;
    @SerializedName("SchoolStoreItemID")
    @Expose
    public int schoolStoreItemId;
    @SerializedName("ItemBrandName")
    @Expose
    public String brandName;

    /**
     * Kept as the raw int from IsAssigned; nothing here turns it into a boolean.
     */
    @SerializedName("IsAssigned")
    @Expose
    public int assigned;

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setAssigned(int assigned) {
        this.assigned = assigned;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public void setSchoolStoreItemId(int schoolStoreItemId) {
        this.schoolStoreItemId = schoolStoreItemId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setTaxValue(double taxValue) {
        this.taxValue = taxValue;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public double getMrp() {
        return mrp;
    }

    public int getSchoolStoreItemId() {
        return schoolStoreItemId;
    }

    public String getSize() {
        return size;
    }

    public int getTaxType() {
        return taxType;
    }

    public double getTaxValue() {
        return taxValue;
    }

    public static final Parcelable.Creator<SchoolStoreIndividualItemSizesModelClass>
            CREATOR = new ItemSizesCreator();

    public SchoolStoreIndividualItemSizesModelClass(){}

    /**
     * Must match writeToParcel slot for slot: string, double, int, double, double, string, string,
     * int, string, int. A read at the wrong slot gives wrong values.
     */
    public SchoolStoreIndividualItemSizesModelClass(Parcel in)
    {
        this.size = in.readString();
        this.taxValue = in.readDouble();
        this.taxType = in.readInt();
        this.itemPrice = in.readDouble();
        this.mrp = in.readDouble();
        this.itemDescription = in.readString();
        this.imagePath = in.readString();
        this.schoolStoreItemId = in.readInt();
        this.brandName = in.readString();
        this.assigned = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(size);
        dest.writeDouble(taxValue);
        dest.writeInt(taxType);
        dest.writeDouble(itemPrice);
        dest.writeDouble(mrp);
        dest.writeString(itemDescription);
        dest.writeString(imagePath);
        dest.writeInt(schoolStoreItemId);
        dest.writeString(brandName);
        dest.writeInt(assigned);
    }

    @Override
    public String toString() {

        // "##.##" prints at most two decimals, drops trailing zeros and uses no grouping. Size "M"
        // at 450.0 gives "M - Rs.450", and at 1250.75 gives "M - Rs.1250.75"; a null size prints
        // "null".
        return (this.size + " - Rs."+ new DecimalFormat("##.##").format((this.itemPrice)));
    }

    // the names the item screens use for SchoolStoreItemID, ItemPrice, ItemDescription,
    // ItemBrandName and IsAssigned
    public int getItemId() {
        // getItemId, getPrice and getDescription return the same fields as getSchoolStoreItemId,
        // getItemPrice and getItemDescription.
        return schoolStoreItemId;
    }

    public double getPrice() {
        return itemPrice;
    }

    public String getDescription() {
        return itemDescription;
    }

    /**
     * setItemBrandName and setIsAssigned write the same fields as setBrandName and setAssigned.
     */
    public void setItemBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setIsAssigned(int assigned) {
        this.assigned = assigned;
    }
}
