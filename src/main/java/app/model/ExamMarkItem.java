/*
 * Holds one exam name and its marks from JSON. marks is a primitive double, so a missing or null
 * Marks key reads as 0.0.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamMarkItem {
    @SerializedName("ExamName")
    @Expose
    public String examName;
    @SerializedName("Marks")
    @Expose
    public double marks;

    public String getExamName() {
        return examName;
    }

    public double getMarks() {
        return marks;
    }
}
