/*
 * Groups one item's id, name, date and image list with an image count. It parcels them in the
 * order id, name, date, typed image list, count.
 */
package com.dalbenia.srigayatri.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ItemListCreator;

import java.util.ArrayList;

public class ItemList implements Parcelable {

    public int itemId;
    public String date, itemName;
    public ArrayList<ItemImage> images;
    public int imageCount;

    public ItemList(int itemId, String itemName, String date, ArrayList<ItemImage> images, int imageCount)
    {
        this.itemId = itemId;
        this.date = date;
        this.itemName = itemName;
        this.images = images;
    }

    public ItemList(Parcel in) {
        itemId = in.readInt();
        itemName = in.readString();
        date = in.readString();
        // Rebuilds each image with ItemImage.CREATOR, matching writeTypedList below. A null list
        // is written as -1 and comes back null.
        images = in.createTypedArrayList(ItemImage.CREATOR);
        // The count follows the list in the parcel, so the list's encoding must stay ahead of this
        // int.
        imageCount = in.readInt();
    }

    public static final Parcelable.Creator<ItemList> CREATOR = new ItemListCreator();

    public void setImageCount(int i)
    {
        this.imageCount = i;
    }
    
    public String getDate() {
        return date;
    }

    public ArrayList<ItemImage> getImages() {
        return images;
    }

    public int getImageCount()
    {
        return imageCount;
    }
    
    public String getItemName() {
        return itemName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(itemId);
        dest.writeString(itemName);
        dest.writeString(date);
        dest.writeTypedList(images);
        dest.writeInt(imageCount);
    }

    @Override
    public String toString() {
        // Images print through ItemPosition's toString, so one fresh image shows "Images=[0:
        // 1x1]".
        return "ItemList{" +
                "ItemID=" + itemId +
                ", ItemName='" + itemName + '\'' +
                ", date='" + date + '\'' +
                ", Images=" + images +
                ", imgCount=" +imageCount +
                '}';
    }
}
