/*
 * Plain holder filled through its setters. getEventType and toString both return the stored name,
 * and toString is what an ArrayAdapter displays for each row.
 */
package app.model;

/**
 * One event type of get_EventTypes; the spinner of types shows its name.
 */
public class EventType {
    public int eventTypeId;
    public String eventTypeName;
    /**
     * Kept as the int the service sends; only the getter reads it here.
     */
    public int isAcademicRelated;

    public int getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(int eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public String getEventType() {
        return eventTypeName;
    }

    public void setEventTypeName(String eventTypeName) {
        this.eventTypeName = eventTypeName;
    }

    public int getIsAcademicRelated() {
        return isAcademicRelated;
    }

    public void setIsAcademicRelated(int isAcademicRelated) {
        this.isAcademicRelated = isAcademicRelated;
    }

    @Override
    public String toString() {
        return eventTypeName;
    }
}
