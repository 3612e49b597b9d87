/*
 * Pairs an examination id, kept as a string, with its display name; toString returns only the
 * name, so a list or spinner adapter that calls toString shows the name while the id stays
 * available through getExaminationId.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Examination lookup item.
public class Examination {
    @Expose
    @SerializedName("ExaminationID")
    public String examinationId;

    @Expose
    @SerializedName("ExamName")
    public String examName;

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setExaminationId(String examinationId) {
        this.examinationId = examinationId;
    }

    public String getExaminationId() {
        return examinationId;
    }

    /**
     * Returns null when no name was set.
     */
    @Override
    public String toString() {
        return examName;
    }
}
