package app.listeners;

import com.dalbenia.srigayatri.activity.DetailedConversationActivity;
import app.model.ConversationComment;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token that records the generic type ArrayList<ConversationComment>, so a JSON array
 * can be read into that list type. It also keeps a reference to the comment-likes task that uses
 * it.
 */
public class DetailedConversationListToken extends TypeToken<ArrayList<ConversationComment>> {

	public final DetailedConversationActivity.CommentLikesTask owner;
	
	public DetailedConversationListToken(DetailedConversationActivity.CommentLikesTask owner) {
		this.owner = owner;
	}
	
}
