/*
 * One weekday with its display name and number, read from JSON. It is Serializable, so it can be
 * passed in an Intent or Bundle.
 */
package app.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeekDayModel implements Serializable {
    @SerializedName("WeekDayName")
    @Expose
    public String weekDayName;
    @SerializedName("WeekDayNo")
    @Expose
    public int weekDayNo;

    public String getWeekDayName() {
        return weekDayName;
    }

    public int getWeekDayNo() {
        return weekDayNo;
    }
}
