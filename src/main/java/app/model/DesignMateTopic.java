/*
 * Gson model of one course-pack topic as the service sends it. Each field is filled from the JSON
 * key named in its SerializedName annotation, and the getters hand the values back unchanged.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A topic of a course pack with the licence credentials its content player is opened with.
 */
public class DesignMateTopic {
    @Expose
    @SerializedName("TopicID")
    public int topicId;

    @Expose
    @SerializedName("Topic")
    public String topic;

    @Expose
    @SerializedName("CoursePackID")
    public int coursePackId;

    @Expose
    @SerializedName("LicenseID")
    public int licenseId;

    @Expose
    @SerializedName("LanguageID")
    public int languageId;

    /**
     * The user id and password are plain strings taken as sent. A topic whose JSON lacks them
     * keeps null here, while missing numeric keys leave 0.
     */
    @Expose
    @SerializedName("UserID")
    public String userId;

    @Expose
    @SerializedName("Password")
    public String password;

    public int getTopicId() {
        return topicId;
    }

    public String getTopic() {
        return topic;
    }

    public int getCoursePackId() {
        return coursePackId;
    }

    public int getLicenseId() {
        return licenseId;
    }

    public int getLanguageId() {
        return languageId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }
}
