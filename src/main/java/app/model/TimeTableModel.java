/*
 * Top-level timetable data from Gson: the week's day names, the period entries and the class
 * teacher's name. Days and entries are separate lists, and nothing in this class links one to the
 * other.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimeTableModel {
    @SerializedName("WeekDayNames")
    @Expose
    public ArrayList<WeekDayModel> weekDayNames;
    @SerializedName("data")
    @Expose
    public ArrayList<TimeTableEntryModel> data;
    @SerializedName("ClassTeacherName")
    @Expose
    public String classTeacherName;

    public String getClassTeacherName() {
        return classTeacherName;
    }

    public ArrayList<WeekDayModel> getWeekDayNames() {
        return weekDayNames;
    }

    public ArrayList<TimeTableEntryModel> getData() {
        return data;
    }
}
