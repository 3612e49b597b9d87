/*
 * Describes one conversation or group row and carries it between components as a Parcel of eleven
 * fields in a fixed order. A second set of setters maps group fields onto the conversation fields:
 * id to conversationId, name to title, creator to subtitle, classes to senderName, restricted to
 * pinned, post counts to unreadCount and messageCount, and the notification flag to muted.
 */
package com.dalbenia.srigayatri.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.GroupsConversationCreator;

public class GroupsConversationModel implements Parcelable {

    public int conversationId, unreadCount, messageCount;
    public String title, subtitle;
    public boolean pinned;
    /**
     * date, time and avatarUrl have no accessors here; they are set directly or restored from a
     * parcel.
     */
    public String date, time, senderName, avatarUrl;
    public boolean muted;



    public GroupsConversationModel(){}

    /**
     * Reads three ints, two strings, a byte, four strings and a byte, matching writeToParcel.
     * Changing the order on one side only misassigns every later field.
     */
    public GroupsConversationModel(Parcel in) {
        conversationId = in.readInt();
        unreadCount = in.readInt();
        messageCount = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        pinned = in.readByte() != 0;
        date = in.readString();
        time = in.readString();
        senderName = in.readString();
        avatarUrl = in.readString();
        muted = in.readByte() != 0;
    }

    public int getConversationId() {
        return conversationId;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public static final Creator<GroupsConversationModel>
            CREATOR = new GroupsConversationCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(conversationId);
        dest.writeInt(unreadCount);
        dest.writeInt(messageCount);
        dest.writeString(title);
        dest.writeString(subtitle);
        // Booleans travel as a byte of 1 or 0, and the constructor treats any nonzero byte as
        // true.
        dest.writeByte((byte) (pinned ? 1 : 0));
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(senderName);
        dest.writeString(avatarUrl);
        dest.writeByte((byte) (muted ? 1 : 0));
    }

    /**
     * The title is returned as-is, so this is null when no title has been set.
     */
    // Group fields as GET_SchoolConversationGroups names them
    public int getGroupId() {
        return conversationId;
    }

    public void setGroupId(int groupId) {
        this.conversationId = groupId;
    }

    public String getGroupName() {
        return title;
    }

    public void setGroupName(String groupName) {
        this.title = groupName;
    }

    public void setCreatedBy(String createdBy) {
        this.subtitle = createdBy;
    }

    public void setClasses(String classes) {
        this.senderName = classes;
    }

    /**
     * The restricted flag is kept in pinned, so reading it back means reading that field.
     */
    public void setRestricted(boolean restricted) {
        this.pinned = restricted;
    }

    /**
     * noOfPosts lands in unreadCount and noOfStaffPosts in messageCount. Once these setters are
     * used, getUnreadCount returns the post count.
     */
    public void setNoOfPosts(int noOfPosts) {
        this.unreadCount = noOfPosts;
    }

    public void setNoOfStaffPosts(int noOfStaffPosts) {
        this.messageCount = noOfStaffPosts;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.muted = notificationEnabled;
    }

    @Override
    public String toString() {
        // Anything that renders this object with toString, such as an ArrayAdapter, shows the
        // title.
        return this.title ;
    }
}
