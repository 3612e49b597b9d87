/*
 * Holds one examination's result from JSON: its ID, name, date text, marks, maximum marks and
 * total rank. Marks, maxMarks and totalRank are boxed, so a missing or null key leaves them null,
 * and callers must check them before unboxing. examinationId is a primitive, so a missing key
 * reads as 0 instead.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamResult {
    @SerializedName("ExaminationID")
    @Expose
    public int examinationId;
    @SerializedName("ExamName")
    @Expose
    public String examName;
    @SerializedName("ExamDate")
    @Expose
    public String examDate;
    @SerializedName("Marks")
    @Expose
    public Double marks;
    @SerializedName("MaxMarks")
    @Expose
    public Double maxMarks;
    @SerializedName("TotalRank")
    @Expose
    public Integer totalRank;


    public String getExamDate() {
        return examDate;
    }

    public int getExaminationId() {
        return examinationId;
    }

    public String getExamName() {
        return examName;
    }

    public Double getMarks() {
        return marks;
    }

    public Double getMaxMarks() {
        return maxMarks;
    }

    public Integer getTotalRank() {
        return totalRank;
    }

}
