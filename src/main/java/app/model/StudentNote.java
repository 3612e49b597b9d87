/*
 * A subject-wise student note read from JSON: the note text and its id. The id reads 0 when its
 * key is absent, and the text reads null.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentNote {
    @Expose
    @SerializedName("Notes")
    public String notes;

    @Expose
    @SerializedName("SubjectWiseStudentNoteID")
    public int subjectWiseStudentNoteId;

    public String getNotes() {
        return notes;
    }

    public int getSubjectWiseStudentNoteId() {
        return subjectWiseStudentNoteId;
    }
}
