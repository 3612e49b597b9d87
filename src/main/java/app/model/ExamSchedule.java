/*
 * Describes one subject's slot in an exam timetable as Gson reads it: subject, exam date, pass and
 * maximum marks, whether it is timed, its timings text, duration and question count. Primitive
 * fields fall back to 0 or false when their key is absent, so a zero duration cannot be told apart
 * from a missing one.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// ExamSchedule model.
public class ExamSchedule {
    @Expose
    @SerializedName("SubjectName")
    public String subjectName;

    @Expose
    @SerializedName("SubjectExamDate")
    public String subjectExamDate;

    @Expose
    @SerializedName("MinMarks")
    public double minMarks;

    @Expose
    @SerializedName("MaxMarks")
    public double maxMarks;

    @Expose
    @SerializedName("IsTimeBased")
    public boolean isTimeBased;

    @Expose
    @SerializedName("ExamTimings")
    public String examTimings;

    /**
     * The duration is a whole number of minutes, while examTimings is only display text, so
     * nothing checks the two against each other.
     */
    @Expose
    @SerializedName("ExamDurationInMinutes")
    public int examDurationInMinutes;

    @Expose
    @SerializedName("NumberOfQuestions")
    public int numberOfQuestions;

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectExamDate() {
        return subjectExamDate;
    }

    public double getMinMarks() {
        return minMarks;
    }

    public double getMaxMarks() {
        return maxMarks;
    }

    public boolean isTimeBased() {
        return isTimeBased;
    }

    public String getExamTimings() {
        return examTimings;
    }

    public int getExamDurationInMinutes() {
        return examDurationInMinutes;
    }

    public int getNumberOfQuestions() {
        return numberOfQuestions;
    }
}
