/*
 * Carries the full detail of one assignment as Gson maps it from JSON: texts and dates as strings,
 * mark limits as ints, and two lists of attached and submitted files. Getters return the stored
 * fields with no parsing or copying. Dates and marks therefore stay in whatever string form the
 * JSON held.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalbenia.srigayatri.model.OnlineAssignmentFilesModel;
import com.dalbenia.srigayatri.model.OnlineAssignmentSubmittedFilesModel;

import java.util.List;

public class AssignmentDetailModel
{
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
    @SerializedName("Description")
    @Expose
    public String description;
    @SerializedName("Answer")
    @Expose
    public String answer;
    @SerializedName("TeacherRemarks")
    @Expose
    public String teacherRemarks;
    @SerializedName("SubmissionDate")
    @Expose
    public String submissionDate;
    @SerializedName("TeacherName")
    @Expose
    public String teacherName;
    @SerializedName("StaffSubmissionDate")
    @Expose
    public String staffSubmissionDate;
    /**
     * Marks and Grades arrive as strings while MaxMarks is an int, so any arithmetic on obtained
     * marks requires the caller to parse them first.
     */
    @SerializedName("Marks")
    @Expose
    public String marks;
    @SerializedName("Grades")
    @Expose
    public String grades;
    /**
     * MaxMarks and Wordslimitation are primitive ints, so a missing or null JSON value leaves them
     * at 0.
     */
    @SerializedName("MaxMarks")
    @Expose
    public int maxMarks;
    @SerializedName("Wordslimitation")
    @Expose
    public int wordsLimitation;
    /**
     * Both file lists start as null and stay null when the JSON lacks the key, so callers must
     * check before iterating. An empty JSON array gives an empty list instead.
     */
    @SerializedName("assignmentfiles")
    @Expose
    public List<OnlineAssignmentFilesModel> assignmentFiles = null;
    @SerializedName("submittedfiles")
    @Expose
    public List<OnlineAssignmentSubmittedFilesModel> submittedFiles = null;

    public String getAnswer()
    {
        return answer;
    }

    public String getAssignmentDate()
    {
        return assignmentDate;
    }

    public List<OnlineAssignmentFilesModel> getAssignmentFiles()
    {
        return assignmentFiles;
    }

    public String getDeadlineDate()
    {
        return deadlineDate;
    }

    public String getDescription()
    {
        return description;
    }

    public String getGrades()
    {
        return grades;
    }

    public String getMarks()
    {
        return marks;
    }

    public int getMaxMarks()
    {
        return maxMarks;
    }

    public String getTeacherName()
    {
        return teacherName;
    }

    public String getStaffSubmissionDate()
    {
        return staffSubmissionDate;
    }

    public String getSubjectName()
    {
        return subjectName;
    }

    public String getSubmissionDate()
    {
        return submissionDate;
    }

    public List<OnlineAssignmentSubmittedFilesModel> getSubmittedFiles()
    {
        return submittedFiles;
    }

    public String getTeacherRemarks()
    {
        return teacherRemarks;
    }

    public String getTitle()
    {
        return title;
    }

    public int getWordsLimitation()
    {
        return wordsLimitation;
    }

    /**
     * Returns the same marks field as getMarks, so the two getters always agree.
     */
    public String getObtainedMarks()
    {
        return marks;
    }
}
