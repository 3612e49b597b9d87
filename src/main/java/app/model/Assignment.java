/*
 * Holds one assignment as Gson builds it from JSON, each field filled from the key in its
 * @SerializedName and read back unchanged through a getter. No method converts or checks a value,
 * so marks, dates and status stay as the server sent them.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Assignment {
    @SerializedName("D")
    @Expose
    public String optionD;
    /**
     * Marks and MaxMarks are strings, so comparing or summing them needs parsing by the caller.
     */
    @SerializedName("MaxMarks")
    @Expose
    public String maxMarks;
    @SerializedName("Marks")
    @Expose
    public String marks;
    /**
     * A primitive int: when the key is absent it stays 0, so 0 cannot be told apart from a missing
     * id.
     */
    @SerializedName("QuestionBankQuestionID")
    @Expose
    public int questionBankQuestionId;
    @SerializedName("FileStatus")
    @Expose
    public String fileStatus;
    @SerializedName("TeacherRemarks")
    @Expose
    public String teacherRemarks;
    /**
     * An int rather than a boolean, so any number the key carries is kept as is.
     */
    @SerializedName("IsAssignmentDateStarted")
    @Expose
    public int assignmentDateStarted;
    @SerializedName("A")
    @Expose
    public String optionA;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("AssignmentCategoryName")
    @Expose
    public String assignmentCategoryName;
    /**
     * Filled from the key Status1; the field name plays no part in the mapping.
     */
    @SerializedName("Status1")
    @Expose
    public String assignmentStatus;
    @SerializedName("AssignmentID")
    @Expose
    public String assignmentId;
    @SerializedName("SubjectName")
    @Expose
    public String subjectName;
    @SerializedName("Description")
    @Expose
    public String description;

    public String getAssignmentCategoryName() {
        return assignmentCategoryName;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getAssignmentStatus() {
        return assignmentStatus;
    }

    public String getDescription() {
        return description;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getFileStatus() {
        return fileStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getAssignmentId() {
        return assignmentId;
    }

    public int getAssignmentDateStarted() {
        return assignmentDateStarted;
    }

    public String getMarks() {
        return marks;
    }

    public String getMaxMarks() {
        return maxMarks;
    }

    public int getQuestionBankQuestionId() {
        return questionBankQuestionId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTeacherRemarks() {
        return teacherRemarks;
    }
}
