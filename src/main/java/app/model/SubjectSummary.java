/*
 * A summary of one subject read from JSON: its name, its GUID, and its chapter and question
 * counts, which default to 0 when absent.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectSummary {
    @Expose
    @SerializedName("ChaptersCount")
    public int chaptersCount;

    @Expose
    @SerializedName("QuestionsCount")
    public int questionsCount;

    @Expose
    @SerializedName("SubjectGUID")
    public String subjectGuid;

    @Expose
    @SerializedName("SubjectName")
    public String subjectName;

    public int getChaptersCount() {
        return chaptersCount;
    }

    public int getQuestionsCount() {
        return questionsCount;
    }

    public String getSubjectGuid() {
        return subjectGuid;
    }

    public String getSubjectName() {
        return subjectName;
    }

    @Override
    public String toString() {
        // Returning the name lets an ArrayAdapter show the subject directly in a list or spinner.
        // A missing SubjectName makes this return null.
        return subjectName;
    }
}
