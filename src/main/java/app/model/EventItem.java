package app.model;

/**
 * One monthly event of get_MonthlyEventsList; EventAdapter shows it as a heading (the event's
 * name), a duration line (its created date) and a download icon when it has a file.
 */
public class EventItem {
    public String eventId;
    public String eventName;
    public String className;
    public String createdDate;
    public String filePath;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** The file's name: the last part of its path. */
    public String getFileName() {
        // This takes the text after the last '/'. With no '/', lastIndexOf gives -1 and the whole
        // path comes back. For example, "a/b/report.pdf" gives "report.pdf", and a path ending in
        // '/' gives "".
        return filePath == null ? null : filePath.substring(filePath.lastIndexOf('/') + 1);
    }

    /**
     * These three accessors return eventName, createdDate and filePath under the names the adapter
     * reads.
     */
    public String getHeading() {
        return eventName;
    }

    public String getDuration() {
        return createdDate;
    }

    public String getAttachment() {
        return filePath;
    }
}
