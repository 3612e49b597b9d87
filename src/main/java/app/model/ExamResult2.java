/*
 * Holds an online exam's outcome for one student as Gson reads it: per-subject results,
 * per-question results, the rank and the overall marks, maximum and percentage. The totals are
 * stored as sent; nothing here recomputes the percentage from marks and maximum.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

// Exam result model.
public class ExamResult2 {
    @Expose
    @SerializedName("onlineSubjectResults")
    public ArrayList<SubjectResult> onlineSubjectResults;

    @Expose
    @SerializedName("StdRank")
    public int stdRank;

    /**
     * The serialized key is spelled ToalMax; changing it to match the field's name would stop Gson
     * filling this value, which would then stay 0.
     */
    @Expose
    @SerializedName("ToalMax")
    public double totalMax;

    @Expose
    @SerializedName("TotalMarks")
    public double totalMarks;

    @Expose
    @SerializedName("TotalPercentage")
    public double totalPercentage;

    @Expose
    @SerializedName("onlineQuestionResults")
    public ArrayList<QuestionResult> onlineQuestionResults;

    public ArrayList<QuestionResult> getOnlineQuestionResults() {
        return onlineQuestionResults;
    }

    public ArrayList<SubjectResult> getOnlineSubjectResults() {
        return onlineSubjectResults;
    }

    public int getStdRank() {
        return stdRank;
    }

    public double getTotalMax() {
        return totalMax;
    }

    public double getTotalMarks() {
        return totalMarks;
    }

    public double getTotalPercentage() {
        return totalPercentage;
    }
}
