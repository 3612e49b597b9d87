/*
 * Groups the exam results of one month under its month name, month number and year.
 * ExamMonthClickListener passes these three values to the analysis screen. exams is null when the
 * Exams key is missing.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class MonthlyExams {

    @SerializedName("MonthName")
    @Expose
    public String monthName;
    @SerializedName("Month")
    @Expose
    public int month;
    @SerializedName("Year")
    @Expose
    public int year;
    @SerializedName("Exams")
    @Expose
    public ArrayList<ExamResult> exams;

    public ArrayList<ExamResult> getExams() {
        return exams;
    }

    public int getMonth() {
        return month;
    }

    public String getMonthName() {
        return monthName;
    }

    public int getYear() {
        return year;
    }
}
