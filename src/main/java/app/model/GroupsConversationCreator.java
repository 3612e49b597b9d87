/*
 * Rebuilds GroupsConversationModel objects for Android's Parcelable machinery: createFromParcel
 * hands the parcel to the model's Parcel constructor, and newArray allocates a typed array of
 * nulls.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalbenia.srigayatri.model.GroupsConversationModel;

final public class GroupsConversationCreator implements Parcelable.Creator<GroupsConversationModel> {
    @Override
    public GroupsConversationModel createFromParcel(Parcel parcel) {
        return new GroupsConversationModel(parcel);
    }

    @Override
    public GroupsConversationModel[] newArray(int size) {
        return new GroupsConversationModel[size];
    }
};
