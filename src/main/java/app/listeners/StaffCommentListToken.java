package app.listeners;

import com.dalbenia.srigayatri.activity.StaffPostToStudentCommentsActivity;
import app.model.CommentItem;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token that records ArrayList<CommentItem> for reading a JSON comment array. It also
 * holds the topics-loading task that uses it.
 */
public class StaffCommentListToken extends TypeToken<ArrayList<CommentItem>> {

	public final StaffPostToStudentCommentsActivity.LoadTopicsTask owner;
	
	public StaffCommentListToken(StaffPostToStudentCommentsActivity.LoadTopicsTask owner) {
		this.owner = owner;
	}
	
}
