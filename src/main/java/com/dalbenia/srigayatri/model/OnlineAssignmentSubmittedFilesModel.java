/*
 * Describes one file submitted for an online assignment, with the remarks on it and a user name.
 * Gson fills it through the no-argument constructor, using the keys named in SerializedName. The
 * Parcel constructor and writeToParcel carry the three strings in one fixed order.
 */
package com.dalbenia.srigayatri.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.SubmittedFilesCreator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A file of a submitted online assignment ("submittedfiles" of the assignment details), with the
 * staff's remarks on it.
 */
public class OnlineAssignmentSubmittedFilesModel implements Parcelable {

    @SerializedName("FilePath")
    @Expose
    public String filePath;
    @SerializedName("Remarks")
    @Expose
    public String remarks;
    @SerializedName("UserName")
    @Expose
    public String userName;

    public OnlineAssignmentSubmittedFilesModel() {
    }

    /**
     * Reads path, remarks, then user name, matching writeToParcel. All are strings, so a mismatch
     * in order would not fail, only swap the values.
     */
    public OnlineAssignmentSubmittedFilesModel(Parcel parcel) {
        filePath = parcel.readString();
        remarks = parcel.readString();
        userName = parcel.readString();
    }

    public String getFilePath() {
        return filePath;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Unparcelling is delegated to SubmittedFilesCreator.
     */
    public static final Creator<OnlineAssignmentSubmittedFilesModel> CREATOR = new SubmittedFilesCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(filePath);
        parcel.writeString(remarks);
        parcel.writeString(userName);
    }
}
