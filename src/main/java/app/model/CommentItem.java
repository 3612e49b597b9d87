/*
 * Gson model of one topic in the view reply. Several pairs of getters return one field under two
 * names, so callers written for either name see the same value. Only the like count and the liked
 * flag have setters, so a like can change in place without a new reply.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one conversation topic as the topic view returns it (GET_SchoolConversationTopics_View,
 * GET_SchoolConversationStaffTopics_View): the topic, who posted it, its counts and flags, its
 * attached files and its comments.
 */
public class CommentItem {

    @SerializedName("SchoolConversationTopicID")
    @Expose
    public int topicId;

    /**
     * A primitive int, so a reply without StaffCommentID leaves it at 0.
     */
    @SerializedName("StaffCommentID")
    @Expose
    public int staffCommentId;

    @SerializedName("SchoolConversationTopicName")
    @Expose
    public String topic;

    @SerializedName("TopicDescription")
    @Expose
    public String description;

    @SerializedName("Name")
    @Expose
    public String userName;

    /**
     * Filled from the UserDetails key and read back through getClassName.
     */
    @SerializedName("UserDetails")
    @Expose
    public String className;

    @SerializedName("CreatedDate")
    @Expose
    public String createdDate;

    @SerializedName("Photo")
    @Expose
    public String photo;

    @SerializedName("NoOfLikes")
    @Expose
    public int likeCount;

    @SerializedName("NoOfComments")
    @Expose
    public int commentCount;

    /**
     * These booleans default to false when their key is missing.
     */
    @SerializedName("IsLiked")
    @Expose
    public boolean liked;

    @SerializedName("IsNotificationEnabled")
    @Expose
    public boolean notificationEnabled;

    /**
     * Null rather than an empty list when the reply lacks the docs or comments key, so check for
     * null before iterating.
     */
    @SerializedName("docs")
    @Expose
    public List<AttachmentItem> attachments;

    @SerializedName("comments")
    @Expose
    public List<ConversationComment> comments;

    /**
     * Same value as getTopicId.
     */
    public int getConversationId() {
        return topicId;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getStaffCommentId() {
        return staffCommentId;
    }

    public String getTopic() {
        return topic;
    }

    public String getDescription() {
        return description;
    }

    public String getUserName() {
        return userName;
    }

    public String getStaffName() {
        return userName;
    }

    public String getClassName() {
        return className;
    }

    public String getDateTime() {
        return createdDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getImageUrl() {
        return photo;
    }

    public String getPhotoUrl() {
        return photo;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * setLikeCount and setLiked change only this object and must be kept in step. For example,
     * liking a topic with 4 likes takes setLiked(true) and setLikeCount(5).
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCommentsCount() {
        return commentCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isNotificationOn() {
        return notificationEnabled;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public List<AttachmentItem> getAttachments() {
        return attachments;
    }

    public List<ConversationComment> getComments() {
        return comments;
    }
}
