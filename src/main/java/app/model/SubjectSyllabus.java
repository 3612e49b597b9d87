/*
 * One chapter entry of a subject syllabus read from JSON. It carries an id, sequence number and
 * chapter text, topic totals and read counts, file, link and video totals, and a read percentage.
 * toString returns the chapter text, so adapters that call toString show the chapter.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectSyllabus {
    @Expose
    @SerializedName("SubjectSyllabusID")
    public int subjectSyllabusId;

    @Expose
    @SerializedName("TotalTopics")
    public int totalTopics;

    @Expose
    @SerializedName("ReadTopics")
    public int readTopics;

    @Expose
    @SerializedName("SequenceNo")
    public int sequenceNo;

    /**
     * The JSON keys are abbreviated as TotFiles, TotLinks and TotVideos, while the fields use full
     * names. Only the key strings tie the fields to the data.
     */
    @Expose
    @SerializedName("TotFiles")
    public int totalFiles;

    @Expose
    @SerializedName("TotLinks")
    public int totalLinks;

    @Expose
    @SerializedName("TotVideos")
    public int totalVideos;

    @Expose
    @SerializedName("Chapters")
    public String chapters;

    /**
     * Taken as sent by the server. Nothing here computes it from readTopics and totalTopics.
     */
    @Expose
    @SerializedName("TopicReadPercentage")
    public double topicReadPercentage;

    public int getSubjectSyllabusId() {
        return subjectSyllabusId;
    }

    public String getChapters() {
        return chapters;
    }

    public int getTotalFiles() {
        return totalFiles;
    }

    public int getTotalLinks() {
        return totalLinks;
    }

    public double getTopicReadPercentage() {
        return topicReadPercentage;
    }

    public int getReadTopics() {
        return readTopics;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public int getTotalTopics() {
        return totalTopics;
    }

    public int getTotalVideos() {
        return totalVideos;
    }

    @Override
    public String toString() {
        // Returns null when Chapters is absent.
        return chapters;
    }
}
