/*
 * One part of a topic scheduled within a session, read from JSON: its sequence number,
 * session-wise topic id, topic part text and session name. The setters let code build or edit
 * entries, and TopicDetail holds a list of these objects.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionTopic {
    /**
     * Both ints default to 0 when their keys are absent, so a real 0 cannot be told apart from a
     * missing value.
     */
    @Expose
    @SerializedName("SequenceNo")
    public int sequenceNo;

    @Expose
    @SerializedName("SessionWiseTopicID")
    public int sessionWiseTopicId;

    @Expose
    @SerializedName("TopicPart")
    public String topicPart;

    @Expose
    @SerializedName("SessionName")
    public String sessionName;

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setSessionWiseTopicId(int sessionWiseTopicId) {
        this.sessionWiseTopicId = sessionWiseTopicId;
    }

    public void setTopicPart(String topicPart) {
        this.topicPart = topicPart;
    }

    public String getTopicPart() {
        return topicPart;
    }
}
