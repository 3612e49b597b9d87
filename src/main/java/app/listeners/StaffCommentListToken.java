package app.listeners;

import com.dalbenia.srigayatri.activity.StaffPostToStudentCommentsActivity;
import app.model.CommentItem;

import java.util.ArrayList;

/**
 * Captures the generic list type of comment items for deserialisation; it holds no behaviour.
 */
public class StaffCommentListToken extends c.j.c.c.a_2<ArrayList<CommentItem>> {

	public final StaffPostToStudentCommentsActivity.LoadTopicsTask owner;
	
	public StaffCommentListToken(StaffPostToStudentCommentsActivity.LoadTopicsTask owner) {
		this.owner = owner;
	}
	
}
