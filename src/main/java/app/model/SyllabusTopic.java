/*
 * Leaf of the syllabus tree, holding just the topic name read from "TopicName".
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyllabusTopic {

    @SerializedName("TopicName")
    @Expose
    public String topicName;

    public String getTopicName() {
        return topicName;
    }
}
