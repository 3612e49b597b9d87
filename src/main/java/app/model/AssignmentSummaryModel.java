/*
 * Summarises one assignment for a list view as Gson reads it from JSON. It holds ids, dates kept
 * as strings, a file count and status values, and each getter returns its field untouched.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssignmentSummaryModel {

    @SerializedName("QuestionBankQuestionID")
    @Expose
    public int questionBankQuestionId;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("SubjectName")
    @Expose
    public String subjectName;
    @SerializedName("DeadlineDate")
    @Expose
    public String deadlineDate;
    @SerializedName("AssignmentDate")
    @Expose
    public String assignmentDate;
    @SerializedName("MaxMarks")
    @Expose
    public int maxMarks;
    @SerializedName("assignmentfilesCount")
    @Expose
    public int assignmentFilesCount;
    /**
     * isSubmitted is a boxed Boolean, so it is null when the JSON omits the key or sends null.
     * Unboxing getIsSubmitted() in a condition would then throw NullPointerException.
     */
    @SerializedName("IsSubmitted")
    @Expose
    public Boolean isSubmitted;
    /**
     * chkDeadLineDate and isAssignmentDateStarted are ints rather than booleans. They take
     * whatever number the JSON sends and read 0 when the key is absent.
     */
    @SerializedName("ChkDeadLineDate")
    @Expose
    public int chkDeadLineDate;
    @SerializedName("AssignmentID")
    @Expose
    public int assignmentId;
    @SerializedName("IsAssignmentDateStarted")
    @Expose
    public int isAssignmentDateStarted;

    public String getAssignmentDate() {
        return assignmentDate;
    }

    public int getAssignmentFilesCount() {
        return assignmentFilesCount;
    }

    public int getAssignmentId() {
        return assignmentId;
    }

    public int getChkDeadLineDate() {
        return chkDeadLineDate;
    }

    public String getDeadlineDate() {
        return deadlineDate;
    }

    public int getIsAssignmentDateStarted() {
        return isAssignmentDateStarted;
    }

    public int getMaxMarks() {
        return maxMarks;
    }

    public int getQuestionBankQuestionId() {
        return questionBankQuestionId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public Boolean getIsSubmitted() {
        return isSubmitted;
    }

    public String getTitle() {
        return title;
    }
}
