/*
 * Rebuilds OnlineAssignmentFilesModel instances by passing each Parcel to that class's Parcel
 * constructor, and allocates typed arrays of the requested size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalbenia.srigayatri.model.OnlineAssignmentFilesModel;

public final class AssignmentFilesCreator implements Parcelable.Creator<OnlineAssignmentFilesModel> {
    @Override
    public OnlineAssignmentFilesModel createFromParcel(Parcel source)
    {
        return new OnlineAssignmentFilesModel(source);
    }

    @Override
    public OnlineAssignmentFilesModel[] newArray(int size)
    {
        return new OnlineAssignmentFilesModel[size];
    }
}
