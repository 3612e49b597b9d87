/*
 * Describes one live or recorded online class as Gson reads it: subject, staff, topic, agenda,
 * meeting id, start time and duration, a status, ids for the class and the joining user, the class
 * name, and two lists of recordings and attached files. Getters return the stored values and lists
 * unchanged, so callers share, and can change, the same lists.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

// Zoom class details for a live or recorded class.
public class ZoomClass {
    @Expose
    @SerializedName("SubjectName")
    public String subjectName;

    @Expose
    @SerializedName("StaffName")
    public String staffName;
    /**
     * Read from the key Status1, not Status; as an int it stays 0 when the key is missing, which
     * cannot be told apart from a sent 0.
     */
    @Expose
    @SerializedName("Status1")
    public int status;
    @Expose
    @SerializedName("agenda")
    public String agenda;
    @Expose
    @SerializedName("MeetingID")
    public String meetingId;
    @Expose
    @SerializedName("duration")
    public int duration;
    @Expose
    @SerializedName("topic")
    public String topic;
    /**
     * start_time arrives as a string and duration as an int with no unit attached, so any end-time
     * arithmetic is left to callers.
     */
    @Expose
    @SerializedName("start_time")
    public String startTime;
    @Expose
    @SerializedName("data")
    public String data;
    /**
     * Recordings come from the key zomrec and attached files from Attachedfiles; either list is
     * null, not empty, when its key is absent.
     */
    @Expose
    @SerializedName("zomrec")
    public ArrayList<Recording> zoomRecords;
    @Expose
    @SerializedName("Attachedfiles")
    public ArrayList<FilePathItem> attachedFiles;
    @Expose
    @SerializedName("ZoomOnlineClassID")
    public int zoomOnlineClassId;
    @Expose
    @SerializedName("ZoomOnlineClassJoinedUserID")
    public int zoomJoinedUserId;

    @Expose
    @SerializedName("ClassName")
    public String ClassName;


    public String getClassName() {
        return ClassName;
    }

    public ArrayList<Recording> getZoomRecords() {
        return zoomRecords;
    }

    public String getAgenda() {
        return agenda;
    }

    public int getDuration() {
        return duration;
    }

    public int getZoomJoinedUserId() {
        return zoomJoinedUserId;
    }

    public int getZoomOnlineClassId() {
        return zoomOnlineClassId;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public ArrayList<FilePathItem> getAttachedFiles() {
        return attachedFiles;
    }

    public String getData() {
        return data;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStartTime() {
        return startTime;
    }


    public int getStatus() {
        return status;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTopic() {
        return topic;
    }

}
