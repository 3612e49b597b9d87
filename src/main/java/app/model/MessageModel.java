/*
 * Holds one message-like record as plain strings: text, dates, sender and receiver names and ids,
 * reply id, month and year. It also carries an int status, a bound View and attached files. It
 * implements Serializable, so it can go through Java serialization. The lunch-menu accessors at
 * the end reuse these same fields under other names, so writing through either name changes what
 * the other name reads.
 */
package app.model;

import android.view.View;

import com.dalbenia.srigayatri.model.FilePathModelClass;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * This class is used to handle the messages
 * 
 */
public class MessageModel implements Serializable {

	// data members
	public String id;
	public String heading;
	public String description;
	public String duration;
	public String due;
	public String subject;
	public String eventDate;
	public String filepath;
	public String filename;
	public String announcedFrom;
	public String fileStatus;
	public String messageFrom;
	public String messageTo;
	public String fromId;
	public String toId;
	public String replyId;
	public String month;
	public String year;
	/**
	 * A primitive int, so it reads 0 until setStatus is called.
	 */
	public int status;
	public View view;
	public ArrayList<FilePathModelClass> files;

	public String getDescription() {
		return description;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setView(View view) {
		this.view = view;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getFromId() {
		return fromId;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getHeading() {
		return heading;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getMessageFrom() {
		return messageFrom;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMessageTo() {
		return messageTo;
	}

	public String getReplyId() {
		return replyId;
	}

	public int getStatus() {
		return status;
	}

	public String getToId() {
		return toId;
	}

	public ArrayList<FilePathModelClass> getFiles() {
		return files;
	}

	public View getView() {
		return view;
	}

	@Override
	public String toString() {
		// Includes every data field except view and files. The labels, such as mId and
		// mAnnoncefrom, differ from the field names, so searching logs by field name will miss
		// them.
		return "MessagesModelClass [mId=" + id + ", mHeading=" + heading + ", mDescription=" + description + ", mDuration=" + duration
				+ ", mDue=" + due + ", mSubject=" + subject + ", mEventDate=" + eventDate + ", mFilepath=" + filepath + ", mFilename=" + filename
				+ ", mAnnoncefrom=" + announcedFrom + ", mFileStatus=" + fileStatus + ", messageFrom=" + messageFrom + ", messageTo=" + messageTo + ", fromId="
				+ fromId + ", toId=" + toId + ", replyId=" + replyId + ", month=" + month + ", year=" + year + ", status=" + status + "]";
	}

	// Lunch-menu rows: the record number is the id, the category the subject, the menu text the
	// description, the created date ("dd MMMM yyyy") the duration and the day the event date.
	public void setRecordNo(String recordNo) {
		// Goes through setId, so getId and getRecordNo return the same value.
		setId(recordNo);
	}

	public String getRecordNo() {
		return id;
	}

	public void setCategory(String category) {
		// Shares the subject field, so setting a category overwrites any subject already stored.
		this.subject = category;
	}

	public String getCategory() {
		return subject;
	}

	public void setMessage(String message) {
		setDescription(message);
	}

	public String getMessage() {
		return description;
	}

	public void setCreatedDate(String createdDate) {
		// Stores the created date in duration, so getDuration, getCreatedDate and getDate all
		// return it.
		setDuration(createdDate);
	}

	public String getCreatedDate() {
		return duration;
	}

	public String getDate() {
		// Returns duration, not eventDate. A day set through setDay can only be read from the
		// eventDate field.
		return duration;
	}

	public void setDay(String day) {
		// Writes eventDate directly, and no getter here returns it.
		this.eventDate = day;
	}
}
