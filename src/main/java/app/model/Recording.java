/*
 * Holds a recording's type, play url and password as three strings read by Gson from
 * Recording_type, Play_url and RecordingPassword, each returned unchanged.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Recording {

    @SerializedName("Recording_type")
    @Expose
    public String recordingType;
    @SerializedName("Play_url")
    @Expose
    public String playUrl;
    @SerializedName("RecordingPassword")
    @Expose
    public String recordingPassword;

    public String getPlayUrl() {
        return playUrl;
    }

    public String getRecordingPassword() {
        return recordingPassword;
    }

    public String getRecordingType() {
        return recordingType;
    }

}
