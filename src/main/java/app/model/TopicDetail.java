/*
 * Holds one topic as the app assembles it. It carries totals of files, links, topics and videos,
 * read and completed counts, an id, a label, a name and a summary. It also holds the topic's
 * session parts and its files, videos and links. It has no JSON annotations, so values are filled
 * through its setters. The three TopicFile lists share one type, and an entry's kind is set only
 * by the list that holds it.
 */
package app.model;

import java.util.ArrayList;

public class TopicDetail {
    /**
     * The totals are set separately from the lists, so totalFiles need not equal files.size(), and
     * the same goes for links and videos.
     */
    public int totalFiles;
    public int totalLinks;
    public int totalTopics;
    /**
     * completedCount and readTopics are separate counters, and neither is derived here from the
     * other or from totalTopics.
     */
    public int completedCount;
    public int readTopics;
    public int topicId;
    public int totalVideos;
    public String label;
    public String name;
    public String summary;
    /**
     * All four lists start null, and each is set only through its setter, so null-check them
     * before iterating.
     */
    public ArrayList<SessionTopic> sessionTopics;
    public ArrayList<TopicFile> files;
    public ArrayList<TopicFile> videos;
    public ArrayList<TopicFile> links;


    public String getSummary() {
        return summary;
    }

    public void setTotalFiles(int totalFiles) {
        this.totalFiles = totalFiles;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setFiles(ArrayList<TopicFile> files) {
        this.files = files;
    }

    public ArrayList<TopicFile> getFiles() {
        return files;
    }

    public void setTotalLinks(int totalLinks) {
        this.totalLinks = totalLinks;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLinks(ArrayList<TopicFile> links) {
        this.links = links;
    }

    public String getLabel() {
        return label;
    }

    public void setTotalTopics(int totalTopics) {
        this.totalTopics = totalTopics;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSessionTopics(ArrayList<SessionTopic> sessionTopics) {
        this.sessionTopics = sessionTopics;
    }

    public ArrayList<TopicFile> getLinks() {
        return links;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public void setVideos(ArrayList<TopicFile> videos) {
        this.videos = videos;
    }

    public int getTotalFiles() {
        return totalFiles;
    }

    public void setReadTopics(int readTopics) {
        this.readTopics = readTopics;
    }

    public int getTotalLinks() {
        return totalLinks;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getTotalTopics() {
        return totalTopics;
    }

    public void setTotalVideos(int totalVideos) {
        this.totalVideos = totalVideos;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public ArrayList<SessionTopic> getSessionTopics() {
        return sessionTopics;
    }

    public int getReadTopics() {
        return readTopics;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getName() {
        return name;
    }

    public ArrayList<TopicFile> getVideos() {
        return videos;
    }

    @Override
    public String toString() {
        // Returns the name so that adapters show the topic by name. It returns null until setName
        // is called.
        return name;
    }
}
