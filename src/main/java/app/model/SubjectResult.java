/*
 * Holds one subject's score in an online exam as Gson reads it: name, percentage, rank, marks and
 * maximum. The percentage is stored as sent, not computed from totalMarks and totalMax.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Subject result model.
public class SubjectResult {
    @Expose
    @SerializedName("SubjectName")
    public String subjectName;

    @Expose
    @SerializedName("SubjectPercentage")
    public double percentage;

    @Expose
    @SerializedName("SubjectRank")
    public int rank;

    /**
     * Read from the key spelled SubjectToalMax; stays 0 when the key is absent.
     */
    @Expose
    @SerializedName("SubjectToalMax")
    public double totalMax;

    @Expose
    @SerializedName("SubjectTotalMarks")
    public double totalMarks;

    public String getSubjectName() {
        return subjectName;
    }

    public double getPercentage() {
        return percentage;
    }

    public int getRank() {
        return rank;
    }

    public double getTotalMarks() {
        return totalMarks;
    }

    public double getTotalMax() {
        return totalMax;
    }
}
