/*
 * Lets Android rebuild FilePathModelClass objects from a Parcel through that class's Parcel
 * constructor; newArray returns an array of i null slots.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalbenia.srigayatri.model.FilePathModelClass;

public final class FilePathModelClassCreator implements Parcelable.Creator<FilePathModelClass> {
    @Override
    public FilePathModelClass createFromParcel(Parcel parcel) {
        return new FilePathModelClass(parcel);
    }

    @Override
    public FilePathModelClass[] newArray(int i) {
        return new FilePathModelClass[i];
    }
}
