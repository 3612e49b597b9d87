package app.model;

/**
 * One calendar event, holiday or circular as the event lists parse it from the service's JSON;
 * CalendarAdapter shows it as a heading (the title), a time (the date) and an event type.
 */
public class CalendarEvent {
    public String id;
    public String messageId;
    public String title;
    public String description;
    public String date;
    public String fromDate;
    public String toDate;
    public String dayType;
    public String eventType;
    public String eventTypeName;
    public String fileName;
    public String filePath;
    public String imageName;
    public String attachmentName;
    public String uploads;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getDayType() {
        return dayType;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public String getEventType() {
        // Falls back to eventTypeName only when eventType is null; an empty eventType is still
        // returned.
        return eventType != null ? eventType : eventTypeName;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * The raw field, with no fallback to eventType.
     */
    public String getEventTypeName() {
        return eventTypeName;
    }

    public void setEventTypeName(String eventTypeName) {
        this.eventTypeName = eventTypeName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * imageName is stored but no getter here reads it.
     */
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public String getUploads() {
        return uploads;
    }

    public void setUploads(String uploads) {
        this.uploads = uploads;
    }

    /** The row heading: the event's title. */
    public String getHeading() {
        return title;
    }

    /** The row's time line: the event's date (FromDate of the event lists, datet of the class events). */
    public String getTime() {
        // fromDate wins even when empty; date is used only when fromDate is null.
        return fromDate != null ? fromDate : date;
    }

    /** The attachment's file name; empty or "null" when the event has none. */
    public String getAttachment() {
        // attachmentName wins even when empty; fileName is used only when attachmentName is null.
        return attachmentName != null ? attachmentName : fileName;
    }
}
