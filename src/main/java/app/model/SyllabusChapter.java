/*
 * One chapter entry of a syllabus: the "Chapters" text and its topics. Gson leaves the topics list
 * null when "onlineSyllabusTopics" is absent.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SyllabusChapter {

    @SerializedName("Chapters")
    @Expose
    public String chapters;
    @SerializedName("onlineSyllabusTopics")
    @Expose
    public ArrayList<SyllabusTopic> topics;

    public String getChapters() {
        return chapters;
    }

    public ArrayList<SyllabusTopic> getTopics() {
        return topics;
    }
}
