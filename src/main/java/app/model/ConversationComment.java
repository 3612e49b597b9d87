/*
 * Holds one comment on a school conversation as Gson reads it from JSON: the class and section,
 * the student, the text, an attached file or photo path, and the like state. Every value comes
 * straight from its SerializedName key, and the getters return the stored references unchanged.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConversationComment {
    @SerializedName("ClassName")
    @Expose
    public String className;
    /**
     * The creation date is kept as the raw JSON string, and nothing here parses it.
     */
    @SerializedName("CommentCreatedDate")
    @Expose
    public String commentCreatedDate;
    @SerializedName("Comments")
    @Expose
    public String comments;
    @SerializedName("FileName")
    @Expose
    public String fileName;
    @SerializedName("FilePath")
    @Expose
    public String filePath;
    /**
     * This field and the other boxed Boolean and Integer fields stay null, not false or zero, when
     * the JSON omits them. Callers that unbox getIsStudentLiked, getNoOfCommentLikes or
     * getCommentId must check for null first.
     */
    @SerializedName("IsStudentLiked_Comment")
    @Expose
    public Boolean isStudentLiked;
    @SerializedName("NoOfCommentLikes")
    @Expose
    public Integer noOfCommentLikes;
    @SerializedName("PhotoUpload")
    @Expose
    public String photoUpload;
    @SerializedName("SchoolConversationCommentID")
    @Expose
    public Integer commentId;
    @SerializedName("Section")
    @Expose
    public String section;
    @SerializedName("StudentName")
    @Expose
    public String studentName;

    public String getClassName() {
        return className;
    }

    public String getCommentCreatedDate() {
        return commentCreatedDate;
    }

    public String getComments() {
        return comments;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public Boolean getIsStudentLiked() {
        return isStudentLiked;
    }

    public Integer getNoOfCommentLikes() {
        return noOfCommentLikes;
    }

    public String getPhotoUpload() {
        return photoUpload;
    }

    public Integer getCommentId() {
        return commentId;
    }

    public String getSection() {
        return section;
    }

    public String getStudentName() {
        return studentName;
    }
}
