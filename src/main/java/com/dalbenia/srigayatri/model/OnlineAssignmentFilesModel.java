/*
 * Describes one file attached to an online assignment: its stored path, download URL, thumbnail
 * URL and display name. Gson fills the fields through the no-argument constructor, using the JSON
 * keys named in SerializedName. The Parcel constructor and writeToParcel move the four strings in
 * one fixed order so the object can be passed between screens.
 */
package com.dalbenia.srigayatri.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.AssignmentFilesCreator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A file attached to an online assignment ("assignmentfiles" of the assignment details).
 */
public class OnlineAssignmentFilesModel implements Parcelable {

    @SerializedName("FilePath")
    @Expose
    public String filePath;
    @SerializedName("FileUrl")
    @Expose
    public String fileUrl;
    @SerializedName("ThumbUrl")
    @Expose
    public String thumbUrl;
    @SerializedName("DisplayName")
    @Expose
    public String displayName;

    /**
     * Left empty for Gson, which sets the fields directly after construction.
     */
    public OnlineAssignmentFilesModel() {
    }

    /**
     * Reads in the order writeToParcel writes them: path, URL, thumbnail, display name. Reordering
     * either side swaps values silently, because all four are strings.
     */
    public OnlineAssignmentFilesModel(Parcel parcel) {
        filePath = parcel.readString();
        fileUrl = parcel.readString();
        thumbUrl = parcel.readString();
        displayName = parcel.readString();
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Unparcelling goes through AssignmentFilesCreator, which has to call the Parcel constructor
     * for the field order above to matter.
     */
    public static final Creator<OnlineAssignmentFilesModel> CREATOR = new AssignmentFilesCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(filePath);
        parcel.writeString(fileUrl);
        parcel.writeString(thumbUrl);
        parcel.writeString(displayName);
    }
}
