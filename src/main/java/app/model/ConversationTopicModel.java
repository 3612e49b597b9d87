/*
 * Gson model of one topic in the topic list reply, the element type that TopicsTypeToken and
 * StaffTopicsTypeToken both parse into. It has getters only, no setters.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConversationTopicModel {

/**
 * Boxed Integer, so a missing SchoolConversationTopicID gives null, and unboxing it into an int
 * throws NullPointerException.
 */
@SerializedName("SchoolConversationTopicID")
@Expose
public Integer schoolConversationTopicId;
@SerializedName("SchoolConversationTopicName")
@Expose
public String schoolConversationTopicName;
@SerializedName("Photo")
@Expose
public String photo;
@SerializedName("Name")
@Expose
public String name;
/**
 * A primitive, so a missing UserTypeID reads as 0.
 */
@SerializedName("UserTypeID")
@Expose
public int userTypeId;
@SerializedName("UserDetails")
@Expose
public String userDetails;
@SerializedName("TopicDescription")
@Expose
public String topicDescription;
@SerializedName("CreatedDate")
@Expose
public String createdDate;
    /**
     * A primitive boolean: a missing key reads as false.
     */
    @SerializedName("IsNotificationEnabled")
    @Expose
    public boolean isNotificationEnabled;
    /**
     * The like and comment counts are boxed too, so a missing count is null, not 0.
     */
    @SerializedName("NoOfLikes")
    @Expose
    public Integer noOfLikes;
    @SerializedName("NoOfComments")
    @Expose
    public Integer noOfComments;

    public Integer getNoOfLikes() {
        return noOfLikes;
    }


    public Integer getNoOfComments() {
        return noOfComments;
    }

    /**
     * Starts null and stays null when the reply has no docs key.
     */
    @SerializedName("docs")
    @Expose
    public List<AttachmentItem> docs = null;

    public Integer getSchoolConversationTopicId() {
        return schoolConversationTopicId;
    }

    public List<AttachmentItem> getDocs() {
        return docs;
    }


    public String getCreatedDate() {
        return createdDate;
    }




    public String getName() {
        return name;
    }



    public int getUserTypeId() {
        return userTypeId;
    }



    public String getUserDetails() {
        return userDetails;
    }


    public String getTopicDescription() {
        return topicDescription;
    }

    public boolean isNotificationEnabled() {
        return isNotificationEnabled;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSchoolConversationTopicName() {
        return schoolConversationTopicName;
    }



}
