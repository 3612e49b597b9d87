/*
 * An item's image: id, full and thumbnail paths, and a display order, with grid spans inherited
 * from ItemPosition. Only its own four fields cross a Parcel. Both constructors implicitly run
 * ItemPosition's no-argument constructor, so a new or unparcelled image is 1x1 at index 0 until
 * the setters change it.
 */
package com.dalbenia.srigayatri.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.core.model.ItemImageCreator;

public class ItemImage  extends ItemPosition
{
    public int imageId;
    public String imagePath, thumbnailPath;
    public int order;

    public ItemImage(int imageId, String imagePath, String thumbnailPath, int order)
    {
        this.imageId = imageId;
        this.imagePath = imagePath;
        this.thumbnailPath = thumbnailPath;
        this.order = order;
    }

    public ItemImage(Parcel in)
    {
        imageId = in.readInt();
        order = in.readInt();
        imagePath = in.readString();
        thumbnailPath = in.readString();
    }

    public static final Parcelable.Creator<ItemImage>
            CREATOR = new ItemImageCreator();

    public int getOrder() {
        return order;
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order int, int, string, string must match the Parcel constructor.
        dest.writeInt(imageId);
        dest.writeInt(order);
        dest.writeString(imagePath);
        dest.writeString(thumbnailPath);
    }
}
