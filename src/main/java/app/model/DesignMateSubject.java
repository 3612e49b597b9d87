package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A subject of a course pack with the number of its topics.
 */
public class DesignMateSubject {
    @Expose
    @SerializedName("SubjectID")
    public int subjectId;

    @Expose
    @SerializedName("Name")
    public String name;

    /**
     * Primitive int: an absent TopicCount reads as 0, the same as a subject with no topics.
     */
    @Expose
    @SerializedName("TopicCount")
    public int topicCount;

    public int getSubjectId() {
        return subjectId;
    }

    public String getName() {
        return name;
    }

    public int getTopicCount() {
        return topicCount;
    }
}
