/*
 * Recreates OnlineAssignmentSubmittedFilesModel objects by passing each Parcel to that class's
 * Parcel constructor, and builds typed arrays of the requested size when Android unparcels arrays.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalbenia.srigayatri.model.OnlineAssignmentSubmittedFilesModel;

public final class SubmittedFilesCreator implements Parcelable.Creator<OnlineAssignmentSubmittedFilesModel> {
    @Override
    public OnlineAssignmentSubmittedFilesModel createFromParcel(Parcel source)
    {
        return new OnlineAssignmentSubmittedFilesModel(source);
    }

    @Override
    public OnlineAssignmentSubmittedFilesModel[] newArray(int size)
    {
        return new OnlineAssignmentSubmittedFilesModel[size];
    }
}
