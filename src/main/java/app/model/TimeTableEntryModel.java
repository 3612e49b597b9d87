/*
 * One timetable period with every field held as a string. It implements Serializable, so it can be
 * put into an Intent extra or a Bundle.
 */
package app.model;

import java.io.Serializable;

public class TimeTableEntryModel implements Serializable {
    public String periods;
    public String subject;
    public String duration;
    public String periodName;
    public String room;
    public String teacherName;
    public String courseName;
    public String periodTime;
    public String section;

    public String getRoom() {
        return room;
    }

    public String getDuration() {
        return duration;
    }

    public String getSubject() {
        return subject;
    }

    public String getTeacherName() {
        return teacherName;
    }

    /**
     * The output covers subject, periods, duration, period name, time, course and section but
     * leaves out room and teacher name, under the label TimeTableModelClass.
     */
    @Override
    public String toString() {
        return "TimeTableModelClass [Subject=" + subject + ", Periods=" + periods + ", Duration=" + duration + ", Periodname=" + periodName + ", PeriodTime=" + periodTime + ", CourseName=" + courseName + ", Section=" + section + "]";
    }
}
