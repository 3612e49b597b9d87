package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;

/**
 * Implements the raw Creator type, so code that sees it only as a Creator gets Object results and
 * must cast. The covariant return types below still give SchoolStoreItemsModelClass to direct
 * callers.
 */
final public class SchoolStoreItemsCreator implements Parcelable.Creator {
    @Override
    public SchoolStoreItemsModelClass createFromParcel(Parcel in) {
        return new SchoolStoreItemsModelClass(in);
    }

    @Override
    public SchoolStoreItemsModelClass[] newArray(int size) {
        return new SchoolStoreItemsModelClass[size];
    }
}
